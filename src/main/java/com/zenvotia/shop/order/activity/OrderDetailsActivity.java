/*
 * Shows one order's details and lets the user act on it according to the order's state. The order
 * id comes from a deep-link query parameter or an intent extra. initData fetches the order and
 * fills in the address, shop, line items, packaging tools, fees and timestamps, then setOrserState
 * chooses the status label and which action buttons appear with which labels. A tapped button is
 * dispatched by its current label to cancel, pay by balance or WeChat, confirm receipt (with a
 * possible difference payment), return or delete, and each of these calls the server and usually
 * reloads. String messages on EventBus trigger reloads or re-enable the pay button, and a
 * successful change sets resultCode so that onDestroy broadcasts a badge update.
 */
package com.zenvotia.shop.order.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.StatusBarUtil;
import com.example.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.GlideUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.dialog.PwCheckPayType;
import com.zenvotia.shop.dialog.PwPrompt;
import com.zenvotia.shop.event.OrderNumEvent;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.order.OrderModel;
import com.zenvotia.shop.order.adapter.OrderDetailToolAdapter;
import com.zenvotia.shop.order.adapter.OrderDetailsAdapter;
import com.zenvotia.shop.order.bean.OrderDetailsBean;
import com.zenvotia.shop.order.bean.WXPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单项详情界面
 */
public class OrderDetailsActivity extends BActivity {
    /**
     * Backing list of the order-line adapter; initData clears and refills this same object so the
     * adapter built around it keeps seeing current items.
     */
    private List<OrderDetailsBean.ItemsBean.DetailBean> list = new ArrayList<>();
    /**
     * Handed to the tool adapter at creation; after a load it is replaced by the response's tool
     * list, which is then given to the adapter through setNewData.
     */
    private List<OrderDetailsBean.ItemsBean.ToolBean> list_tool = new ArrayList<>();
    private OrderDetailsAdapter adapter;
    private OrderDetailToolAdapter adapter_tool;
    /**
     * Filled from the deep link or the intent extra; while it stays empty, initData returns at
     * once and nothing is loaded.
     */
    String orderId = "";
    /**
     * Goods totals recorded at creation and at send-out by initData; confirming receipt compares
     * them to decide whether a difference payment is due.
     */
    long createPrice = 0;
    long sendPrice = 0;
    /**
     * Recomputed on each confirm-receipt tap as sendPrice minus createPrice.
     */
    long differencePrice = 0;
    private String shop_name = "";
    private String shop_head = "";
    /**
     * Copied from the order only when the activity-discount row is shown, then passed to the line
     * adapter.
     */
    private String is_activity = "0";
    /**
     * True only when the loaded order has both a non-zero coupon id and a non-zero discount;
     * passed to the line adapter.
     */
    private boolean is_coupn = false;
    /**
     * Set to 1 after a successful confirm, cancel or delete so that onDestroy posts the
     * badge-refresh event.
     */
    private int resultCode = 0;
    /**
     * Passed along with every WeChat payment request made through CommonUtil.payOrder.
     */
    private String coupon_id = "";

    /**
     * The left, right and delete buttons have no fixed role: setOrserState relabels them and
     * btnOnClick acts on whatever label they carry.
     */
    @BindView(R.id.btn_left_order_details)
    Button btn_left_order_details;
    @BindView(R.id.btn_right_order_details)
    Button btn_right_order_details;
    @BindView(R.id.btn_del_order_details)
    Button btn_del_order_details;
    @BindView(R.id.iv_urgent_order_details)
    ImageView iv_urgent_order_details;
    @BindView(R.id.tv_address_ads_order_details)
    TextView tv_address_ads_order_details;
    @BindView(R.id.tv_mobile_ads_order_details)
    TextView tv_mobile_ads_order_details;
    @BindView(R.id.tv_name_ads_order_details)
    TextView tv_name_ads_order_details;
    @BindView(R.id.lv_tool_order_details)
    RelativeLayout lv_tool_order_details;
    @BindView(R.id.rlv_tool_order_details)
    RecyclerView rlv_tool;
    @BindView(R.id.rv_order_details)
    RecyclerView rv_order_details;
    @BindView(R.id.iv_shop_logo_order_details)
    ImageView iv_shop_logo_order_details;
    @BindView(R.id.iv_state_order_details)
    ImageView iv_state_order_details;
    @BindView(R.id.tv_shop_name_order_details)
    TextView tv_shop_name_order_details;
    @BindView(R.id.ll_full_order_detail)
    LinearLayout ll_full_order_detail;
    @BindView(R.id.order_detail_discount)
    TextView tv_discount;
    @BindView(R.id.tv_title2_order_details)
    TextView tv_title2_order_details;
    @BindView(R.id.tv_title_order_details)
    TextView tv_title_order_details;
    @BindView(R.id.tv_state_order_details)
    TextView tv_state_order_details;
    @BindView(R.id.tv_remake_order_details)
    TextView tv_remake_order_details;
    @BindView(R.id.tv_number_good_order_details)
    TextView tv_number_good_order_details;
    @BindView(R.id.tv_price_order_details)
    TextView tv_price_order_details;
    @BindView(R.id.tv_freight_price_order_details)
    TextView tv_freight_price_order_details;
    @BindView(R.id.tv_tool_price_order_details)
    TextView tv_tool_price_order_details;//包材费用
    @BindView(R.id.tv_full_price_order_details)
    TextView tvPriceFull;
    @BindView(R.id.tv_goods_price_order_details)
    TextView tv_goods_price_order_details;//商品金额
    @BindView(R.id.tv_pay_time_order_details)
    TextView tv_pay_time_order_details;
    @BindView(R.id.tv_send_time_order_details)
    TextView tv_send_time_order_details;
    @BindView(R.id.tv_complete_time_order_details)
    TextView tv_complete_time_order_details;
    @BindView(R.id.tv_return_time_order_details)
    TextView tv_return_time_order_details;
    @BindView(R.id.tv_cancel_time_order_details)
    TextView tv_cancel_time_order_details;
    @BindView(R.id.tv_code_order_details)
    TextView tv_code_order_details;
    @BindView(R.id.tv_codegroup_order_details)
    TextView tv_codegroup_order_details;
    @BindView(R.id.tv_create_time_order_details)
    TextView tv_create_time_order_details;
    @BindView(R.id.lv_pay_time_order_details)
    LinearLayout lv_pay_time_order_details;
    @BindView(R.id.lv_send_time_order_details)
    LinearLayout lv_send_time_order_details;
    @BindView(R.id.lv_complete_time_order_details)
    LinearLayout lv_complete_time_order_details;
    @BindView(R.id.lv_return_time_order_details)
    LinearLayout lv_return_time_order_details;
    @BindView(R.id.lv_cancel_time_order_details)
    LinearLayout lv_cancel_time_order_details;

    /**
     * Injected color resource kept on the activity for use alongside the bound views.
     */
    @BindColor(R.color.color_FF6600)
    int color_FF6600;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        // Clears the base toolbar title; this screen draws its own header views.
        setTitle("", false, false);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_EA4133, null), 0);
        // Registration is needed for payOrder to receive String events; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Uri uri = mIntent.getData();
            // Deep-link entry: the order id is read from the link's orderId query parameter.
            if (uri != null) {
                //打开App需要的参数，如：唯一标识
                orderId = uri.getQueryParameter("orderId");
            }
        }
        // This runs after the URI check, so when the intent carries an orderId extra, it
        // replaces any orderId taken from the link's query string.
        if (getIntent().getExtras() != null && getIntent().getStringExtra("orderId") != null)
            orderId = getIntent().getStringExtra("orderId");
        // The adapter shares the list field, so later clear/addAll calls on it are reflected after
        // notifyDataSetChanged.
        adapter = new OrderDetailsAdapter(R.layout.adapter_order_item, list, OrderDetailsActivity.this);
        rv_order_details.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this));
        rv_order_details.setAdapter(adapter);
        // Tapping a child view of a line opens the evaluation screen with that line's detail, the
        // supplier shop's name and avatar, and the order id; shop_name and shop_head are only
        // filled after a successful load.
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                startActivity(new Intent(this, EvelateOrderActivity.class)
                        .putExtra("shop_name", shop_name)
                        .putExtra("shop_head", shop_head)
                        .putExtra("list", list.get(position))
                        .putExtra("orderId", orderId)));

        adapter_tool = new OrderDetailToolAdapter(R.layout.item_detail_tool, list_tool, OrderDetailsActivity.this);
        rlv_tool.setLayoutManager(new LinearLayoutManager(OrderDetailsActivity.this));
        rlv_tool.setAdapter(adapter_tool);

    }

    /**
     * 订单较正成功 微信支付返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOrder(String msg) {
        // Runs on the main thread, so it may touch views directly; any other string, including the
        // REFRESH_ORDER_LIST this screen posts itself, falls through and is ignored.
        if (msg.equals("REFRESH_ORDER_DETAILS") || msg.equals("REUTRN_GOODS"))
            initData();
        else if (msg.equals("PAY_SUCCESS")) {
            // A finished WeChat payment re-enables the pay button disabled when the payment type
            // was picked, tells list screens to refresh, and reloads this order.
            btn_right_order_details.setEnabled(true);
            btn_right_order_details.setFocusable(true);
            EventBus.getDefault().post("REFRESH_ORDER_LIST");
            initData();
        } else if (msg.equals("PAY_ERROR_CANCEL")) {
            // On failure or cancellation the button is only re-enabled, so the order stays as it
            // was and can be paid again.
            btn_right_order_details.setEnabled(true);
            btn_right_order_details.setFocusable(true);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Every button is routed through btnOnClick by its visible text, so the strings set in
     * setOrserState and compared in btnOnClick must stay identical.
     */
    @OnClick({R.id.iv_back_order_details, R.id.btn_left_order_details, R.id.btn_right_order_details, R.id.btn_del_order_details})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_order_details:
                finish();
                break;
            case R.id.btn_left_order_details:
                btnOnClick(btn_left_order_details.getText().toString());
                break;
            case R.id.btn_right_order_details:
                btnOnClick(btn_right_order_details.getText().toString());
                break;
            case R.id.btn_del_order_details:
                btnOnClick(btn_del_order_details.getText().toString());
                break;
            default:
                break;
        }
    }

    private void btnOnClick(String txt) {
        // Labels handled: 取消订单 cancel, 支付订单 pay, 确认收货 confirm receipt, 退货 return, 删除订单 delete; any
        // other text does nothing.
        if (TextUtils.equals(txt, "取消订单")) {
            new PwPrompt(OrderDetailsActivity.this, "确认取消订单", "确定", "取消", new PwPrompt.setOnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                }
            });
        } else if (TextUtils.equals(txt, "支付订单")) {
            // The amount shown to the payment picker is the displayed total times 100, so it
            // depends on initData having already written tv_price_order_details.
            String payPrice = CommonUtil.multiply(tv_price_order_details.getText().toString(), "100");
            new PwCheckPayType(this, view -> {
                // The pay button is disabled as soon as a type is picked, which blocks repeat
                // taps; the PAY_SUCCESS or PAY_ERROR_CANCEL events, or pay()'s response, turn it
                // back on.
                btn_right_order_details.setEnabled(false);
                btn_right_order_details.setFocusable(false);
                switch (view.getId()) {
                    case R.id.tv_wx_pay_type:// 微信支付
                        // The WeChat route passes payment type "2"; the difference payment below
                        // passes "7" through the same helper.
                        CommonUtil.payOrder(this, orderId, "2",coupon_id);
                        break;
                    case R.id.tv_yue_pay_type:// 余额支付
                        pay();
                        break;
                }
            }, payPrice);
        } else if (TextUtils.equals(txt, "确认收货")) {
            // Example: created at 5000 and sent out at 5300 gives 300, so the user is asked to pay
            // that difference first; 5000 against 4800 gives -200 and receipt is confirmed
            // directly.
            differencePrice = sendPrice - createPrice;
            if (differencePrice > 0) {
                new PwPrompt(OrderDetailsActivity.this, "确认收货需要补" + UtilBox.moneyFormat(differencePrice + "") + "元差额", "确认", "取消", new PwPrompt.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The difference is paid either by WeChat (type "7") or from balance
                        // through confrim2, which confirms and charges in one request; the raw
                        // differencePrice is passed to the picker without the times-100 step used
                        // for the full payment.
                        new PwCheckPayType(OrderDetailsActivity.this, view1 -> {
                            switch (view1.getId()) {
                                case R.id.tv_wx_pay_type:// 微信支付
                                    CommonUtil.payOrder(OrderDetailsActivity.this, orderId, "7",coupon_id);
                                    break;
                                case R.id.tv_yue_pay_type:// 余额支付
                                    confrim2();
                                    break;
                            }
                        }, differencePrice + "");
                    }

                });
            } else {
                confrim();
            }
        } else if (TextUtils.equals(txt, "退货")) {
            // Returns are handled on a separate screen; when the return finishes, that flow can
            // post REUTRN_GOODS, which makes payOrder reload this order.
            startActivity(new Intent(OrderDetailsActivity.this, ReturnGoodsActivity.class).putExtra("orderId", orderId));
        } else if (TextUtils.equals(txt, "删除订单")) {
            // Deletion only runs after the user accepts the prompt.
            new PwPrompt(OrderDetailsActivity.this, "确认删除此订单吗？", "确定", "取消", view -> del());
        }
    }

    @Override
    protected void initData() {
        // Without an order id there is nothing to request, so no loading dialog is shown.
        if (TextUtils.isEmpty(orderId)) return;
        showLoadingDialog();
        Map map = new HashMap();
        map.put("id", orderId);
        OrderModel.shop_order_details(map, new BaseObserver<BaseEntry<OrderDetailsBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<OrderDetailsBean> data) {
                dismissLoadingDialog();
                // Only a zero status with at least one item updates the screen; any other reply
                // leaves the views unchanged, and only the first item is used.
                if (data.getStatus() == 0 && data.getData().getItems().size() != 0) {
                    OrderDetailsBean.ItemsBean bean = data.getData().getItems().get(0);
                    // An is_fright value of 2 shows the urgent marker; every other value hides it.
                    if (bean.getIs_fright() == 2)
                        iv_urgent_order_details.setVisibility(View.VISIBLE);
                    else
                        iv_urgent_order_details.setVisibility(View.GONE);
                    createPrice = bean.getGoods_money_when_created();
                    sendPrice = bean.getGoods_money_when_send_out();
                    tv_name_ads_order_details.setText(bean.getPurchaser_shop_name());
                    tv_mobile_ads_order_details.setText(bean.getPurchaser_shop_phone());
                    // The address is the plain concatenation of province, city, district, town,
                    // village and detail address, with no separators.
                    tv_address_ads_order_details.setText(bean.getPurchaser_shop_province_name() +
                            bean.getPurchaser_shop_city_name() +
                            bean.getPurchaser_shop_district_name() +
                            bean.getPurchaser_shop_town_name() +
                            bean.getPurchaser_shop_village_name() +
                            bean.getPurchaser_shop_detail_address()
                    );
                    shop_name = bean.getSupplier_shop_name();
                    shop_head = bean.getSupplier_shop_avatar();
                    GlideUtil.ShowCircleImg(OrderDetailsActivity.this, bean.getSupplier_shop_avatar(), iv_shop_logo_order_details);
                    tv_shop_name_order_details.setText(bean.getSupplier_shop_name());
                    tv_number_good_order_details.setText("共" + bean.getOrder_num() + "种");
                    // The activity-discount row shows if either is_activity or activity_money is
                    // non-empty and not "0"; in that case an empty activity_money is displayed as
                    // "--".
                    if ((!TextUtils.isEmpty(bean.is_activity) && !bean.getIs_activity().equals("0")) ||
                            (!TextUtils.isEmpty(bean.getActivity_money()) && !bean.getActivity_money().equals("0"))) {
                        ll_full_order_detail.setVisibility(View.VISIBLE);
                        tvPriceFull.setText(TextUtils.isEmpty(bean.getActivity_money()) ? "--" : "-￥" + UtilBox.moneyFormat(bean.getActivity_money()));
                        is_activity = bean.is_activity;
                    } else {
                        ll_full_order_detail.setVisibility(View.GONE);
                    }

                    // A coupon discount is shown only when the coupon id and discount price are
                    // both non-zero; otherwise the row reads -¥0.00.
                    if (data.getData().getItems().get(0) != null && data.getData().getItems().get(0).getCoupon_id() != 0 && data.getData().getItems().get(0).getDiscount_price() != 0) {
                        tv_discount.setText("-¥" + UtilBox.moneyFormat("" + data.getData().getItems().get(0).getDiscount_price()));
                        is_coupn = true;
                    } else {
                        is_coupn = false;
                        tv_discount.setText("-¥0.00");
                    }
                    // The adapter is given the state and flags before notifyDataSetChanged, so
                    // every line redraws with the new values.
                    list.clear();
                    list.addAll(bean.getDetail());
                    adapter.setState(bean.getOrder_state());
                    adapter.setIs_activity(is_activity);
                    adapter.setIs_coupn(is_coupn);
                    adapter.notifyDataSetChanged();
                    String price1 = "";
                    long price2 = bean.getFreight();
                    // Zero freight is written out directly, without going through the money
                    // formatter.
                    if (bean.getFreight() == 0)
                        price1 = "+¥0.00";
                    else price1 = "+¥" + UtilBox.moneyFormat("" + bean.getFreight());
                    tv_freight_price_order_details.setText(price1);
                    long price5 = bean.getFreight();
                    String price6 = "+¥0.00";
                    // An empty tool (packaging) price displays as +¥0.00 and counts as "0" in the
                    // total below.
                    String bcf = bean.getTool_price();
                    if (!TextUtils.isEmpty(bcf))
                        price6 = "+¥" + UtilBox.moneyFormat(bean.getTool_price());
                    tv_tool_price_order_details.setText(price6);
                    if (bean.getOrder_state() >= 6 && bean.getOrder_state() < 9) {

                        long price3 = 0;
                        for (int i = 0; i < bean.getDetail().size(); i++)
                            price3 = Long.valueOf(CommonUtil.add("" + bean.getDetail().get(i).getGoods_price_discount(), price3 + ""));
                        tv_price_order_details.setText(UtilBox.moneyFormat(CommonUtil.add(CommonUtil.add(price3 + "", price2 + ""), TextUtils.isEmpty(bcf) ? "0" : bcf)));
                    } else {
                        // Every other state shows the goods total from creation plus freight,
                        // without the tool price; example: 3000 plus 500 gives 3500.
                        tv_price_order_details.setText(UtilBox.moneyFormat(CommonUtil.add("" + bean.getGoods_money_when_created(), price2 + "")));
                    }

                    tv_code_order_details.setText(bean.getOrder_number());
                    tv_codegroup_order_details.setText(bean.getPay_group_number());
                    tv_create_time_order_details.setText(bean.getCreate_datetime());
                    tv_pay_time_order_details.setText(bean.getPay_datetime());
                    tv_send_time_order_details.setText(bean.getConfirm_send_datetime());
                    tv_complete_time_order_details.setText(bean.getReceived_datetime());
                    tv_cancel_time_order_details.setText(bean.getCancel_datetime());
                    tv_return_time_order_details.setText(bean.getReturn_apply_datetime());
                    list_tool.clear();
                    // Without tools the whole tool block is hidden.
                    if (bean.getTool().size() > 0) {
                        list_tool = bean.tool;
                        adapter_tool.setNewData(list_tool);
                        lv_tool_order_details.setVisibility(View.VISIBLE);
                    } else {
                        lv_tool_order_details.setVisibility(View.GONE);
                    }
                    // A blank note, or the literal text "null", leaves the remark view as it was.
                    if (!TextUtils.isEmpty(bean.getMessage()) && !bean.getMessage().equals("null"))
                        tv_remake_order_details.setText(bean.getMessage());

                    // Runs after all fields are filled, and decides which time rows and buttons
                    // are visible for this state.
                    setOrserState(bean);
                    String goods_price = "0";
                    // The goods amount uses send-out counts and prices; example: 2 × 150 plus 3 ×
                    // 100 gives 600.
                    for (int i = 0; i < data.getData().getItems().get(0).getDetail().size(); i++) {
                        OrderDetailsBean.ItemsBean.DetailBean bean1 = data.getData().getItems().get(0).getDetail().get(i);
                        String price_temp = CommonUtil.multiply(bean1.getGoods_count_when_send_out() + "", bean1.getGoods_price_when_send_out() + "");
                        goods_price = CommonUtil.add(goods_price, price_temp);
                    }
                    tv_goods_price_order_details.setText("¥" + UtilBox.moneyFormat(goods_price));
                }
            }

            @Override
            protected void onError(Exception e) {
                // On a network or parse error only the dialog is closed; the screen keeps whatever
                // it showed before.
                dismissLoadingDialog();
                e.printStackTrace();
            }

        });
    }

    /**
     * 支付订单
     */
    private void pay() {
        // Balance payment sends a JSON body with the order id wrapped in a one-element array and
        // trade_type "1".
        LoadingUtil.show(OrderDetailsActivity.this);
        JSONObject jsObj = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(orderId);
        try {
            jsObj.put("id", array);
            jsObj.put("trade_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderModel.order_pay(
                MultipartBody.create(MediaType.get("application/json"), jsObj.toString()),
                new BaseObserver<BaseEntry>(this) {
                    @Override
                    protected void onSuccess(BaseEntry data) {
                        LoadingUtil.dismiss();
                        Toasty.normal(OrderDetailsActivity.this, data.getMsg()).show();
                        // The server message is toasted in every case; success broadcasts a list
                        // refresh and reloads, and failure re-enables the pay button so the user
                        // can retry.
                        if (data.getStatus() == 0) {
                            EventBus.getDefault().post("REFRESH_ORDER_LIST");
                            initData();
                        } else {
                            btn_right_order_details.setEnabled(true);
                            btn_right_order_details.setFocusable(true);
                        }
                    }

                    @Override
                    protected void onError(Exception e) throws Exception {
                        // A failed request also re-enables the button; otherwise it would stay
                        // disabled from the picker step.
                        btn_right_order_details.setEnabled(true);
                        btn_right_order_details.setFocusable(true);
                        LoadingUtil.dismiss();
                    }
                }
        );
    }

    /**
     * 支付订单
     */
    private void payWX() {
        // Asks the server for WeChat prepay parameters with trade_type "2", using the same
        // one-element id array as pay().
        LoadingUtil.show(OrderDetailsActivity.this);
        JSONObject jsObj = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(orderId);
        try {
            jsObj.put("id", array);
            jsObj.put("trade_type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderModel.order_pay_wx(
                MultipartBody.create(MediaType.get("application/json"), jsObj.toString()),
                new BaseObserver<BaseEntry<WXPayBean>>(this) {
                    @Override
                    protected void onSuccess(BaseEntry<WXPayBean> data) throws Exception {
                        LoadingUtil.dismiss();
                        if (data.getStatus() == 0) {
                            // The payment request is built from the fields the server returned,
                            // with the fixed package value Sign=WXPay; the result comes back later
                            // through the string events handled in payOrder.
                            IWXAPI api = WXAPIFactory.createWXAPI(OrderDetailsActivity.this, data.getData().getAppid(), true);
                            api.registerApp(data.getData().getAppid());
                            PayReq req = new PayReq();
                            req.appId = data.getData().getAppid();
                            req.partnerId = data.getData().getPartnerid();
                            req.prepayId = data.getData().getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = data.getData().getNoncestr();
                            req.timeStamp = data.getData().getTimestamp() + "";
                            req.sign = data.getData().getSign();
                            api.sendReq(req);
                            // The pay order number is stored on the application instance so it
                            // remains available after this screen.
                            baseApplication.instance.orderBean.setOrderNumber(data.getData().getPay_order_number());
                        } else {
                            Toasty.normal(OrderDetailsActivity.this, data.getMsg()).show();
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        LoadingUtil.dismiss();
                    }
                }
        );
    }

    /**
     * 验货
     */
    private void confrim() {
        // Plain confirm-receipt call with the order id as a form map; on success it broadcasts a
        // list refresh, marks resultCode and reloads to show the new state.
        LoadingUtil.show(OrderDetailsActivity.this);
        Map map = new HashMap();
        map.put("id", orderId);
        OrderModel.order_confirm(map,
                new BaseObserver<BaseEntry>(OrderDetailsActivity.this) {
                    @Override
                    protected void onSuccess(BaseEntry data) throws Exception {
                        LoadingUtil.dismiss();
                        Toasty.normal(OrderDetailsActivity.this, data.getMsg()).show();
                        if (data.getStatus() == 0) {
                            EventBus.getDefault().post("REFRESH_ORDER_LIST");
                            resultCode = 1;
                            initData();
                        }
                    }

                    @Override
                    protected void onError(Exception e) throws Exception {
                        LoadingUtil.dismiss();
                    }
                }
        );
    }

    /**
     * 验货
     */
    private void confrim2() {
        // Confirms receipt and pays the difference from balance in one request; unlike pay(), the
        // id is sent as a plain string, and trade_type is "6".
        LoadingUtil.show(OrderDetailsActivity.this);
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("id", orderId);
            jsObj.put("trade_type", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderModel.order_confirm_price(
                MultipartBody.create(MediaType.get("application/json"), jsObj.toString()),
                new BaseObserver<BaseEntry>(this) {
                    @Override
                    protected void onSuccess(BaseEntry data) {
                        LoadingUtil.dismiss();
                        Toasty.normal(OrderDetailsActivity.this, data.getMsg()).show();
                        if (data.getStatus() == 0) {
                            EventBus.getDefault().post("REFRESH_ORDER_LIST");
                            initData();
                            resultCode = 1;
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        LoadingUtil.dismiss();
                    }
                }
        );
    }

    /**
     * 删除订单
     */
    private void del() {
        // On success the screen closes instead of reloading, since the order is gone; the list
        // refresh and resultCode still tell other screens.
        LoadingUtil.show(OrderDetailsActivity.this);
        Map map = new HashMap();
        map.put("id", orderId);
        OrderModel.order_delete(map,
                new BaseObserver<BaseEntry>(OrderDetailsActivity.this) {
                    @Override
                    protected void onSuccess(BaseEntry data) throws Exception {
                        LoadingUtil.dismiss();
                        Toasty.normal(OrderDetailsActivity.this, data.getMsg()).show();
                        if (data.getStatus() == 0) {
                            EventBus.getDefault().post("REFRESH_ORDER_LIST");
                            resultCode = 1;
                            finish();
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        LoadingUtil.dismiss();
                    }
                }
        );
    }

    /**
     * 取消订单
     */
    private void cancel() {
        // On success the order is reloaded, so the screen switches to the cancelled state, and
        // list screens are told to refresh.
        LoadingUtil.show(OrderDetailsActivity.this);
        Map map = new HashMap();
        map.put("id", orderId);
        OrderModel.order_cancel(map,
                new BaseObserver<BaseEntry>(OrderDetailsActivity.this) {
                    @Override
                    protected void onSuccess(BaseEntry data) throws Exception {
                        LoadingUtil.dismiss();
                        Toasty.normal(OrderDetailsActivity.this, data.getMsg()).show();
                        if (data.getStatus() == 0) {
                            resultCode = 1;
                            initData();
                            EventBus.getDefault().post("REFRESH_ORDER_LIST");
                        }
                    }

                    @Override
                    protected void onError(Exception e) throws Exception {
                        LoadingUtil.dismiss();
                    }
                }
        );
    }

    /**
     * Everything state-dependent that it later turns on is first hidden, so a reload never leaves
     * buttons or time rows from the previous state visible.
     */
    private void setOrserState(OrderDetailsBean.ItemsBean bean) {
        btn_del_order_details.setVisibility(View.GONE);
        btn_left_order_details.setVisibility(View.GONE);
        btn_right_order_details.setVisibility(View.GONE);
        lv_pay_time_order_details.setVisibility(View.GONE);
        lv_send_time_order_details.setVisibility(View.GONE);
        lv_complete_time_order_details.setVisibility(View.GONE);
        tv_title2_order_details.setVisibility(View.GONE);
        tv_title_order_details.setText("");
        // States: 1 unpaid (delete, pay), 2 awaiting shipment (cancel), 3 to 5 awaiting receipt
        // (confirm receipt), 6 completed (return), 7 reviewed, 8 returned, 9 cancelled; other
        // values show no label change.
        switch (bean.getOrder_state()) {
            case 1:
                tv_state_order_details.setText("待付款");
                iv_state_order_details.setImageResource(R.mipmap.icon_tobepaid);
                btn_left_order_details.setVisibility(View.VISIBLE);
                btn_right_order_details.setVisibility(View.VISIBLE);
                btn_left_order_details.setText("删除订单");
                btn_right_order_details.setText("支付订单");
                break;
            case 2:
                tv_state_order_details.setText("待发货");
                iv_state_order_details.setImageResource(R.mipmap.icon_tobedelivered);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                btn_left_order_details.setVisibility(View.VISIBLE);
                btn_left_order_details.setText("取消订单");
                break;
            case 3:
            case 4:
            case 5:
                tv_state_order_details.setText("待收货");
                iv_state_order_details.setImageResource(R.mipmap.icon_indelivery);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                btn_right_order_details.setVisibility(View.VISIBLE);
                btn_right_order_details.setText("确认收货");
                break;
            case 6:
                tv_state_order_details.setText("已完成");
                iv_state_order_details.setImageResource(R.mipmap.icon_complete);
                btn_left_order_details.setVisibility(View.VISIBLE);
                btn_left_order_details.setText("退货");
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                lv_complete_time_order_details.setVisibility(View.VISIBLE);
                break;
            case 7:
                tv_state_order_details.setText("已评价");
                iv_state_order_details.setImageResource(R.mipmap.icon_evaluation);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                lv_complete_time_order_details.setVisibility(View.VISIBLE);
                break;
            case 8:
                tv_state_order_details.setText("已退货");
                iv_state_order_details.setImageResource(R.mipmap.icon_mine_tools);
                lv_pay_time_order_details.setVisibility(View.VISIBLE);
                lv_send_time_order_details.setVisibility(View.VISIBLE);
                lv_return_time_order_details.setVisibility(View.VISIBLE);
                break;
            case 9:
                tv_state_order_details.setText("已取消");
                iv_state_order_details.setImageResource(R.mipmap.icon_cancel);
                lv_cancel_time_order_details.setVisibility(View.VISIBLE);
                break;
            // Unknown states keep the previous status text and icon, with all buttons left hidden.
            default:
                tv_title_order_details.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The badge-refresh event is only sent if this visit changed the order; posting it before
        // unregistering does not matter here, since this activity does not handle that event type.
        if (resultCode == 1) {
            OrderNumEvent event = new OrderNumEvent();
            event.setMsg("更新角标");
            event.setCode("0");
            EventBus.getDefault().post(event);
        }
        EventBus.getDefault().unregister(this);
        // With logging on, the destroyed activity is handed to the application's reference
        // watcher.
        if (LogUtil.logOn) {
            baseApplication.getRefWatcher(this).watch(this);
        }
    }
}
