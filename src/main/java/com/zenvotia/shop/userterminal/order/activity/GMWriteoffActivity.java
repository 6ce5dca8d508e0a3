/*
 * Shows an order's check code as an image, together with its address, number, creation time,
 * price, shop phone and item list. initView reads order_no and shop_id from the extras and
 * attaches an adapter to an empty item list. initData then requests this data for that order and
 * shop once. The response fills the text views, turns the check code string into a bitmap for the
 * code image and replaces the adapter's items.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.userterminal.order.adapter.WriteoffChildAdapter;
import com.zenvotia.shop.userterminal.order.bean.WriteoffBean;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核销码
 */
public class GMWriteoffActivity extends BActivity {

    @BindView(R.id.iv_writeoff_code)
    ImageView ivCode;
    @BindView(R.id.tv_writeoff_addr)
    TextView tvAddr;
    @BindView(R.id.tv_writeoff_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_writeoff_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_writeoff_price)
    TextView tvPrice;
    @BindView(R.id.tv_writeoff_phone)
    TextView tvPhone;
    @BindView(R.id.prlv_writeoff)
    ParentRecyclerView prlv_recyclerview;

    @BindView(R.id.tv_writeoff_endTime)
    TextView tvEndTime;


    Bundle bundle;
    Context context;
    WriteoffChildAdapter adapter;
    /**
     * Starts empty so the adapter has a list before the request returns; getData replaces it with
     * the response's items.
     */
    List<WriteoffBean.OrderDTO.OrderDetailDTO> lists;

    private String order_no = "";
    private String shop_id = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_writeoff;
    }

    @Override
    protected void initView() {
        context = this;
        setTitle("核销码", true, true);
        setTitleBarColor(getResources().getColor(R.color.color_F8F9FC));

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each value is taken only when its extra is non-empty, so a missing or empty extra
            // leaves the field as an empty string, which is sent as it is.
            if (!TextUtils.isEmpty(bundle.getString("order_no"))) {
                order_no = bundle.getString("order_no");
            }
            if (!TextUtils.isEmpty(bundle.getString("shop_id"))) {
                shop_id = bundle.getString("shop_id");
            }
        }

        lists = new ArrayList<>();
        adapter = new WriteoffChildAdapter(R.layout.item_confirme_order_child, lists, this);
        prlv_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        prlv_recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initEvent() {

    }

    private void getData() {
        // The loading dialog is closed on every outcome: at the top of onSuccess and in onError.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        params.put("shop_id", shop_id);
        OrderModel.getWriteOffCode(params, new BaseObserver<BaseEntry<WriteoffBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<WriteoffBean> pojo) throws Exception {
                dismissLoadingDialog();
                LogUtil.e("核销码" + pojo.getMsg());
                if (pojo.getStatus() == 0) {
                    // A status of 0 with no data ends here and leaves the views unchanged.
                    if (pojo.getData() == null)
                        return;

                    WriteoffBean.OrderDTO orderDTO = pojo.getData().getOrder();
                    tvAddr.setText(pojo.getData().getOrder().getAddress());
                    tvOrderNo.setText(orderDTO.getOrderNo());
                    tvCreateTime.setText(orderDTO.getCreateDatetime());
                    tvPrice.setText(orderDTO.getPayPrice());
                    tvPhone.setText(pojo.getData().getShop().getPhone());

                    // CommonUtil.decodePic turns the check code string into the bitmap shown; with
                    // an empty code the image view keeps whatever it had.
                    if (!TextUtils.isEmpty(orderDTO.getCheckCode())) {
                        ivCode.setImageBitmap(CommonUtil.decodePic(orderDTO.getCheckCode()));
                    }

                    // The response's list goes to the adapter through setNewData, so the field and
                    // the adapter refer to the same list.
                    lists = pojo.getData().getOrder().getOrderDetail();
                    adapter.setNewData(lists);
                } else {
                    // context is this activity, kept in a field so the callback can use it for the
                    // toast.
                    Toasty.normal(context, pojo.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                ex.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }
}
