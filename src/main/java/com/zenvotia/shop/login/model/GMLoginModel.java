/*
 * Static entry points for login, WeChat login, mobile binding, verification codes, registration
 * and password reset. Each method wraps the caller's params with BaseModel.publicReq and calls the
 * matching GetRequest_Login method on one shared Retrofit proxy. It then hands that observable and
 * the caller's observer to the inherited setSubscribe. Nothing is returned or stored, so results
 * reach the caller only through the observer.
 */
package com.zenvotia.shop.login.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.login.bean.GMLoginBean;
import com.zenvotia.shop.login.bean.RegisterBean;
import com.zenvotia.shop.userterminal.Interface.GetRequest_Login;

import io.reactivex.Observer;

import java.util.Map;

public class GMLoginModel extends BaseSubscribe {
    /**
     * Built once when the class initializes and shared by every method below.
     */
    public static GetRequest_Login movieService = RetrofitServiceManager.getInstance().create(GetRequest_Login.class);

    public static void login(Map<String, String> params, Observer<BaseEntry<GMLoginBean>> observer) {
        setSubscribe(movieService.login(BaseModel.publicReq(params)), observer);
    }

    public static void loginWeiXin(Map<String, String> params, Observer<BaseEntry<GMLoginBean>> observer) {
        setSubscribe(movieService.loginWeiXin(BaseModel.publicReq(params)), observer);
    }

    public static void getBindMobile(Map<String, String> params, Observer<BaseEntry<GMLoginBean>> observer) {
        setSubscribe(movieService.getBindMobile(BaseModel.publicReq(params)), observer);
    }

    /**
     * getVerifiCode, find_password and setPwd use a raw BaseEntry, so their observers get no typed
     * payload.
     */
    public static void getVerifiCode(Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieService.getVerifiCode(BaseModel.publicReq(params)), observer);
    }

    public static void sendRegister(Map<String, String> params, Observer<BaseEntry<RegisterBean>> observer) {
        setSubscribe(movieService.sendRegister(BaseModel.publicReq(params)), observer);
    }

    public static void find_password(Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieService.find_password(BaseModel.publicReq(params)), observer);
    }

    public static void setPwd(Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieService.setPwd(BaseModel.publicReq(params)), observer);
    }
}
