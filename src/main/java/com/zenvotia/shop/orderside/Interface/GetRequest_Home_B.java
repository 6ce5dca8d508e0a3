/*
 * Retrofit interface for the buyer-side home screen: the goods list and goods detail, activity and
 * new-user image configuration, and the add-to-cart, collect and wish actions. Each method returns
 * an RxJava Observable of BaseEntry. The GET methods send the map as URL query parameters, while
 * getGoodsDetail is form-encoded and sends it as POST fields.
 */
package com.zenvotia.shop.orderside.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.orderside.home.bean.GoodDetails_B_Bean;
import com.zenvotia.shop.orderside.home.bean.HomeActivity_B_Bean;
import com.zenvotia.shop.orderside.home.bean.HomeList_B_Bean;
import com.zenvotia.shop.orderside.home.bean.HomeNewCouponBean_B;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getHomeSysimg and getNewCoupon share the /buyer/sysimg/get-img path but parse the reply into
 * different types, so the query map each caller sends has to produce the matching JSON shape.
 * Every path starts with a slash, so Retrofit resolves it from the host root.
 */
public interface GetRequest_Home_B {
    /**
     * 首页货品列表
     *
     * @param options
     * @return
     */
    @GET("/buyer/goods")
    Observable<BaseEntry<HomeList_B_Bean>> getHomeLists(@QueryMap Map<String, String> options);

    /**
     * 首页货品详情
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/buyer/goods/detail")
    Observable<BaseEntry<GoodDetails_B_Bean>> getGoodsDetail(@FieldMap Map<String, String> options);

    /**
     * 首页活动导航栏配置
     *
     * @param options
     * @return
     */
    @GET("/buyer/sysimg/get-img")
    Observable<BaseEntry<List<HomeActivity_B_Bean>>> getHomeSysimg(@QueryMap Map<String, String> options);

    /**
     * 首页新人专享配置
     *
     * @param options
     * @return
     */
    @GET("/buyer/sysimg/get-img")
    Observable<BaseEntry<HomeNewCouponBean_B>> getNewCoupon(@QueryMap Map<String, String> options);

    /**
     * 供货商首页添加购物车
     *
     * @param options
     * @return
     */
    @GET("/buyer/cart/add-cart")
    Observable<BaseEntry> getAddShopCar(@QueryMap Map<String, String> options);


    /**
     * 添加收藏
     *
     * @param options
     * @return
     */
    @GET("/buyer/collect/goods-add")
    Observable<BaseEntry> getAddCllect(@QueryMap Map<String, String> options);

    /**
     * 添加心愿
     *
     * @param params
     * @return
     */
    @GET("/buyer/want/goods-add")
    Observable<BaseEntry> getAddWant(@QueryMap Map<String, String> params);
}
