/*
 * Declares the Retrofit service for sign-in and account recovery. It covers password login,
 * registration, SMS code requests, WeChat login with a follow-up mobile binding, and two
 * password-setting calls. All are form-encoded POSTs, so each map becomes the request body. login,
 * loginWeiXin and getBindMobile parse a GMLoginBean.
 */
package com.zenvotia.shop.userterminal.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.login.bean.GMLoginBean;
import com.zenvotia.shop.login.bean.RegisterBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * login, sendRegister, getVerifiCode and find_password accept Object values, which Retrofit
 * converts to strings for each form field. The other three calls take String maps.
 */
public interface GetRequest_Login {

    //登录

    @FormUrlEncoded
    @POST("/login/login")
    Observable<BaseEntry<GMLoginBean>> login(@FieldMap Map<String,Object> params);

    //注册

    @FormUrlEncoded
    @POST("/login/register")
    Observable<BaseEntry<RegisterBean>> sendRegister(@FieldMap Map<String,Object> params);


    //获取验证码

    @FormUrlEncoded
    @POST("/sms/send")
    Observable<BaseEntry> getVerifiCode(@FieldMap Map<String,Object> params);

    //找回密码/修改密码 的设置密码

    @FormUrlEncoded
    @POST("/login/modify-password")
    Observable<BaseEntry> setPwd(@FieldMap Map<String,String> params);

    //微信登录

    @FormUrlEncoded
    @POST("/login/wechat-login")
    Observable<BaseEntry<GMLoginBean>> loginWeiXin(@FieldMap Map<String,String> params);

    //微信登录后 绑定账号

    @FormUrlEncoded
    @POST("/login/bind-mobile")
    Observable<BaseEntry<GMLoginBean>> getBindMobile(@FieldMap Map<String,String> params);   //登录后绑定参数

    //修改密码 的设置密码

    @FormUrlEncoded
    @POST("/login/update-password")
    Observable<BaseEntry> find_password(@FieldMap Map<String,Object> params);

}
