/*
 * Binds a phone number to the account; GMLoginActivity opens this screen after a WeChat login
 * whose account has no mobile yet, and the back arrow or 下次再说 leave through MyQuit without
 * binding. The user requests an SMS code, which starts a 60-second TimeCount that locks the code
 * link. The user then submits the mobile, the code, and an avatar and nickname taken from a sticky
 * EventBus event with code 5, or from preferences when that event has not supplied them.
 * changeText keeps the submit button disabled until the mobile has 11 characters and the code has
 * 4, and both text watchers re-run it. A successful bind stores the returned session in
 * HttpHeadParm, JPush and PreferenceUtil, hands off to GMSettingPwdActivity when no password is
 * set, and finishes with MyQuit.
 */
package com.zenvotia.shop.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArraySet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.BActivity;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.login.bean.GMLoginBean;
import com.zenvotia.shop.login.model.GMLoginModel;
import com.zenvotia.library.view.WebViewActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMBindMobileActivity extends BActivity {

    @BindView(R.id.edit_mobile_bindmobile)
    EditText editMobile;
    @BindView(R.id.edit_verifi_bindmobile)
    EditText editVerifi;
    @BindView(R.id.tv_verifi_bindmobile)
    TextView tvVerifi;
    @BindView(R.id.btn_login_bindmobile)
    Button button;
    /**
     * Countdown for the SMS link, created on each successful code request and cancelled in
     * onDestroy so it stops updating views once the screen is gone.
     */
    TimeCount timeCount;
    Bundle bundle;
    /**
     * These start empty, so getBindMobile falls back to the cached preference values unless
     * EventMsg has already filled them from a code 5 event.
     */
    String Avatar="";
    String Nickname="";

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        // Sets the initial gray, disabled button state, because the watchers added in initEvent
        // only react to later edits.
        setTitle("",false,false);
        changeText();
    }

    @OnClick({R.id.iv_back_bindmobile,R.id.tv_verifi_bindmobile,R.id.btn_login_bindmobile,R.id.tv_protocol_bindmobile,R.id.tv_next_bindmobile})
    public void OnClick(View v) {
        // All five bound views route here by id; the back arrow and 下次再说 take the same exit.
        switch (v.getId()) {
            case R.id.iv_back_bindmobile:
                new MyQuit(this);
                break;
            case R.id.tv_verifi_bindmobile:// 验证码

                getVerifiCode();
                break;
            case R.id.btn_login_bindmobile:// 登录
                getBindMobile();
                break;
            case R.id.tv_protocol_bindmobile:// 协议
                // The agreement URL is read from preferences, with an empty default when nothing
                // has been stored.
                String service_protocol = (String) PreferenceUtil.getInstance().getData("service_protocol", "");
                Bundle bundle = new Bundle();
                bundle.putString("url",service_protocol);
                bundle.putString("title","用户使用协议");
                new MyIntent(this, WebViewActivity.class,bundle);
                break;
            case R.id.tv_next_bindmobile:// 下次再说
                new MyQuit(this);
                break;
        }
    }

    @Override
    protected void initEvent() {
        // Only afterTextChanged does work, and it recomputes the button from both fields whichever
        // one changed.
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeText();
            }
        });
        editVerifi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeText();
            }
        });
    }

    /**
     * 获取验证码操作
     */
    private void getVerifiCode() {
        // Two guards: an empty field gets one message, and any other length than 11 gets another
        // (for example, 10 digits fails the second check). No request is sent in either case.
        if (editMobile.getText().toString().length() == 0) {
            Toasty.normal(this, "请填写手机号").show();
            return;
        }
        if (editMobile.getText().length() != 11) {
            Toasty.normal(this, "手机号格式不正确").show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The scenario value is sent unchanged alongside the phone number.
        map.put("scenario", "3");
        map.put("phone", editMobile.getText().toString());
        GMLoginModel.getVerifiCode(map, new BaseObserver<BaseEntry>(this) {
            @Override
            protected void onSuccess(BaseEntry entry) throws Exception {
                // Status 0 means success, and only then does the 60-second countdown start,
                // ticking every 1000 ms. Any other status shows the server message and leaves the
                // link clickable.
                if (entry.getStatus() == 0) {
                    timeCount = new TimeCount(60000, 1000);
                    timeCount.start();
                } else {
                    Toasty.normal(GMBindMobileActivity.this, entry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }


    /**
     * 绑定手机号
     */
    private void getBindMobile() {
        Map<String, String> map = new HashMap<>();
        // If no code 5 event has supplied them, the avatar and nickname cached under those keys
        // are used, and the result stays in the fields for later calls.
        if (TextUtils.isEmpty(Avatar)){
            Avatar = PreferenceUtil.getInstance().getData("avatar", "").toString();
        }
        if (TextUtils.isEmpty(Nickname)){
            Nickname = PreferenceUtil.getInstance().getData("nickname", "").toString();
        }
        map.put("avatar", Avatar);
        map.put("nickname", Nickname);
        // Mobile and code are sent as typed; the length rules are enforced only through changeText
        // gating the button.
        map.put("mobile", editMobile.getText().toString());
        map.put("sms_code", editVerifi.getText().toString());
        GMLoginModel.getBindMobile(map, new BaseObserver<BaseEntry<GMLoginBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GMLoginBean> entry) throws Exception {
                // The server message is logged and shown for every response, whether it succeeded
                // or not.
                LogUtil.e("绑定手机号："+entry.getMsg());
                Toasty.normal(GMBindMobileActivity.this, entry.getMsg()).show();
                if (entry.getStatus() == 0) {
                    // A success with no data returns before anything is saved, so the screen stays
                    // open.
                    if (entry.getData() ==null){
                        return;
                    }
                    // saveData runs first, so the token and flags are already stored when
                    // GMSettingPwdActivity is handed to MyIntent for a setPass of 0.
                    saveData(entry);
                    if (entry.getData().getSetPass() ==0) {
                        new MyIntent(GMBindMobileActivity.this, GMSettingPwdActivity.class);//跳转设置密码页面
                    }
                    new MyQuit(GMBindMobileActivity.this);
                }
            }
            @Override
            protected void onError(Exception e) throws Exception {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code request has ever succeeded.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * 发送验证码倒计时
     */
    class TimeCount extends CountDownTimer {

        /**
         * Counts down for millisInFuture, calling onTick about every countDownInterval and
         * onFinish at the end.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // tvVerifi is null once the view binding has been cleared, so late ticks do nothing.
            if (tvVerifi == null) {
                return;
            }
            tvVerifi.setClickable(false);
            tvVerifi.setEnabled(false);
            // Integer division drops the remainder; for example, 59400 ms left shows 59s.
            tvVerifi.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            if (tvVerifi == null) {
                return;
            }
            // Re-enables the link so another code can be requested.
            tvVerifi.setText("重新获取");
            tvVerifi.setClickable(true);
            tvVerifi.setEnabled(true);
        }
    }

    /**
     * 改变按钮背景和状态
     */
    private void changeText() {
        // Resets the button to gray and disabled first, then enables it only when both length
        // checks pass.
        button.setBackgroundResource(R.mipmap.btn_bg_gray);
        button.setEnabled(false);
        button.setFocusable(false);
        // Example: an 11-digit mobile with a 3-digit code stays gray, and typing the fourth digit
        // turns the button on.
        if (!TextUtils.isEmpty(editMobile.getText().toString()) && editMobile.getText().toString().length() == 11) {
            // 判断验证码输入
            if (!TextUtils.isEmpty(editVerifi.getText().toString()) && editVerifi.getText().toString().length() == 4) {
                button.setBackgroundResource(R.mipmap.btn_bg);
                button.setEnabled(true);
                button.setFocusable(true);
            }
        }
    }

    /**
     * Sticky, so a code 5 event posted sticky before this subscriber registers is still delivered;
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void EventMsg(EventMessageCode code) {
        switch (code.getCode()){
            case 5:
                Avatar = code.getAvatar();
                Nickname = code.getNickname();
                LogUtil.e("微信Avatar："+Avatar);
                LogUtil.e("微信Nickname："+Nickname);
                break;
        }
    }

    private void saveData(BaseEntry<GMLoginBean> entry) {
        // Header type and token are set for later requests, the user id becomes the JPush alias,
        // and the type becomes the single JPush tag.
        HttpHeadParm.setTYPE(""+ entry.getData().getType());
        HttpHeadParm.setTOKEN(entry.getData().getToken());
        JPushUtils.setAlias(this, "" + entry.getData().getUserId());
        Set<String> set = new ArraySet<>();
        set.add(""+ entry.getData().getType());
        JPushUtils.setTags(this, 0, set);
        // 缓存用户数据
        PreferenceUtil.getInstance().saveData("set_pass", "" + entry.getData().getSetPass());
        // Numeric flags are turned into strings by concatenation before caching; for example,
        // setMobile 1 is stored as "1".
        PreferenceUtil.getInstance().saveData("set_mobile", "" + entry.getData().getSetMobile());
        PreferenceUtil.getInstance().saveData("token", entry.getData().getToken());
        PreferenceUtil.getInstance().saveData("type", "" + entry.getData().getType());
        PreferenceUtil.getInstance().saveData("nickname", entry.getData().getNickname());
        PreferenceUtil.getInstance().saveData("avatar", entry.getData().getAvatar());
        // 缓存用户数据
        if (entry.getData().getUser() !=null ){
            // User details are optional: when a mobile is present only the marker 1 is cached
            // under user_mobile, and an address joined from province, city, districts and address
            // is cached only when a province exists.
            if(entry.getData().getUser().getMobile() != null){
                PreferenceUtil.getInstance().saveData("user_mobile", 1 + "");
            }
            if (entry.getData().getUser().getProvince() !=null){
                PreferenceUtil.getInstance().saveData("user_addr", entry.getData().getUser().getProvince() + entry.getData().getUser().getCity() + entry.getData().getUser().getDistricts() + entry.getData().getUser().getAddress());
            }
        }

        // Only type 2 posts an EventMessageCode carrying message 2 on the default bus; other types
        // post nothing.
        if (entry.getData().getType() ==1) {

        } else if(entry.getData().getType() ==2) {
            EventMessageCode messageCode = new EventMessageCode();
            messageCode.setMessage("2");
            EventBus.getDefault().post(messageCode);
        }else {

        }

        // Every call ends by leaving through MyQuit.
        new MyQuit(this);
    }
}
