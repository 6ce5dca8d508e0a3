/*
 * Shows each ordered goods line of a pickup notice as one text: the goods name, then " x ", then
 * the quantity. For example, Milk and 2 give "Milk x 2".
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.PickupNoticeBean;

import java.util.List;

public class ItemPickupAdapter extends BaseQuickAdapter<PickupNoticeBean.ItemsDTO.OrderDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * Used as the nested list inside PickupMsgAdapter rows, with one new instance for each bound
     * pickup notice.
     */
    public ItemPickupAdapter(int layoutResId, @Nullable List<PickupNoticeBean.ItemsDTO.OrderDTO> data,Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PickupNoticeBean.ItemsDTO.OrderDTO item) {
        helper.setText(R.id.item_pickup_info,item.getGoodsName()+" x "+item.getGoodsNum());
    }
}
