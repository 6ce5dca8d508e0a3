/*
 * Binds one card in the flash-sale order list, reusing the order-list card layout. The right-hand
 * block is hidden and the order number, creation time and pay price are shown. Status 1 shows an
 * orange 扫码核销 button and the 待取货 label; every other status hides the button and reads 已完成. The
 * order's detail lines go into a nested list through GMBOrderListSellChildAdapter.
 */
package com.zenvotia.shop.orderside.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.GMBOrderSellBean;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.List;

/**
 * 抢购订单列表 父级列表
 * */
public class GMBOrderListSellAdapter extends BaseQuickAdapter<GMBOrderSellBean.ItemsDTO, BaseViewHolder> {

    private Context context;

    public GMBOrderListSellAdapter(int layoutResId, @Nullable List<GMBOrderSellBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GMBOrderSellBean.ItemsDTO item) {
        // item_order_right is hidden on every bind, so this list never shows that part of the
        // shared layout.
        helper.getView(R.id.item_order_right).setVisibility(View.GONE);

        helper.setText(R.id.order_list_place_no,"订单号："+item.getOrderNo())
                .setText(R.id.order_list_place_time,"创建时间："+item.getCreateDatetime())
                .setText(R.id.order_list_place_price,item.getPayPrice());
        if (item.getStatus()==1) {
            // Visibility is set back to VISIBLE here because the else branch hides the button and
            // rows are recycled between orders.
            helper.getView(R.id.order_list_place_action).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.order_list_place_action)).setText("扫码核销");
            ((TextView)helper.getView(R.id.order_list_place_action)).setTextColor(context.getColor(R.color.white));
            helper.getView(R.id.order_list_place_action).setBackgroundResource(R.drawable.shape_ff6600_18);
            ((TextView) helper.getView(R.id.order_list_place_status)).setText("待取货");
        }else{
            ((TextView)helper.getView(R.id.order_list_place_action)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.order_list_place_status)).setText("已完成");
        }
        // The click is registered for every status, but only status 1 leaves the button visible to
        // tap.
        helper.addOnClickListener(R.id.order_list_place_action);
        ParentRecyclerView recyclerView = helper.getView(R.id.order_list_place_b);
        List<GMBOrderSellBean.ItemsDTO.OrderDetailDTO> orderDetail = item.getOrderDetail();
        // A fresh child adapter on each bind keeps a recycled card from showing the previous
        // order's lines.
        GMBOrderListSellChildAdapter gmbOrderListSellChildAdapter = new GMBOrderListSellChildAdapter(R.layout.item_confirme_order_child, orderDetail, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(gmbOrderListSellChildAdapter);

    }
}
