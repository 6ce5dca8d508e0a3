/*
 * Logs a user in either with mobile and password or through WeChat authorization. A TextWatcher
 * enables the login button only for an 11-character mobile and a password of at least 6
 * characters, and the eye checkbox toggles password masking. The WeChat path sends a SendAuth
 * request, and the resulting ids return as an EventBus EventMessageCode with code 3, which
 * EventMsg passes to loginWX for the server login. Both paths end in saveData, which stores the
 * session in HttpHeadParm, JPush and PreferenceUtil and leaves through MyQuit; a WeChat account
 * without a mobile is also sent to GMBindMobileActivity.
 */
package com.zenvotia.shop.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.ArraySet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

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
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.jpush.JPushUtils;
import com.zenvotia.shop.login.bean.GMLoginBean;
import com.zenvotia.shop.login.model.GMLoginModel;
import com.zenvotia.shop.userterminal.mine.activity.GMPwdFindActivity;
import com.zenvotia.library.view.WebViewActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMLoginActivity extends BActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.checkbox_login_eye)
    CheckBox checkBox;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("",false,false);
    }

    @OnClick({R.id.btn_login,R.id.btn_login_wx,R.id.tv_regist,R.id.tv_forget_pwd,R.id.ll_login_protocol})
    public void OnClick(View v){
        // The type strings passed to login must match the ones it compares against, or the tap
        // does nothing.
        switch (v.getId()){
            case R.id.btn_login:// 登录
                login("手机号");
                break;
            case R.id.btn_login_wx:// 微信登录
                login("微信");


                break;
            case R.id.tv_regist:// 注册
                new MyIntent(this,GMRegistActivity.class);
                break;
            case R.id.tv_forget_pwd://忘记密码
                new MyIntent(this, GMPwdFindActivity.class);
                break;
            case R.id.ll_login_protocol://用户协议
                // Same agreement screen as on the bind page: the URL comes from preferences and is
                // handed to MyIntent for WebViewActivity with a fixed title.
                String service_protocol = PreferenceUtil.getInstance().getData("service_protocol", "").toString();
                Bundle bundle = new Bundle();
                bundle.putString("url",service_protocol);
                bundle.putString("title","用户使用协议");
                new MyIntent(this, WebViewActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Checked shows the password as plain text, and unchecked masks it again.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else {
                editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        // Each field gets its own watcher instance, but each watcher checks both fields, so
        // editing either one re-evaluates the button.
        editMobile.addTextChangedListener(getWatcher());
        editPassword.addTextChangedListener(getWatcher());
    }

    private TextWatcher getWatcher() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Starts disabled and gray, returns at the first failed rule, and enables only
                // when both pass; for example, an 11-digit mobile with password abc12 stays off,
                // and abc123 turns it on.
                btnLogin.setFocusable(false);
                btnLogin.setEnabled(false);
                btnLogin.setBackgroundResource(R.mipmap.btn_bg_gray);
                if (TextUtils.isEmpty(editMobile.getText().toString()) || editMobile.getText().toString().length() != 11){
                    return;
                }
                if (TextUtils.isEmpty(editPassword.getText().toString()) || editPassword.getText().toString().length() < 6){
                    return;
                }
                btnLogin.setFocusable(true);
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.mipmap.btn_bg);
            }
        };
        return watcher;
    }

    /**
     * 登录方式：手机号->手机号登录接口；微信->微信登录接口
     *
     * @param type
     */
    private void login(String type) {
        Map<String, String> map = new HashMap<>();
        // Any type other than the two handled strings sends nothing.
        if (TextUtils.equals(type,"手机号")){
            map.put("mobile", editMobile.getText().toString());
            map.put("password", editPassword.getText().toString());
            GMLoginModel.login(map, new BaseObserver<BaseEntry<GMLoginBean>>(this) {
                @Override
                protected void onSuccess(BaseEntry<GMLoginBean> entry) {
                    // Status 0 saves the session and leaves; otherwise the server message is shown
                    // and the screen stays open.
                    if (entry.getStatus() == 0) {
                        saveData(entry);
                    } else {
                        Toasty.normal(GMLoginActivity.this, entry.getMsg()).show();
                    }
                }

                @Override
                protected void onError(Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e.getMessage());
                }
            });
        } else if (TextUtils.equals(type,"微信")){
            // The API is created and registered with the app id on every tap, before checking that
            // WeChat is installed.
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            if (!api.isWXAppInstalled()) {
                Toast.makeText(this,"您的设备未安装微信客户端",Toast.LENGTH_SHORT).show();
            } else {
                 //发送授权登录信息
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests user info access, and the state string is returned with
                // the authorization response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        }
    }

    /**
     * Called only from EventMsg, with the ids delivered by the WeChat authorization event.
     */
    private void loginWX(String oppenId,String unionId){
        Map<String,String> map = new HashMap<>();
        map.put("open_id",oppenId);
        map.put("union_id",unionId);
        GMLoginModel.loginWeiXin(map, new BaseObserver<BaseEntry<GMLoginBean>>(this) {
            @Override
            protected void onSuccess(BaseEntry<GMLoginBean> entry) throws Exception {
                // 根据openID登录微信账号
                LogUtil.e("微信登录："+entry.getMsg());
                if (entry.getStatus() == 0) {
                    Toasty.normal(GMLoginActivity.this,entry.getMsg()).show();
                    // With setMobile 0, the token is set in the header and cached before
                    // GMBindMobileActivity is handed to MyIntent, so it is in place for the bind
                    // request. saveData then runs in both cases.
                    if (entry.getData().getSetMobile() == 0){// 是否设置手机号(0未设置,1已设置)
                        HttpHeadParm.setTOKEN(entry.getData().getToken());
                        PreferenceUtil.getInstance().saveData("set_mobile", "" + entry.getData().getSetMobile());
                        PreferenceUtil.getInstance().saveData("token", entry.getData().getToken());
                        new MyIntent(GMLoginActivity.this, GMBindMobileActivity.class);//跳转绑定手机号页面
                    }
                    saveData(entry);
                }else {
                    Toasty.normal(GMLoginActivity.this,entry.getMsg()).show();
                }
            }

            @Override
            protected void onError(Exception e) throws Exception {
                e.printStackTrace();
            }
        });
    }

    private void saveData(BaseEntry<GMLoginBean> entry) {
        // Header type and token are set for later requests, the user id becomes the JPush alias,
        // and the type becomes the only JPush tag.
        HttpHeadParm.setTYPE(""+ entry.getData().getType());
        HttpHeadParm.setTOKEN(entry.getData().getToken());
        JPushUtils.setAlias(this, "" + entry.getData().getUserId());
        Set<String> set = new ArraySet<>();
        set.add(""+ entry.getData().getType());
        JPushUtils.setTags(this, 0, set);
        // 缓存用户数据
        PreferenceUtil.getInstance().saveData("set_pass", "" + entry.getData().getSetPass());
        PreferenceUtil.getInstance().saveData("set_mobile", "" + entry.getData().getSetMobile());
        PreferenceUtil.getInstance().saveData("token", entry.getData().getToken());
        PreferenceUtil.getInstance().saveData("type", "" + entry.getData().getType());
        PreferenceUtil.getInstance().saveData("nickname", entry.getData().getNickname());
        PreferenceUtil.getInstance().saveData("avatar", entry.getData().getAvatar());
        // shop_id is cached from the user's id only for type 2 accounts whose data includes a user
        // object.
        if (entry.getData().getUser() !=null ){
            if (entry.getData().getType() ==2) {
                PreferenceUtil.getInstance().saveData("shop_id", "" + entry.getData().getUser().getId());
            }
        }

        // 缓存用户数据
        if (entry.getData().getUser() !=null ){
            // These are cached for any type: the actual mobile string, and an address joined from
            // province, city, districts and address when a province exists.
            if(entry.getData().getUser().getMobile() != null){
                PreferenceUtil.getInstance().saveData("user_mobile", entry.getData().getUser().getMobile());
            }
            if (entry.getData().getUser().getProvince() !=null){
                PreferenceUtil.getInstance().saveData("user_addr", entry.getData().getUser().getProvince() + entry.getData().getUser().getCity() + entry.getData().getUser().getDistricts() + entry.getData().getUser().getAddress());
            }
        }
        // Type 2 additionally posts an EventMessageCode with message 2 on the default bus before
        // leaving.
        if (entry.getData().getType() ==1) {

        } else if(entry.getData().getType() ==2) {
            EventMessageCode messageCode = new EventMessageCode();
            messageCode.setMessage("2");
            EventBus.getDefault().post(messageCode);
        }else {

        }
        new MyQuit(this);
    }

    private void wxlogin(){
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // Sends the same authorization request through the api held by baseApplication instead of
        // a new instance, without the install check.
        baseApplication.getApplication().api.sendReq(req);
    }

    /**
     * Not sticky, so only events posted while this activity is registered arrive. Code 3 carries
     * the WeChat open id and union id, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMsg(EventMessageCode code) {
       switch (code.getCode()){
           case 3:
               String oppenId = code.getOppenId();
               String unionId = code.getUnionId();
               LogUtil.e("微信oppenid："+oppenId);
               LogUtil.e("微信unionId："+unionId);
               loginWX(oppenId,unionId);
               break;

       }
    }
}
