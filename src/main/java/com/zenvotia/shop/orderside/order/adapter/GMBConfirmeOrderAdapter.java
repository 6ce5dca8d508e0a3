/*
 * Binds each shop group on the order-confirmation screen. It shows how many goods lines the group
 * holds and fills a nested list with those goods through GMBConfirmeOrderChildAdapter. The context
 * passed at construction is reused for the nested layout manager and for the child adapter.
 */
package com.zenvotia.shop.orderside.order.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.order.bean.GMBConfirmeBean;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.List;

/**
 * 确认订单 父类表
 * */
public class GMBConfirmeOrderAdapter extends BaseQuickAdapter<GMBConfirmeBean.ShopGoodsDTO, BaseViewHolder> {
    private Context context;

    public GMBConfirmeOrderAdapter(int layoutResId, @Nullable List<GMBConfirmeBean.ShopGoodsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GMBConfirmeBean.ShopGoodsDTO item) {
        // The count is the size of the group's goods list, so a group with three goods shows 共3种.
        // getGoods() must therefore return a list, even if it is empty.
        helper.setText(R.id.item_confirm_goods_Several,"共"+item.getGoods().size()+"种");

        List<GMBConfirmeBean.ShopGoodsDTO.GoodsDTO> goods = item.getGoods();
        // A new child adapter and layout manager are built on every bind. This way a recycled row
        // never keeps the previous group's goods.
        GMBConfirmeOrderChildAdapter gmbConfirmeOrderChildAdapter = new GMBConfirmeOrderChildAdapter(R.layout.item_confirme_order_child, goods,context);
        ParentRecyclerView recyclerView = helper.getView(R.id.child_confirm_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(gmbConfirmeOrderChildAdapter);


    }
}
