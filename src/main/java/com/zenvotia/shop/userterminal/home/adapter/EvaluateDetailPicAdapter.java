/*
 * Shows evaluation pictures as square rounded thumbnails. Their side length is computed once in
 * the constructor from the screen width and then applied to each picture view on bind.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class EvaluateDetailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;
    int width;
    int ImgWidth;
    public EvaluateDetailPicAdapter(int layoutResId,  @Nullable List<String> data,Context mContext) {
        super(layoutResId, data);
        this.context=mContext;
        // Example: on a 1080px screen where 38dp is 114px and 44dp is 132px, width is 966 and
        // ImgWidth is (966-132)/3 = 278px.
        this.width = baseApplication.instance.screenWidth-DisplayUtil.dip2px(context,38);
        // three pictures per row
        ImgWidth=(width-(DisplayUtil.dip2px(context,44)))/3;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      // Width and height both get ImgWidth, so every thumbnail is square.
      helper.getView(R.id.item_evaluate_pic).getLayoutParams().width=ImgWidth;
      helper.getView(R.id.item_evaluate_pic).getLayoutParams().height=ImgWidth;

        GlideUtil.ShowRoundImage(context,item,helper.getView(R.id.item_evaluate_pic),
                DisplayUtil.dip2px(context,8));
    }
}
