/*
 * Lists the user's orders, showing a status label, order number, price, creation time and the
 * ordered goods in a nested list. The status code picks a label, and that label then picks the
 * action button's text and style or hides the button. Taps on the action button go out through the
 * child-click mechanism for the host to handle.
 */
package com.zenvotia.shop.userterminal.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.order.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.ItemsDTO, BaseViewHolder> {

    Context context;
    public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean.ItemsDTO> data,Context context) {
        super(layoutResId, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderListBean.ItemsDTO o) {
        // The time row is made visible again on every bind, because the unpaid branch hides it and
        // rows are recycled.
        baseViewHolder.getView(R.id.item_order_rltime).setVisibility(View.VISIBLE);
        // A status outside 0, 1, 2, 3, 8 and 9 leaves the label empty.
        String statusName = "";
        if (o.getStatus()==0){
            statusName="待支付";
            baseViewHolder.getView(R.id.item_order_rltime).setVisibility(View.GONE);
        }else if(o.getStatus()==1){

            statusName="待取货";

        }else if(o.getStatus()==2){
            statusName="待评价";

        }else if(o.getStatus()==3){
            statusName="已完成";

        }else if(o.getStatus()==9){
            statusName="已取消";

        }else if(o.getStatus()==8){
            statusName="退款";

        }
        baseViewHolder.setText(R.id.item_order_status,statusName);
        baseViewHolder.setText(R.id.item_order_number,o.getOrderNo());

        // The button is reset to the grey outline, grey text and visible on every bind, because
        // the unpaid branch swaps in a filled style and white text that would otherwise stick to a
        // recycled row.
        baseViewHolder.getView(R.id.item_order_action).setBackgroundResource(R.drawable.shape_frame_979797_18);
        ((TextView)baseViewHolder.getView(R.id.item_order_action)).setTextColor(context.getColor(R.color.color_979797));
        baseViewHolder.getView(R.id.item_order_action).setVisibility(View.VISIBLE);
        // The action is chosen by comparing label strings, not status codes, so changing a label
        // text above requires the same change here.
        if (TextUtils.equals(statusName,"待取货")){
            baseViewHolder.setText(R.id.item_order_action,"取货码");
        }else if(TextUtils.equals(statusName,"待支付")){
            baseViewHolder.setText(R.id.item_order_action,"待支付");
            ((TextView)baseViewHolder.getView(R.id.item_order_action)).setTextColor(context.getColor(R.color.white));
            baseViewHolder.getView(R.id.item_order_action).setBackgroundResource(R.drawable.shape_ff6600_18);
        }else if(TextUtils.equals(statusName,"待评价")){
            baseViewHolder.setText(R.id.item_order_action,"去评价");
        }else if(TextUtils.equals(statusName,"已完成") || TextUtils.equals(statusName,"已取消") ){
            baseViewHolder.setText(R.id.item_order_action,"删除订单");
        }else{
            baseViewHolder.getView(R.id.item_order_action).setVisibility(View.GONE);
        }
        // Price and creation time are shown as the strings the bean returns, with no formatting.
        baseViewHolder.setText(R.id.item_order_price,o.getPayPrice());
        baseViewHolder.setText(R.id.item_order_createtime,o.getCreateDatetime());
        List<OrderListBean.ItemsDTO.OrderDetailDTO> orderDetail = o.getOrderDetail();
        RecyclerView rlv_recyclerview = baseViewHolder.getView(R.id.rlv_recyclerview_fill);
        // The child rows reuse the confirmation child layout, so the tv_confirme_child_* and
        // iv_confirme_child_img ids must stay in that layout. A new adapter is attached on every
        // bind.
        OrderListChildAdapter mainAdapter = new OrderListChildAdapter(R.layout.item_confirme_order_child, orderDetail,context);

        rlv_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        rlv_recyclerview.setAdapter(mainAdapter);
        // The host receives the click with the row position and decides what to do from that
        // order's status.
        baseViewHolder.addOnClickListener(R.id.item_order_action);
    }
}
