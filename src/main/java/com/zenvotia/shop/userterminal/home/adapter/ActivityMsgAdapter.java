/*
 * Binds each activity notice to one list row. Its picture is loaded with rounded corners through
 * GlideUtil, and its content and creation time are shown as plain text.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.AtyNoticeBean;
import com.zenvotia.shop.util.GlideUtil;

import java.util.List;

public class ActivityMsgAdapter extends BaseQuickAdapter<AtyNoticeBean.ItemsDTO, BaseViewHolder> {

    /**
     * Context given by the caller and passed to GlideUtil for image loading on every bind.
     */
    Context context;
    public ActivityMsgAdapter(int layoutResId, @Nullable List<AtyNoticeBean.ItemsDTO> data,Context mContext) {
        super(layoutResId, data);
        this.context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AtyNoticeBean.ItemsDTO item) {
        String url=item.getPicUrl();
        GlideUtil.ShowRoundImage(context,url,helper.getView(R.id.iv_aty_msg),15);
        helper.setText(R.id.tv_title_aty_msg,item.getContent());
        helper.setText(R.id.tv_time_aty_msg,item.getCreateDatetime());
    }
}
