/*
 * Drives a registration screen. The user requests an SMS code for a phone number, fills in a
 * password, its confirmation and an optional invitation code, ticks the privacy box, and submits.
 * Clicks arrive through OnClick, which validates the input locally before calling GMLoginModel.
 * When a code request succeeds, getVerifiCode starts a 60-second TimeCount that disables the code
 * label while it runs. On success, sendRegister stores the returned token and closes the screen.
 * The timer is the only state kept across calls, and onDestroy cancels it.
 */
package com.zenvotia.shop.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.login.bean.RegisterBean;
import com.zenvotia.shop.login.model.GMLoginModel;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.library.view.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class GMRegistActivity extends BActivity {

    /**
     * Bound fields are package-visible because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.check_regist_privacy)
    CheckBox checkBox;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_verifi)
    EditText editVerifi;
    @BindView(R.id.edit_newpwd)
    EditText editNewPwd;
    @BindView(R.id.edit_newpwd_agin)
    EditText editNewPwdAgin;
    @BindView(R.id.edit_invitation)
    EditText editInvitation;
    @BindView(R.id.tv_verifi)
    TextView tvVerifi;
    @BindView(R.id.btn_regist_submit)
    Button btn_submit;
    /**
     * Set only after a code request succeeds; it stays null until then, which is why onDestroy
     * checks it.
     */
    TimeCount timeCount;

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_regist_back, R.id.tv_verifi, R.id.btn_regist_submit,R.id.regist_policy})
    public void OnClick(View view) {
        // Each case matches an id that the binding class gave a listener; any other id matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.iv_regist_back:
                new MyQuit(this);
                break;
            case R.id.btn_regist_submit:
                if (isSubmit()) {
                    sendRegister();
                }
                break;
            case R.id.tv_verifi:
                // The phone format is checked before a code is requested, so no request goes out
                // for a number that fails CommonUtil.isMobile.
                if (CommonUtil.isMobile(editPhone.getText().toString())) {
                    getVerifiCode();
                } else {
                    showToast("手机号格式不正确");
                }
                break;
            case R.id.regist_policy:
                // The protocol address is read from preferences with "" as the fallback. It opens
                // in WebViewActivity under a fixed title.
                String url = PreferenceUtil.getInstance().getData("register_protocol","").toString();
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                bundle.putString("title","用户注册协议");
                new MyIntent(this, WebViewActivity.class,bundle);
                break;

        }
    }


    /**
     * Checks run in a fixed order: the privacy box first, then the phone, the code, the password
     * and the confirmation. The first failing check shows its own toast and the method returns
     * false, so each tap shows one message. For example, an unticked box with an empty phone field
     * reports only the privacy message. The method returns true only when every check passes.
     */
    private boolean isSubmit() {
        if (checkBox.isChecked()) {
            if (!TextUtils.isEmpty(editPhone.getText().toString())) {
                if (CommonUtil.isMobile(editPhone.getText().toString())) {
                    if (!TextUtils.isEmpty(editVerifi.getText().toString())) {
                        if (!TextUtils.isEmpty(editNewPwd.getText().toString())) {
                            if (CommonUtil.isPasswordForm(editNewPwd.getText().toString())) {
                                if (!TextUtils.isEmpty(editNewPwdAgin.getText().toString())) {
                                    // The passwords are compared as exact strings, so a trailing
                                    // space in one field makes them differ.
                                    if (editNewPwd.getText().toString().equals(editNewPwdAgin.getText().toString())) {
                                        return true;
                                    } else {
                                        showToast("密码与确认密码不一致");
                                    }
                                } else {
                                    showToast("确认密码不能为空");
                                }
                            } else {
                                showToast("密码必须是6 - 16位");
                            }
                        } else {
                            showToast("登录密码不能为空");
                        }
                    } else {
                        showToast("验证码不能为空");
                    }
                } else {
                    showToast("手机号格式不正确");
                }
            } else {
                showToast("手机号不能为空");
            }
        } else {
            showToast("请确认阅读了隐私条款");
        }
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_regist;
    }

    /**
     * 获取验证码
     */
    private void getVerifiCode() {
        final Map<String, String> map = new HashMap();
        map.put("phone", editPhone.getText().toString());
        map.put("scenario", "1");
        // The toast shows the server message whatever the status; only status 0 starts the
        // countdown.
        GMLoginModel.getVerifiCode(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry msg) {
                showToast(msg.getMsg());
                if (msg.getStatus() == 0) {
                    // 60000 ms ticking every 1000 ms; for example, at 42500 ms left onTick shows
                    // "42s".
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                }

            }

            @Override
            protected void onError(Exception e) {
                // Errors are only printed; since no countdown starts, the code label stays
                // tappable for another try.
                e.printStackTrace();
            }
        });
    }

    private void sendRegister() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", editPhone.getText().toString());
        map.put("sms_code", editVerifi.getText().toString());
        map.put("password", editNewPwd.getText().toString());
        // The invitation code is optional, and its key is left out of the map entirely when the
        // field is empty.
        if (!TextUtils.isEmpty(editInvitation.getText().toString())) {
            map.put("recommend_code", editInvitation.getText().toString());
        }
        GMLoginModel.sendRegister(map, new BaseObserver<BaseEntry<RegisterBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<RegisterBean> registerBeanBaseEntry) {
                showToast(registerBeanBaseEntry.getMsg());
                // On status 0 the token is saved under "token" before the screen closes, so code
                // that runs later can read it from preferences.
                if (registerBeanBaseEntry.getStatus() == 0) {
                    PreferenceUtil.getInstance().saveData("token", registerBeanBaseEntry.getData().getToken());
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "注册");
                    new MyQuit(GMRegistActivity.this);
                }
            }

            @Override
            protected void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further onTick or onFinish calls after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * 验证码定时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The guard covers a callback that arrives after unbinding has set tvVerifi to null.
            if (tvVerifi == null) return;
            // Re-enabling the label here is what lets the user request another code once the
            // minute ends.
            tvVerifi.setText("重新获取");
            tvVerifi.setClickable(true);
            tvVerifi.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvVerifi == null) return;
            tvVerifi.setClickable(false);
            tvVerifi.setEnabled(false);
            // Integer division drops the fraction, so the label counts down in whole seconds.
            tvVerifi.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
    }
}
