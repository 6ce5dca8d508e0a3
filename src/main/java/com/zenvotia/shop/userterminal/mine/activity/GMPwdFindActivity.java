/*
 * Resets a forgotten password by phone. One button requests an SMS code and, when the server
 * reports status 0, starts a 60-second countdown that keeps that button disabled. The submit
 * button validates the form locally and then sends the phone, code and new password. TimeCount is
 * an inner class that writes directly to the bound tv_Verifi, and onDestroy ends it so the button
 * is restored and no more ticks run.
 */
package com.zenvotia.shop.userterminal.mine.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.login.model.GMLoginModel;
import com.zenvotia.shop.util.CommonUtil;
import com.zenvotia.shop.util.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 * */
public class GMPwdFindActivity extends BActivity {
    @BindView(R.id.edit_phone)
    EditText edit_phone;//手机号
    @BindView(R.id.edit_verifi)
    EditText edit_verifi;//验证码
    @BindView(R.id.edit_newpwd)
    EditText edit_newpwd;//新密码
    @BindView(R.id.edit_newpwd_agin)
    EditText edit_newpwdAgin;//确认新密码
    @BindView(R.id.tv_phone)
    TextView tv_phone;//手机
    @BindView(R.id.tv_newPwd)
    TextView tv_newPwd;//新密码
    @BindView(R.id.tv_verifi)
    TextView tv_Verifi;//获取验证码
    /**
     * A new instance is created on each successful code request; the field is null until the first
     * one.
     */
    TimeCount timeCount;
    @Override
    protected int getLayout() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
        // The label text is set in code rather than taken from the layout.
        tv_phone.setText("用户手机号");
        tv_newPwd.setText("新密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.iv_findpwd_back,R.id.btn_findpwd_submit, R.id.tv_verifi})
    public void OnClick(View v) {
        // The keyboard is hidden before every click, including back.
        UtilBox.hintKeyboard(this);
        switch (v.getId()) {
            case R.id.tv_verifi://验证码发送
                // A code is requested only for a number that passes CommonUtil.isMobile.
                if (!CommonUtil.isMobile(edit_phone.getText().toString())) {
                    showToast("手机号格式不正确");
                } else {
                    getCode();
                }
                break;
            case R.id.btn_findpwd_submit://提交
                if (IsSubmit()) {
                    findPsw();
                }
                break;
            case R.id.iv_findpwd_back:
                finish();
                break;
        }
    }

    //获取验证码
    private void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", edit_phone.getText().toString()); //手机号
        params.put("scenario", "2"); //场景
        GMLoginModel.getVerifiCode(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry result) throws Exception {
                LogUtil.i("发送验证码error: " + result.getStatus());
                // The server message is shown whatever the status; only status 0 starts the
                // countdown.
                GMPwdFindActivity.this.showToast(result.getMsg());
                if (result.getStatus() == 0) {
                    // The countdown runs 60000 ms with a tick every 1000 ms, and each tick shows
                    // the whole seconds left; for example, 42500 ms left shows 42s.
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                }
            }

            @Override
            protected void onError(Exception ex) throws Exception {
                ex.printStackTrace();
            }
        });
    }

    //找回密码
    private void findPsw() {
        Map<String, String> params = new HashMap<>();
        // The confirmation field is not sent; IsSubmit has already checked that it equals the new
        // password.
        params.put("mobile", edit_phone.getText().toString()); //手机号
        params.put("sms_code", edit_verifi.getText().toString()); //验证码
        params.put("password", edit_newpwd.getText().toString()); //新密码
        GMLoginModel.find_password(params, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry result) throws Exception {
                GMPwdFindActivity.this.showToast(result.getMsg());
                // On status 0 MyQuit is constructed with this activity; otherwise only the message
                // toast is shown.
                if (result.getStatus() == 0) {
                    new MyQuit(GMPwdFindActivity.this);
                }
            }

            @Override
            protected void onError(Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * The checks run in a fixed order; the first failure shows its toast and returns false, and
     * true comes back only when every check passes. The password format is whatever
     * CommonUtil.isPasswordForm accepts.
     */
    private boolean IsSubmit() {
        if (TextUtils.isEmpty(edit_phone.getText().toString())) {
            showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(edit_verifi.getText().toString())) {
            showToast("验证码不能为空");
        } else if (TextUtils.isEmpty(edit_newpwd.getText().toString())) {
            showToast("登录密码不能为空");
        } else if (!CommonUtil.isPasswordForm(edit_newpwd.getText().toString())) {
            showToast("密码必须是6-16位");
        } else if (TextUtils.isEmpty(edit_newpwdAgin.getText().toString())) {
            showToast("确认密码不能为空");
        }  else if (!edit_newpwd.getText().toString().equals(edit_newpwdAgin.getText().toString())) {
            showToast("密码与确认密码不一致");
        }  else {
            return true;
        }
        return false;
    }

    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // tv_Verifi is set to null by the binding's unbind, so a callback after that does
            // nothing.
            if (tv_Verifi == null) {
                return;
            }
            // Re-enables the button with retry text once the countdown completes or when onDestroy
            // calls this directly.
            tv_Verifi.setText("重新获取");
            tv_Verifi.setClickable(true);
            tv_Verifi.setEnabled(true);
        }

        @Override
        public void onTick(long l) {
            if (tv_Verifi == null) {
                return;
            }
            // Disabling on every tick keeps the button unclickable for the whole countdown.
            tv_Verifi.setClickable(false);
            tv_Verifi.setEnabled(false);
            tv_Verifi.setText(l / 1000 + "s");
        }
    }

    //activity销毁的时候，将验证码按钮恢复为可获取状态
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called directly because cancel does not invoke it; cancel then stops further
        // ticks.
        if (timeCount != null) {
            timeCount.onFinish();
            timeCount.cancel();
        }
    }
}
