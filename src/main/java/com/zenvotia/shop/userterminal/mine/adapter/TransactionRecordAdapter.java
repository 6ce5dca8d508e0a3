/*
 * Renders trade record rows. convert colours the amount by its status field, then fills type,
 * amount, order number and creation time from TradeBean.GoodsDTO.ItemsDTO.
 */
package com.zenvotia.shop.userterminal.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.TradeBean;

import java.util.List;

public class TransactionRecordAdapter extends BaseQuickAdapter<TradeBean.GoodsDTO.ItemsDTO, BaseViewHolder> {
    private Context mContext;

    public TransactionRecordAdapter(int layoutId, List<TradeBean.GoodsDTO.ItemsDTO> data, Context context) {
        super(layoutId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeBean.GoodsDTO.ItemsDTO item) {
        // TextUtils.equals accepts null, so a missing status falls to the menu_text colour. Only
        // the exact string "+" gets color_FF6600.
        if (TextUtils.equals(item.getStatus(), "+")) {
            ((TextView) helper.getView(R.id.item_record_money)).setTextColor(mContext.getResources().getColor(R.color.color_FF6600));
        } else {
            ((TextView) helper.getView(R.id.item_record_money)).setTextColor(mContext.getResources().getColor(R.color.menu_text));
        }
        // The amount is the status prefix followed by the money, so "+" and 10 give "+10". A null
        // status becomes an empty prefix, so the text "null" never appears.
        helper.setText(R.id.item_record_type, item.getType())
                .setText(R.id.item_record_money, (item.getStatus() == null ? "" : item.getStatus()) + item.getMoney())
                .setText(R.id.item_record_orderno, item.getOrderNo())
                .setText(R.id.item_record_time, item.getCreateDatetime());
    }
}
