/*
 * Binds one goods line inside an order-list card: a rounded image with an 8 dp corner radius, the
 * goods name, a 规格：attr*num spec line and a price prefixed with 金额：¥. GMBOrderListPlaceAdapter
 * builds these rows with the item_confirme_order_child layout, so the view ids match the
 * confirmation child rows.
 */
package com.zenvotia.shop.orderside.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.order.bean.GMBOrderListBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GMBOrderListPlaceChildAdapter extends BaseQuickAdapter<GMBOrderListBean.ItemsDTO.DetailDTO, BaseViewHolder> {

    private Context context;

    public GMBOrderListPlaceChildAdapter(int layoutResId, @Nullable List<GMBOrderListBean.ItemsDTO.DetailDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GMBOrderListBean.ItemsDTO.DetailDTO item) {
        GlideUtil.ShowRoundImage(context,item.getGoodsImages(), helper.getView(R.id.iv_confirme_child_img), DisplayUtil.dip2px(context, 8));
        helper.setText(R.id.tv_confirme_child_name,item.getGoodsName())
                .setText(R.id.tv_confirme_child_attr,"规格："+item.getGoodsAttr()+"*"+item.getGoodsNum())
                .setText(R.id.tv_confirme_child_price,"金额：¥"+item.getGoodsUnitPrice());
    }
}
