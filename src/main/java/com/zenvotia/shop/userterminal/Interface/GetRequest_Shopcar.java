/*
 * Declares the Retrofit service for the shopping cart: loading its contents, reading the item
 * count, changing quantity or attributes, and deleting goods. Every call is a GET that sends its
 * map as query parameters and returns an RxJava Observable of BaseEntry.
 */
package com.zenvotia.shop.userterminal.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.userterminal.fragment.bean.GoodCartsBean;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * cart_num's path has no leading slash, so Retrofit resolves it against the base URL's path
 * instead of the host root. The Object-valued maps are converted to strings entry by entry.
 */
public interface GetRequest_Shopcar {

    //购物车接口

    @GET("/shop/cart/index")
    Observable<BaseEntry<List<GoodCartsBean>>> getShopCartList(@QueryMap Map<String, String> params);

    /**
     * 获取购物车数量
     *
     * @param params
     */
    @GET("shop/cart/cart-num")
    Observable<BaseEntry<ShoppingNumBean>> cart_num(@QueryMap Map<String,Object> params);

    /**
     * 修改商品数量
     *
     * @param params
     */
    @GET("/shop/cart/change-goods-num")
    Observable<BaseEntry> goods_cart_shopnum(@QueryMap Map<String,Object> params);


    /**
     * 更新商品属性
     *
     * @param params
     */
    @GET("/shop/cart/update-attr")
    Observable<BaseEntry> update_attr(@QueryMap Map<String,Object> params);

    /**
     * 删除购物车的商品
     *
     * @param params
     */
    @GET("/shop/cart/goods-cart-delete")
    Observable<BaseEntry> goods_cart_delete(@QueryMap Map<String,Object> params);
}
