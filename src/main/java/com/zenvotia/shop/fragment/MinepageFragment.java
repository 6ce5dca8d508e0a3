/*
 * Shows the shop account's profile page (avatar, name, member badge, review-status line, service
 * phone and order-count badges) and sends taps to the matching screens. initData seeds the views
 * from PreferenceUtil and, when the stored review flag is "1", fetches shop info through
 * MineModel. That success handler rewrites is_review, saves it back to preferences and may chain
 * into the order-count request. is_review is the shared state: showInfoStatus, the info-line click
 * handler and onHiddenChanged all branch on it. EventBus messages and showing the fragment again
 * repeat the same two requests; registration is made in initView and removed in onDestroy.
 */
package com.zenvotia.shop.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.MessageCode;
import com.example.library.net.BaseObserver;
import com.example.library.util.MyIntent;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.example.library.util.TokenUtils;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.GlideUtil;
import com.zenvotia.shop.Util.PhoneUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.event.OrderNumEvent;
import com.zenvotia.shop.home.bean.OrderStatusBean;
import com.zenvotia.shop.home.bean.ShopInfoBean;
import com.zenvotia.shop.mine.activity.DiscountActivity;
import com.zenvotia.shop.mine.activity.FollowShopActivity;
import com.zenvotia.shop.mine.activity.MineInfoActivity;
import com.zenvotia.shop.mine.activity.MineInfoLookActivity;
import com.zenvotia.shop.mine.activity.MyCollectionActivity;
import com.zenvotia.shop.mine.activity.MyWalletActivity;
import com.zenvotia.shop.mine.activity.SettingActivity;
import com.zenvotia.shop.mine.model.MineModel;
import com.zenvotia.shop.order.activity.OrderActivity;
import com.zenvotia.shop.order.activity.ReturnGoodsListActivity;
import com.zenvotia.shop.order.activity.ReturnToolActivity;
import com.zenvotia.shop.view.WebViewNoTitle;
import com.permissionx.guolindev.PermissionX;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initData calls initEvent itself, so the click listeners are attached only after is_review has
 * been read from preferences.
 */
public class MinepageFragment extends BFagment {

    @BindView(R.id.iv_fg_mine_totu)
    ImageView iv_totu;

    @BindView(R.id.iv_mine_vip)
    ImageView iv_mineVip;

    @BindView(R.id.mine_rl_mobile)
    RelativeLayout rl_mobile;

    @BindView(R.id.tv_mine_edit)
    TextView tv_edit;

    @BindView(R.id.tv_mine_info)
    TextView tvInfo;
    @BindView(R.id.tv_tips)
    TextView tvTip;

    @BindView(R.id.mine_service_mobile)
    TextView tv_ServiceMobile;

    @BindView(R.id.iv_mine_setting)
    ImageView iv_setting;


    /**
     * getOrderStatusNum fills these badges: each shows its count, or becomes INVISIBLE when the
     * count is "0", which keeps its slot in the layout.
     */
    @BindView(R.id.wait_pay_order_num)
    TextView tvWaitPayNum;

    @BindView(R.id.wait_send_order_num)
    TextView tvWaitSendNum;

    @BindView(R.id.evelate_order_num)
    TextView tvEvelateNum;

    @BindView(R.id.send_order_num)
    TextView tvSendNum;

    @BindView(R.id.return_goods_order_num)
    TextView tvGoodsNum;


    /**
     * One request code serves both the MineInfoActivity launch and the DiscountActivity launch.
     */
    private int REQUEST_CODE = 1;

    /**
     * Holds the review flag as a string; it starts empty so the equals checks have a non-null
     * receiver before preferences are read.
     */
    private String is_review = "";

    @Override
    protected int getLayout() {
        return R.layout.fg_minepage;
    }

    @Override
    protected void initView() {

        // The guard matters because EventBus throws when an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // Appending "" turns the stored object into a String whatever its type; with the ""
        // default the number stays blank.
        tv_ServiceMobile.setText(PreferenceUtil.getInstance().getData("customer_phone", "") + "");
        // The cast assumes the value was saved as a String, which getInfo does when it persists
        // is_review.
        is_review = (String) PreferenceUtil.getInstance().getData("shop_is_review", "");
        // Only an approved shop ("1") fetches shop info on load, passing true so the order badges
        // refresh as well; otherwise only the stored mobile is shown, formatted by UtilBox.
        if (is_review.equals("1")) {
            getInfo(true);
        } else {
            String mobile = (String) PreferenceUtil.getInstance().getData("user_mobile", "");
            tv_edit.setText(UtilBox.formatMobile(mobile));
        }
        // Uses the stored flag first; getInfo's success handler calls this again if the server
        // returns a different value.
        showInfoStatus();
        initEvent();
    }

    @Override
    protected void initEvent() {
        iv_setting.setOnClickListener(view -> {
            new MyIntent(getActivity(), SettingActivity.class);
        });
        rl_mobile.setOnClickListener(view -> {
            // The SIM check runs before the CALL_PHONE request, so a device with no SIM never sees
            // the permission prompt.
            if (PhoneUtil.hasSimCard(getActivity())) {
                call();
            } else {
                Toasty.normal(getActivity(), "没有检测到您的SIM卡").show();
            }
        });
        tvInfo.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.clear();
            bundle.putString("from", "修改");
            // "0" ignores the tap, "1" opens MineInfoLookActivity, and "2" or empty opens
            // MineInfoActivity with the bundle and REQUEST_CODE; any other value does nothing.
            if (is_review.equals("0")) {
                return;
            } else if (is_review.equals("1")) {
                new MyIntent(getActivity(), MineInfoLookActivity.class);
            } else if (is_review.equals("2") || is_review.equals("")) {
                new MyIntent(getActivity(), MineInfoActivity.class, bundle, REQUEST_CODE);
            }
        });
    }

    @OnClick({R.id.tv_mine_edit, R.id.iv_fg_mine_totu, 2131231385, R.id.mine_wallet, R.id.mine_collection,
            R.id.mine_followShop,
            R.id.tv_all_order_mine, R.id.ll_wait_pay_order_mine, R.id.ll_stay_order_mine, R.id.ll_send_order_mine,
            R.id.ll_return_goods_order_mine, R.id.ll_evelate_order_mine, R.id.rl_return_tool_order_mine,
            R.id.rl_discount_order_mine, R.id.rl_invitation_mine
    })
    public void onClick(View view) {
        // Every bound view passes through CommonUtil's login check first; when it returns false
        // the tap is dropped before the switch.
        if (!CommonUtil.isLogin((BActivity) getActivity())) return;
        switch (view.getId()) {
            case R.id.tv_mine_edit:
            case R.id.iv_fg_mine_totu:
                new MyIntent(getActivity(), MineInfoLookActivity.class);
                break;
            case R.id.mine_wallet:
                new MyIntent(getActivity(), MyWalletActivity.class);
                break;
            case R.id.mine_collection:
                new MyIntent(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.mine_followShop:
                new MyIntent(getActivity(), FollowShopActivity.class);
                break;
            case R.id.tv_all_order_mine:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            // The order entries pass an index extra of 1 to 4 by order state, while the all-orders
            // entry sends none and leaves OrderActivity's default.
            case R.id.ll_wait_pay_order_mine:
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("index", 1));
                break;
            case R.id.ll_stay_order_mine:
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("index", 2));
                break;
            case R.id.ll_send_order_mine:
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("index", 3));
                break;
            case R.id.ll_evelate_order_mine:
                startActivity(new Intent(getActivity(), OrderActivity.class).putExtra("index", 4));
                break;
            case R.id.ll_return_goods_order_mine:
                startActivity(new Intent(getActivity(), ReturnGoodsListActivity.class));
                break;
            case R.id.rl_return_tool_order_mine:
                startActivity(new Intent(getActivity(), ReturnToolActivity.class));
                break;
            case R.id.rl_discount_order_mine:
                // This is the only launch here made directly with startActivityForResult.
                startActivityForResult(new Intent(getActivity(), DiscountActivity.class).putExtra("form", "个人中心"), REQUEST_CODE);
                break;
            case R.id.rl_invitation_mine:
                // Appends the token and shop id as query parameters to the stored invitation base,
                // e.g. base B, token T and shop S give "B?userToken=T&shopId=S".
                String url = PreferenceUtil.getInstance().getData("invitation", "").toString() + "?userToken=" + TokenUtils.getInstace().getToken() + "&shopId=" + TokenUtils.getInstace().getShopId();
                WebViewNoTitle.getInstance(mContext, url);
                break;
        }
    }

    /**
     * "0" and "1" hide the tip, while "2" and empty show it; any other value leaves the previous
     * label and tip as they were.
     */
    private void showInfoStatus() {
        if (is_review.equals("0")) {
            showText(false, "资料审核中");
        } else if (is_review.equals("1")) {
            showText(false, "查看个人信息");
        } else if (is_review.equals("2")) {
            showText(true, "完善个人信息");
        } else if (TextUtils.isEmpty(is_review)) {
            showText(true, "完善个人信息");
        }
    }


    private void showText(boolean b, String info) {
        // GONE rather than INVISIBLE, so the hidden tip takes no space.
        tvTip.setVisibility(b ? View.VISIBLE : View.GONE);
        tvInfo.setText(info);
    }


    /**
     * The flag lets a caller skip the order-count request; only initData passes true, and the
     * event and visibility paths pass false.
     */
    private void getInfo(boolean IsrefreshOrdernum) {
        MineModel.getShopInfo(new BaseObserver<BaseEntry<ShopInfoBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<ShopInfoBean> shopInfoBean) {
                // Status 0 is the success path; any other status toasts the server message and
                // leaves the views unchanged.
                if (shopInfoBean.getStatus() == 0) {
                    GlideUtil.ShowRoundImage(getActivity(), shopInfoBean.getData().getShopAvatar(), iv_totu, 180);
                    tv_edit.setText(shopInfoBean.getData().getShopName());
                    if (shopInfoBean.getData().getIsRechargeMember() == 1) {
                        iv_mineVip.setVisibility(View.VISIBLE);
                    } else {
                        iv_mineVip.setVisibility(View.GONE);
                    }
                    // The member flag is stored as a string, e.g. 1 becomes "1".
                    PreferenceUtil.getInstance().saveData("is_recharge_member", shopInfoBean.getData().getIsRechargeMember() + "");
                    // The server value replaces is_review before showInfoStatus runs and is
                    // persisted afterwards, so onHiddenChanged and the next initData read the
                    // fresh value.
                    is_review = shopInfoBean.getData().getIsReview();
                    showInfoStatus();
                    // Badges are requested only when the refreshed flag is "1" and the caller
                    // asked for them.
                    if (is_review.equals("1") && IsrefreshOrdernum)
                        getOrderStatusNum();
                    PreferenceUtil.getInstance().saveData("shop_is_review", is_review);
                } else {
                    Toasty.normal(getActivity(), shopInfoBean.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) {
                // Failures are only printed, so the page keeps whatever it showed before.
                e.printStackTrace();
            }
        });
    }


    private void getOrderStatusNum() {
        Map<String, Object> map = new HashMap<>();
        // loginType "2" is the request's only parameter.
        map.put("loginType", "2");
        MineModel.getOrderStatus(map, new BaseObserver<BaseEntry<OrderStatusBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<OrderStatusBean> orderStatusBeanBaseEntry) throws Exception {

                if (orderStatusBeanBaseEntry.getStatus() == 0) {
                    // Each count arrives as a string and is compared with equals, so it must be
                    // non-null; "0" hides the badge, and any other value is shown as is, e.g. "3"
                    // shows 3.
                    if (orderStatusBeanBaseEntry.getData().getPlay().equals("0")) {
                        tvWaitPayNum.setVisibility(View.INVISIBLE);
                    } else {
                        tvWaitPayNum.setVisibility(View.VISIBLE);
                        tvWaitPayNum.setText(orderStatusBeanBaseEntry.getData().getPlay());
                    }
                    if (orderStatusBeanBaseEntry.getData().getDelivery().equals("0")) {
                        tvWaitSendNum.setVisibility(View.INVISIBLE);
                    } else {
                        tvWaitSendNum.setVisibility(View.VISIBLE);
                        tvWaitSendNum.setText(orderStatusBeanBaseEntry.getData().getDelivery());
                    }

                    // The distribution count drives tvSendNum.
                    if (orderStatusBeanBaseEntry.getData().getDistribution().equals("0")) {
                        tvSendNum.setVisibility(View.INVISIBLE);
                    } else {
                        tvSendNum.setVisibility(View.VISIBLE);
                        tvSendNum.setText(orderStatusBeanBaseEntry.getData().getDistribution());
                    }


                    // The tool count drives tvGoodsNum.
                    if (orderStatusBeanBaseEntry.getData().getTool().equals("0")) {
                        tvGoodsNum.setVisibility(View.INVISIBLE);
                    } else {
                        tvGoodsNum.setVisibility(View.VISIBLE);
                        tvGoodsNum.setText(orderStatusBeanBaseEntry.getData().getTool());
                    }

                } else {
                    Toasty.normal(getActivity(), orderStatusBeanBaseEntry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    //拨打电话
    private void call() {
        // Only when CALL_PHONE is granted does it dial, using whatever number tv_ServiceMobile
        // currently shows; a denial just shows a toast.
        PermissionX.init(getActivity())
                .permissions(
                        Manifest.permission.CALL_PHONE
                )
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        PhoneUtil.callPhone(getActivity(), tv_ServiceMobile.getText().toString());
                    } else {
                        Toasty.normal(getActivity(), "您拒绝了打电话权限").show();
                    }
                });
    }

    /**
     * MAIN thread mode lets the handler touch views; only the one matching state string triggers
     * getInfo(false), and other states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(MessageCode message) {
        String state = message.getState();
        switch (state) {
            case "更新信息":
                getInfo(false);
                break;
        }
    }

    /**
     * Only the matching message refreshes the badges, and it does so without re-reading the review
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(OrderNumEvent message) {
        String state = message.getMsg();
        switch (state) {
            case "更新角标":
                getOrderStatusNum();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initView, so events stop reaching a
        // destroyed fragment.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is re-read from preferences, where getInfo saves the latest server value.
        is_review = (String) PreferenceUtil.getInstance().getData("shop_is_review", "");
        // Badges refresh only when the fragment becomes visible and the shop is approved.
        if (!hidden && is_review.equals("1")) {
            getOrderStatusNum();
        }
        // The profile refresh runs on every visibility change, hiding as well as showing, whenever
        // the stored token is non-empty.
        if (!TextUtils.isEmpty(PreferenceUtil.getInstance().getData("token", "").toString())) {
            getInfo(false);
        }
    }
}
