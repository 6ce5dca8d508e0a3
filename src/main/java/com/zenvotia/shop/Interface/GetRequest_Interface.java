package com.zenvotia.shop.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.bean.PicBean;
import com.zenvotia.shop.bean.PicBeanBase;
import com.zenvotia.shop.bean.UserInfoBean;
import com.zenvotia.shop.bean.WXPayBean;
import com.zenvotia.shop.bean.configBean;
import com.zenvotia.shop.bean.testBean;
import com.zenvotia.shop.commodity.bean.CommodityBean;
import com.zenvotia.shop.userterminal.home.bean.AdvertisementBean;
import com.zenvotia.shop.userterminal.home.bean.HomeAdverisementBean;
import com.zenvotia.shop.userterminal.home.bean.SearchHotBean;
import com.zenvotia.shop.userterminal.mine.bean.VersionBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Endpoints shared by both sides: configuration, the logged-in account, uploads, version, search
 * history, goods categories and advertisements.
 */
public interface GetRequest_Interface {

    //测试

    @GET("/site/test")
    Observable<BaseEntry<testBean>> getCall_2(@QueryMap Map<String, String> params);

    //系统配置

    @GET("/site/config")
    Observable<BaseEntry<configBean>> getPublicConfig(@QueryMap Map<String, String> params);

    //获取当前登录账号对象

    @GET("/login/user-info")
    Observable<BaseEntry<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> params);

    //上传图片(base64)

    @FormUrlEncoded
    @POST("/upload/image-base64")
    Observable<BaseEntry<PicBeanBase>> upload_image_base64(@FieldMap Map<String, String> params);

    //上传图片(文件, multipart "file[]")

    @POST("/upload/image")
    Observable<BaseEntry<PicBean>> updatePic(@Body RequestBody requestBody);

    //版本号

    @GET("/version/check")
    Observable<BaseEntry<VersionBean>> getNewVersion(@QueryMap Map<String, String> params);

    //获取历史搜索记录

    @GET("/search/history")
    Observable<BaseEntry<SearchHotBean>> getSearchHistory(@QueryMap Map<String, String> params);

    //删除历史搜索记录

    @GET("/search/delete-history")
    Observable<BaseEntry> deleteSearchHistory(@QueryMap Map<String, String> params);

    //商品分类

    @GET("/goods/classify")
    Observable<BaseEntry<List<CommodityBean>>> getGoodsClassifi_C(@QueryMap Map<String, String> params);

    //签名校验

    @GET("/site/check-sign")
    Observable<BaseEntry> CheckMD5(@QueryMap Map<String, String> params);

    //签名校验(带图片)

    @GET("/site/check-sign-images")
    Observable<BaseEntry> CheckMD5List(@QueryMap Map<String, String> params, @Query("images[]") List<String> images);

    //订单支付参数(微信)

    @GET("/pay/order-pay")
    Observable<BaseEntry<WXPayBean>> getPayParams(@QueryMap Map<String, String> params);

    //启动页广告

    @GET("/advertisement/start")
    Observable<BaseEntry<AdvertisementBean>> getAdvertisement();

    //首页广告

    @GET("/advertisement/home")
    Observable<BaseEntry<List<HomeAdverisementBean>>> getHomeAdverisement();
}
