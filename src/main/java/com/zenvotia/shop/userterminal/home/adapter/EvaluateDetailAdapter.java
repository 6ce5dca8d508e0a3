/*
 * Binds each evaluation to a row with nickname, time, comment and a round avatar, and fills a
 * nested grid with its pictures, three per row. A new EvaluateDetailPicAdapter is built on every
 * bind. Tapping a picture opens the full picture list at that position through UtilBox.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.EvaluateDetailBean;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.UtilBox;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.List;

public class EvaluateDetailAdapter extends BaseQuickAdapter<EvaluateDetailBean.ItemsDTO, BaseViewHolder> {
    private Context mContext;
    public EvaluateDetailAdapter(int layoutResId, @Nullable List<EvaluateDetailBean.ItemsDTO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateDetailBean.ItemsDTO item) {
        helper.setText(R.id.item_evaluate_name,item.getNickname())
                .setText(R.id.item_evaluate_time,item.getCreateDatetime())
                .setText(R.id.item_evaluate_content,item.getComment());
        GlideUtil.ShowRoundImage(mContext,item.getAvatar(),helper.getView(R.id.item_evaluate_totu),180);
        ParentRecyclerView picRecyclerView = helper.getView(R.id.prlv_evaluate);
        // A row without pictures gets a null adapter, so a recycled row does not keep showing the
        // previous evaluation's pictures.
        if (item.getImages()!=null && item.getImages().size()>0){
            EvaluateDetailPicAdapter adapter=new EvaluateDetailPicAdapter(R.layout.item_evaluate_pic,item.getImages(),mContext);
            picRecyclerView.setAdapter(adapter);
            // The context is cast to Activity here, so this adapter must be created with an
            // Activity for picture taps to work.
            adapter.setOnItemClickListener((a, view, position) -> UtilBox.showBigPic((Activity) mContext, item.getImages(), position));
            picRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        } else {
            picRecyclerView.setAdapter(null);
        }
    }
}
