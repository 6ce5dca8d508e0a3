package com.zenvotia.shop.userterminal.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.order.bean.OrderDetailsBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

/**
 * Lists order lines on the order detail screen. The evaluate button appears only when type is 2,
 * on the lines not yet reviewed.
 */
public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderDTO.OrderDetailDTO, BaseViewHolder> {
    Context context;
    int type;
    public OrderDetailAdapter(int layoutResId, @Nullable List<OrderDetailsBean.OrderDTO.OrderDetailDTO> data, Context context) {
        super(layoutResId, data);
        this.context= context;
    }

    /**
     * type is read only in convert(), so set it before binding or refresh the list afterwards. The
     * default of 0 keeps the button hidden.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderDetailsBean.OrderDTO.OrderDetailDTO orderDetailDTO) {
        baseViewHolder.addOnClickListener(R.id.item_orderdetail_evaluation);
        ImageView view = baseViewHolder.getView(R.id.iv_orderdetail_child_img);
        GlideUtil.ShowImage(context,orderDetailDTO.getGoodsImages(),view);
        baseViewHolder.setText(R.id.tv_orderdetail_child_name,orderDetailDTO.getGoodsName()+"x"+orderDetailDTO.getGoodsNum())
                .setText(R.id.tv_orderdetail_child_attr,"规格："+orderDetailDTO.getGoodsAttr())
                .setText(R.id.tv_orderdetail_child_price,"¥"+orderDetailDTO.getGoodsUnitPrice());

        // Reset to hidden on every bind so a recycled row that showed the button for type 2 does
        // not keep it. A line already reviewed offers no review.
        baseViewHolder.getView(R.id.item_orderdetail_evaluation).setVisibility(View.GONE);
        if(type==0 || type==1){

        }else if(type==2 && orderDetailDTO.getIsEvaluate()==0){

            baseViewHolder.getView(R.id.item_orderdetail_evaluation).setVisibility(View.VISIBLE);
        }
    }
}
