/*
 * Password login screen. The account and password are checked locally and then sent through
 * MineModel.login. When the server returns status 0, the token and shop fields are saved to
 * PreferenceUtil, the push alias and tags are registered, MainActivity opens, result 1 is set and
 * the screen finishes. A checkbox toggles whether the password is visible. When the screen is
 * opened with extras whose "status" is 0, a PwPrompt is built once, on the first window focus, and
 * its callback clears the stored session keys. The views, click routing and bitmaps are filled in
 * by LoginActivity_ViewBinding.
 */
package com.zenvotia.shop.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArraySet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindBitmap;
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
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.dialog.PwPrompt;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.mine.bean.LoginBean;
import com.zenvotia.shop.mine.model.MineModel;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BActivity {
    @BindView(R.id.edit_login_account)
    EditText edit_account;
    @BindView(R.id.edit_login_pwd)
    EditText edit_pwd;
    @BindBitmap(R.mipmap.login_btn_sign)
    Bitmap btn_sign;
    @BindBitmap(R.mipmap.login_btn_unsign)
    Bitmap btn_unsign;
    @BindView(R.id.iv_login_submit)
    ImageView iv_submit;

    @BindView(R.id.checkbox_login_eye)
    CheckBox checkBox;

    /**
     * Guards the PwPrompt so it is built only once, because onWindowFocusChanged fires again each
     * time the window regains focus.
     */
    private Boolean isShow = false;
    Bundle bundle;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        // Null when the screen is started without extras; in that case onWindowFocusChanged never
        // builds the prompt.
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initEvent() {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {// 点击小眼睛
            if (isChecked) {
                // 显示为文本，而不是密码
                edit_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 设置为密码
                edit_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    @OnClick({R.id.tv_login_pwd, R.id.tv_regist, R.id.iv_login_submit,R.id.close_login})
    public void OnClick(View view){
        int id = view.getId();
        String account = edit_account.getText().toString();
        if (id == R.id.tv_login_pwd) {// 忘记密码
            MyIntent intent = new MyIntent(this, FindPwdActivity.class);
        } else if (id == R.id.tv_regist) {// 注册
            MyIntent intent = new MyIntent(this, RegistActivity.class);
        } else if (id == R.id.iv_login_submit) {
            // IsSubmit runs first, so empty fields and password length are reported before the
            // CommonUtil.isMobile check on the account.
            if (IsSubmit()) {
                if (!CommonUtil.isMobile(account)) {
                    Toasty.normal(this, "手机号或邮箱格式不正确").show();
                    return;
                }
//                登录
                login();
            }
        }else if (id ==R.id.close_login){
            finish();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Every path through the callbacks dismisses this dialog, including the early return for
        // null data.
        showLoadingDialog();
        // The raw field texts are sent without trimming, under the keys "phone" and "password".
        Map<String, Object> params = new HashMap<>();
        params.put("phone", edit_account.getText().toString());
        params.put("password", edit_pwd.getText().toString());
        MineModel.login(params, new BaseObserver<BaseEntry<LoginBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<LoginBean> stringBaseEntry) {
                dismissLoadingDialog();
                // The server message is shown for every status, success or not.
                showToast(stringBaseEntry.getMsg());
                if (stringBaseEntry.getStatus() == 0) {
                    // Status 0 with no data counts as a failure: nothing is saved and the user
                    // stays on this screen.
                    if (stringBaseEntry.getData() == null) {
                        Toasty.normal(LoginActivity.this, "网络错误").show();
                        return;
                    }
                    PreferenceUtil.getInstance().saveData("token", stringBaseEntry.getData().getToken());
                    // Stored as "1" unconditionally for a password login, whereas
                    // LoginMobileActivity copies the server's is_set_password flag.
                    PreferenceUtil.getInstance().saveData("is_setpwd", "1");
                    if (stringBaseEntry.getData().getShop() != null) {
                        PreferenceUtil.getInstance().saveData("shop_id", stringBaseEntry.getData().getShop().getId());
                        PreferenceUtil.getInstance().saveData("create_time", stringBaseEntry.getData().getShop().getCreate_datetime());
                        PreferenceUtil.getInstance().saveData("shop_is_review", stringBaseEntry.getData().getShop().getIs_review());
                        PreferenceUtil.getInstance().saveData("is_recharge_member", stringBaseEntry.getData().getShop().getIs_recharge_member());
                        // fail_reason is written only when the review status is "2" and a reason
                        // is present; otherwise any earlier fail_reason stays in preferences.
                        if (stringBaseEntry.getData().getShop().getIs_review().equals("2")) {
                            if (!TextUtils.isEmpty(stringBaseEntry.getData().getShop().getReview_fail_reason())) {
                                PreferenceUtil.getInstance().saveData("fail_reason", stringBaseEntry.getData().getShop().getReview_fail_reason());
                            }
                        }
                        // Push is initialised and resumed before the alias (the shop id) and the
                        // tags are set.
                        JPushUtils.init(LoginActivity.this);
                        JPushUtils.resumePush(LoginActivity.this);
                        JPushUtils.setAlias(LoginActivity.this, stringBaseEntry.getData().getShop().getId());
                        // The fixed tag "2" plus the five region ids; because it is a set, equal
                        // ids collapse, so a town and village with the same id give one tag.
                        Set<String> sets = new ArraySet<>();
                        sets.add("2");
                        sets.add(stringBaseEntry.getData().getShop().getProvince_id());
                        sets.add(stringBaseEntry.getData().getShop().getCity_id());
                        sets.add(stringBaseEntry.getData().getShop().getDistrict_id());
                        sets.add(stringBaseEntry.getData().getShop().getTown_id());
                        sets.add(stringBaseEntry.getData().getShop().getVillage_id());
                        JPushUtils.setTags(LoginActivity.this, 0, sets);
                    } else {
                        PreferenceUtil.getInstance().saveData("shop_is_review", "");
                    }
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Result 1 is what LoginMobileActivity.onActivityResult waits for, so a caller
                    // started for result also finishes after a successful login.
                    setResult(1);
                    finish();


                } else {
                    dismissLoadingDialog();
                    // The message was already shown by the toast above, so a failure is only
                    // logged here.
                    LogUtil.e(stringBaseEntry.getMsg());
                }

            }

            @Override
            protected void onError(Exception e) {
                dismissLoadingDialog();
                // Only an unknown host gets a toast; every other error is just printed.
                if (e instanceof UnknownHostException) {
                    Toasty.normal(LoginActivity.this, "网络错误").show();
                }
                e.printStackTrace();
            }
        });
    }

    /**
     * 校验输入内容
     */
    private boolean IsSubmit() {
        String account = edit_account.getText().toString();
        String pwd = edit_pwd.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            Toasty.normal(this, "账号或密码不能为空").show();
            return false;
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            Toasty.normal(this, "密码必须是6到16位").show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so any non-null extras without "status"
            // also trigger the prompt.
            if (bundle.getInt("status") == 0 && !isShow) {
                isShow = true;
                // The callback removes the push alias and tags and blanks token, shop_id,
                // shop_is_review and is_recharge_member. It leaves create_time, is_setpwd and
                // fail_reason untouched.
                new PwPrompt(this, "重新登录", "知道了", view -> {
                    JPushUtils.delAlias(this);
                    JPushUtils.clearTags(this, 0);
                    PreferenceUtil.getInstance().saveData("token", "");
                    PreferenceUtil.getInstance().saveData("shop_id", "");
                    PreferenceUtil.getInstance().saveData("shop_is_review", "");
                    PreferenceUtil.getInstance().saveData("is_recharge_member", "");
                });
            }
        }
    }


}
