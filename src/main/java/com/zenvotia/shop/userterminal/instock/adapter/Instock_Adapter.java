/*
 * Binds each row of the shop list: name, distance, introduction and picture. When the images
 * string is empty, the default placeholder view is shown and no picture is loaded. Otherwise the
 * placeholder is hidden and GlideUtil loads the image into the picture view. The row's button is
 * registered as a child click, so taps on it go to the adapter's item-child click listener rather
 * than the row click listener.
 */
package com.zenvotia.shop.userterminal.instock.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.instock.bean.InstockBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

/**
 * 入驻商列表
 */
public class Instock_Adapter extends BaseQuickAdapter<InstockBean.ItemsDTO, BaseViewHolder> {
    private  Context mContext;
    public Instock_Adapter(int layoutResId, List<InstockBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, InstockBean.ItemsDTO item) {
        helper.setText(R.id.item_instock_name, item.getName())
                .setText(R.id.item_instock_distanc,item.getDistance())
                .setText(R.id.item_instock_introduction,item.getContent());
            // TextUtils.isEmpty treats null and "" the same, so either shows the placeholder.
            if (!TextUtils.isEmpty(item.getImages())){
                helper.getView(R.id.item_instock_default).setVisibility(View.GONE);
                GlideUtil.ShowImage(mContext,item.getImages(),(ImageView) helper.getView(R.id.item_instock_pic));
            }else{
                helper.getView(R.id.item_instock_default).setVisibility(View.VISIBLE);
            }
            helper.addOnClickListener(R.id.item_instock_btn);

    }
}
