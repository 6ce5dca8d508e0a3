package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.HistoryNoticeBean;
import com.zenvotia.shop.util.DateUtil;

import java.text.ParseException;
import java.util.List;

/**
 * History notice row with a formatted time, title and content.
 */
public class HistoryMsgAdapter extends BaseQuickAdapter<HistoryNoticeBean.ItemsDTO, BaseViewHolder> {
    Context context;
    public HistoryMsgAdapter(int layoutResId, @Nullable List<HistoryNoticeBean.ItemsDTO> data,Context mContext) {
        super(layoutResId, data);
        this.context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryNoticeBean.ItemsDTO item) {
        // The stored time string is turned into a stamp and then formatted. On ParseException the
        // raw time string is shown instead, and the title and content are still set.
        try {
            helper.setText(R.id.tv_time_hty_msg, DateUtil.getMyData(DateUtil.dateToStamp(item.getCreateDatetime())));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time_hty_msg, item.getCreateDatetime());
        }
        helper.setText(R.id.tv_title_hty_msg,item.getTitle());
        helper.setText(R.id.tv_content_hty_msg,item.getContent());

    }
}
