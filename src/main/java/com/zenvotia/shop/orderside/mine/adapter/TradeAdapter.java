/*
 * Shows one trade record per row with its type, amount, order number and time, colouring the
 * amount by its direction sign.
 */
package com.zenvotia.shop.orderside.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.TradeBean;

import java.util.List;

public class TradeAdapter extends BaseQuickAdapter<TradeBean.GoodsDTO.ItemsDTO, BaseViewHolder> {

    Context context;

    public TradeAdapter(int layoutResId, List<TradeBean.GoodsDTO.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeBean.GoodsDTO.ItemsDTO item) {
        // Only a status of exactly "+" gets the highlight colour; any other value, including null,
        // gets the menu text colour.
        if(TextUtils.equals(item.getStatus(),"+")){
            ((TextView)helper.getView(R.id.tv_trade_money)).setTextColor(mContext.getResources().getColor(R.color.color_FF6600));
        }else{
            ((TextView)helper.getView(R.id.tv_trade_money)).setTextColor(mContext.getResources().getColor(R.color.menu_text));
        }
        // The colour is set in both branches before the text, so a recycled row never keeps the
        // previous record's colour.
        helper.setText(R.id.tv_trade_type, item.getType())
                .setText(R.id.tv_trade_money, item.getMoney())
                .setText(R.id.tv_trade_ordernum, item.getOrderNo())
                .setText(R.id.tv_trade_time, item.getCreateDatetime());

    }

}
