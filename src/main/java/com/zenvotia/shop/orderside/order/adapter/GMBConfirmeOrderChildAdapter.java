/*
 * Binds one goods line inside a confirmation group: a rounded thumbnail, the name, a spec line
 * joining attribute name and quantity, and the trade price. GMBConfirmeOrderAdapter creates these
 * rows, passing each group's goods list and its own context.
 */
package com.zenvotia.shop.orderside.order.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.order.bean.GMBConfirmeBean;
import com.zenvotia.shop.util.DisplayUtil;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class GMBConfirmeOrderChildAdapter extends BaseQuickAdapter<GMBConfirmeBean.ShopGoodsDTO.GoodsDTO, BaseViewHolder> {

    private Context context;

    public GMBConfirmeOrderChildAdapter(int layoutResId, @Nullable List<GMBConfirmeBean.ShopGoodsDTO.GoodsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GMBConfirmeBean.ShopGoodsDTO.GoodsDTO item) {
        if (item.getThumbImage() != null) {
            // The 8 dp corner radius is converted to pixels for the current display before it goes
            // to the image loader. The loader is only called when a thumbnail string is present.
            GlideUtil.ShowRoundImage(context, item.getThumbImage(), helper.getView(R.id.iv_confirme_child_img), DisplayUtil.dip2px(context, 8));
        }
        // The spec line reads 规格：attr*num, so attribute 红色 with quantity 2 shows 规格：红色*2.
        helper.setText(R.id.tv_confirme_child_name, item.getName())
                .setText(R.id.tv_confirme_child_attr, "规格：" + item.getAttrName() + "*" + item.getNum())
                .setText(R.id.tv_confirme_child_price, "¥" + item.getTradePrice());
    }
}
