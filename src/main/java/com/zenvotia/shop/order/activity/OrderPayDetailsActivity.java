/*
 * Shows a pending payment group and lets the user delete it or pay for it, by balance or through
 * CommonUtil.payOrder. initData loads the details once, and the load fills the address, the order
 * list, the totals and the coupon line. It also sets strPay, order_id and orderlist, which the pay
 * paths later read. Delete and balance payment disable both buttons, post a request, then either
 * finish the screen after posting REFRESH_ORDER_LIST or re-enable the buttons. The payOrder path
 * instead waits for a String event on the default EventBus, so the activity is registered on that
 * bus from initView until onDestroy.
 */
package com.zenvotia.shop.order.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.MyQuit;
import com.example.library.util.StatusBarUtil;
import com.example.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.dialog.PwCheckPayType;
import com.zenvotia.shop.dialog.PwPrompt;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.order.OrderModel;
import com.zenvotia.shop.order.adapter.OrderPayAdapter;
import com.zenvotia.shop.order.bean.OrderPayDetailsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayDetailsActivity extends BActivity {
    /**
     * Read from the intent in initView; it is null there if the extra is absent.
     */
    private String orderId = "";
    /**
     * The same list object is handed to the adapter, so rows change by mutating it and notifying
     * the adapter.
     */
    private List<OrderPayDetailsBean.OrderListDTO> listDTOS;
    private OrderPayAdapter orderPayAdapter;
    /**
     * Replaced with the server's id list when one is loaded; otherwise it stays empty, and balance
     * payment then sends an empty array.
     */
    private List<String> order_id = new ArrayList<>();
    /**
     * Comma-joined form of the same ids, passed to CommonUtil.payOrder.
     */
    private String orderlist = "";
    /**
     * Formatted total used as the pay dialog's amount; it is "" until a load reaches the money
     * step.
     */
    private String strPay = "";
    @BindColor(R.color.color_FF6600)
    int color_FF6600;
    @BindView(R.id.rv_orderpay_details)
    RecyclerView rlv_orderpay;
    @BindView(R.id.btn_del_order_details)
    TextView btn_del_order_details;
    @BindView(R.id.btn_right_order_details)
    TextView btn_right_order_details;
    @BindView(R.id.tv_name_ads_order_details)
    TextView tv_name_ads_order_details;
    @BindView(R.id.tv_mobile_ads_order_details) TextView tv_mobile_ads_order_details;
    @BindView(R.id.tv_address_ads_order_details)
    TextView tv_address_ads_order_details;
    @BindView(R.id.orderpay_detail_money)
    TextView orderpay_detail_money;
    @BindView(R.id.tv_create_time_order_details)
    TextView tv_create_time_order_details;
    @BindView(R.id.tv_code_order_details)
    TextView tv_code_order_details;
    @BindView(R.id.tv_freight_order_details)
    TextView tv_freight_order_details;
    @BindView(R.id.order_detail_discount)
    TextView tv_discount;

    @Override
    protected int getLayout() {
        return  R.layout.activity_orderpay_details;
    }

    @Override
    protected void initView() {
        // Registering here must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to a finished activity.
        EventBus.getDefault().register(this);
        setTitle("",false,false);
        StatusBarUtil.setStatusBarWrite(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_EA4133, null),0);
        orderId = getIntent().getStringExtra("orderId"); //所属订单id
        listDTOS = new ArrayList<>();
        // The adapter shares listDTOS, so it starts empty and fills when getDetail succeeds.
        orderPayAdapter = new OrderPayAdapter(R.layout.adapter_orderpay, listDTOS, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlv_orderpay.setLayoutManager(linearLayoutManager);
        rlv_orderpay.setAdapter(orderPayAdapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The details load once per launch. A later load would append to listDTOS rather than
        // replace it.
        getDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back_order_details,R.id.btn_del_order_details,R.id.btn_right_order_details})
    public void OnClickView(View view){
        // Each of the three bound ids has its own branch.
        switch (view.getId()){
            case R.id.iv_back_order_details://返回
                new MyQuit(this);
                break;
            case R.id.btn_del_order_details://删除
                // del runs only from the prompt's confirm callback; dismissing the prompt leaves
                // the order untouched.
                new PwPrompt(OrderPayDetailsActivity.this, "确认删除此订单吗？", "确定", "取消", v -> {
                    del();
                });
                break;
            case R.id.btn_right_order_details://支付
                pay();
                break;
        }
    }

    /**
     * Receives every String posted to the default bus, including the REFRESH_ORDER_LIST this class
     * posts itself. Strings that match neither branch do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payOrder(String status) {
        if (status.equals("PAY_SUCCESS")) {
            EventBus.getDefault().post("REFRESH_ORDER_LIST");
            finish();
        } else if (status.equals("PAY_ERROR_CANCEL")) {
            // A cancelled or failed payment only re-enables the buttons, so the user can pick a
            // pay type again.
            changeEnable(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("onResume");
    }

    /**
     * Disabling both buttons stops a second delete or pay from starting while a request is still
     * pending.
     */
    private void changeEnable(boolean isEnable) {
        btn_del_order_details.setEnabled(isEnable);
        btn_del_order_details.setFocusable(isEnable);
        btn_right_order_details.setEnabled(isEnable);
        btn_right_order_details.setFocusable(isEnable);
    }

    private void getDetail() {

        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // Both callbacks dismiss this dialog before doing anything else.
        showLoadingDialog();
        OrderModel.shop_orderpay_details(map, new BaseObserver<BaseEntry<OrderPayDetailsBean>>(this){

            @Override
            protected void onSuccess(BaseEntry<OrderPayDetailsBean> baseEntry) {
                dismissLoadingDialog();

                // With no data, the dialog is already gone and every view keeps its layout text.
                if (baseEntry.getData() == null) return;
                if (baseEntry.getData().getAddress() != null) {
                    OrderPayDetailsBean.AddressDTO addressDTO = baseEntry.getData().getAddress();
                    tv_name_ads_order_details.setText(TextUtils.isEmpty(addressDTO.getUsername()) ? "昵称" : addressDTO.getUsername());
                      tv_address_ads_order_details.setText(addressDTO.getProvince_name() + addressDTO.getCity_name() +
                              addressDTO.getDistrict_name() + addressDTO.getTown_name() + addressDTO.getVillage_name() +
                              addressDTO.getDetail_address());
                    tv_mobile_ads_order_details.setText(addressDTO.getPhone());
                }
                // Returning here leaves the code, time, totals, strPay and orderlist unset, so a
                // later pay uses "" for the amount and sends no ids.
                if (baseEntry.getData().getOrder_list() == null) return;
                if (baseEntry.getData().getOrder_list().size()>0){
                    listDTOS.addAll(baseEntry.getData().getOrder_list());
                    orderPayAdapter.notifyDataSetChanged();
                }
                tv_code_order_details.setText(baseEntry.getData().getPay_group_number());
                tv_create_time_order_details.setText(baseEntry.getData().getCreate_datetime());
                // An empty freight shows a zero amount; otherwise the value is formatted by
                // UtilBox.moneyFormat and given a currency sign.
                tv_freight_order_details.setText(TextUtils.isEmpty(baseEntry.getData().getFreight())? "¥0.00" :"¥" + UtilBox.moneyFormat(baseEntry.getData().getFreight()));
                orderpay_detail_money.setText(TextUtils.isEmpty(baseEntry.getData().getMoney())?"--" : UtilBox.moneyFormat(baseEntry.getData().getMoney()));
                // The pay dialog amount falls back to "0" when the money is empty, while the label
                // shows "--".
                strPay = TextUtils.isEmpty(baseEntry.getData().getMoney())?"0": UtilBox.moneyFormat(baseEntry.getData().getMoney());
                // The ids are joined with commas and no trailing separator. For example,
                // ["12","34"] gives "12,34".
                if (baseEntry.getData().getOrder_id_list().size()> 0){
                    order_id = baseEntry.getData().getOrder_id_list();
                    StringBuilder orderlistStr = new StringBuilder();
                    for (int i = 0; i < baseEntry.getData().getOrder_id_list().size(); i++) {
                        orderlistStr.append(baseEntry.getData().getOrder_id_list().get(i));
                        if (i != baseEntry.getData().getOrder_id_list().size() - 1) {
                            orderlistStr.append(",");
                        }
                    }
                    orderlist = String.valueOf(orderlistStr);
                }
                // A discount is shown only when a coupon with a non-empty id is present; it is
                // then coloured orange.
                if (baseEntry.getData().getCoupon() != null && !TextUtils.isEmpty(baseEntry.getData().getCoupon().getCoupon_id())){
                    tv_discount.setText("优惠" + UtilBox.moneyFormat(baseEntry.getData().getCoupon().getSub_price()) +"元");
                    tv_discount.setTextColor(color_FF6600);
                }else {
                    tv_discount.setText("无");
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                dismissLoadingDialog();
            }
        });

    }
    private void del() {
        LoadingUtil.show(this);
        // Buttons are re-enabled by onError or a non-zero status. A status of 0 finishes the
        // screen.
        changeEnable(false);
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        // A status of 0 means success; any other status shows the server message and re-enables
        // the buttons.
        OrderModel.orderpay_delete(map, new BaseObserver<BaseEntry>(this){

            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LoadingUtil.dismiss();
                Toasty.normal(OrderPayDetailsActivity.this, baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");
                    finish();
                } else {
                    changeEnable(true);
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                LoadingUtil.dismiss();
                changeEnable(true);
            }
        });
    }

    private void pay() {
        // The chosen view's id picks the payment path. The amount passed is strPay combined with
        // "100" by CommonUtil.multiply.
        new PwCheckPayType(OrderPayDetailsActivity.this, new PwCheckPayType.setOnDialogClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons are disabled before the id check, so a click on any other view in
                // the dialog also leaves them disabled.
                changeEnable(false);
                switch (view.getId()) {
                    case R.id.tv_wx_pay_type:
                        // This path does not re-enable the buttons here; that waits for a
                        // PAY_ERROR_CANCEL event, or for PAY_SUCCESS to finish the screen.
                        CommonUtil.payOrder(OrderPayDetailsActivity.this, orderlist, "2","");
                        break;
                    case R.id.tv_yue_pay_type:
                        payBalance();
                        break;
                }
            }
        }, CommonUtil.multiply(strPay, "100"));
    }


    private void payBalance() {
        LoadingUtil.show(this);

        // The request body has the form {"id":[...ids],"trade_type":"1"}. The ids come from
        // order_id in list order.
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        for(int i = 0; i<order_id.size();i++){
            array.put(order_id.get(i));
        }
        try {
            json.put("id", array);
            json.put("trade_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody
                .create(MediaType.get("application/json"), json.toString());

        // It follows the same outcome rule as del: status 0 posts the refresh and finishes the
        // screen; anything else re-enables the buttons.
        OrderModel.order_pay(requestBody, new BaseObserver<BaseEntry>(this){

            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LoadingUtil.dismiss();
                Toasty.normal(OrderPayDetailsActivity.this, baseEntry.getMsg()).show();
                if (baseEntry.getStatus() == 0) {
                    EventBus.getDefault().post("REFRESH_ORDER_LIST");
                    finish();
                } else {
                    changeEnable(true);
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                // A failed request re-enables the buttons and hides the loading dialog, but shows
                // no message.
                changeEnable(true);
                LoadingUtil.dismiss();
            }
        });
    }
}
