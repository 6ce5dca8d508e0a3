package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.MsgBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

/**
 * Message list row with an unread badge.
 */
public class MsgAdapter extends BaseQuickAdapter<MsgBean.NoticeDTO, BaseViewHolder> {
    private Context mContext;
    public MsgAdapter(int layoutResId, @Nullable List<MsgBean.NoticeDTO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.NoticeDTO item) {
        GlideUtil.ShowRoundImage(mContext,item.getActivityImage(),helper.getView(R.id.msg_sys),180);
        // The badge shows only for a positive count. Zero or less hides it.
        if (item.getActivity()>0){
            helper.setText(R.id.msg_nums,item.getActivity()+"");
            helper.getView(R.id.msg_nums).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.msg_nums).setVisibility(View.GONE);
        }
        helper.setText(R.id.msg_title,item.getActivityTitle())
                .setText(R.id.msg_time,item.getActivityTime());

        // An empty or null message leaves msg_news as it was.
        if (!TextUtils.isEmpty(item.getActivityMessage())){
            helper.setText(R.id.msg_news,item.getActivityMessage());
        }

    }
}
