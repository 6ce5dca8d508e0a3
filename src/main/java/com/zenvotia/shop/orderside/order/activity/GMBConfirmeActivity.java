/*
 * Confirm-order screen for the B side. It reads purchase extras from the launching intent and
 * fetches confirmation data to fill the address block, the total and the goods list. When the pay
 * button is pressed, it creates an order and pays it at once. Control flows from
 * getConfirmeOrderInfo, called from initData, which fills datas; CreateOrder turns datas into the
 * order payload; its success callback stores order_id and calls PayOrder, which sends that id with
 * the chosen pay_type. type picks between a buy-now request and a cart request at both the fetch
 * and the create step.
 */
package com.zenvotia.shop.orderside.order.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.model.OrderModel_B;
import com.zenvotia.shop.orderside.order.adapter.GMBConfirmeOrderAdapter;
import com.zenvotia.shop.orderside.order.bean.GMBConfirmeBean;
import com.zenvotia.shop.orderside.order.bean.GMBCreateOrderBean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.view.ParentRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GMBConfirmeActivity extends BActivity {

    @BindView(R.id.confirm_useraddr_gmb)
    TextView tvUserAddress;
    @BindView(R.id.confirm_usermobile_gmb)
    TextView tvUserMobile;
    @BindView(R.id.confirm_username_gmb)
    TextView tvUserName;
    @BindView(R.id.confirm_price_bottom_gmb)
    TextView tvPriceBottom;
    @BindView(R.id.confirm_wechat_gmb)
    ImageView ivWechat;
    @BindView(R.id.confirm_received_gmb)
    ImageView ivReceived;
    @BindView(R.id.confirm_message)
    EditText edit_message;

    /**
     * These check and uncheck icons are swapped between ivWechat and ivReceived, so only the
     * tapped payment row shows as selected.
     */
    @BindBitmap(R.mipmap.icon_pay_check)
    Bitmap icon_pay_check;
    @BindBitmap(R.mipmap.icon_pay_uncheck)
    Bitmap icon_pay_uncheck;

    private Bundle bundle;
    /**
     * Set from the type extra. Only the value 立即购买 (buy now) is tested; anything else, including
     * the empty default, is handled as a cart order.
     */
    private String type="";
    /**
     * Empty defaults let the TextUtils.isEmpty checks treat a missing extra like an empty one.
     * When non-empty, sign_id and price override each good's own values in CreateOrder.
     */
    private String goodsId="",num="",sign_id="",price="",source="",source_id="",coupon_id="";
    /**
     * Filled from the create-order response, then sent by PayOrder and passed to
     * CommonUtil.payOrder.
     */
    private String order_id="";
    private String pay_type="1";    //1微信 2收款

    @BindView(R.id.confirm_shops_gmb)
    ParentRecyclerView rlv_shops;
    /**
     * Stays null until the confirm-info request succeeds; CreateOrder walks this list, so it
     * depends on that request having completed.
     */
    private List<GMBConfirmeBean.ShopGoodsDTO> datas;
    private GMBConfirmeOrderAdapter adapter;

    @OnClick({R.id.confirm_pay_bottom_gmb,R.id.confirm_rl_wechat_gmb,R.id.confirm_rl_received_gmb})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.confirm_pay_bottom_gmb:

                // Pressing pay only creates the order here; payment starts from CreateOrder's
                // success callback.
                CreateOrder();
                break;

            case R.id.confirm_rl_wechat_gmb:
                // pay_type is read only in PayOrder, so the choice can change freely until the
                // order has been created.
                pay_type="1";
                ivWechat.setImageBitmap(icon_pay_check);
                ivReceived.setImageBitmap(icon_pay_uncheck);
                break;

            case R.id.confirm_rl_received_gmb:
                pay_type="2";
                ivReceived.setImageBitmap(icon_pay_check);
                ivWechat.setImageBitmap(icon_pay_uncheck);
                break;

        }
    }

    @Override
    protected void initView() {
        setTitle("确认订单", true, true);//标题
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));//标题栏和状态栏颜色
        setbgColor(getResources().getColor(R.color.color_F5F5F5));//背景色
        StatusBarUtil.setTransparentForImageView(this, getTitles());
        StatusBarUtil.setStatusBarWrite(this);

        // Each extra is copied only when non-empty, so a missing key keeps the field's empty
        // default instead of storing null.
        bundle=getIntent().getExtras();
        if(null!=bundle){

            if(!TextUtils.isEmpty(bundle.getString("type"))){
                type=bundle.getString("type");
            }
            if(!TextUtils.isEmpty(bundle.getString("goodsId"))){
                goodsId=bundle.getString("goodsId");
            }
            if(!TextUtils.isEmpty(bundle.getString("num"))){
                num=bundle.getString("num");
            }
            if(!TextUtils.isEmpty(bundle.getString("sign_id"))){
                sign_id=bundle.getString("sign_id");
            }
            if(!TextUtils.isEmpty(bundle.getString("price"))){
                price=bundle.getString("price");
            }
            if(!TextUtils.isEmpty(bundle.getString("source"))){
                source=bundle.getString("source");
            }
            if(!TextUtils.isEmpty(bundle.getString("source_id"))){
                source_id=bundle.getString("source_id");
            }


        }

        // datas is still null at this point; getConfirmeOrderInfo supplies the list later through
        // setNewData.
        adapter = new GMBConfirmeOrderAdapter(R.layout.item_confirm_goods_gmb, datas, this);
        rlv_shops.setLayoutManager(new LinearLayoutManager(this));
        rlv_shops.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // getConfirmeOrderInfo reads the fields filled in initView, so it relies on initView
        // having run first.
        getConfirmeOrderInfo();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_confirme;
    }

    /**
     * 获取确认订单信息-立即购买
     */
    private void getConfirmeOrderInfo() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("goods_id",goodsId);
        // Buy-now sends quantity, sign id and price from the extras, with source and source_id
        // fixed at "0" whatever the source extras hold. A cart order sends only goods_id and
        // is_cart 1.
        if(TextUtils.equals(type,"立即购买")){
            map.put("is_cart","0");     //0 立即下单 1 购物车下单
            map.put("num",num);
            map.put("sign_id",sign_id);
            map.put("source","0");
            map.put("source_id","0");
            map.put("price",price);
        }else{
            map.put("is_cart","1");
        }

        OrderModel_B.getConfirmeOrderInfo(map, new BaseObserver<BaseEntry<GMBConfirmeBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GMBConfirmeBean> baseEntry) throws Exception {
                // The dialog is dismissed before the status check, so it closes on every server
                // reply, failures included.
                dismissLoadingDialog();
                LogUtil.e("B端立即购买确认订单："+baseEntry.getMsg());
                if(baseEntry.getStatus()==0){
                    // Status 0 with no data returns quietly and leaves the views unchanged.
                    if(baseEntry.getData()==null){
                        return;
                    }

                    GMBConfirmeBean.ShopDTO shop= baseEntry.getData().getShop();
                    tvUserName.setText(shop.getUsername());
                    tvUserMobile.setText(shop.getPhone());
                    tvUserAddress.setText(shop.getProvince()+shop.getCity()+shop.getDistricts()+shop.getAddress());
                    // Appending "" turns the price into a String, so setText shows it as text and
                    // never reads a number as a resource id.
                    tvPriceBottom.setText(baseEntry.getData().getPrice()+"");

                    //商品信息
                    datas = baseEntry.getData().getShopGoods();
                    // The same list object is kept in datas, which CreateOrder later reads.
                    adapter.setNewData(datas);

                }else{
                    Toasty.normal(GMBConfirmeActivity.this, baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                dismissLoadingDialog();
                e.printStackTrace();
            }
        });
    }

    /**
     * 创建订单
     */
    private void CreateOrder() {
        JSONObject param = new JSONObject();
        JSONArray jsonArray=new JSONArray();
        try {
            // Goods from every shop are flattened into one array with one entry per good. For
            // example, two shops holding three goods and one good give four entries.
            for(int i=0;i<datas.size();i++){
                GMBConfirmeBean.ShopGoodsDTO shopsBean=datas.get(i);
                for(int j=0;j<shopsBean.getGoods().size();j++){
                    JSONObject jsonObject = new JSONObject();
                    GMBConfirmeBean.ShopGoodsDTO.GoodsDTO shopGoodsBean= shopsBean.getGoods().get(j);

                    jsonObject.put("goods_id",shopGoodsBean.getGoodsId());
                    jsonObject.put("num",shopGoodsBean.getNum());
                    // Prefixing "" sends source as a string whatever type the getter returns.
                    jsonObject.put("source",""+shopGoodsBean.getSource());
                    jsonObject.put("source_id",shopGoodsBean.getSourceId());

                    // Non-empty sign_id and price come from buy-now extras and replace the good's
                    // own sign id and trade price. In a cart order both are empty, so each good's
                    // values are used.
                    if(!TextUtils.isEmpty(sign_id)){
                        jsonObject.put("sign_id",sign_id);
                    }else{
                        jsonObject.put("sign_id",shopGoodsBean.getSignId());
                    }
                    if(!TextUtils.isEmpty(price)){
                        jsonObject.put("price",price);
                    }else{
                        jsonObject.put("price",shopGoodsBean.getTradePrice());
                    }

                    jsonArray.put(jsonObject);
                }
            }

            if(!TextUtils.isEmpty(coupon_id)){
                param.put("coupon_id",coupon_id);
            }
            if(type.equals("立即购买")){
                param.put("is_cart","0");     //0 立即下单 1 购物车下单
            }else{
                param.put("is_cart","1");
            }

            param.put("message",edit_message.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage());
            return;
        }


        // The goods array goes only into this map, which repeats is_cart and message from param.
        // Both objects are handed to OrderModel_B.CreateOrder.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("data",jsonArray);
        if(!TextUtils.isEmpty(coupon_id)){
            map.put("coupon_id",coupon_id);
        }
        if(type.equals("立即购买")){
            map.put("is_cart","0");     //0 立即下单 1 购物车下单
        }else{
            map.put("is_cart","1");
        }
        map.put("message",edit_message.getText().toString());

        OrderModel_B.CreateOrder(param,map,new BaseObserver<BaseEntry<GMBCreateOrderBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GMBCreateOrderBean> baseEntry) throws Exception {
                // This request shows no loading dialog; PayOrder opens its own.
                LogUtil.e("创建订单："+baseEntry.getMsg());
                if(baseEntry.getStatus()==0){
                    if(baseEntry.getData()==null){
                        return;
                    }

                    // The id is turned into a string here because PayOrder puts it in a string map
                    // as order_id.
                    order_id=baseEntry.getData().getId()+"";

                    PayOrder();       //创建完直接支付

                }else{
                    Toasty.normal(GMBConfirmeActivity.this, baseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    /**
     * Bduan-进货窗口-订单支付
     */
    private void PayOrder() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id",order_id);
        map.put("pay_type",pay_type);   // 1 : 微信支付 , 2 : 收款码

        if(!TextUtils.isEmpty(coupon_id)){
            map.put("coupon_id",coupon_id);
        }

        OrderModel_B.OrderPay_B(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) throws Exception {
                LogUtil.e("支付订货订单："+baseEntry.getMsg());
                // The server message is shown whatever the status.
                Toasty.normal(GMBConfirmeActivity.this, baseEntry.getMsg()).show();

                dismissLoadingDialog();
                if(baseEntry.getStatus()==0){
                    // Only status 0 passes order_id and pay_type on to CommonUtil.payOrder.
                    CommonUtil.payOrder(GMBConfirmeActivity.this,order_id,pay_type);
                }

                // MyQuit is constructed with this activity and 1 after every server reply, whether
                // or not the payment was accepted. The error path skips it.
                new MyQuit(GMBConfirmeActivity.this,1);
            }

            @Override
            protected void onError(Exception e) throws Exception {
                dismissLoadingDialog();
                e.printStackTrace();
            }
        });
    }
}
