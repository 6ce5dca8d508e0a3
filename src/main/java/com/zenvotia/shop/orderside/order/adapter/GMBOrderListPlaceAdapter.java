/*
 * Binds one order card in the order list. The order status picks the status label and the action
 * button's text, colour and visibility. The order's detail lines go into a nested list through
 * GMBOrderListPlaceChildAdapter, and the order number, creation time and pay price fill the
 * header. Taps on the action button go to the adapter's item-child click listener, so the hosting
 * screen decides what each button label does.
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
import com.zenvotia.shop.orderside.order.bean.GMBOrderListBean;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.List;

/**
 * 订单列表 父类表
 * */
public class GMBOrderListPlaceAdapter extends BaseQuickAdapter<GMBOrderListBean.ItemsDTO, BaseViewHolder> {
    private Context context;

    public GMBOrderListPlaceAdapter(int layoutResId, @Nullable List<GMBOrderListBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GMBOrderListBean.ItemsDTO item) {
        int status = item.getStatus();
        TextView BTN = helper.getView(R.id.order_list_place_action);
        TextView Status = helper.getView(R.id.order_list_place_status);
        // Statuses 0 and 2 are actions the user still has to take, so they get the filled orange,
        // white-text button. Statuses 1, 4 and 9 get the grey outlined style, and 3 hides the
        // button.
        if (status == 0 || status == 2) {
            if (status == 0) {
                BTN.setText("支付订单");
                Status.setText("待支付");
            } else if (status == 2) {
                BTN.setText("确认收货");
                Status.setText("待收货");
            }
            BTN.setVisibility(View.VISIBLE);
            BTN.setTextColor(context.getResources().getColor(R.color.white));
            BTN.setBackgroundResource(R.drawable.shape_ff6600_18);
        } else if (status == 1 || status == 4||status==9) {
            if (status == 1) {
                Status.setText("待发货");
                BTN.setText("取消订单");
            } else if (status == 4) {
                Status.setText("已完成");
                BTN.setText("删除订单");
            }else if (status ==9){
                Status.setText("已取消");
                BTN.setText("删除订单");
            }
            BTN.setVisibility(View.VISIBLE);
            BTN.setTextColor(context.getResources().getColor(R.color.color_979797));
            BTN.setBackgroundResource(R.drawable.shape_frame_979797_18);
        }else if (status ==3){
            Status.setText("待评价");
            BTN.setVisibility(View.GONE);
        }



        List<GMBOrderListBean.ItemsDTO.DetailDTO> detail = item.getDetail();
        // Detail lines reuse the confirmation child layout, which holds the image, name, spec and
        // price ids the child adapter fills.
        GMBOrderListPlaceChildAdapter gmbOrderListPlaceChildAdapter = new GMBOrderListPlaceChildAdapter(R.layout.item_confirme_order_child, detail, context);
        ParentRecyclerView recyclerView = helper.getView(R.id.order_list_place_b);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(gmbOrderListPlaceChildAdapter);

        helper.setText(R.id.order_list_place_no, "订单编号：" + item.getOrderNo())
                .setText(R.id.order_list_place_time, "创建时间：" + item.getCreateDatetime())
                .setText(R.id.order_list_place_price, item.getPayPrice());

        // Registering the child click here lets the host's listener receive the tap together with
        // this row's position.
        helper.addOnClickListener(R.id.order_list_place_action);


        }
        }
