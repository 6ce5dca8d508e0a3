/*
 * Declares the Retrofit service for the account screens: regions, earnings records, VIP purchase
 * options, coupons, password change, account cancellation, shop creation and the personal-profile
 * calls. Each method takes a string map, sent as URL query parameters on GET calls and as a
 * form-encoded body on POST calls. Each returns an RxJava Observable of the BaseEntry wrapper, and
 * no request is made until a caller subscribes.
 */
package com.zenvotia.shop.userterminal.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.userterminal.mine.bean.CouponBean;
import com.zenvotia.shop.userterminal.mine.bean.MineInfoBean;
import com.zenvotia.shop.userterminal.mine.bean.ProvienceBean;
import com.zenvotia.shop.userterminal.mine.bean.TransactionRecordBean;
import com.zenvotia.shop.userterminal.mine.bean.VipBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * modify_password posts to the same path as GetRequest_Login.setPwd, so both interfaces reach one
 * server action. Methods declared with a raw BaseEntry give the wrapper no payload type.
 */
public interface  GetRequestMine {

    //地区

    @GET("/area/area")
    Observable<BaseEntry<List<ProvienceBean>>> getArea(@QueryMap Map<String,String> params);

    //收益记录

    @GET("")
    Observable<BaseEntry<TransactionRecordBean>> getTransactionRecord(@QueryMap Map<String,String> params);


    //会员充值

    @GET("/shop/shop/buy-vip")
    Observable<BaseEntry<List<VipBean>>> getvipList(@QueryMap Map<String,String> params);


    //优惠券列表

    @GET("/shop/coupon/index")
    Observable<BaseEntry<CouponBean>> getCouponLists(@QueryMap Map<String,String> params);

    //更改密码

    @FormUrlEncoded
    @POST("/login/modify-password")
    Observable<BaseEntry> modify_password(@FieldMap Map<String,String> params);

    //注销账号

    @GET("/login/cancellation")
    Observable<BaseEntry> getCancellation(@QueryMap Map<String,String> params);

    /**
     * Posts the shop-creation fields as a form body under the buyer path, unlike the shop-prefixed
     * profile calls around it, and declares no payload type.
     */
    @FormUrlEncoded
    @POST("/buyer/shops/create")
    Observable<BaseEntry> sendCreateShop(@FieldMap Map<String,String> params);


    //新增个人资料

    @FormUrlEncoded
    @POST("/shop/user-info/info-add")
    Observable<BaseEntry> sendUserInfo(@FieldMap Map<String,String> params);

    //获取个人资料

    @GET("/shop/user-info/index")
    Observable<BaseEntry<MineInfoBean>> getMineInfo(@QueryMap Map<String,String> params);

    //更新个人信息

    @FormUrlEncoded
    @POST("/shop/user-info/info-edit")
    Observable<BaseEntry> updateUserInfo(@FieldMap Map<String,String> params);
}
