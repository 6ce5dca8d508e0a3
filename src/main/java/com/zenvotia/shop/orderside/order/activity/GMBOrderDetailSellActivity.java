/*
 * Shows one paid order to the merchant, loaded by the order number passed in the launching
 * intent's extras, and lets the merchant start a QR scan to write the order off. initView reads
 * the order number and attaches an adapter to the goods list. initData then calls getDatas, whose
 * success callback fills in the status, the time rows, the totals and the goods. A scan result is
 * split into an order number and an id and passed to GMBWriteOffActivity. When a result code of 1
 * comes back, this screen sets result 1 for its own caller and reloads.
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

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.orderside.instock.activity.GMBWriteOffActivity;
import com.zenvotia.shop.orderside.instock.adapter.GMBWriteOffAdapter;
import com.zenvotia.shop.orderside.instock.bean.GMBWriteOffBean_B;
import com.zenvotia.shop.orderside.model.InStockModel_B;
import com.zenvotia.shop.userterminal.order.bean.OrderTimeBean;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.PermissionUtil;
import com.zenvotia.shop.view.ParentRecyclerView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//已付款订单详情(商家端)
public class GMBOrderDetailSellActivity extends BActivity {

    @BindView(R.id.order_detail_place_status)
    TextView tvStatus;
    @BindView(R.id.order_detail_place_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_orderside_detail_address)
    RelativeLayout rlOrdersideAddress;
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
    @BindView(R.id.order_detail_place_confirm)
    TextView tvConfirm;

    /**
     * Holds the launching extras. onActivityResult declares a local of the same name, which hides
     * this field there.
     */
    Bundle bundle;
    /**
     * Null until the first successful load, which replaces it with the server's goods list.
     */
    private List<GMBWriteOffBean_B.OrderDetailDTO> datas;
    GMBWriteOffAdapter adapter;

    /**
     * Lets onActivityResult tell the scanner's result apart from other results.
     */
    private final int REQUEST_CODE_SCAN = 111;


    /**
     * Stays empty when there are no extras or the value is empty; getDatas still sends it as is.
     */
    private String order_no = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_orderdetail_place;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setStatusBarWrite(this);
        setTitle("", false, false);
        bundle = getIntent().getExtras();
        // Both a missing bundle and an empty value leave order_no at its default "".
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("order_no"))) {
            order_no = bundle.getString("order_no");
        }
        // The address row is always hidden on this screen.
        rlOrdersideAddress.setVisibility(View.GONE);
        // The adapter is built before any data arrives; getDatas later swaps in the list with
        // setNewData.
        adapter = new GMBWriteOffAdapter(R.layout.item_gmb_writeoff, datas, this);
        rlv_goods.setLayoutManager(new LinearLayoutManager(this));
        rlv_goods.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        getDatas();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Both ids are wired to this method by the generated binding, through debouncing listeners.
     */
    @OnClick({R.id.order_detail_place_back, R.id.order_detail_place_confirm})
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.order_detail_place_back:
                //返回
                MyQuit myQuit = new MyQuit(this);
                break;

            case R.id.order_detail_place_confirm:
                //扫码核销
                initerCode();
                break;

        }
    }

    /**
     * Sends a one-entry map holding order_no to InStockModel_B.getOrderDetailWrite; the observer
     * is created with this activity.
     */
    private void getDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        InStockModel_B.getOrderDetailWrite(map, new BaseObserver<BaseEntry<GMBWriteOffBean_B>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GMBWriteOffBean_B> entry) throws Exception {
                LogUtil.e("核销页：" + entry.getMsg());
                // Status 0 is treated as success; any other status shows the server message in a
                // toast and leaves the views as they were.
                if (entry.getStatus() == 0) {
                    // A success with no data leaves the screen unchanged.
                    if (entry.getData() == null) return;
                    // A reload (after a write-off) replaces the time rows.
                    llTime.removeAllViews();
                    // Three rows are always added in this order: order number, creation time,
                    // payment time. A fourth completion row follows only for orders that are not
                    // pending.
                    llTime.addView(CommonUtil.createTimeView(GMBOrderDetailSellActivity.this, new OrderTimeBean("订单编号", entry.getData().getOrderNo())));
                    llTime.addView(CommonUtil.createTimeView(GMBOrderDetailSellActivity.this, new OrderTimeBean("创建时间", entry.getData().getCreateDatetime())));
                    llTime.addView(CommonUtil.createTimeView(GMBOrderDetailSellActivity.this, new OrderTimeBean("支付时间", entry.getData().getPayDatetime())));
                    // "1" means waiting for pickup and shows the scan button; every other status
                    // is shown as completed, with the button hidden.
                    if (entry.getData().getStatus().equals("1")) {
                        tvStatus.setText("待取货");
                        ivIcon.setImageResource(R.mipmap.icon_received_place);
                        tvConfirm.setVisibility(View.VISIBLE);
                        tvConfirm.setText("扫码核销");
                    } else {
                        tvConfirm.setVisibility(View.GONE);
                        tvStatus.setText("已完成");
                        ivIcon.setImageResource(R.mipmap.icon_complement_place);
                        llTime.addView(CommonUtil.createTimeView(GMBOrderDetailSellActivity.this, new OrderTimeBean("完成时间", entry.getData().getUpdateDatetime())));
                    }
                    // Counts detail rows, not quantities: two lines of 3 items each show "共2件".
                    tvGoodsNum.setText("共" + entry.getData().getOrderDetail().size() + "件");
                    tvPayPrice.setText(entry.getData().getPayPrice());
                    tvMessage.setText(entry.getData().getMessage());
                    //商品list
                    datas = entry.getData().getOrderDetail();
                    adapter.setNewData(datas);
                } else {
                    Toasty.normal(GMBOrderDetailSellActivity.this, entry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // Failures are only printed, so the previous content stays on screen.
                e.printStackTrace();
            }
        });
    }


    //调用扫码功能
    private void initerCode() {

        // The scanner opens only when PermissionUtil reports the permissions; otherwise the tap
        // does nothing.
        if (PermissionUtil.getPermission(GMBOrderDetailSellActivity.this)) {//判断一些权限

            Intent intent = new Intent(GMBOrderDetailSellActivity.this, CaptureActivity.class);
            /*ZxingConfig是配置类
             *可以设置是否显示底部布局，闪光灯，相册，
             * 是否播放提示音  震动
             * 设置扫描框颜色等
             * */
            ZxingConfig config = new ZxingConfig();
            config.setFullScreenScan(false);//只在扫描框中扫描

            // The capture screen takes its configuration from the "zxingConfig" extra.
            intent.putExtra("zxingConfig", config);
            // The decoded text comes back to onActivityResult under REQUEST_CODE_SCAN.
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }


    /**
     * Runs two independent checks: one for the scanner's result and one for result code 1 from any
     * returning screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner puts the decoded text under "codedContent".
                String content = data.getStringExtra("codedContent");
                // Splits on "=": "x=123=45" gives ["x","123","45"], so the order number is "123"
                // and the id is "45". Text with fewer than three parts opens nothing but is still
                // logged, and parts after the third are ignored.
                String[] strings = content.split("=");
                if (strings.length > 2) {
                    // A new bundle carries the parsed order number and id to GMBWriteOffActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no", strings[1]);
                    bundle.putString("id", strings[2]);
                    MyIntent intent = new MyIntent(GMBOrderDetailSellActivity.this, GMBWriteOffActivity.class, bundle, 0);
                }
                LogUtil.e("扫描结果为：" + content);
            }
        }
        // The request code is not checked here. Result 1 is passed on to this screen's caller,
        // then getDatas reloads the page and rebuilds the time rows.
        if (resultCode == 1) {
            setResult(1);
            getDatas();
        }
    }
}
