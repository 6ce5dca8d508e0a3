/*
 * Lists shops for selection. Each shop's name goes in the view with id item_shopselect_amount, and
 * its distance goes beside it.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.DetailsShopListBean;

import java.util.List;

public class ShopSelsectAdapter extends BaseQuickAdapter<DetailsShopListBean.ItemsDTO, BaseViewHolder> {

    Context mContext;
    public ShopSelsectAdapter(int layoutResId, @Nullable List<DetailsShopListBean.ItemsDTO> data,Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsShopListBean.ItemsDTO item) {
        // The distance is shown exactly as the bean returns it, with no unit or formatting added
        // here.
        helper.setText(R.id.item_shopselect_amount,item.getName()).
        setText(R.id.item_shopselect_distance,item.getDistance());
    }
}
