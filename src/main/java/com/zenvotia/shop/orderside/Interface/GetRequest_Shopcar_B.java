/*
 * Retrofit calls for the buyer's cart: list, attribute change, quantity change, delete and cart
 * count. Each is a GET that carries a parameter map as the query string.
 */
package com.zenvotia.shop.orderside.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.orderside.shopcar.bean.ShopcarBean_B;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The edit calls take Map<String, Object>. Retrofit turns each value into text with toString(),
 * and a null value makes it throw IllegalArgumentException when the request is built.
 */
public interface GetRequest_Shopcar_B {

    /**
     * 供货商购物车列表
     * @param options
     * @return
     */
    @GET("/buyer/cart")
    Observable<BaseEntry<List<ShopcarBean_B>>>getShopCartList(@QueryMap Map<String,String> options);


    /**
     * 修改属性
     * @param map
     * @return
     */
    @GET("/buyer/cart/update-attr")
    Observable<BaseEntry> update_attr(@QueryMap Map<String, Object> map);

    /**
     * 购物车数量变更
     * @param map
     * @return
     */
    @GET("/buyer/cart/change-goods-cart")
    Observable<BaseEntry> goods_cart_shopnum(@QueryMap Map<String, Object> map);

    /**
     * 购物车商品删除
     * @param map
     * @return
     */
    @GET("/buyer/cart/goods-cart-delete")
    Observable<BaseEntry> goods_cart_delete(@QueryMap Map<String, Object> map);


    /**
     * This path has no leading slash, unlike the others here, so Retrofit appends it to the base
     * URL's path instead of starting at the host root. Its count type comes from the userterminal
     * package.
     */
    @GET("shop/cart/cart-num")
    Observable<BaseEntry<ShoppingNumBean>> cart_num(@QueryMap Map<String, Object> map);
}
