/*
 * Seller profile screen: it shows the avatar, name and verification state fetched from the server,
 * opens account screens from menu taps, and dials the stored service number. getInfo is the single
 * refresh path and runs on resume, when the fragment is shown again, on the verification refresh
 * event and on result code 1. The state it stores in user_is_check decides what a bank card tap
 * does, so taps before the first response see the empty default. The EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.zenvotia.shop.orderside.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BFagment;
import com.zenvotia.shop.bean.UserInfoBean;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.orderside.mine.activity.GMBBalanceActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBBankcardManagerActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBCollectActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBCouponActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBRealNameActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBSettingActivity;
import com.zenvotia.shop.orderside.mine.activity.GMBUserInfoActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderActivity;
import com.zenvotia.shop.orderside.order.activity.GMBOrderSellListActivity;
import com.zenvotia.shop.util.GlideUtil;
import com.zenvotia.shop.util.PhoneUtil;
import com.zenvotia.shop.view.MenuItemLayout;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMBMineFragment extends BFagment {
    @BindView(R.id.mine_img)
    ImageView ivImg;
    @BindView(R.id.tv_mine_name_b)
    TextView tvName;
    @BindView(R.id.menu_mine_bankcard)
    MenuItemLayout menu_bankcard;
    @BindView(R.id.menu_mine_servicephone)
    MenuItemLayout menu_servicephone;

    /**
     * Verification state from the last user info response, one of "0", "1" or "2" as handled in
     * getInfo, or empty until a response carries one.
     */
    private String user_is_check = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine_b;
    }

    @Override
    protected void initView() {
        // The hint is set only when a customer_phone value was saved earlier; the same key
        // supplies the number dialed in call().
        if (!TextUtils.isEmpty(PreferenceUtil.getInstance().getData("customer_phone", "").toString())) {
            menu_servicephone.setTv_hint(PreferenceUtil.getInstance().getData("customer_phone", "").toString());
        }
        // The guard avoids registering twice if initView runs again while the subscription is
        // still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 视图已绑定时才刷新
        if (tvName != null) {
            getInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refreshing on show covers fragments switched with hide and show, where onResume is not
        // called again.
        if (!hidden) {
            getInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Message(EventMessageCode eventMessageCode) {
        // Only the verification refresh message triggers work; any other message text is ignored.
        switch (eventMessageCode.getMessage()) {
            case "刷新认证状态":
                getInfo();
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.menu_mine_bankcard, R.id.menu_mine_collect, R.id.menu_mine_balance, R.id.iv_mine_setting_gmb,
            R.id.mine_img, R.id.menu_mine_order, R.id.menu_mine_instock, R.id.menu_mine_coupon_b, R.id.menu_mine_servicephone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_mine_bankcard://银行卡
                // Empty or "2" opens real-name verification with the extra value 1, "1" opens bank
                // card management, and "0" or any other value does nothing. For example, a tap
                // before getInfo returns sees "" and opens verification.
                if (!TextUtils.isEmpty(user_is_check) && !user_is_check.equals("2")) {
                    if (user_is_check.equals("1")) {
                        MyIntent myIntent = new MyIntent(getActivity(), GMBBankcardManagerActivity.class);
                    } else if (user_is_check.equals("0")) {
                    }
                } else {
                    MyIntent myIntent = new MyIntent(getActivity(), GMBRealNameActivity.class, 1);
                }

                break;
            case R.id.menu_mine_collect://收藏
                MyIntent intentCollect = new MyIntent(getActivity(), GMBCollectActivity.class);
                break;
            case R.id.menu_mine_balance://我的余额
                MyIntent intentBalance = new MyIntent(getActivity(), GMBBalanceActivity.class);
                break;
            case R.id.iv_mine_setting_gmb://设置
                MyIntent intentSetting = new MyIntent(getActivity(), GMBSettingActivity.class);
                break;
            case R.id.mine_img:
                MyIntent myIntent = new MyIntent(getActivity(), GMBUserInfoActivity.class);
                break;
            case R.id.menu_mine_order:
                new MyIntent(getActivity(), GMBOrderActivity.class);
                break;
            case R.id.menu_mine_instock://商品管理
                new MyIntent(getActivity(), GMBOrderSellListActivity.class);
                break;
            case R.id.menu_mine_coupon_b://优惠卷
                new MyIntent(getActivity(), GMBCouponActivity.class);
                break;
            case R.id.menu_mine_servicephone://手机联系服务
                // Without a SIM card the user gets a toast instead of a permission request.
                if (PhoneUtil.hasSimCard(getActivity())) {
                    call();
                } else {
                    Toasty.normal(getActivity(), "没有检测到您的SIM卡").show();
                }
                break;

        }
    }

    private void call() {
        // The number is dialed only if CALL_PHONE is granted in this request; a denial shows a
        // toast and nothing is dialed.
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CALL_PHONE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @androidx.annotation.NonNull List<String> grantedList, @androidx.annotation.NonNull List<String> deniedList) {
                        if (allGranted) {
                            PhoneUtil.callPhone(getActivity(), PreferenceUtil.getInstance().getData("customer_phone", "").toString());
                        } else {
                            Toasty.normal(getActivity(), "您拒绝了打电话权限").show();
                        }
                    }
                });
    }

    private void getInfo() {
        HashMap<String, String> map = new HashMap<>();
        MainModel.getUserInfo(map, new BaseObserver<BaseEntry<UserInfoBean>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntry<UserInfoBean> entry) throws Exception {
                LogUtil.e("个人信息：" + entry.getMsg());
                // Status 0 counts as success; any other status shows the server message as a toast
                // and leaves the screen as it was.
                if (entry.getStatus() == 0) {
                    GlideUtil.ShowImage(getActivity(), entry.getData().getAvatar(), ivImg);
                    tvName.setText(entry.getData().getName());
                    // A null state keeps the previous user_is_check and menu appearance. A present
                    // one is also saved under the userIsCheck preference key.
                    if (entry.getData().getUserIsCheck() != null) {
                        user_is_check = entry.getData().getUserIsCheck();
                        PreferenceUtil.getInstance().saveData("userIsCheck", user_is_check);
                        // "0" disables the bank card entry, so its taps stop reaching onClick; "1"
                        // and "2" enable it again with different hints. Any other value updates
                        // the field but leaves the menu unchanged.
                        if (user_is_check.equals("0")) {
                            menu_bankcard.setTv_hint("审核中");
                            menu_bankcard.setEnabled(false);
                            menu_bankcard.setFocusable(false);
                        } else if (user_is_check.equals("1")) {
                            menu_bankcard.setTv_hint("已认证");
                            menu_bankcard.setEnabled(true);
                            menu_bankcard.setFocusable(true);
                        } else if (user_is_check.equals("2")) {
                            menu_bankcard.setTv_hint("认证失败");
                            menu_bankcard.setEnabled(true);
                            menu_bankcard.setFocusable(true);
                        }
                    }

                } else {
                    Toasty.normal(getActivity(), entry.getMsg()).show();

                }
            }

            // A failed request leaves everything on screen as it was.
            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen started from here that finishes with 1
        // triggers a refresh. One that finishes with 2 has its address and coordinates logged when
        // data is present.
        if (resultCode == 1) {//刷新
            getInfo();
        } else if (resultCode == 2) {//返回数据
            if (data != null) {
                LogUtil.e("返回定位地址跟经纬度：" + data.getExtras().getString("address") + "------" + data.getExtras().getDouble("latitude") + "------" + data.getExtras().getDouble("longitude"));
            }
        }
    }
}
