/*
 * Shows each bank card as its bank name and its card number passed through CommonUtil.changeToStar
 * with 4 and 3. The close icon on each row reports its own clicks.
 */
package com.zenvotia.shop.orderside.mine.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.BankcardManagerBean;
import com.zenvotia.shop.util.CommonUtil;

import java.util.List;

public class AddBankCardAdapter extends BaseQuickAdapter<BankcardManagerBean.ItemsDTO, BaseViewHolder> {

    Context context;

    public AddBankCardAdapter(int layoutResId, List<BankcardManagerBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankcardManagerBean.ItemsDTO item) {
        String numberstr= item.getBankCardNumber();
        helper.setText(R.id.tv_bank_name, item.getBankName())
                .setText(R.id.tv_bank_number, CommonUtil.changeToStar(numberstr,4,3));

        // Registers the close icon as a child click, so taps reach the adapter's item-child click
        // listener and not the item click listener.
        helper.addOnClickListener(R.id.iv_bank_close);

    }




}
