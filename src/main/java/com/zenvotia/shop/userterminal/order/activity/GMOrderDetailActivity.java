/*
 * Shows a single order, identified by the orderId extra. It loads the order and its shop from the
 * server, then fills the status header, the time rows, the goods list, the price and the shop
 * contact. The order's numeric status decides the title, icon and the labels of the two bottom
 * buttons. Each button's action is then chosen by its current label: cancel or delete goes through
 * a confirmation prompt, and the other label either starts payment or opens the pickup code.
 * Refresh events from EventBus, and a successful cancel, reload the whole page and set result 1
 * for the caller.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zenvotia.shop.eventbus.ErrorMessage;
import com.zenvotia.shop.userterminal.order.adapter.OrderDetailAdapter;
import com.zenvotia.shop.userterminal.order.bean.OrderDetailsBean;
import com.zenvotia.shop.userterminal.order.bean.OrderTimeBean;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:  详情
 */
public class GMOrderDetailActivity extends BActivity {
    @BindView(R.id.order_detail_lltime)
    LinearLayout llTime;
    @BindView(R.id.order_detail_rlv)
    RecyclerView recyclerView;
    @BindView(R.id.order_detail_ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.order_detail_action_left)
    TextView tvActionLeft;
    @BindView(R.id.order_detail_action_right)
    TextView tvActionRight;
    @BindView(R.id.order_detail_tvtype)
    TextView TvType;
    @BindView(R.id.order_detail_ivtype)
    ImageView IvType;
    @BindView(R.id.tv_orderdetail_price)
    TextView tvPrice;
    @BindView(R.id.tv_orderdetail_username)
    TextView tvName;
    @BindView(R.id.tv_orderdetail_usermobile)
    TextView tvMobile;
    @BindView(R.id.tv_orderdetail_useraddr)
    TextView tvAddr;
    @BindView(R.id.tv_confirme_shop_num)
    TextView tvShopNum;
    /**
     * Holds the intent extras. The evaluation click later clears this same Bundle and refills it
     * with the arguments for the evaluation screen.
     */
    Bundle bundle;

    List<OrderDetailsBean.OrderDTO.OrderDetailDTO> lists;
    OrderDetailAdapter adapter;
    private String title = ""; // 标题
    private int type = 0; // 0待支付,1待取货,2待评价,3已完成,8退款,9已取消
    /**
     * Filled by getDetails. orderNo and shopId go to the pickup screen, and shopImg and shopName
     * go to the evaluation screen.
     */
    String orderId = "", shopId = "", orderNo = "", shopImg = "", shopName = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if it has not already.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        // With no extras orderId keeps its empty default. With extras that lack the key, getString
        // returns null.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        setTitleBarColor(ContextCompat.getColor(this, R.color.color_F5F5F5));
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_F5F5F5));

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    protected void initData() {
        // getDetails later replaces lists with the server's list and gives that same list to
        // setNewData, so lists.get(position) in the click listener reads the row the adapter
        // shows.
        lists = new ArrayList<>();

        adapter = new OrderDetailAdapter(R.layout.item_order_detail_goods, lists, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the evaluation view inside a row reacts. Other child clicks are ignored.
                if (view.getId() == R.id.item_orderdetail_evaluation) {
                    bundle.clear();
                    bundle.putString("goodsId", "" + lists.get(position).getGoodsId());
                    bundle.putString("orderId", orderId);
                    bundle.putString("shopImg", shopImg);
                    bundle.putString("shopName", shopName);
                    bundle.putString("goodImg", lists.get(position).getGoodsImages());
                    bundle.putString("goodName", lists.get(position).getGoodsName());
                    bundle.putString("goodAttr", lists.get(position).getGoodsAttr());
                    bundle.putString("goodNum", lists.get(position).getGoodsNum() + "");
                    bundle.putString("goodUnit", lists.get(position).getGoodsUnit());
                  new MyIntent(GMOrderDetailActivity.this, GMSendEvaluationActivity.class, bundle,0);

                }
            }
        });

        getDetails();
    }

    @OnClick({R.id.order_detail_action_left, R.id.order_detail_action_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The action follows the button's current text, as set by settitle or the layout. A
            // label that matches neither string does nothing.
            case R.id.order_detail_action_left:  //取消、删除订单
                if (TextUtils.equals(tvActionLeft.getText().toString(), "取消订单")) {
                    showTip(orderId, "取消", "确定取消该订单吗？");
                } else if (TextUtils.equals(tvActionLeft.getText().toString(), "删除订单")) {
                    showTip(orderId, "删除", "确定删除该订单吗？");
                }

                break;
            case R.id.order_detail_action_right: //支付、取货码
                // settitle relabels this button "取货码" for orders awaiting pickup. Otherwise "支付订单"
                // starts payment.
                if (TextUtils.equals(tvActionRight.getText().toString(), "支付订单")) {
                    payOrder();
                } else if (TextUtils.equals(tvActionRight.getText().toString(), "取货码")) {
                    getGodds();
                }
                break;

        }
    }

    /**
     * 生成时间
     **/
    private View createTimeView(OrderTimeBean bean) {

        // 生成布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.child_orderdetail_time, null);
        TextView textTitle = view.findViewById(R.id.child_time_title);
        textTitle.setText(bean.getName());
        TextView textTime = view.findViewById(R.id.child_time_text);
        textTime.setText(bean.getTime());
        return view;
    }

    /**
     * Runs on start, after a cancel, and on the refresh events. Each successful load lays out the
     * time rows of llTime anew.
     */
    private void getDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        OrderModel.getOrderDetail(map, new BaseObserver<BaseEntry<OrderDetailsBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<OrderDetailsBean> orderDetailBeans
            ) throws Exception {
                LogUtil.e("订单详情：" + orderDetailBeans.getMsg());
                // Status 0 is the only success path. Any other status shows the server's message
                // and leaves the page as it was.
                if (orderDetailBeans.getStatus() == 0) {
                    OrderDetailsBean.ShopDTO shopDTO = orderDetailBeans.getData().getShop();
                    OrderDetailsBean.OrderDTO order = orderDetailBeans.getData().getOrder();

                    // Header, status, time rows and price update only when an order number is
                    // present. The goods list and shop block below update either way.
                    if (order.getOrderNo() != null) {
                        orderNo = order.getOrderNo();
                        // Clearing first stops repeated loads from stacking rows. The order number
                        // is always the first row.
                        llTime.removeAllViews();
                        llTime.addView(createTimeView(new OrderTimeBean("订单编号", order.getOrderNo())));

                        // The status must be a decimal string. For example, "2" gives type 2, the
                        // title 待评价, and creation plus completion time rows.
                        type = Integer.parseInt(order.getStatus());

                        // Set before setNewData, so the rows that rebind with the new data already
                        // see the current status.
                        adapter.setType(type);

                        // A status outside 0 to 3, 8 and 9 leaves title at its previous value,
                        // which is empty on the first load, and adds no time rows after the order
                        // number.
                        if (type == 0) {
                            title = "待支付";
                        } else if (type == 1) {
                            title = "待取货";
                        } else if (type == 2) {
                            title = "待评价";
                        } else if (type == 3) {
                            title = "已完成";
                        } else if (type == 9) {
                            title = "已取消";
                        } else if (type == 8) {
                            title = "退款";
                        }

                        // settitle reads the title just chosen, so it must run after this mapping.
                        settitle();

                        setTitle(TextUtils.isEmpty(title) ? "" : title, true, true);

                        // The time rows depend on status. Pending orders show only the order time.
                        // Finished ones add the completion time. Cancelled ones add the cancel
                        // time. Refunded ones use the return apply time.
                        if (type == 0 || type == 1) {
                            llTime.addView(createTimeView(new OrderTimeBean("下单时间", order.getCreateDatetime())));
                        } else if (type == 2 || type == 3) {
                            llTime.addView(createTimeView(new OrderTimeBean("创建时间", order.getCreateDatetime())));
                            llTime.addView(createTimeView(new OrderTimeBean("完成时间", order.getReceivedDatetime())));
                        } else if (type == 9) {
                            llTime.addView(createTimeView(new OrderTimeBean("创建时间", order.getCreateDatetime())));
                            llTime.addView(createTimeView(new OrderTimeBean("取消时间", order.getCancelDatetime())));
                        } else if (type == 8) {
                            llTime.addView(createTimeView(new OrderTimeBean("创建时间", order.getCreateDatetime())));
                            llTime.addView(createTimeView(new OrderTimeBean("取消时间", order.getReturnApplyDatetime())));
                        }

                        tvPrice.setText(order.getPayPrice());

                    }

                    lists = orderDetailBeans.getData().getOrder().getOrderDetail();
                    adapter.setNewData(lists);

                    // Without a shop, the contact block and the goods count keep their earlier
                    // text.
                    if (shopDTO != null) {
                        shopId = shopDTO.getId() + "";
                        shopImg = shopDTO.getImages();
                        shopName = shopDTO.getName();
                        tvName.setText(shopDTO.getName());
                        tvMobile.setText(shopDTO.getPhone());
                        tvAddr.setText(shopDTO.getProvince() + shopDTO.getCity() + shopDTO.getDistricts() + shopDTO.getAddress());
                        // Counts kinds of goods, not items: three detail rows show "共3种" whatever
                        // their quantities.
                        tvShopNum.setText("共" + order.getOrderDetail().size() + "种");
                    }
                } else {
                    Toasty.normal(GMOrderDetailActivity.this, orderDetailBeans.getMsg()).show();
                }

            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    //type    删除   取消
    private void OrderManager(String order_id, String type) {
        // Here type is the String parameter ("删除" or "取消"), which hides the int status field of
        // the same name.
        Map<String, String> param = new HashMap<>();
        param.put("order_id", order_id);
        OrderModel.managerOrder(type, param, new BaseObserver<BaseEntry>(GMOrderDetailActivity.this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                // The server's message is shown whether or not the request succeeded.
                Toasty.normal(GMOrderDetailActivity.this, baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    if (TextUtils.equals(type, "删除")) {
                        new MyQuit(GMOrderDetailActivity.this, 1);
                    } else if (TextUtils.equals(type, "取消")) {
                        // A cancelled order stays viewable, so it is reloaded to show its
                        // cancelled state. A deleted one is not reloaded.
                        GMOrderDetailActivity.this.setResult(1);
                        getDetails();
                    }
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    private void showTip(String orderid, String type, String content) {
        // OrderManager runs only from this listener. If the prompt never calls it, nothing is
        // sent.
        new PwPrompt(GMOrderDetailActivity.this, content, "确认", "取消", new PwPrompt.setOnDialogClickListener() {
            @Override
            public void onClick(View view) {
                OrderManager(orderid, type);
            }
        });
    }

    private void payOrder() {
        // Set before payment starts, so the caller gets result 1 even if this screen is left
        // during payment.
        setResult(1);
        CommonUtil.payOrder(GMOrderDetailActivity.this, orderId + "", "1");
    }

    private void getGodds() {
        // This local Bundle hides the field, so the intent extras are left untouched.
        Bundle bundle = new Bundle();
        bundle.putString("order_no", orderNo);
        bundle.putString("shop_id", shopId);
        new MyIntent(GMOrderDetailActivity.this, GMWriteoffActivity.class, bundle);
    }

    /**
     * Buttons are shown, hidden or relabelled here; a cancelled order's pay button is hidden again,
     * and llBottom for "待评价". "退款" has no branch and keeps the layout's defaults.
     */
    private void settitle() {
        TvType.setText(title);
        // Labels set in one branch persist through later reloads. For example, after a cancel the
        // left button keeps "删除订单" from the 已取消 branch.
        if (TextUtils.equals(title, "待支付")) {
            IvType.setImageResource(R.mipmap.icon_detail_unpaid);
            tvActionLeft.setVisibility(View.VISIBLE);
            tvActionRight.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(title, "待取货")) {
            tvActionLeft.setVisibility(View.GONE);
            tvActionRight.setVisibility(View.VISIBLE);
            tvActionRight.setText("取货码");
            IvType.setImageResource(R.mipmap.icon_detail_pickup);
        } else if (TextUtils.equals(title, "待评价")) {
            llBottom.setVisibility(View.GONE);
            IvType.setImageResource(R.mipmap.icon_detail_evaluation);
        } else if (TextUtils.equals(title, "已完成")) {
            // Makes the bar visible again in case an earlier load hid it for 待评价.
            llBottom.setVisibility(View.VISIBLE);
            tvActionLeft.setVisibility(View.VISIBLE);
            tvActionLeft.setText("删除订单");
            IvType.setImageResource(R.mipmap.icon_detail_complete);
        } else if (TextUtils.equals(title, "已取消")) {
            // A cancelled order cannot be paid or picked up, so only the delete action remains.
            tvActionRight.setVisibility(View.GONE);
            tvActionLeft.setVisibility(View.VISIBLE);
            tvActionLeft.setText("删除订单");
            IvType.setImageResource(R.mipmap.icon_detail_cancel);
        }
    }

    /**
     * MAIN delivers the event on the UI thread, so getDetails can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(ErrorMessage message) {
        // Only these two codes cause a reload. Other ErrorMessage codes are ignored.
        if (message.getErrorCode().equals("刷新支付结果") || message.getErrorCode().equals("刷新评论")) {
            setResult(1);
            getDetails();
        }
    }
}
