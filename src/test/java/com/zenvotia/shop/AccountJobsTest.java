/*
 * End-to-end account tests that drive the app's real screens under Robolectric against a backend
 * reached at url over HTTP. Screens are opened with launch or openLogin and walked through
 * AppDriver.follow, filled with type and tapped with click, and the outcome is checked in the
 * saved prefs, the latest toast and the backend's own login answer. SMS codes come from what the
 * backend prints: setUp copies System.out into printed, and sms reads the last matching line.
 * WeChat's side is played by granted and wechatAnswers, which send an SDK message to
 * WXEntryActivity.
 */
package com.zenvotia.shop;

import static com.zenvotia.shop.AppDriver.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.library.util.BaseConstants;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.view.WebViewActivity;
import com.zenvotia.shop.login.activity.GMBindMobileActivity;
import com.zenvotia.shop.login.activity.GMLoginActivity;
import com.zenvotia.shop.login.activity.GMRegistActivity;
import com.zenvotia.shop.login.activity.GMSettingPwdActivity;
import com.zenvotia.shop.start.SplashAty;
import com.zenvotia.shop.userterminal.fragment.GMMineFragment;
import com.zenvotia.shop.userterminal.mine.activity.GMPwdFindActivity;
import com.zenvotia.shop.userterminal.mine.activity.GMSettingActivity;
import com.zenvotia.shop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The buyer's account jobs: log in, register, passwords, bind mobile, WeChat, protocols, the shop side, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Added into newMobile so that numbers made within the same 10ms still differ.
     */
    private static int serial;
    private String url;
    private PrintStream console;
    /**
     * A copy of everything printed during the test; the writer and printedText both lock on it.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        // Each test takes the backend's base address from AppDriver.backend.
        url = AppDriver.backend();
        console = System.out;
        // the backend prints the SMS codes it sends (the SMS service's stand-in): read them as a user reads the SMS
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
    }

    @After
    public void tearDown() {
        // AppDriver.settle runs before the console is put back, so anything printed while it runs
        // still passes through the copy.
        AppDriver.settle();
        System.setOut(console);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void aGuestLogsInWithMobileAndPasswordAndAWrongPasswordShowsTheBackendsMessage() {
        // The mine tab needs a login, so a guest's tap leads to GMLoginActivity.
        User_MainActivity main = launch();
        main.findViewById(R.id.rl_five_layout).performClick();
        GMLoginActivity login = AppDriver.follow(main, GMLoginActivity.class);

        type(login, R.id.edit_mobile, "13800000001");
        type(login, R.id.edit_password, "654321");
        click(login, R.id.btn_login);
        // A wrong password leaves the login open and saves no token.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", pref("token"));

        type(login, R.id.edit_password, "123456");
        click(login, R.id.btn_login);
        AppDriver.waitFor("the login to close", login::isFinishing);
        String token = pref("token");
        assertFalse(token.isEmpty());
        // Type "1" is a buyer account; the login stores the account's flags and mobile and sets
        // HttpHeadParm's token and type to match.
        assertEquals("1", pref("type"));
        assertEquals("1", pref("set_mobile"));
        assertEquals("1", pref("set_pass"));
        assertEquals("13800000001", pref("user_mobile"));
        assertEquals(token, HttpHeadParm.TOKEN);
        assertEquals("1", HttpHeadParm.TYPE);

        // the tab that needed the login opens now, with the account's own data from the backend
        main.findViewById(R.id.rl_five_layout).performClick();
        // The nickname is read from the prefs the login filled, so the check is that the tab shows
        // the backend's own value.
        String nickname = pref("nickname");
        AppDriver.waitFor("the mine tab with the nickname", () -> shown(main, GMMineFragment.class) != null
                && AppDriver.texts(main).contains(nickname));
    }

    @Test
    public void aNewUserRegistersWithAnSmsCodeAndASecondRegisterOfTheMobileIsRefused() {
        String mobile = newMobile();
        GMLoginActivity login = openLogin();
        click(login, R.id.tv_regist);
        GMRegistActivity regist = AppDriver.follow(login, GMRegistActivity.class);
        type(regist, R.id.edit_phone, mobile);
        click(regist, R.id.tv_verifi);
        waitForToast("验证码已发送");
        // Scenario 1 is the register SMS; its code is read after the toast confirms it was sent.
        type(regist, R.id.edit_verifi, sms(mobile, "1"));
        type(regist, R.id.edit_newpwd, "abc12345");
        type(regist, R.id.edit_newpwd_agin, "abc12345");
        ((CheckBox) regist.findViewById(R.id.check_regist_privacy)).setChecked(true);
        click(regist, R.id.btn_regist_submit);
        AppDriver.waitFor("the register to close", regist::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pref("token").isEmpty());
        // A status of 0 from the backend's login shows the account exists with that password.
        assertEquals(0, backendLogin(mobile, "abc12345").get("status").getAsInt());

        click(login, R.id.tv_regist);
        GMRegistActivity again = AppDriver.follow(login, GMRegistActivity.class);
        type(again, R.id.edit_phone, mobile);
        click(again, R.id.tv_verifi);
        // Asking for a code for a mobile that is already registered is refused at the code
        // request.
        waitForToast("该手机号已注册");
    }

    @Test
    public void aUserWhoForgotThePasswordSetsANewOneWithAnSmsCodeAndTheOldOneNoLongerLogsIn() {
        // The account is made through the API, so this test starts straight on the find-password
        // path.
        String mobile = registered("abc12345");
        GMLoginActivity login = openLogin();
        click(login, R.id.tv_forget_pwd);
        GMPwdFindActivity find = AppDriver.follow(login, GMPwdFindActivity.class);
        type(find, R.id.edit_phone, mobile);
        click(find, R.id.tv_verifi);
        waitForToast("验证码已发送");
        // Scenario 2 is the one the find-password screen asks for.
        type(find, R.id.edit_verifi, sms(mobile, "2"));
        type(find, R.id.edit_newpwd, "xyz98765");
        type(find, R.id.edit_newpwd_agin, "xyz98765");
        click(find, R.id.btn_findpwd_submit);
        AppDriver.waitFor("the find-password screen to close", find::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_mobile, mobile);
        type(login, R.id.edit_password, "abc12345");
        click(login, R.id.btn_login);
        // After the reset the old password is refused with the same message as any wrong password.
        waitForToast("密码错误");
        type(login, R.id.edit_password, "xyz98765");
        click(login, R.id.btn_login);
        AppDriver.waitFor("the login to close", login::isFinishing);
        assertFalse(pref("token").isEmpty());
    }

    @Test
    public void aWechatAccountWithoutMobileBindsOneAndSetsAPasswordFromTheLogoutPrompt() {
        // The account wechatAccount leaves has neither mobile nor password, so logging out from
        // settings shows the bind prompt first.
        wechatAccount();
        User_MainActivity main = launch();
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.waitFor("the mine tab", () -> shown(main, GMMineFragment.class) != null);
        click(main, R.id.iv_mine_setting);
        GMSettingActivity setting = AppDriver.follow(main, GMSettingActivity.class);
        click(setting, R.id.btn_setting_quite_gmb);
        // The prompt is the latest PopupWindow the application has shown; its confirm button opens
        // the bind screen.
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("请绑定手机号，以方便下次使用手机号登陆", ((TextView) prompt.getContentView().findViewById(R.id.tv_msg_prompt)).getText().toString());
        prompt.getContentView().findViewById(R.id.tv_confirm_prompt).performClick();

        GMBindMobileActivity bind = AppDriver.follow(setting, GMBindMobileActivity.class);
        String mobile = newMobile();
        type(bind, R.id.edit_mobile_bindmobile, mobile);
        click(bind, R.id.tv_verifi_bindmobile);
        // The send-code button turns disabled while its countdown runs, which shows the request
        // went out; the submit stays disabled until a code is typed.
        AppDriver.waitFor("the code's countdown", () -> !bind.findViewById(R.id.tv_verifi_bindmobile).isEnabled());
        assertFalse(bind.findViewById(R.id.btn_login_bindmobile).isEnabled());
        type(bind, R.id.edit_verifi_bindmobile, sms(mobile, "3"));
        click(bind, R.id.btn_login_bindmobile);
        AppDriver.waitFor("the bind screen to close", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", pref("set_mobile"));
        // After binding, set_mobile is "1" while set_pass is still "0", so the app goes on to the
        // set-password screen.
        assertEquals("0", pref("set_pass"));

        GMSettingPwdActivity setPwd = AppDriver.follow(bind, GMSettingPwdActivity.class);
        type(setPwd, R.id.edit_setpwd_password, "pass6789");
        type(setPwd, R.id.edit_setpwd_password_agin, "pass6789");
        click(setPwd, R.id.tv_setpwd_submit);
        waitForToast("密码设置成功，请重新登录");
        // Setting the password logs the user out: the token is cleared, the app goes back to
        // SplashAty and the buyer home closes.
        assertEquals("", pref("token"));
        AppDriver.follow(setPwd, SplashAty.class);
        assertTrue(main.isFinishing());
        assertEquals(0, backendLogin(mobile, "pass6789").get("status").getAsInt());
    }

    @Test
    public void aWechatLoginLogsANewUserInThroughBindMobileAndTheSameUserStraightInLater() {
        GMLoginActivity login = openLogin();
        click(login, R.id.btn_login_wx);
        // No WeChat client is installed here, so the WeChat button stops at a toast; wechatAnswers
        // delivers the answers below.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled answer closes the answer screen and leaves the login open with no token.
        assertTrue(wechatAnswers(cancelled).isFinishing());
        assertFalse(login.isFinishing());
        assertEquals("", pref("token"));

        // A first WeChat login for wx-openid-1 has no bound mobile, so the login screen closes and
        // the bind screen follows.
        wechatAnswers(granted());
        AppDriver.waitFor("the login to close", login::isFinishing);
        EventBus.getDefault().unregister(login); // as its onDestroy does once the system destroys the closed screen
        GMBindMobileActivity bind = AppDriver.follow(login, GMBindMobileActivity.class);
        String mobile = newMobile();
        type(bind, R.id.edit_mobile_bindmobile, mobile);
        click(bind, R.id.tv_verifi_bindmobile);
        AppDriver.waitFor("the code's countdown", () -> !bind.findViewById(R.id.tv_verifi_bindmobile).isEnabled());
        type(bind, R.id.edit_verifi_bindmobile, sms(mobile, "3"));
        click(bind, R.id.btn_login_bindmobile);
        AppDriver.waitFor("the bind screen to close", bind::isFinishing);
        // The nickname and avatar saved after binding are the ones the answer screen fetched from
        // the user-info call.
        assertEquals("微信小红", pref("nickname"));
        assertTrue(pref("avatar").endsWith("/img/wx-avatar-1.png"));
        GMSettingPwdActivity setPwd = AppDriver.follow(bind, GMSettingPwdActivity.class);
        type(setPwd, R.id.edit_setpwd_password, "pass6789");
        type(setPwd, R.id.edit_setpwd_password_agin, "pass6789");
        click(setPwd, R.id.tv_setpwd_submit);
        waitForToast("密码设置成功，请重新登录");
        assertEquals(0, backendLogin(mobile, "pass6789").get("status").getAsInt());

        GMLoginActivity again = openLogin();
        // The same openid now logs straight in, with the mobile bound earlier.
        wechatAnswers(granted());
        AppDriver.waitFor("the login to close", again::isFinishing);
        assertEquals("1", pref("set_mobile"));
        assertEquals(mobile, pref("user_mobile"));
        assertFalse(pref("token").isEmpty());
    }

    @Test
    public void theAgreementsOpenAtTheUrlsOfThePublicConfig() {
        GMLoginActivity login = openLogin();
        // The agreement addresses come with the public config, saved under prefs such as
        // service_protocol, so the test waits for them before tapping.
        AppDriver.waitFor("the public config", () -> !pref("service_protocol").isEmpty());
        click(login, R.id.ll_login_protocol);
        WebViewActivity service = AppDriver.follow(login, WebViewActivity.class);
        // The web view's address ends with url= and the encoded document address, so only that
        // suffix is compared.
        assertTrue(shadowOf((android.webkit.WebView) service.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("url=" + android.net.Uri.encode(url + "/doc/service")));

        click(login, R.id.tv_regist);
        GMRegistActivity regist = AppDriver.follow(login, GMRegistActivity.class);
        click(regist, R.id.regist_policy);
        WebViewActivity register = AppDriver.follow(regist, WebViewActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) register.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("url=" + android.net.Uri.encode(url + "/doc/register")));
    }

    @Test
    public void aShopAccountThatLogsInLandsOnTheShopSide() {
        User_MainActivity main = launch();
        main.findViewById(R.id.rl_five_layout).performClick();
        // 13800000002 is a shop account: type "2" and shop_id "1" are saved, the app moves to
        // OrderSide_MainActivity and the buyer home closes.
        AppDriver.logIn(main, "13800000002", "123456");
        assertEquals("2", pref("type"));
        assertEquals("1", pref("shop_id"));
        AppDriver.follow(main, OrderSide_MainActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRequestAnswered401ClearsTheLoginAndBringsTheUserBackToTheStart() {
        String mobile = registered("abc12345");
        User_MainActivity main = launch();
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.logIn(main, mobile, "abc12345");
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.waitFor("the mine tab", () -> shown(main, GMMineFragment.class) != null);

        // the password is reset elsewhere: the backend drops the session's token
        post("/sms/send", "phone", mobile, "scenario", "2");
        post("/login/update-password", "mobile", mobile, "sms_code", sms(mobile, "2"), "password", "new12345");
        // Switching tabs away and back makes the mine tab send its requests again.
        main.findViewById(R.id.rl_first_layout).performClick();
        main.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.waitFor("the way back to the start", () -> main.isFinishing()
                && RetrofitServiceManager.initOKHttp().dispatcher().runningCallsCount() == 0);
        assertEquals("", pref("token"));
        // the tab's two requests are both answered 401 and each is relayed: the start may be asked for twice
        AppDriver.settle();
        // The first started intent is kept to open the start screen below; the loop then drains
        // the rest.
        Intent start = shadowOf(main).getNextStartedActivity();
        for (Intent next = start; next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (next.getComponent() != null) { // not the system's location permission request
                assertEquals(SplashAty.class.getName(), next.getComponent().getClassName());
            }
        }
        // With the token gone, the restarted app's mine tab leads to the login again.
        Activity splash = Robolectric.buildActivity(SplashAty.class, start).setup().get();
        User_MainActivity again = AppDriver.follow(splash, User_MainActivity.class);
        again.findViewById(R.id.rl_five_layout).performClick();
        AppDriver.follow(again, GMLoginActivity.class);
    }

    // ------------------------------------------------------------------ the rules and error paths

    @Test
    public void theLoginButtonWaitsForAnElevenDigitMobileAndASixCharacterPassword() {
        GMLoginActivity login = openLogin();
        View button = login.findViewById(R.id.btn_login);
        // Ten digits with a good password keep the button disabled, and so does a valid mobile
        // with a five-character password.
        type(login, R.id.edit_mobile, "1380000000");
        type(login, R.id.edit_password, "123456");
        assertFalse(button.isEnabled());
        type(login, R.id.edit_mobile, "13800000001");
        type(login, R.id.edit_password, "12345");
        assertFalse(button.isEnabled());
        type(login, R.id.edit_password, "123456");
        assertTrue(button.isEnabled());
    }

    @Test
    public void registerSendsNoCodeToATenDigitMobileAndRefusesAWrongCode() {
        GMLoginActivity login = openLogin();
        click(login, R.id.tv_regist);
        GMRegistActivity regist = AppDriver.follow(login, GMRegistActivity.class);
        String mobile = newMobile();
        // Dropping the first digit gives a ten-digit number, which the screen refuses on its own.
        type(regist, R.id.edit_phone, mobile.substring(1));
        click(regist, R.id.tv_verifi);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The backend prints each code after "to", the mobile and " (", so the absence of that
        // text shows no code was sent to the short number.
        assertFalse(printedText().contains(mobile.substring(1) + " ("));

        type(regist, R.id.edit_phone, mobile);
        click(regist, R.id.tv_verifi);
        waitForToast("验证码已发送");
        String code = sms(mobile, "1");
        // Whatever the real code is, the typed one differs: 4321 if it was 1234, otherwise 1234.
        type(regist, R.id.edit_verifi, code.equals("1234") ? "4321" : "1234");
        type(regist, R.id.edit_newpwd, "abc12345");
        type(regist, R.id.edit_newpwd_agin, "abc12345");
        ((CheckBox) regist.findViewById(R.id.check_regist_privacy)).setChecked(true);
        click(regist, R.id.btn_regist_submit);
        waitForToast("验证码错误");
        assertFalse(regist.isFinishing());
        // The backend's login still does not know the mobile, so the refused register made no
        // account.
        assertEquals("该手机号未注册", backendLogin(mobile, "abc12345").get("msg").getAsString());
    }

    @Test
    public void findPasswordChecksTheNewPasswordBeforeItsConfirmationAndRefusesAUsedCode() {
        String mobile = registered("abc12345");
        GMLoginActivity login = openLogin();
        click(login, R.id.tv_forget_pwd);
        GMPwdFindActivity find = AppDriver.follow(login, GMPwdFindActivity.class);
        type(find, R.id.edit_phone, mobile);
        click(find, R.id.tv_verifi);
        waitForToast("验证码已发送");
        String code = sms(mobile, "2");
        type(find, R.id.edit_verifi, code);
        // A three-character new password is refused before the mismatch with its confirmation is
        // looked at.
        type(find, R.id.edit_newpwd, "xyz");
        type(find, R.id.edit_newpwd_agin, "xyz98765");
        click(find, R.id.btn_findpwd_submit);
        assertEquals("密码必须是6-16位", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_newpwd, "xyz98765");
        type(find, R.id.edit_newpwd_agin, "");
        click(find, R.id.btn_findpwd_submit);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_newpwd_agin, "xyz98765");
        click(find, R.id.btn_findpwd_submit);
        AppDriver.waitFor("the find-password screen to close", find::isFinishing);

        // the code is used up: a second reset with it is refused and the password stays
        click(login, R.id.tv_forget_pwd);
        GMPwdFindActivity again = AppDriver.follow(login, GMPwdFindActivity.class);
        type(again, R.id.edit_phone, mobile);
        type(again, R.id.edit_verifi, code);
        type(again, R.id.edit_newpwd, "abc12345");
        type(again, R.id.edit_newpwd_agin, "abc12345");
        click(again, R.id.btn_findpwd_submit);
        waitForToast("请先获取验证码");
        assertFalse(again.isFinishing());
        // The password from the first reset still logs in.
        assertEquals(0, backendLogin(mobile, "xyz98765").get("status").getAsInt());
    }

    @Test
    public void bindMobileRefusesATenDigitMobileAndAWrongCodeAndSetPasswordTheBackendsMismatch() {
        wechatAccount();
        // The bind and set-password screens are built directly here, without walking the app to
        // them.
        GMBindMobileActivity bind = Robolectric.buildActivity(GMBindMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GMBindMobileActivity.class)).setup().get();
        String mobile = newMobile();
        type(bind, R.id.edit_mobile_bindmobile, mobile.substring(1));
        click(bind, R.id.tv_verifi_bindmobile);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_mobile_bindmobile, mobile);
        click(bind, R.id.tv_verifi_bindmobile);
        AppDriver.waitFor("the code's countdown", () -> !bind.findViewById(R.id.tv_verifi_bindmobile).isEnabled());
        type(bind, R.id.edit_verifi_bindmobile, sms(mobile, "3").equals("1234") ? "4321" : "1234");
        click(bind, R.id.btn_login_bindmobile);
        waitForToast("验证码错误");
        assertFalse(bind.isFinishing());
        // set_mobile stays "0" after the refused code.
        assertEquals("0", pref("set_mobile"));

        GMSettingPwdActivity setPwd = Robolectric.buildActivity(GMSettingPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GMSettingPwdActivity.class)).setup().get();
        // Submitting with nothing typed is refused by the screen itself.
        click(setPwd, R.id.tv_setpwd_submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(setPwd, R.id.edit_setpwd_password, "pass6789");
        type(setPwd, R.id.edit_setpwd_password_agin, "pass6780");
        click(setPwd, R.id.tv_setpwd_submit);
        // Different passwords pass the screen's own checks and are refused by the backend, whose
        // message the toast shows; the login's token stays.
        waitForToast("两次输入的密码不一致");
        assertFalse(setPwd.isFinishing());
        assertFalse(pref("token").isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** What a WeChat login leaves for an account without mobile or password (the WeChat app that would answer is not here). */
    private void wechatAccount() {
        // A fresh open_id on each call makes a new WeChat account on the backend.
        JsonObject wechat = post("/login/wechat-login", "open_id", "wx-" + newMobile()).getAsJsonObject("data");
        PreferenceUtil.getInstance().saveData("token", wechat.get("token").getAsString());
        PreferenceUtil.getInstance().saveData("type", "1");
        PreferenceUtil.getInstance().saveData("set_mobile", "0");
        PreferenceUtil.getInstance().saveData("set_pass", "0");
        // The prefs and HttpHeadParm's token are set as a WeChat login leaves them for an account
        // with no mobile and no password.
        HttpHeadParm.setTOKEN(wechat.get("token").getAsString());
    }

    /** A new account made over the backend's HTTP API, as the register screen makes it. */
    private String registered(String password) {
        String mobile = newMobile();
        // Scenario 1 is the register SMS; its printed code completes the register call.
        post("/sms/send", "phone", mobile, "scenario", "1");
        JsonObject answer = post("/login/register", "mobile", mobile, "sms_code", sms(mobile, "1"), "password", password);
        // The answer is the assertion message, so a refusal shows the backend's reason.
        assertEquals(answer.toString(), 0, answer.get("status").getAsInt());
        return mobile;
    }

    private static User_MainActivity launch() {
        // A launcher intent starts the app as a tap on its icon does, at SplashAty, from which the
        // buyer home follows.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashAty.class, launcher).setup().get();
        return AppDriver.follow(splash, User_MainActivity.class);
    }

    /** A guest on the buyer's home taps the mine tab, which needs a login. */
    private static GMLoginActivity openLogin() {
        User_MainActivity main = launch();
        main.findViewById(R.id.rl_five_layout).performClick();
        return AppDriver.follow(main, GMLoginActivity.class);
    }


    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap: only a view that is shown and enabled takes it. */
    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The assertion message names the view's resource entry, so a failure says which control
        // was disabled or hidden.
        assertTrue("enabled: " + activity.getResources().getResourceEntryName(id), view.isEnabled() && view.isShown());
        view.performClick();
        // Idling the main looper runs whatever the tap posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForToast(String text) {
        AppDriver.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String pref(String key) {
        // String.valueOf turns whatever type was stored into text, and a missing key gives "".
        return String.valueOf(PreferenceUtil.getInstance().getData(key, ""));
    }

    private static String newMobile() {
        // The time in tens of milliseconds plus serial, modulo 100,000,000, fills the eight digits
        // after 139: 12345678901 gives 45678901 and the mobile 13945678901.
        return String.format("139%08d", (System.currentTimeMillis() / 10 + serial++) % 100_000_000L);
    }

    private String printedText() {
        synchronized (printed) {
            // Decodes the copy as UTF-8 under the same lock the writer takes.
            return new String(printed.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The last SMS code the backend sent to the mobile for the scenario. */
    private String sms(String mobile, String scenario) {
        Matcher m = Pattern.compile("to " + mobile + " \\(scenario " + scenario + "\\): code (\\d+)").matcher(printedText());
        String code = null;
        // The last match wins, so a later code for the same mobile and scenario replaces an
        // earlier one.
        while (m.find()) {
            code = m.group(1);
        }
        // Fails the test when no code was printed for that mobile and scenario.
        assertTrue("an SMS to " + mobile, code != null);
        return code;
    }

    /** The WeChat app's part: its user grants the login, and it gets a code for the app from WeChat's sign-in API. */
    private SendAuth.Resp granted() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The backend issues the code for the app id and the fixed openid wx-openid-1, so every
        // granted login is the same WeChat user.
        resp.code = get("/sns/app/authorize?appid=" + BaseConstants.APP_ID + "&openid=wx-openid-1").get("code").getAsString();
        return resp;
    }

    /** WeChat's app answers: it opens the app's answer screen the way WeChat's SDK sends its messages. */
    private static WXEntryActivity wechatAnswers(SendAuth.Resp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + BaseConstants.APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token key marks the bundle as an SDK message; MMessageActV2.send then starts an
        // activity with it, which the shadow application records.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The answer screen is built from that recorded intent, and the helper returns only once
        // it has closed.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        AppDriver.waitFor("the answer screen to close", entry::isFinishing);
        return entry;
    }

    private JsonObject get(String path) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url + path).build()).execute()) {
            // Each call uses its own client and parses the body as a JSON object.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // A network failure fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    private JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // Form arguments come as key, value pairs; a lone trailing key is skipped by the loop
        // bound.
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url + path).post(body.build()).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject backendLogin(String mobile, String password) {
        // The backend's own login answer: status 0 when mobile and password match, otherwise a
        // message such as the one for an unregistered mobile.
        return post("/login/login", "mobile", mobile, "password", password);
    }
}
