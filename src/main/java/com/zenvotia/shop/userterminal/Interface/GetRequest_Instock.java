/*
 * Declares the Retrofit GET calls for the split page: the shop list, one shop's detail and that
 * shop's goods. Each sends its string map as query parameters and returns an RxJava Observable of
 * BaseEntry.
 */
package com.zenvotia.shop.userterminal.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.userterminal.instock.bean.InstockBean;
import com.zenvotia.shop.userterminal.instock.bean.ShopDetailBean;
import com.zenvotia.shop.userterminal.instock.bean.ShopDetailGoodsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * None of the three calls sends a form or body.
 */
public interface GetRequest_Instock {
    //瓜分页面店铺列表

    @GET("/shop/shop/index")
    Observable<BaseEntry<InstockBean>> getInstockShop(@QueryMap Map<String,String> params);

    //瓜分页面店铺详情

    @GET("/shop/shop/shop-detail")
    Observable<BaseEntry<ShopDetailBean>> getShopDetail(@QueryMap Map<String,String> params);


    //店铺商品列表

    @GET("/shop/shop/shop-goods")
    Observable<BaseEntry<ShopDetailGoodsBean>> getShopGoodList(@QueryMap Map<String,String> params);
}
