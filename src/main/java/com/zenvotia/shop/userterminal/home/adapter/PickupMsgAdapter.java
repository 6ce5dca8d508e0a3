/*
 * Binds each pickup notice to a row with its formatted time, status text and order number. It
 * fills a nested vertical list of the ordered goods, creating a new ItemPickupAdapter and layout
 * manager on every bind.
 */
package com.zenvotia.shop.userterminal.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.shop.R;
import com.zenvotia.shop.userterminal.home.bean.PickupNoticeBean;
import com.zenvotia.shop.util.DateUtil;

import java.util.List;

public class PickupMsgAdapter extends BaseQuickAdapter<PickupNoticeBean.ItemsDTO, BaseViewHolder> {
    Context context;

    public PickupMsgAdapter(int layoutResId, @Nullable List<PickupNoticeBean.ItemsDTO> data, Context mContext) {
        super(layoutResId, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PickupNoticeBean.ItemsDTO item) {
        // The three texts share one try block. If converting the time throws, the status and
        // order-number texts are not set for this bind.
        try {
            helper.setText(R.id.tv_time_sys_msg, DateUtil.getMyData(DateUtil.dateToStamp(item.getCreateDatetime())));
            helper.setText(R.id.tv_state_sys_msg, item.getContent());
            helper.setText(R.id.msg_sys_texttop, "订单编号：" + item.getOrderNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<PickupNoticeBean.ItemsDTO.OrderDTO> orderDTOList = item.getOrder();
        // mContext here is the base adapter's context, not the context field declared above.
        ItemPickupAdapter adapter = new ItemPickupAdapter(R.layout.item_pickup_msg, orderDTOList, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = helper.getView(R.id.rlv_pickup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
