/*
 * A settings screen that shows the app version and handles back, logout, two web pages, a password
 * change and an update row that does nothing. Logout checks two stored flags in order: with no
 * mobile bound it prompts to bind one, otherwise with no password it prompts to set one, otherwise
 * it asks for confirmation. The leaving option of each prompt calls Next, which clears the stored
 * session and returns to the splash screen.
 */
package com.zenvotia.shop.orderside.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.StatusBarUtil;
import com.zenvotia.shop.OrderSide_MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.login.activity.GMBindMobileActivity;
import com.zenvotia.shop.login.activity.GMSettingPwdActivity;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.popuwindow.PwPrompt;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.library.view.WebViewActivity;

//设置界面
public class GMBSettingActivity extends BActivity {
    @BindView(R.id.tv_setting_version_gmb)
    TextView tvVersion;

    /**
     * One Bundle is shared by both web-page launches; each launch clears it before filling it.
     */
    Bundle bundle = new Bundle();

    @Override
    protected void initView() {
        setTitle("", false, false);//设置标题
        StatusBarUtil.setTransparentForImageView(this, null);//状态栏透明
        setTitleBarColor(getResources().getColor(R.color.color_F5F5F5));//设置标题栏颜色

        // getVersionName may throw; on failure the label keeps whatever text the layout gave it.
        try {
            tvVersion.setText("版本号v" + CommonUtil.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_setting_back, R.id.btn_setting_quite_gmb, R.id.rl_setting_Qualification_gmb, R.id.rl_setting_NotifyPwd_gmb,
            R.id.rl_UserAgreement_gmb, R.id.rl_setting_version_update})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_back:
                new MyQuit(this);
                break;
            case R.id.btn_setting_quite_gmb:
                // A missing value defaults to "0" and counts as not bound, and this check wins
                // over the password check. Example: set_mobile "0" and set_pass "1" shows the bind
                // prompt.
                if (PreferenceUtil.getInstance().getData("set_mobile", "0").toString().equals("0")) {
                    new PwPrompt(this, "请绑定手机号，以方便下次使用手机号登陆",
                            "去绑定", "直接退出", new PwPrompt.setDialogClickListener() {
                        @Override
                        public void onConfime(View view) {
                            // Choosing to bind does not log out; only the cancel button of this
                            // prompt leads to Next.
                            new MyIntent(GMBSettingActivity.this, GMBindMobileActivity.class);
                        }

                        @Override
                        public void onCancel(View view) {
                            Next();
                        }
                    });
                } else if (PreferenceUtil.getInstance().getData("set_pass", "0").toString().equals("0")) {
                    new PwPrompt(this, "您还未设置密码，方便下次使用手机号密码登陆，点击前去设置",
                            "去设置", "直接退出", new PwPrompt.setDialogClickListener() {
                        @Override
                        public void onConfime(View view) {
                            new MyIntent(GMBSettingActivity.this, GMSettingPwdActivity.class);
                        }

                        @Override
                        public void onCancel(View view) {
                            Next();
                        }
                    });
                } else {
                    // This prompt uses the single-callback listener, whose click runs Next.
                    new PwPrompt(this, "是否确认退出此账号", "确定", "取消", new PwPrompt.setOnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            Next();
                        }
                    });
                }
                break;
            case R.id.rl_setting_Qualification_gmb:
                // 资质
                String business = PreferenceUtil.getInstance().getData("business", "").toString();
                // Cleared so that only this url and title reach WebViewActivity.
                bundle.clear();
                bundle.putString("url", business);
                bundle.putString("title", "资质");
                new MyIntent(this, WebViewActivity.class, bundle);
                break;
            case R.id.rl_UserAgreement_gmb:
                // 隐私协议
                String privacy = PreferenceUtil.getInstance().getData("privacy", "").toString();
                bundle.clear();
                bundle.putString("url", privacy);
                bundle.putString("title", "隐私协议");
                new MyIntent(this, WebViewActivity.class, bundle);
                break;
            case R.id.rl_setting_NotifyPwd_gmb: // 修改密码
                new MyIntent(this, GMSettingPwdActivity.class);
                break;
            // The id is bound for clicks but has no action.
            case R.id.rl_setting_version_update:
                break;
            default:
                break;
        }
    }

    /**
     * Logs out by clearing the stored session values (shop_is_review goes back to 0, the rest to
     * empty strings). It then opens the splash screen, finishes the main screen if it still
     * exists (the shop's or the buyer's), and closes this one.
     */
    protected void Next() {
        PreferenceUtil.getInstance().saveData("token", "");
        PreferenceUtil.getInstance().saveData("shop_is_review", 0);
        PreferenceUtil.getInstance().saveData("type", "");
        PreferenceUtil.getInstance().saveData("nickname", "");
        PreferenceUtil.getInstance().saveData("avatar", "");
        PreferenceUtil.getInstance().saveData("user_mobile", "");
        PreferenceUtil.getInstance().saveData("user_addr", "");
        // The splash screen is started before the main screens are finished and this one closes.
        new MyIntent(this, SplashAty.class);

        // Each static main reference is null-checked because either main screen may not exist at
        // this point.
        if (OrderSide_MainActivity.main != null){
            OrderSide_MainActivity.main.finish();
        }
        if (User_MainActivity.main != null){
            User_MainActivity.main.finish();
        }
        new MyQuit(GMBSettingActivity.this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gmb_setting;
    }
}
