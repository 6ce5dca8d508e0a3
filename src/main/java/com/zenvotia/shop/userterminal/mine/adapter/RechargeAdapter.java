/*
 * Shows recharge amount choices in a list. convert writes only each RechargeBean's title into the
 * amount view, so the numeric value field is not displayed here.
 */
package com.zenvotia.shop.userterminal.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.mine.bean.RechargeBean;

import java.util.List;

/**
 * 充值金额
 */
public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    private Context mContext;

    public RechargeAdapter(int layoutId, List<RechargeBean> data, Context context) {
        super(layoutId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
        // The title is the display label, such as 10元, not the integer value.
        helper.setText(R.id.item_recharge_amount, item.getTitle());
    }
}
