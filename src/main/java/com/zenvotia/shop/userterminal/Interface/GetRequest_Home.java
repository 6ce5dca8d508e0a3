/*
 * Declares the Retrofit service behind the home, goods and messaging screens. Every method is a
 * GET that sends its string map as URL query parameters and returns a cold RxJava Observable of
 * the BaseEntry wrapper, so the request runs once for each subscription. The methods cover the
 * banner and classification, goods lists and search, goods detail with its shops, comments and
 * specifications, adding to the cart, and the message lists with their unread count and clearing.
 */
package com.zenvotia.shop.userterminal.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.userterminal.home.bean.AtyNoticeBean;
import com.zenvotia.shop.userterminal.home.bean.BannerBean;
import com.zenvotia.shop.userterminal.home.bean.ClassificationBean;
import com.zenvotia.shop.userterminal.home.bean.DetailsShopListBean;
import com.zenvotia.shop.userterminal.home.bean.EvaluateDetailBean;
import com.zenvotia.shop.userterminal.home.bean.GoodsDetailBean;
import com.zenvotia.shop.userterminal.home.bean.HistoryNoticeBean;
import com.zenvotia.shop.userterminal.home.bean.HomeListBean;
import com.zenvotia.shop.userterminal.home.bean.MsgBean;
import com.zenvotia.shop.userterminal.home.bean.PickupNoticeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * getHomeGoodsList and getSearchResult both parse into HomeListBean, so one list shape serves both
 * a category listing and a search. addShopCar and cleanAllMsgUnread change server state but are
 * GETs, so their parameters travel in the URL rather than in a body. The message calls mix
 * /advices paths with /advices-activity, /advices-notification and /notice. Each of these paths is
 * absolute, so Retrofit resolves it from the base URL's host root. getUnReadMessage is raw, while
 * cleanAllMsgUnread expects a String payload.
 */
public interface GetRequest_Home {
    //首页轮播图

    @GET("/shop/shop/home")
    Observable<BaseEntry<BannerBean>> getHomeBanner(@QueryMap Map<String, String> params);

    //首页分类

    @GET("/shop/shop/classify")
    Observable<BaseEntry<List<ClassificationBean>>> getHomeClassification(@QueryMap Map<String, String> params);

    //(分类)商品列表

    @GET("/shop/shop/goods-list")
    Observable<BaseEntry<HomeListBean>> getHomeGoodsList(@QueryMap Map<String, String> params);

    //商品详情

    @GET("/shop/shop/goods-detail")
    Observable<BaseEntry<GoodsDetailBean>> getGoodsDetail(@QueryMap Map<String, String> params);


    //商品对应的店铺列表

    @GET("/shop/shop/goods-shop")
    Observable<BaseEntry<DetailsShopListBean>> getGoodsDetailShops(@QueryMap Map<String, String> params);

    //搜索结果

    @GET("/buyer/goods/shop-goods")
    Observable<BaseEntry<HomeListBean>> getSearchResult(@QueryMap Map<String, String> params);

    //获取商品评论

    @GET("/shop/comment/index")
    Observable<BaseEntry<EvaluateDetailBean>> getEvaluate(@QueryMap Map<String, String> params);

    //获取商品规格信息

    @GET("/shop/cart/attr-list")
    Observable<BaseEntry<AttrBean>> getAttrList(@QueryMap Map<String, String> params);

    //添加商品至购物车

    @GET("/shop/cart/add-cart")
    Observable<BaseEntry> addShopCar(@QueryMap Map<String, String> params);


    //消息列表

    @GET("/advices/unread-message")
    Observable<BaseEntry<MsgBean>> getMsgList(@QueryMap Map<String, String> params);


    //活动通知

    @GET("/advices-activity")
    Observable<BaseEntry<AtyNoticeBean>> getNoticeAty(@QueryMap Map<String, String> params);


    //系统提醒

    @GET("/advices-notification")
    Observable<BaseEntry<PickupNoticeBean>> getNoticeSys(@QueryMap Map<String, String> params);

    //历史消息

    @GET("/notice")
    Observable<BaseEntry<HistoryNoticeBean>> getNoticeHistory(@QueryMap Map<String, String> params);

    //消息未读信息查询

    @GET("/advices/advices-num")
    Observable<BaseEntry> getUnReadMessage(@QueryMap Map<String, String> params);

    //清除消息未读

    @GET("/advices/remove")
    Observable<BaseEntry<String>> cleanAllMsgUnread(@QueryMap Map<String, String> params);

}
