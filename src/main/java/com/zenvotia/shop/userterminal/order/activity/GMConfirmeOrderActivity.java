/*
 * Order confirmation screen. It reads the purchase from intent extras, asks the server for a
 * priced preview, and lists that preview by shop. When pay is tapped it submits the order and
 * hands the returned order ids to payment. The type extra picks the preview: 立即购买 loads a
 * single-goods preview from shop, goods, quantity and sign id; 结算 loads a cart preview from the
 * cart ids; any other value loads none. CreateOrder builds its line items only from shopDTOList,
 * which holds the last preview received and is empty until one arrives.
 */
package com.zenvotia.shop.userterminal.order.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.loading.LoadingUtil;
import com.zenvotia.shop.userterminal.mine.activity.GMCouponActivity;
import com.zenvotia.shop.userterminal.order.adapter.ConfirmeOrderAdapter;
import com.zenvotia.shop.userterminal.order.bean.ConfirmeBean;
import com.zenvotia.shop.userterminal.order.bean.CreateOrderBean;
import com.zenvotia.shop.userterminal.order.model.OrderModel;
import com.zenvotia.shop.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GMConfirmeOrderActivity extends BActivity {
    Context context;
    Bundle bundle;

    @BindView(R.id.rlv_confirme_order)
    RecyclerView recyclerView;
    ConfirmeOrderAdapter adapter;
    @BindView(R.id.tv_confirm_order_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_confirm_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_confirm_price)
    TextView tvTotalPrice;

    List<ConfirmeBean.ShopDTO> shopDTOList = new ArrayList<>();

    /**
     * Empty by default, not null, so the equals checks in initData and CreateOrder still run when
     * the extra is missing. A value other than the two handled ones loads no preview, and
     * CreateOrder treats it as a cart order with is_cart "1".
     */
    private String type = "";
    private String ids = "";
    private String shop_id = "";
    private String goods_id = "";
    private String num = "";
    private String sign_id = "";
    /**
     * Sent as coupon_id, in both the JSON object and the params map, only when it is non-empty; it
     * starts empty.
     */
    private String coupon_id ="";

    @Override
    protected int getLayout() {
        return R.layout.activity_confirme_order;
    }

    @Override
    protected void initView() {
        context = this;
        setTitle("确认订单", true, true);
        bundle = getIntent().getExtras();
        // Each extra is copied only when it is non-empty, so a missing or blank extra leaves the
        // field at its empty default.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("shopId"))) {
                shop_id = bundle.getString("shopId");
            }
            if (!TextUtils.isEmpty(bundle.getString("goodsId"))) {
                goods_id = bundle.getString("goodsId");
            }
            if (!TextUtils.isEmpty(bundle.getString("num"))) {
                num = bundle.getString("num");
            }
            if (!TextUtils.isEmpty(bundle.getString("sign_id"))) {
                sign_id = bundle.getString("sign_id");
            }
            if (!TextUtils.isEmpty(bundle.getString("type"))) {
                type = bundle.getString("type");
            }

            if (!TextUtils.isEmpty(bundle.getString("ids"))) {
                ids = bundle.getString("ids");
            }
        }

        // The adapter starts on the empty list, and each preview response replaces its data
        // through setNewData.
        adapter = new ConfirmeOrderAdapter(R.layout.item_confirme_order, shopDTOList, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        if (type.equals("立即购买")) {
            getOrderInfo();
        } else if (type.equals("结算")) {
            getCarOrderInfo();
        }
    }


    @OnClick({R.id.rl_confirme_order_coupon, R.id.tv_confirme_pay})
    public void OnClick(View pView) {
        int id = pView.getId();
        if (id == R.id.rl_confirme_order_coupon) {
            new MyIntent(GMConfirmeOrderActivity.this, GMCouponActivity.class);
        } else if (id == R.id.tv_confirme_pay) {
            CreateOrder();
        }
    }

    /**
     * Single-purchase preview. The coordinates are sent as strings. On status 0 with data it shows
     * the total count and price. It replaces the list only when the preview has at least one shop,
     * so otherwise the earlier list stays. A failure is only printed.
     */
    private void getOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", shop_id);
        params.put("goods_id", goods_id);
        params.put("num", num);
        params.put("sign_id", sign_id);
        // The location is read from baseApplication, as in CreateOrder.
        params.put("longitude", String.valueOf(baseApplication.instance.getLongitude()));
        params.put("latitude", String.valueOf(baseApplication.instance.getLatitude()));

        OrderModel.getOrderInfo(params, new BaseObserver<BaseEntry<ConfirmeBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<ConfirmeBean> pConfirmeBeanBaseEntry) throws Exception {
                LogUtil.e("确认订单" + pConfirmeBeanBaseEntry.getMsg());

                if (pConfirmeBeanBaseEntry.getStatus() == 0) {
                            if (pConfirmeBeanBaseEntry.getData() == null) {
                                return;
                            }


                            // The totals come straight from the response. For example, a num of 3
                            // shows 合计:(3件).
                            tvTotalNum.setText("合计:(" + pConfirmeBeanBaseEntry.getData().getNum() + "件)");
                            tvTotalPrice.setText("" + pConfirmeBeanBaseEntry.getData().getPrice());

                            if (pConfirmeBeanBaseEntry.getData().getShopGoods() != null && pConfirmeBeanBaseEntry.getData().getShopGoods().size() > 0) {
                                // The field is reassigned rather than filled, so shopDTOList is
                                // now the server's list. CreateOrder reads its line items from it.
                                shopDTOList = pConfirmeBeanBaseEntry.getData().getShopGoods();
                                adapter.setNewData(shopDTOList);
                            }


                } else {
                    Toasty.normal(context, pConfirmeBeanBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });

    }

    /**
     * Cart preview: the ids extra is sent unchanged as cart_id. Unlike the single-purchase path, a
     * non-zero status also passes the activity to MyQuit after the toast.
     */
    private void getCarOrderInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("cart_id", ids);
        params.put("longitude", String.valueOf(baseApplication.instance.getLongitude()));
        params.put("latitude", String.valueOf(baseApplication.instance.getLatitude()));

        OrderModel.getCarOrderInfo(params, new BaseObserver<BaseEntry<ConfirmeBean>>(GMConfirmeOrderActivity.this) {
            @Override
            protected void onSuccess(BaseEntry<ConfirmeBean> confirmeBeanBaseEntry) throws Exception {
                LogUtil.e("结算："+confirmeBeanBaseEntry.getMsg());

                if (confirmeBeanBaseEntry.getStatus() == 0) {

                    tvTotalNum.setText("合计:(" + confirmeBeanBaseEntry.getData().getNum() + "件)");
                    tvTotalPrice.setText("" + confirmeBeanBaseEntry.getData().getPrice());
                    if (confirmeBeanBaseEntry.getData().getShopGoods() != null && confirmeBeanBaseEntry.getData().getShopGoods().size() > 0) {
                        shopDTOList = confirmeBeanBaseEntry.getData().getShopGoods();
                        adapter.setNewData(shopDTOList);
                    }
                } else {
                    Toasty.normal(context, confirmeBeanBaseEntry.getMsg()).show();
                    new MyQuit(GMConfirmeOrderActivity.this);
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    /**
     * Builds one data entry for each goods item across all preview shops. Each entry holds the
     * goods id, its close num as the quantity, its shop id, and sign_id when one was passed in.
     * For example, two shops with 2 and 1 goods give three entries. Coupon, location and is_cart
     * go into both the JSON object and the params map, and both are passed to createOrder.
     */
    private void CreateOrder() {
        // The dialog shown here is dismissed in both the success and the error callback.
        LoadingUtil.show(GMConfirmeOrderActivity.this);
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < shopDTOList.size(); i++) {
                ConfirmeBean.ShopDTO shopDTO = shopDTOList.get(i);
                for (int j = 0; j < shopDTO.getShopGoods().size(); j++) {
                    JSONObject data = new JSONObject();
                    ConfirmeBean.ShopDTO.ShopGoodsDTO shopGoodsDTO = shopDTO.getShopGoods().get(j);
                    data.put("goods_id", shopGoodsDTO.getGoodsId());
                    data.put("num", shopGoodsDTO.getCloseNum());
                    data.put("shop_id", shopGoodsDTO.getShopId());
                    //判断是否有sign_id
                    if (!TextUtils.isEmpty(sign_id)){
                        data.put("sign_id",sign_id);
                    }
                    jsonArray.put(data);
                }
            }
            //判断是否使用优惠券
            if (!TextUtils.isEmpty(coupon_id)){
                object.put("coupon_id",coupon_id);
            }
            //定位
            object.put("longitude", baseApplication.instance.getLongitude());
            object.put("latitude", baseApplication.instance.getLatitude());

            // Only 立即购买 gives is_cart "0"; 结算 and any other type give "1".
            if (type.equals("立即购买")) {
                object.put("is_cart", "0");
            } else {
                object.put("is_cart", "1");
            }

        } catch (Exception e) {
            // A JSON error is logged, and the request still goes out with the entries added before
            // the failure.
            e.printStackTrace();
            LogUtil.e(e.getMessage());
        }

        // The values are Objects, so the JSONArray and the numeric coordinates go in as they are,
        // unlike the string-only maps of the preview calls.
        Map<String, Object> params = new HashMap<>();
        params.put("data", jsonArray);
        //判断是否使用优惠券
        if (!TextUtils.isEmpty(coupon_id)){
            params.put("coupon_id",coupon_id);
        }
        //定位
        params.put("longitude", baseApplication.instance.getLongitude());
        params.put("latitude", baseApplication.instance.getLatitude());

        if (type.equals("立即购买")) {
            params.put("is_cart", "0");
        } else {
            params.put("is_cart", "1");
        }

        OrderModel.createOrder(object, params, new BaseObserver<BaseEntry<List<CreateOrderBean>>>(this) {
            @Override
            protected void onSuccess(BaseEntry<List<CreateOrderBean>> listBaseEntry) throws Exception {
                LogUtil.e("创建订单：" + listBaseEntry.getMsg());
                LoadingUtil.dismiss();

                if (listBaseEntry.getStatus() == 0) {
                    // With status 0 but no orders it returns here: the dialog is already closed,
                    // but no payment starts and no message appears.
                    if (listBaseEntry.getData() == null) {
                        return;
                    }
                    if (listBaseEntry.getData().size() ==0) {
                        return;
                    }

                    // Joins the returned order ids with commas, so ids 12 and 15 become "12,15",
                    // which payOrder receives along with "1".
                    StringBuilder sb = new StringBuilder();
                    for (int i=0;i<listBaseEntry.getData().size();i++){
                        if (i==0){
                            sb.append(""+listBaseEntry.getData().get(i).getId());
                        }else{
                            sb.append(","+listBaseEntry.getData().get(i).getId());
                        }
                    }

                    //调支付
                    CommonUtil.payOrder(GMConfirmeOrderActivity.this,sb.toString(),"1");
                    // The screen closes right after the payment handoff. On a non-zero status it
                    // stays open and only shows the server message.
                    finish();
                } else {
                    Toasty.normal(GMConfirmeOrderActivity.this, listBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // A request or parse failure closes the dialog and shows a fixed message, and the
                // screen stays open.
                e.printStackTrace();
                LoadingUtil.dismiss();
                Toasty.normal(GMConfirmeOrderActivity.this, "创建订单失败").show();
            }
        });
    }

}
