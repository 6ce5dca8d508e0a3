/*
 * Shows one row per goods specification: the joined attribute names, advised price, sales,
 * remaining stock and trade price, each read straight from the AttrListDTO passed to convert.
 */
package com.zenvotia.shop.orderside.instock.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;

import java.util.List;

public class GoodDetailShowAdapter extends BaseQuickAdapter<AttrBean.AttrListDTO, BaseViewHolder> {
    private Context context;

    public GoodDetailShowAdapter(int layoutResId, @Nullable List<AttrBean.AttrListDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrBean.AttrListDTO item) {
        StringBuilder stringBuilder=new StringBuilder();
        // Attribute names are joined with no separator, so names A and B show as 规格：AB; an empty
        // list leaves just the prefix.
        for (int i=0;i<item.getAttr().size();i++){
            stringBuilder.append(item.getAttr().get(i).getAttrName());
        }
        // Only the trade price gets a ¥ prefix; the advised price is passed to setText exactly as
        // the item returns it.
        helper.setText(R.id.gooddetail_attr_name,"规格："+stringBuilder.toString())
                .setText(R.id.gooddetail_attr_real,item.getAdvicePrice())
                .setText(R.id.gooddetail_attr_sales,"已售"+item.getSales())
                .setText(R.id.gooddetail_attr_stock,"剩余"+item.getNum())
                .setText(R.id.gooddetail_attr_trade,"¥"+item.getTradePrice());

    }
}
