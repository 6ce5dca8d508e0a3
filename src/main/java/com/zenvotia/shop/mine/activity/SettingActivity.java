/*
 * Settings screen for the account. On start it fills the hint text for the app version, the cache
 * size and the customer-service phone, and shows either the change-password row or the
 * set-password row depending on the stored is_setpwd flag. One click handler serves every row, and
 * several rows first need a stored token or a login check. The isSetPwd field is shared by
 * initData, showPwd and the log-out branch, so the log-out prompt depends on the last value read.
 * Logging out and deleting the account both end in logout(), which clears the push registration
 * and the stored session keys before quitting.
 */
package com.zenvotia.shop.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;
import com.example.library.net.BaseObserver;
import com.example.library.util.MyIntent;
import com.example.library.util.MyQuit;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.example.library.view.WebViewActivity;
import com.zenvotia.shop.MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CleanDataUtils;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.UtilBox;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.dialog.PwPrompt;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.mine.model.MineModel;
import com.zenvotia.shop.view.MenuItemLayout;

public class SettingActivity extends BActivity {

    @BindView(R.id.setting_cache)
    MenuItemLayout menu_Cache;
    @BindView(R.id.menu_version)
    MenuItemLayout menu_Version;
    @BindView(R.id.setting_notifyPwd)
    MenuItemLayout menu_notify_pwd;
    @BindView(R.id.setting_setPwd)
    MenuItemLayout menu_set_pwd;
    @BindView(R.id.setting_phone)
    MenuItemLayout menu_phone;
    /**
     * Cached copy of the is_setpwd preference, where "0" means no password is set. It starts as
     * "0" until initData reads the preference.
     */
    String isSetPwd = "0";


    @Override
    protected void initView() {
        setTitle("设置", true, true);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // All three hints share one try block, so if an earlier call throws, for example while
        // reading the cache size, the later hints stay unset.
        try {
            menu_Version.setTv_hint("v" + CommonUtil.getVersionName(SettingActivity.this));
            menu_Cache.setTv_hint(CleanDataUtils.getTotalCacheSize(SettingActivity.this));
            menu_phone.setTv_hint(PreferenceUtil.getInstance().getData("customer_phone", "").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read outside the try block so the password rows are still configured when a hint fails.
        isSetPwd = PreferenceUtil.getInstance().getData("is_setpwd", "0").toString();
        showPwd(isSetPwd);
    }

    @OnClick({R.id.setting_notifyPwd,
            R.id.setting_setPwd, R.id.setting_feeback,
            R.id.setting_notifyMobile, R.id.setting_help,
            R.id.btn_loginout_setting, R.id.setting_textsize,
            R.id.setting_cache, R.id.setting_policy,
            R.id.setting_logout, R.id.setting_phone})
    public void OnClick(View view) {
        Bundle bundle = new Bundle();
        bundle.clear();
        switch (view.getId()) {
            case R.id.setting_notifyPwd:  //修改密码
                // With no stored token the tap is ignored silently, unlike the feedback and mobile
                // rows, which go through CommonUtil.isLogin.
                if (TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
                    return;
                }
                // The "from" extra tells PwdNotifyActivity which flow it is in: "修改" here, "设置"
                // for the set-password row and the log-out prompt.
                bundle.putString("from", "修改");
                new MyIntent(SettingActivity.this, PwdNotifyActivity.class, bundle, 0);
                break;
            case R.id.setting_setPwd: //设置密码
                if (TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
                    return;
                }
                bundle.putString("from", "设置");
                new MyIntent(SettingActivity.this, PwdNotifyActivity.class, bundle, 0);
                break;
            case R.id.setting_feeback://意见反馈
                if (!CommonUtil.isLogin(this)) return;
                new MyIntent(SettingActivity.this, FeedbackActivity.class);
                break;
            case R.id.setting_notifyMobile: //修改手机号
                if (!CommonUtil.isLogin(this)) return;
                new MyIntent(SettingActivity.this, MobileNotifyActivity.class);
                break;
            case R.id.setting_help://帮助中心
                bundle.putString("url", (String) PreferenceUtil.getInstance().getData("problem", ""));
                new MyIntent(SettingActivity.this, HelpActivity.class, bundle);
                break;
            case R.id.btn_loginout_setting://退出登录
                // Users with no password get a prompt offering to set one first, and its second
                // button logs out anyway. Otherwise a plain confirm/cancel prompt leads to
                // logout(). The lambdas reuse the bundle created above.
                if (TextUtils.equals(isSetPwd, "0")) {
                    new PwPrompt(SettingActivity.this, "您还没有设置密码，是否去设置", "去设置", "直接退出", v -> {
                        bundle.putString("from", "设置");
                        new MyIntent(SettingActivity.this, PwdNotifyActivity.class, bundle, 0);
                    }, v -> {
                        logout();
                    });
                } else {
                    new PwPrompt(SettingActivity.this, "退出登录", "确定", "取消", v -> {
                        logout();
                    });
                }

                break;
            case R.id.setting_textsize: //字体调整
                new MyIntent(SettingActivity.this, TextSizeNotifyActivity.class);
                break;
            case R.id.setting_cache: //清除缓存
                // The hint is reset to "0.00M" before clearing, not measured again afterwards.
                menu_Cache.setTv_hint("0.00M");
                CleanDataUtils.clearAllCache(SettingActivity.this);
                break;
            case R.id.setting_policy: // 隐私政策
                WebViewActivity.getInstance(SettingActivity.this,
                        (String) PreferenceUtil.getInstance().getData("privacy", ""), "隐私政策");
                break;
            case R.id.setting_logout://注销
                new PwPrompt(SettingActivity.this, "确定注销此账号吗？", "确定", "取消", v -> {
                    // The server message is shown as a toast whatever the status, but the local
                    // session is cleared only when the status is 0. The empty onError leaves the
                    // user logged in.
                    MineModel.LogoutAccount(new BaseObserver<BaseEntry>(SettingActivity.this) {
                        @Override
                        protected void onSuccess(BaseEntry info) {
                            Toasty.normal(SettingActivity.this, info.getMsg()).show();
                            if (info.getStatus() == 0) {
                                logout();
                            }
                        }

                        @Override
                        protected void onError(Exception ex) {

                        }
                    });
                });
                break;
            case R.id.setting_phone: //联系客服
                String phone = PreferenceUtil.getInstance().getData("customer_phone", "").toString();
                // An empty stored number makes the row do nothing.
                if (!TextUtils.isEmpty(phone)) {
                    UtilBox.callPhone(this, phone);
                }
                break;
        }
    }

    /**
     * The field is refreshed from preferences, but the row choice uses the argument, which shadows
     * the field. So showPwd("1") from onActivityResult shows the change-password row whatever the
     * preference holds.
     */
    private void showPwd(String isSetPwd) {
        this.isSetPwd = PreferenceUtil.getInstance().getData("is_setpwd", "0").toString();
        if (TextUtils.equals(isSetPwd, "0")) {
            menu_notify_pwd.setVisibility(View.GONE);
            menu_set_pwd.setVisibility(View.VISIBLE);
        } else {
            menu_notify_pwd.setVisibility(View.VISIBLE);
            menu_set_pwd.setVisibility(View.GONE);
        }
    }

    //退出登录
    final void logout() {
        // The push alias, tags and delivery are dropped before the session keys are blanked.
        JPushUtils.delAlias(SettingActivity.this); //极光删除别名
        JPushUtils.clearTags(SettingActivity.this, 0);//极光删除标签
        JPushUtils.stopPush(SettingActivity.this); //停止极光推送
        // Keys are overwritten with empty strings rather than removed; the token checks in OnClick
        // treat an empty token as logged out.
        PreferenceUtil.getInstance().saveData("token", "");
        PreferenceUtil.getInstance().saveData("shop_id", "");
        PreferenceUtil.getInstance().saveData("shop_is_review", "");
        PreferenceUtil.getInstance().saveData("is_recharge_member", "");
        PreferenceUtil.getInstance().saveData("App_Advertisement", "");
        PreferenceUtil.getInstance().saveData("App_Advertisement_Uri", "");
        // Error code "0" is passed straight to the main activity's handler through the static
        // MainActivity.main reference, which must be non-null here or this line throws.
        ErrorMessage message = new ErrorMessage();
        message.setErrorCode("0");
        MainActivity.main.onEventMsg(message);
        new MyQuit(SettingActivity.this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    //是否设置密码成功
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 closes this screen, and result code 2 switches the rows to
        // change-password. The two checks run independently.
        if (resultCode == 1)
            finish();
        if (resultCode == 2) {
            showPwd("1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
