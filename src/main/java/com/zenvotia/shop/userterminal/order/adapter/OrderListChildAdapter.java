/*
 * Shows one goods line inside an order-list row: name with quantity, unit price, attribute after a
 * "规格:" prefix, and a rounded image. OrderListAdapter creates one of these for each order row.
 */
package com.zenvotia.shop.userterminal.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.order.bean.OrderListBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class OrderListChildAdapter extends BaseQuickAdapter<OrderListBean.ItemsDTO.OrderDetailDTO, BaseViewHolder> {


    Context context;
    public OrderListChildAdapter(int layoutResId, @Nullable List<OrderListBean.ItemsDTO.OrderDetailDTO> data, Context context) {
        super(layoutResId, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean.ItemsDTO.OrderDetailDTO orderDetailDTO) {
        // The quantity follows a literal x, so "Cup" with number 3 shows "Cupx3", and the price
        // gets a ¥ prefix.
        baseViewHolder.setText(R.id.tv_confirme_child_name,orderDetailDTO.getGoodsName()+"x"+orderDetailDTO.getGoodsNum())
                .setText(R.id.tv_confirme_child_price,"¥"+orderDetailDTO.getGoodsUnitPrice())
        .setText(R.id.tv_confirme_child_attr,"规格:"+orderDetailDTO.getGoodsAttr());

        // An empty image URL clears the view, so recycled rows show no stale picture; otherwise
        // the image loads with an 8dp corner radius converted to pixels.
        if(!TextUtils.isEmpty(orderDetailDTO.getGoodsImages())){

            GlideUtil.ShowRoundImage(context,orderDetailDTO.getGoodsImages(), (ImageView) baseViewHolder.getView(R.id.iv_confirme_child_img), DisplayUtil.dip2px(context,8));

        }else{
            ((ImageView) baseViewHolder.getView(R.id.iv_confirme_child_img)).setImageDrawable(null);
        }

    }

}
