/*
 * SMS-code login screen. The user requests a code through MineModel.getVerifiCode, which starts a
 * 60-second TimeCount on the code button when the server accepts. Submitting checks the phone
 * length and code and then calls MineModel.loginCode. On success it saves session and shop data
 * much as LoginActivity does, but also stores the phone number and the server's password flag,
 * then opens MainActivity and finishes. It also finishes when a started screen returns result code
 * 1, which LoginActivity sets after a successful password login.
 */
package com.zenvotia.shop.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.library.bean.BaseEntry;
import com.example.library.net.BaseObserver;
import com.example.library.util.LogUtil;
import com.example.library.util.MyIntent;
import com.example.library.util.PreferenceUtil;
import com.example.library.util.Toasty;
import com.zenvotia.shop.MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.Util.CommonUtil;
import com.zenvotia.shop.Util.TimeCount;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.mine.bean.LoginBean;
import com.zenvotia.shop.mine.model.MineModel;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginMobileActivity extends BActivity {
    @BindView(R.id.edit_login_account)
    EditText editAccount;
    @BindView(R.id.edit_login_verifi)
    EditText editPwd;
    @BindView(R.id.txt_verifi_loginmobile)
    TextView tvVerifi;

    /**
     * Holds the latest countdown created in getVerifiCode; onDestroy cancels it.
     */
    TimeCount timeCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_mobile;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("", false, false);
    }

    @Override
    protected void initEvent() {

    }


    @OnClick({R.id.txt_other_loginmobile, R.id.iv_login_submit, R.id.close_login, R.id.txt_verifi_loginmobile})
    public void OnClickView(View view) {
        int id = view.getId();
        if (id == R.id.txt_other_loginmobile) {
            MyIntent myIntent = new MyIntent(this, LoginActivity.class, 0);
        } else if (id == R.id.iv_login_submit) {
            if (isSubmit()) {
                loginMobile();
            }
        } else if (id == R.id.close_login) {
            finish();
        } else if (id == R.id.txt_verifi_loginmobile) {
            // Requesting a code uses CommonUtil.isMobile, but isSubmit checks only that the text
            // is 11 characters long.
            if (!CommonUtil.isMobile(editAccount.getText().toString())) {
                Toasty.normal(this, "手机号格式不正确").show();
                return;
            }
            getVerifiCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a code request has succeeded.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored; any screen that returns result 1 closes this one.
        if (resultCode == 1) {
            finish();
        }
    }

    /**
     * The phone is checked before the code. A 10-character number such as "1380013800" shows the
     * phone toast and returns false; only an 11-character number with a non-empty code returns
     * true.
     */
    private boolean isSubmit() {
        if (editAccount.getText().toString().length() != 11) {
            Toasty.normal(this, "手机号格式不正确").show();
        } else if (TextUtils.isEmpty(editPwd.getText().toString())) {
            Toasty.normal(this, "验证码不能为空").show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * 获取验证码
     */
    private void getVerifiCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", editAccount.getText().toString());
        // The same value is sent as sms_type in loginMobile, so the code is requested and checked
        // for the same scenario.
        params.put("scenario", "api-app-login");
        MineModel.getVerifiCode(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry baseEntry) {
                // The message is shown for any status, but the countdown starts only on status 0:
                // 60000 ms in 1000 ms steps, which gives 60 ticks on tvVerifi.
                showToast(baseEntry.getMsg());
                if (baseEntry.getStatus() == 0) {
                    timeCount = new TimeCount(60000, 1000, tvVerifi, LoginMobileActivity.this);
                    timeCount.start();
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 登录
     */
    private void loginMobile() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", editAccount.getText().toString());
        params.put("sms_code", editPwd.getText().toString());
        params.put("sms_type", "api-app-login");
        MineModel.loginCode(params, new BaseObserver<BaseEntry<LoginBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<LoginBean> stringBaseEntry) {
                dismissLoadingDialog();
                showToast(stringBaseEntry.getMsg());
                if (stringBaseEntry.getStatus() == 0) {
                    if (stringBaseEntry.getData() == null) {
                        Toasty.normal(LoginMobileActivity.this, "网络错误").show();
                        return;
                    }
                    // Only the SMS login stores user_mobile; it is taken from the input field, not
                    // from the response.
                    PreferenceUtil.getInstance().saveData("user_mobile", editAccount.getText().toString());
                    // Values pass through CommonUtil.isEmptyStr before saving, unlike
                    // LoginActivity, which saves them directly.
                    PreferenceUtil.getInstance().saveData("token", CommonUtil.isEmptyStr(stringBaseEntry.getData().getToken()));
                    PreferenceUtil.getInstance().saveData("is_setpwd", CommonUtil.isEmptyStr(stringBaseEntry.getData().getIs_set_password()));
                    if (stringBaseEntry.getData().getShop() != null) {
                        PreferenceUtil.getInstance().saveData("shop_id", CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getId()));
                        PreferenceUtil.getInstance().saveData("create_time", CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getCreate_datetime()));
                        // The review status is saved without going through CommonUtil.isEmptyStr,
                        // unlike the other shop fields.
                        PreferenceUtil.getInstance().saveData("shop_is_review", stringBaseEntry.getData().getShop().getIs_review());
                        PreferenceUtil.getInstance().saveData("is_recharge_member", CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getIs_recharge_member()));
                        // TextUtils.isEmpty runs first, so a missing review status skips the
                        // comparison with "2".
                        if (!TextUtils.isEmpty(stringBaseEntry.getData().getShop().getIs_review()) && stringBaseEntry.getData().getShop().getIs_review().equals("2")) {
                            if (!TextUtils.isEmpty(stringBaseEntry.getData().getShop().getReview_fail_reason())) {
                                PreferenceUtil.getInstance().saveData("fail_reason", stringBaseEntry.getData().getShop().getReview_fail_reason());
                            }
                        }
                        JPushUtils.init(LoginMobileActivity.this);
                        JPushUtils.resumePush(LoginMobileActivity.this);
                        JPushUtils.setAlias(LoginMobileActivity.this, CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getId()));
                        // The fixed tag "2" plus the five region ids; equal ids collapse into one
                        // tag.
                        Set<String> sets = new HashSet<>();
                        sets.add("2");
                        sets.add(CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getProvince_id()));
                        sets.add(CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getCity_id()));
                        sets.add(CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getDistrict_id()));
                        sets.add(CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getTown_id()));
                        sets.add(CommonUtil.isEmptyStr(stringBaseEntry.getData().getShop().getVillage_id()));
                        JPushUtils.setTags(LoginMobileActivity.this, 0, sets);
                    } else {
                        PreferenceUtil.getInstance().saveData("shop_is_review", "");
                    }
                    startActivity(new Intent(LoginMobileActivity.this, MainActivity.class));
                    // Unlike LoginActivity, no result is set before finishing.
                    finish();
                } else {
                    dismissLoadingDialog();
                    LogUtil.e(stringBaseEntry.getMsg());
                }

            }

            @Override
            protected void onError(Exception e) {
                dismissLoadingDialog();
                // Only an unknown host gets a toast; other errors are just printed after the
                // dialog closes.
                if (e instanceof UnknownHostException) {
                    Toasty.normal(LoginMobileActivity.this, "网络错误").show();
                }
                e.printStackTrace();
            }
        });
    }
}
