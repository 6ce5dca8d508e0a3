/*
 * Lists the shops of an order being confirmed, each with its image, name and number of goods
 * kinds. Each shop row holds a nested list whose adapter is rebuilt on every bind from that shop's
 * goods.
 */
package com.zenvotia.shop.userterminal.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.order.bean.ConfirmeBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class ConfirmeOrderAdapter extends BaseQuickAdapter<ConfirmeBean.ShopDTO, BaseViewHolder> {
    Context context;
    public ConfirmeOrderAdapter(int layoutResId, @Nullable List<ConfirmeBean.ShopDTO> data, Context context) {
        super(layoutResId, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfirmeBean.ShopDTO o) {
        ImageView view = baseViewHolder.getView(R.id.iv_confirme_shop_totu);
        GlideUtil.ShowImage(context,o.getImages(),view);
        // The count is the size of the shop's goods list, so three entries show "共3种";
        // getShopGoods() must not be null here.
        baseViewHolder.setText(R.id.tv_confirme_shop_name,o.getShopName())
                .setText(R.id.tv_confirme_shop_num,"共"+o.getShopGoods().size()+"种");
        RecyclerView rlv_recyclerview = baseViewHolder.getView(R.id.rlv_recyclerview_fill);
        // A new layout manager and child adapter are attached on every bind, so a recycled row
        // always shows only this shop's goods.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ConfirmeChildAdapter mainAdapter = new ConfirmeChildAdapter(R.layout.item_confirme_order_child, o.getShopGoods(),context);
        rlv_recyclerview.setLayoutManager(layoutManager);
        rlv_recyclerview.setAdapter(mainAdapter);
    }


}
