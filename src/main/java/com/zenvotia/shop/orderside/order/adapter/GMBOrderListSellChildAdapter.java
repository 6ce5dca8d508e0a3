/*
 * Binds one goods line in a flash-sale order card: a rounded image with an 8 dp corner radius
 * converted to pixels, the goods name, a 规格：attr*num spec line and a ¥ unit price.
 * GMBOrderListSellAdapter creates it for each card with that order's detail list and the shared
 * item_confirme_order_child layout.
 */
package com.zenvotia.shop.orderside.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.GMBOrderSellBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

/**
 * 抢购订单列表 子级列表
 * */
public class GMBOrderListSellChildAdapter extends BaseQuickAdapter<GMBOrderSellBean.ItemsDTO.OrderDetailDTO, BaseViewHolder> {

    private Context context;

    public GMBOrderListSellChildAdapter(int layoutResId, @Nullable List<GMBOrderSellBean.ItemsDTO.OrderDetailDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GMBOrderSellBean.ItemsDTO.OrderDetailDTO item) {
        GlideUtil.ShowRoundImage(context,item.getGoodsImages(), helper.getView(R.id.iv_confirme_child_img), DisplayUtil.dip2px(context, 8));
        helper.setText(R.id.tv_confirme_child_name,item.getGoodsName())
                .setText(R.id.tv_confirme_child_attr,"规格："+item.getGoodsAttr()+"*"+item.getGoodsNum())
                .setText(R.id.tv_confirme_child_price,"¥"+item.getGoodsUnitPrice());
    }
}
