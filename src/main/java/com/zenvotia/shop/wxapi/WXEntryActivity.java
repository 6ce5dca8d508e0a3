/*
 * Both onCreate and onNewIntent hand the incoming intent to the SDK object held by the
 * application, which calls back onReq or onResp. A granted answer starts a worker thread that
 * makes two blocking requests in order, the token call and then the user-info call that needs its
 * access_token and openid, posts two events on EventBus, and closes the screen on the UI thread.
 */
package com.zenvotia.shop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.util.BaseConstants;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.shop.base.baseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat's answer screen: WeChat's SDK opens it with the answer to the login that GMLoginActivity
 * asks for. A granted login's code is exchanged at WeChat's sign-in API: the openid/unionid go to
 * GMLoginActivity (code 3), the nickname/avatar to GMBindMobileActivity (code 5, kept for it until
 * it opens). Any other answer just closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** WeChat's sign-in API. */
    public static String BaseUrl = "https://api.weixin.qq.com/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseApplication.getApplication().api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the answer being handled now.
        setIntent(intent);
        baseApplication.getApplication().api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        // The network calls run off the main thread, and the screen stays open until this thread
        // reaches its end.
        new Thread(() -> {
            try {
                JSONObject token = get("sns/oauth2/access_token?appid=" + BaseConstants.APP_ID + "&secret=" + BaseConstants.APP_SECRET
                        + "&code=" + code + "&grant_type=authorization_code");
                // A token answer without access_token or openid makes getString throw, which ends
                // in the failure toast; the user fields below use optString, so a missing one
                // becomes an empty string.
                JSONObject user = get("sns/userinfo?access_token=" + token.getString("access_token") + "&openid=" + token.getString("openid"));
                EventMessageCode info = new EventMessageCode();
                info.setCode(5);
                info.setAvatar(user.optString("headimgurl"));
                info.setNickname(user.optString("nickname"));
                EventBus.getDefault().postSticky(info);
                EventMessageCode login = new EventMessageCode();
                login.setCode(3);
                login.setOppenId(token.getString("openid"));
                login.setUnionId(token.optString("unionid"));
                EventBus.getDefault().post(login);
            } catch (Exception e) {
                LogUtil.e("微信登录：" + e.getMessage());
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show());
            }
            // Reached after success and after a caught failure alike, so either way the screen
            // closes.
            runOnUiThread(this::finish);
        }).start();
    }

    private static JSONObject get(String path) throws Exception {
        // Each call builds its own OkHttpClient and blocks for the answer; try-with-resources
        // closes the response, and a body that is not JSON throws a JSONException to the caller.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(BaseUrl + path).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
