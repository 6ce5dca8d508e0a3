/*
 * Shows one withdrawal record per row: the bank name, the amount with a leading minus, a status
 * image and a time chosen by the review state, and the refuse reason when there is one.
 */
package com.zenvotia.shop.orderside.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.orderside.mine.bean.WithdrawHistoryBean;

import java.util.List;

public class WithdrawHistoryAdapter extends BaseQuickAdapter<WithdrawHistoryBean.ItemsDTO, BaseViewHolder> {

    Context context;

    public WithdrawHistoryAdapter(int layoutResId, List<WithdrawHistoryBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawHistoryBean.ItemsDTO item) {

        // With no bank card or an empty bank name, the name view is left as it was.
        if(item.getBankCard()!=null && !TextUtils.isEmpty(item.getBankCard().getBankname())){
            helper.setText(R.id.tv_withdraw_name, item.getBankCard().getBankname());
        }


        helper.setText(R.id.tv_withdraw_money, "-"+item.getMoney());

        // Stays empty when isPass is not 0, 1 or 2; in that case the image is also left unchanged.
        String timestr="";

        // A pending record shows its creation time; a passed or refused one shows its update time.
        if(item.getIsPass()==0){//待审核
            ((ImageView)helper.getView(R.id.iv_withdraw_img)).setImageResource(R.mipmap.btn_withdraw_treat);
            timestr=item.getCreateDatetime();
        }else if(item.getIsPass()==1){//已通过
            ((ImageView)helper.getView(R.id.iv_withdraw_img)).setImageResource(R.mipmap.btn_withdraw_pass);
            timestr=item.getUpdateDatetime();
        }else if(item.getIsPass()==2){//未通过
            ((ImageView)helper.getView(R.id.iv_withdraw_img)).setImageResource(R.mipmap.btn_withdraw_refuse);
            timestr=item.getUpdateDatetime();
        }

        helper.setText(R.id.tv_withdraw_time, timestr);


        // The reason view is shown only for a non-empty reason and is set to GONE otherwise, so it
        // takes no space.
        if(!TextUtils.isEmpty(item.getRefuseReason())){
            helper.getView(R.id.tv_withdraw_reason).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_withdraw_reason)).setText(item.getRefuseReason());
        }else{
            helper.getView(R.id.tv_withdraw_reason).setVisibility(View.GONE);
        }

    }

}
