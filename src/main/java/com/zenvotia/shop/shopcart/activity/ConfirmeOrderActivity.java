/*
 * Confirms an order before payment: it loads a priced preview either from a cart selection or from
 * a single-goods purchase, shows the shop address, goods, freight and coupon count, and lets the
 * user pick a freight subsidy, a coupon and a payment method. All money is held in int fields that
 * the freight click, the coupon dialog callback, the load callbacks and the balance response
 * recombine into a payable total, which also decides whether balance payment is allowed.
 * Submitting first creates the order on the server, then pays it directly for balance payment or
 * hands the order ids to CommonUtil.payOrder for the other methods. Payment results posted as
 * strings on EventBus route the user to the order list and close the screen.
 */
package com.zenvotia.shop.shopcart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.example.library.view.WebViewActivity;
import com.zenvotia.shop.MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.event.EventShopCar;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.mine.bean.BalanceBean;
import com.zenvotia.shop.mine.bean.DiscountBean;
import com.zenvotia.shop.mine.model.MineModel;
import com.zenvotia.shop.order.OrderModel;
import com.zenvotia.shop.order.activity.OrderActivity;
import com.zenvotia.shop.order.dialog.Coupon_Discount_Dialog;
import com.zenvotia.shop.shopcart.CartMode;
import com.zenvotia.shop.shopcart.adapter.ConfirmeFrightAdapter;
import com.zenvotia.shop.shopcart.adapter.ConfirmeOrderAdapter;
import com.zenvotia.shop.shopcart.bean.ConfirmeOrderBean;
import com.zenvotia.shop.shopcart.bean.SubmitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmeOrderActivity extends BActivity {

    @BindView(R.id.tv_name_confrim_order)
    TextView tv_name_confrim_order;
    @BindView(R.id.tv_phone_confrim_order)
    TextView tv_phone_confrim_order;
    @BindView(R.id.tv_ads_confrim_order)
    TextView tv_ads_confrim_order;

    @BindView(R.id.shoppage_freight)
    TextView shoppage_freight;

    @BindView(R.id.tv_price_confrim_order)
    TextView tv_price_confrim_order;
    @BindView(R.id.confir_order_discount)
    TextView tv_discount;
    @BindView(R.id.confir_order_balance_title)
    TextView confir_order_balance_title;
    @BindView(R.id.fg_shopcar_settlement)
    TextView tvSubmit;
    @BindView(R.id.confir_order_recycler)
    RecyclerView rlv_order;

    @BindView(R.id.shoppage_all_num)
    TextView shoppage_all_num;//一共几件

    @BindBitmap(R.mipmap.confir_select)
    Bitmap confir_select;
    @BindBitmap(R.mipmap.regist_icon_unselect)
    Bitmap confir_nor;
    @BindView(R.id.confir_order_wechat)
    ImageView iv_wechat;//微信支付
    @BindView(R.id.confir_order_alipay)
    ImageView iv_alipay;//支付宝
    @BindView(R.id.confir_order_balance)
    ImageView iv_balance;//余额支付

    @BindView(R.id.rv_fright_order_recycler)
    RecyclerView rv_fright_order_recycler;
    /**
     * Both adapters are built in initView over the lists below, so those lists are refilled in
     * place rather than replaced.
     */
    ConfirmeOrderAdapter adapter;
    ConfirmeFrightAdapter frightAdapter;
    /**
     * Value 1 selects the balance icon, 2 the WeChat icon and 3 the Alipay icon in changePayType,
     * and the same number is sent to the server as trade_type; the starting 2 shows WeChat as
     * selected.
     */
    private int trade_type = 2;
    /**
     * This is the list instance given to ConfirmeOrderAdapter; each load path clears it, adds the
     * response goods and then notifies the adapter.
     */
    List<ConfirmeOrderBean.GoodsBean> beanLists = new ArrayList<>();
    /**
     * Backs the horizontal freight adapter; the click handler keeps at most one item checked.
     */
    List<ConfirmeOrderBean.FreightBean> frightList = new ArrayList<>();
    /**
     * Parsed from the balance response and 0 until that response arrives, so every earlier
     * comparison treats the balance as empty.
     */
    private int balance = 0;
    /**
     * Set only when the response's first_fright is 1; otherwise 0.
     */
    private int frightPrice = 0;//默认运费
    private int goodsPrice = 0;//商品金额
    /**
     * The load paths, the freight and coupon callbacks and the balance response update this. The
     * balance click checks it.
     */
    private boolean isBalance = true;//设置余额是否可用
    /**
     * Price of the checked freight item, or 0 when none is checked; it is added to frightPrice in
     * every total.
     */
    private int checkFrightPrice = 0;//不同类型运费
    /**
     * Sent as is_freight when the order is submitted; reset to empty when the checked item is
     * tapped again.
     */
    private String frightId = "";//默认为空
    /**
     * Server freight message kept so the label can be restored when the freight item is unchecked.
     */
    private String message = "";//运费提示信息
    /**
     * 0 means no coupon; any other value switches the price base from goodsPrice to Original_price
     * in payablePrice and the coupon callback.
     */
    private int discountPrice = 0;
    /**
     * Sent with every payment request; the coupon dialog callback replaces it.
     */
    private String coupon_id = "0";
    /**
     * Filled from first_money in the order response and used as the base price once a coupon is
     * applied.
     */
    private int Original_price = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirme_order;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setTitle("确认订单", true, true);
        /**
         * 接收支付结果后关闭页面
         */
        EventBus.getDefault().register(ConfirmeOrderActivity.this);

        rlv_order.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmeOrderAdapter(R.layout.item_confirorder, beanLists, this);
        rlv_order.setAdapter(adapter);
        // Drawn before any data loads so the default trade_type is already marked.
        changePayType();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fright_order_recycler.setLayoutManager(layoutManager);
        frightAdapter = new ConfirmeFrightAdapter(R.layout.adapter_fright_confrim, frightList, this);
        rv_fright_order_recycler.setAdapter(frightAdapter);
        /**
         * 切换选中状态，记录选中运费补贴
         */
        frightAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!frightList.get(position).isCheck()) {
                for (ConfirmeOrderBean.FreightBean item : frightList) {
                    item.setCheck(false);
                }
                frightList.get(position).setCheck(true);
                checkFrightPrice = frightList.get(position).getPrice();
                frightId = frightList.get(position).getId();
                shoppage_freight.setText(frightList.get(position).getName() + "(" + UtilBox.moneyFormat(frightPrice + checkFrightPrice + "") + ")元");
            } else {
                frightId = "";
                frightList.get(position).setCheck(false);
                checkFrightPrice = 0;
                shoppage_freight.setText(message + "(" + UtilBox.moneyFormat(frightPrice + checkFrightPrice + "") + ")元");
            }
            // After any change the total is re-evaluated; if it now exceeds the balance, balance
            // payment is turned off and WeChat is forced, but falling back within the balance
            // re-enables the option without changing the chosen method.
            tv_price_confrim_order.setText(UtilBox.moneyFormat(payablePrice() + ""));
            if (payablePrice() > balance) {
                isBalance = false;
                trade_type = 2;
                changePayType();
            } else {
                isBalance = true;
            }
            // Redraws every item so the previously checked one loses its mark.
            frightAdapter.notifyDataSetChanged();
        });


    }

    /**
     * Any string posted to the default EventBus lands here on the main thread, re-enables the
     * submit button and finishes the screen; only PAY_SUCCESS (order list tab 2, cart badge
     * update) and PAY_ERROR_CANCEL (tab 1) open another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        tvSubmit.setEnabled(true);
        tvSubmit.setFocusable(true);
        if (event.equals("PAY_SUCCESS")) {
            LogUtil.e("EVETAG.PAY_SUCCESS");
            notifyCartNum();
            startActivity(new Intent(ConfirmeOrderActivity.this, OrderActivity.class).putExtra("index", 2));
        } else if (event.equals("PAY_ERROR_CANCEL")) {
            LogUtil.e("EVETAG.PAY_ERROR_CANCEL");
            startActivity(new Intent(ConfirmeOrderActivity.this, OrderActivity.class).putExtra("index", 1));
        }
        // For cart orders the cart confirmation request is issued again before the screen
        // finishes.
        if (getIntent().getIntExtra("from", 0) == 1) {
            initFromCart();
        }
        finish();
    }

    /**
     * Does nothing when MainActivity.main is null; otherwise hands the main activity an
     * ErrorMessage with code "4" directly, without going through EventBus.
     */
    private void notifyCartNum() {
        if (null == MainActivity.main) {
            return;
        }
        ErrorMessage msg = new ErrorMessage();
        msg.setErrorCode("4");
        MainActivity.main.onEventMsg(msg);
    }

    /**
     * Example: frightPrice 500, checkFrightPrice 200, goodsPrice 10000, Original_price 12000. With
     * discountPrice 0 the result is 500 + 200 + 10000 = 10700; with discountPrice 1500 it is 500 +
     * 200 + 12000 - 1500 = 11200. The load paths and the coupon callback spell out this sum
     * inline, so a change here must be mirrored there.
     */
    private int payablePrice() {
        return frightPrice + checkFrightPrice + (discountPrice == 0 ? goodsPrice : Original_price) - discountPrice;
    }

    @Override
    protected void initData() {
        // The balance request and the order request are both started here. If the order response
        // is handled first, balance is still 0 at the comparison, so any positive total turns
        // balance payment off until the balance response re-evaluates it.
        initBanlance();
        showLoadingDialog();
        if (getIntent().getIntExtra("from", 0) == 1) {
            initFromCart();
        } else {
            initFromGoodDetails();
        }
    }

    /**
     * 获取余额信息
     */
    private void initBanlance() {
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        MineModel.balance(map, new BaseObserver<BaseEntry<BalanceBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<BalanceBean> baseEntry) {
                if (baseEntry.getStatus() == 0) {
                    // The balance arrives as a string; Integer.parseInt needs a plain integer, and
                    // any other text throws NumberFormatException inside this callback.
                    confir_order_balance_title.setText("余额(" + UtilBox.formatPrice(baseEntry.getData().getBalance()) + ")");
                    balance = Integer.parseInt(baseEntry.getData().getBalance());
                    // Only isBalance is updated here; the selected payment method is left as it
                    // is.
                    isBalance = payablePrice() <= balance;
                }

            }

            @Override
            protected void onError(Exception e) {
                // On failure balance stays 0, so any positive total keeps balance payment
                // unavailable.
                e.printStackTrace();
            }
        });
    }

    /**
     * 商品详情界面的请求
     */
    private void initFromGoodDetails() {
        Map<String, Object> map = new HashMap<>();
        // The three request values come straight from the launching intent's string extras.
        map.put("goods", getIntent().getStringExtra("goods"));//商品json
        map.put("num", getIntent().getStringExtra("num"));//数量
        // Sends "2" when the type extra is is_miaosha, otherwise an empty string.
        map.put("type", TextUtils.equals(getIntent().getStringExtra("type"), "is_miaosha") ? "2" : "");//type为2时为秒杀
        CartMode.goodsBuy(map, new BaseObserver<BaseEntry<ConfirmeOrderBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ConfirmeOrderBean> bean) {
                dismissLoadingDialog();
                if (bean.getStatus() == 0) {
                    tv_name_confrim_order.setText(bean.getData().getShop().getShop_name());
                    tv_phone_confrim_order.setText(UtilBox.formatMobile(bean.getData().getShop().getShop_phone()));
                    // The address parts are joined with no separator between them.
                    tv_ads_confrim_order.setText(bean.getData().getShop().getProvince_name() + bean.getData().getShop().getCity_name() + bean.getData().getShop().getDistrict_name() + bean.getData().getShop().getTown_name() + bean.getData().getShop().getDetail_address());
                    beanLists.clear();
                    beanLists.addAll(bean.getData().getGoods());
                    adapter.notifyDataSetChanged();
                    // Counts goods entries across all shops, not their quantities: shops holding 2
                    // and 1 entries show 合计(3件) whatever each entry's num is.
                    int ge = 0;
                    for (int i = 0; i < beanLists.size(); i++) {
                        ge += beanLists.get(i).getGoods().size();
                    }
                    shoppage_all_num.setText("合计(" + String.valueOf(ge) + "件)");
                    message = CommonUtil.isEmptyStr(bean.getData().getMessage());
                    shoppage_freight.setText(message);

                    // first_fright equal to 1 is the only case in which the base freight is
                    // charged.
                    if (bean.getData().getFirst_fright() == 1) {
                        frightPrice = bean.getData().getFiright();//运费
                    } else {
                        frightPrice = 0;//运费为0
                    }
                    Original_price = bean.getData().getFirst_money();
                    goodsPrice = bean.getData().getMoney();//商品金额
                    // The base here is goodsPrice even when discountPrice is set, unlike
                    // payablePrice.
                    tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + goodsPrice - discountPrice + ""));
                    // This check can only turn balance payment off and force WeChat; it never
                    // turns it back on.
                    if (frightPrice + checkFrightPrice + goodsPrice - discountPrice > balance) {
                        isBalance = false;
                        trade_type = 2;
                        changePayType();
                    }
                    // When the count is 0 the label keeps its earlier text, and the coupon click
                    // compares that text against 暂无可用.
                    if (bean.getData().getIs_coupon() > 0) {
                        tv_discount.setText("有" + bean.getData().getIs_coupon() + "张");
                    }
                } else {
                    // A non-zero status leaves all fields at their previous values and only shows
                    // the server message.
                    Toasty.normal(ConfirmeOrderActivity.this, bean.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                // On a network failure the screen keeps its empty fields and only the loading
                // dialog is closed.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 购物车界面的请求
     */
    private void initFromCart() {
        Map<String, Object> map = new HashMap<>();
        map.put("goods", getIntent().getStringExtra("ids"));//商品json
        // Sends the ids extra as goods to the cart confirmation endpoint; the response handling
        // below matches initFromGoodDetails line for line, so edits must be made to both.
        CartMode.confrim_order(map, new BaseObserver<BaseEntry<ConfirmeOrderBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ConfirmeOrderBean> bean) {
                dismissLoadingDialog();
                if (bean.getStatus() == 0) {
                    tv_name_confrim_order.setText(bean.getData().getShop().getShop_name());
                    tv_phone_confrim_order.setText(UtilBox.formatMobile(bean.getData().getShop().getShop_phone()));
                    tv_ads_confrim_order.setText(bean.getData().getShop().getProvince_name() + bean.getData().getShop().getCity_name() + bean.getData().getShop().getDistrict_name() + bean.getData().getShop().getTown_name() + bean.getData().getShop().getDetail_address());
                    beanLists.clear();
                    beanLists.addAll(bean.getData().getGoods());
                    adapter.notifyDataSetChanged();
                    int ge = 0;
                    for (int i = 0; i < beanLists.size(); i++) {
                        ge += beanLists.get(i).getGoods().size();
                    }
                    shoppage_all_num.setText("合计(" + ge + "件)");
                    message = CommonUtil.isEmptyStr(bean.getData().getMessage());
                    shoppage_freight.setText(message);
                    if (bean.getData().getFirst_fright() == 1) {
                        frightPrice = bean.getData().getFiright();//运费
                    } else {
                        frightPrice = 0;//运费为0
                    }
                    Original_price = bean.getData().getFirst_money();
                    goodsPrice = bean.getData().getMoney();//商品金额
                    tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + goodsPrice - discountPrice + ""));
                    if (frightPrice + checkFrightPrice + goodsPrice - discountPrice > balance) {
                        isBalance = false;
                        trade_type = 2;
                        changePayType();
                    }
                    if (bean.getData().getIs_coupon() > 0) {
                        tv_discount.setText("有" + bean.getData().getIs_coupon() + "张");
                    }
                } else {
                    Toasty.normal(ConfirmeOrderActivity.this, bean.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * One handler serves six views: three payment options, the coupon row, the rule link and the
     * pay button.
     */
    @OnClick({R.id.confir_order_alipay, R.id.order_discount, R.id.confir_order_wechat, R.id.confir_order_balance, R.id.confir_order_coupontxt, R.id.fg_shopcar_settlement})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.confir_order_alipay://支付宝支付
                trade_type = 3;
                changePayType();
                break;
            case R.id.confir_order_wechat://微信支付
                trade_type = 2;
                changePayType();
                break;
            case R.id.confir_order_balance://余额支付
                // Balance can only be chosen while isBalance holds; otherwise a toast asks for
                // WeChat payment and the current method stays selected.
                if (isBalance) {
                    trade_type = 1;
                    changePayType();
                } else {
                    Toasty.normal(ConfirmeOrderActivity.this, "余额不足请使用微信支付").show();
                }
                break;
            case R.id.fg_shopcar_settlement://立即支付
                // The button is disabled before the request so it cannot be pressed twice; the
                // failure callbacks, a null data response and onMessageEvent are the paths that
                // re-enable it.
                tvSubmit.setEnabled(false);
                tvSubmit.setFocusable(false);
                cardSubmit();
                break;
            case R.id.order_discount:
                // The dialog is skipped when the label reads 暂无可用, and UtilBox.isFastClick guards
                // against repeated taps.
                if (!TextUtils.equals(tv_discount.getText(), "暂无可用")) {
                    if (!UtilBox.isFastClick()) {
                        showDiscountDialog();
                    }
                }
                break;
            case R.id.confir_order_coupontxt://活动说明
                // Opens a web page whose address is stored under the preference key activity_rule.
                WebViewActivity.getInstance(this, PreferenceUtil.getInstance().getData("activity_rule", "").toString(), "活动说明");
                break;
        }
    }

    /**
     * Builds the order body from beanLists: data is one flat array of id and count across all
     * shops, message holds one entry per shop. Two shops with 2 and 1 goods give 3 data entries
     * and 2 message entries. Every value is sent as a string.
     */
    private void cardSubmit() {
        LoadingUtil.show(this);
        JSONObject json = new JSONObject();
        JSONArray goodsarray = new JSONArray();
        JSONArray messagearray = new JSONArray();
        try {
            for (int i = 0; i < beanLists.size(); i++) {
                JSONObject message = new JSONObject();
                message.put("shop_id", beanLists.get(i).getShop_id() + "");
                // A null remark is sent as an empty string so the key is always present.
                if (beanLists.get(i).getRemake() == null) {
                    message.put("goods_message", "");
                } else {
                    message.put("goods_message", beanLists.get(i).getRemake() + "");
                }
                messagearray.put(message);
                for (int j = 0; j < beanLists.get(i).getGoods().size(); j++) {
                    JSONObject goods = new JSONObject();
                    goods.put("goods_id", beanLists.get(i).getGoods().get(j).getId() + "");
                    goods.put("goods_count", beanLists.get(i).getGoods().get(j).getNum() + "");
                    goodsarray.put(goods);
                }
            }
            json.put("data", goodsarray);//商品
            json.put("message", messagearray);
            json.put("is_freight", frightId);
            int from = getIntent().getIntExtra("from", 0);
            if (from == 1) {
                json.put("is_cart", 1);
            } else {
                json.put("is_cart", 0);
            }
            // Only a flash-sale purchase carries an activity; all other orders send empty activity
            // fields.
            if (TextUtils.equals(getIntent().getStringExtra("type"), "is_miaosha")) {
                //秒杀
                json.put("activity", "miaosha");
                json.put("activity_id", getIntent().getStringExtra("miaosha_id"));
            } else {
                json.put("activity", "");
                json.put("activity_id", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as an application/json request body.
        RequestBody requestBody = MultipartBody.create(MediaType.get("application/json"), json.toString());
        CartMode.submit_order(requestBody, new BaseObserver<BaseEntry<List<SubmitBean>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<SubmitBean>> baseEntry) {
                if (baseEntry.getStatus() == 0) {
                    // The cart is told to refresh as soon as the order exists, before payment is
                    // attempted.
                    EventBus.getDefault().post(new EventShopCar("购物车"));
                    // With no order ids returned no payment starts; the button and loading dialog
                    // are released and the method stops.
                    if (baseEntry.getData() == null) {
                        tvSubmit.setEnabled(true);
                        tvSubmit.setFocusable(true);
                        LoadingUtil.dismiss();
                        return;
                    }
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < baseEntry.getData().size(); i++) {
                        array.put(baseEntry.getData().get(i).getId() + "");
                    }
                    // Balance payment sends the ids as a JSON array; coupon_id is added when not
                    // empty, and its default "0" passes that check.
                    if (trade_type == 1) {
                        //余额支付
                        JSONObject json = new JSONObject();
                        try {
                            json.put("id", array);
                            json.put("trade_type", trade_type + "");
                            if (!TextUtils.isEmpty(coupon_id)) {
                                json.put("coupon_id", coupon_id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RequestBody body = MultipartBody.create(MediaType.get("application/json"), json.toString());
                        payOrder(body);
                    } else {
                        // Other methods get the ids joined by commas, so orders 11 and 12 become
                        // "11,12"; nothing in this branch re-enables the submit button.
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < baseEntry.getData().size(); i++) {
                            if (i == 0) {
                                ids.append(baseEntry.getData().get(i).getId() + "");
                            } else {
                                ids.append("," + baseEntry.getData().get(i).getId() + "");
                            }
                        }
                        CommonUtil.payOrder(ConfirmeOrderActivity.this, ids.toString(), trade_type + "", coupon_id);
                    }
                } else {
                    // The server refused the order: the button is released and its message shown.
                    tvSubmit.setEnabled(true);
                    tvSubmit.setFocusable(true);
                    LoadingUtil.dismiss();
                    Toasty.normal(ConfirmeOrderActivity.this, baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                LoadingUtil.dismiss();
                tvSubmit.setEnabled(true);
                tvSubmit.setFocusable(true);
            }
        });
    }

    /**
     * Pays the created orders from the balance; on success it opens the order list at tab 2,
     * updates the cart badge and closes, and on any failure it re-enables the submit button.
     */
    private void payOrder(RequestBody body) {
        LoadingUtil.show(this);
        OrderModel.order_pay(body, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                LoadingUtil.dismiss();
                if (baseEntry.getStatus() == 0) {
                    startActivity(new Intent(ConfirmeOrderActivity.this, OrderActivity.class).putExtra("index", 2));
                    notifyCartNum();
                    finish();
                } else {
                    tvSubmit.setEnabled(true);
                    tvSubmit.setFocusable(true);
                    Toasty.normal(ConfirmeOrderActivity.this, baseEntry.getMsg()).show();

                }
            }

            @Override
            protected void onError(Exception e) {
                tvSubmit.setEnabled(true);
                tvSubmit.setFocusable(true);
                LoadingUtil.dismiss();
            }
        });
    }

    /**
     * All three icons are reset first, so exactly one shows as selected for trade_type 1, 2 or 3
     * and none for any other value.
     */
    private void changePayType() {
        iv_alipay.setImageBitmap(confir_nor);
        iv_wechat.setImageBitmap(confir_nor);
        iv_balance.setImageBitmap(confir_nor);
        if (trade_type == 3) {
            iv_alipay.setImageBitmap(confir_select);
        } else if (trade_type == 2) {
            iv_wechat.setImageBitmap(confir_select);
        } else if (trade_type == 1) {
            iv_balance.setImageBitmap(confir_select);
        }
    }

    /*********************
     * 以下为优惠券的相关内容
     *********************************/
    List<DiscountBean.ItemsDTO> beans = new ArrayList<>();

    private void showDiscountDialog() {
        if (beans.size() != 0) {
            showCouponDailog();
        } else {
            LoadingUtil.show(ConfirmeOrderActivity.this);
            MineModel.getDiscount(new HashMap<>(), new BaseObserver<BaseEntry<DiscountBean>>(this) {
                @Override
                protected void onSuccess(BaseEntry<DiscountBean> baseEntry) {
                    LoadingUtil.dismiss();
                    // A non-zero status or missing data closes the loading dialog without opening
                    // the coupon dialog.
                    if (baseEntry.getStatus() == 0 && baseEntry.getData() != null) {
                        beans.addAll(baseEntry.getData().getItems());
                        DiscountBean.ItemsDTO bean0 = new DiscountBean.ItemsDTO();
                        bean0.setCouponId(0);
                        bean0.setCouponMinPrice(0);
                        bean0.setSubPrice(0);
                        beans.add(bean0);
                        showCouponDailog();

                    }
                }

                @Override
                protected void onError(Exception e) {
                    LoadingUtil.dismiss();
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The dialog receives the current coupon id, discount and Original_price, and reports the
     * chosen discount and id back through the callback.
     */
    private void showCouponDailog() {
        Coupon_Discount_Dialog dialog = new Coupon_Discount_Dialog();
        dialog.setData(beans, coupon_id, discountPrice, Original_price, (Price, Id) -> {
            coupon_id = Id;
            discountPrice = Price;
            // A zero discount clears the coupon state in the adapter and prices from goodsPrice
            // again; a non-zero one prices from Original_price.
            if (discountPrice == 0) {
                adapter.setUseCoupon(false);
                adapter.notifyDataSetChanged();
                if (frightPrice + checkFrightPrice + goodsPrice - discountPrice > balance) {
                    isBalance = false;
                    trade_type = 2;
                    changePayType();
                } else {
                    isBalance = true;
                }
                tv_discount.setText("不使用优惠券");
                tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + goodsPrice - discountPrice + ""));
            } else {
                adapter.setUseCoupon(true);
                adapter.notifyDataSetChanged();
                // Example: Original_price 12000, discount 1500, freight 500 and no subsidy give
                // 11000; with a balance of 11000 the check is false, so balance payment stays
                // allowed because equal amounts pass.
                if (frightPrice + checkFrightPrice + Original_price - discountPrice > balance) {
                    isBalance = false;
                    trade_type = 2;
                    changePayType();
                } else {
                    isBalance = true;
                }
                // The label shows the discount with a leading minus, such as
                // -moneyFormat("1500")元.
                tv_discount.setText("-" + UtilBox.moneyFormat(discountPrice + "") + "元");
                tv_price_confrim_order.setText(UtilBox.moneyFormat(frightPrice + checkFrightPrice + Original_price - discountPrice + ""));
            }

        });
        dialog.show(getSupportFragmentManager(), "coupon");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in initView, so the default bus stops delivering payment
        // events to this destroyed screen.
        EventBus.getDefault().unregister(ConfirmeOrderActivity.this);
        LogUtil.e("onDestroy");
    }
}
