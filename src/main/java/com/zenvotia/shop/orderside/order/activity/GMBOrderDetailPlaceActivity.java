/*
 * Shows one purchase order's details: it reads order_id from the launch extras, fetches the order
 * through OrderModel_B from initData, and fills the header, timeline rows, goods list and totals.
 * The fetched status decides which labels the two bottom buttons get. OnClick then picks its
 * action from those labels, so the buttons only act once getInfo has written them. Cancel, delete
 * and receipt go through a confirmation popup to OrderManager. On success it reloads, or hands off
 * to MyQuit after a delete. Evaluating a goods item opens another screen, and a returned result
 * code 1 triggers a reload.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.model.OrderModel_B;
import com.zenvotia.shop.orderside.order.adapter.GMBOrderPlaceDetailAdapter;
import com.zenvotia.shop.orderside.order.bean.GMBOrderPlaceDetailsBean;
import com.zenvotia.shop.userterminal.order.activity.GMSendEvaluationActivity;
import com.zenvotia.shop.userterminal.order.bean.OrderTimeBean;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订货订单详情
 */
public class GMBOrderDetailPlaceActivity extends BActivity {

    @BindView(R.id.order_detail_place_icon)
    ImageView ivIcon;
    @BindView(R.id.order_detail_place_status)
    TextView tvStatus;
    @BindView(R.id.order_detail_place_name)
    TextView tvName;
    @BindView(R.id.order_detail_place_mobile)
    TextView tvMobile;
    @BindView(R.id.order_detail_place_address)
    TextView tvAddress;
    @BindView(R.id.order_detail_place_goodsnum)
    TextView tvGoodsNum;
    @BindView(R.id.order_detail_place_price)
    TextView tvPayPrice;
    @BindView(R.id.order_detail_conpon)
    TextView tvCoupon;
    @BindView(R.id.order_detail_place_message)
    TextView tvMessage;
    @BindView(R.id.order_detail_place_rlv_goods)
    ParentRecyclerView rlv_goods;
    @BindView(R.id.order_detail_place_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.order_detail_lltime)
    LinearLayout llTime;
    @BindView(R.id.order_detail_place_cancel)
    TextView tvCancel;
    @BindView(R.id.order_detail_place_confirm)
    TextView tvConfirm;

    /**
     * Set up in initView with the same list object as datas, then given each fetched detail list
     * and the current status in getInfo.
     */
    private GMBOrderPlaceDetailAdapter adapter;
    /**
     * Backs the item click listener's position lookups, and getInfo points it at the list given to
     * the adapter so positions stay aligned.
     */
    private List<GMBOrderPlaceDetailsBean.DetailDTO> datas;

    /**
     * Stays "" when the extras lack a non-empty order_id, and is sent as order_id by every request
     * and forwarded to evaluation and payment.
     */
    private String OrderId = "";
    String status = ""; //0待付款  1待发货  2待收货  3待评价  4完成  9取消
    /**
     * Holds the launch extras, and the evaluation click reuses this same object as the outgoing
     * extras after clearing it.
     */
    Bundle bundle;
    /**
     * Copied from the last successful fetch and only read when forwarding to the evaluation
     * screen, so they are "" until getInfo succeeds.
     */
    private String shopImg = "", shopName = "";

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        setTitle("", false, false);

        bundle = getIntent().getExtras();
        // Only a present, non-empty value replaces the default, so missing extras or an empty id
        // leave OrderId as "".
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("order_id"))) {
            OrderId = bundle.getString("order_id");
        }

        datas = new ArrayList<>();
        adapter = new GMBOrderPlaceDetailAdapter(R.layout.item_order_detail_goods, datas, this);
        rlv_goods.setLayoutManager(new LinearLayoutManager(this));
        rlv_goods.setAdapter(adapter);

        // Only the evaluation child view inside an item reacts, and every other child click is
        // ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_orderdetail_evaluation) {
                    // Clearing first means only the keys written below travel to the evaluation
                    // screen, not the incoming order_id key.
                    bundle.clear();
                    // Numeric getters are turned into strings by concatenating "", for example
                    // goods id 37 becomes "37" and goods count 2 becomes "2".
                    bundle.putString("goodsId", datas.get(position).getGoodsId() + "");
                    bundle.putString("orderId", OrderId);
                    bundle.putString("shopImg", shopImg);
                    bundle.putString("shopName", shopName);
                    bundle.putString("goodImg", datas.get(position).getGoodsImages());
                    bundle.putString("goodName", datas.get(position).getGoodsName());
                    bundle.putString("goodAttr", datas.get(position).getGoodsAttr());
                    bundle.putString("goodNum", datas.get(position).getGoodsNum() + "");
                    bundle.putString("goodUnit", datas.get(position).getGoodsUnit());
                    // When the evaluation screen returns result code 1, onActivityResult reloads
                    // the order so its status and item buttons refresh.
                    new MyIntent(GMBOrderDetailPlaceActivity.this, GMSendEvaluationActivity.class, bundle, 1);
                }
            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // This is the only place the first fetch starts, and later fetches come from OrderManager
        // and onActivityResult.
        getInfo();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_orderdetail_place;
    }

    @OnClick({R.id.order_detail_place_back, R.id.order_detail_place_cancel, R.id.order_detail_place_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.order_detail_place_back:
                new MyQuit(this);
                break;

            case R.id.order_detail_place_cancel:
                // The action is chosen from the label text that getInfo set for the current
                // status, so these string literals must match the ones written there exactly.
                if (TextUtils.equals("取消订单", tvCancel.getText().toString())) {
                    showTip(OrderId, "取消", "确定要取消该订单吗？");
                } else if (TextUtils.equals("删除订单", tvCancel.getText().toString())) {
                    showTip(OrderId, "删除", "确定要删除该订单吗？");
                }

                break;

            case R.id.order_detail_place_confirm:
                if (TextUtils.equals("支付订单", tvConfirm.getText().toString())) {
                    // Payment skips the confirmation popup and passes "1" to CommonUtil.payOrder
                    // unchanged.
                    CommonUtil.payOrder(this, OrderId, "1");
                } else if (TextUtils.equals("确认收货", tvConfirm.getText().toString())) {
                    showTip(OrderId, "收货", "确定收货吗？");
                }

                break;

        }
    }

    //订单操作确认弹框
    private void showTip(final String orderid, final String type, String message) {
        // The type captured here ("取消", "删除" or "收货") reaches OrderManager only through this
        // popup's click listener.
        new PwPrompt(this, message, "确认", "取消", new PwPrompt.setOnDialogClickListener() {
            @Override
            public void onClick(View v) {
                OrderManager(orderid, type);
            }
        });
    }

    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", OrderId);

        OrderModel_B.OrderDetail_Place(map, new BaseObserver<BaseEntry<GMBOrderPlaceDetailsBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GMBOrderPlaceDetailsBean> entry) throws Exception {
                LogUtil.e("订货订单详情：" + entry.getMsg());
                // Status 0 is treated as success, and any other status only shows the server
                // message, leaving the screen as it was.
                if (entry.getStatus() == 0) {
                    // With null data nothing on screen changes, including status, status text and
                    // buttons from an earlier load.
                    if (entry.getData() == null) {
                        return;
                    }

                    status = entry.getData().getStatus();
                    GMBOrderPlaceDetailsBean data = entry.getData();

                    // These two rows are added for every status. The rows below depend on the
                    // status. A reload (after cancel, receipt or evaluation) replaces the rows.
                    llTime.removeAllViews();
                    llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("订单编号", data.getOrderNo())));
                    llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("创建时间", data.getCreateDatetime())));

                    // Both buttons are hidden before the status branches, so a label from the
                    // previous status cannot linger. A status outside the listed codes leaves both
                    // hidden and keeps the old status text and icon.
                    tvCancel.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);

                    // For example, status "2" adds payment and shipping rows after the two common
                    // rows and shows only the confirm button, labelled "确认收货".
                    if (TextUtils.equals(status, "0")) {
                        tvStatus.setText("待付款");
                        ivIcon.setImageResource(R.mipmap.icon_unpay_place);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setText("取消订单");
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("支付订单");
                    } else if (TextUtils.equals(status, "1")) {
                        tvStatus.setText("待发货");
                        ivIcon.setImageResource(R.mipmap.icon_unsend_place);
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("支付时间", data.getPayDatetime())));
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setText("取消订单");
                    } else if (TextUtils.equals(status, "2")) {
                        tvStatus.setText("待收货");
                        ivIcon.setImageResource(R.mipmap.icon_received_place);
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("支付时间", data.getPayDatetime())));
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("发货时间", data.getSendDatetime())));
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("确认收货");
                    } else if (TextUtils.equals(status, "3")) {
                        tvStatus.setText("待评价");
                        ivIcon.setImageResource(R.mipmap.icon_evaluation_place);
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("支付时间", data.getPayDatetime())));
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("发货时间", data.getSendDatetime())));
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("完成时间", data.getUpdateDatetime())));
                    } else if (TextUtils.equals(status, "4")) {
                        tvStatus.setText("已完成");
                        ivIcon.setImageResource(R.mipmap.icon_complement_place);
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("支付时间", data.getPayDatetime())));
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("发货时间", data.getSendDatetime())));
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("完成时间", data.getUpdateDatetime())));
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setText("删除订单");
                    } else if (TextUtils.equals(status, "9")) {
                        tvStatus.setText("已取消");
                        ivIcon.setImageResource(R.mipmap.icon_cancel_place);
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailPlaceActivity.this, new OrderTimeBean("取消时间", data.getCancelDatetime())));
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setText("删除订单");
                    }

                    shopImg = entry.getData().getImages();
                    shopName = entry.getData().getName();
                    tvName.setText(entry.getData().getName());
                    tvMobile.setText(entry.getData().getPhone());
                    // The four parts are joined with no separator, so "A" + "B" + "C" + "D" shows
                    // as "ABCD".
                    tvAddress.setText(entry.getData().getProvince() + entry.getData().getCity() + entry.getData().getDistrict() + entry.getData().getAddress());
                    // This counts detail rows, not the per-item goods numbers, so three rows give
                    // "共3件" whatever their quantities.
                    tvGoodsNum.setText("共" + entry.getData().getDetail().size() + "件");
                    tvPayPrice.setText(entry.getData().getPayPrice());
                    tvMessage.setText(entry.getData().getMessage());

                    // Reassigning datas to the list given to the adapter keeps the evaluation
                    // click listener reading the same items the adapter shows.
                    datas = entry.getData().getDetail();
                    adapter.setStatus(status);
                    adapter.setNewData(datas);

                    // The discount string is parsed as a float, so "5" prints as "优惠了5.0元" and
                    // "2.5" as "优惠了2.5元".
                    float reduce = Float.parseFloat(entry.getData().getDiscountsPrice());
                    // This method only ever makes the coupon row visible and never sets it back to
                    // gone.
                    if (reduce > 0) {
                        rl_coupon.setVisibility(View.VISIBLE);
                        tvCoupon.setText("优惠了" + reduce + "元");
                    }
                } else {
                    Toasty.normal(GMBOrderDetailPlaceActivity.this, entry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    //订单管理：取消订单、删除订单、收货
    private void OrderManager(String orderId, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);

        OrderModel_B.OrderManager(type, map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry entry) throws Exception {
                LogUtil.e("取消、删除订货订单：" + entry.getMsg());
                // The server message is shown whether or not the operation succeeded.
                Toasty.normal(GMBOrderDetailPlaceActivity.this, entry.getMsg()).show();
                if (entry.getStatus() == 0) {
                    // Result code 1 is set before the branch, so it is already in place whether
                    // the order is reloaded or the screen hands off after a delete.
                    setResult(1);

                    // A deleted order is not fetched again, and MyQuit takes over with code 1,
                    // while cancel and receipt reload to show the new status.
                    if (type.equals("删除")) {
                        new MyQuit(GMBOrderDetailPlaceActivity.this, 1);
                    } else {
                        getInfo();
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getInfo();
        }
    }
}
