/*
 * Retrofit calls for the buyer's stock-in screens: the stock list, the product info shown while
 * stocking, write-off code creation, and write-off order detail.
 */
package com.zenvotia.shop.orderside.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.orderside.instock.bean.GMBWriteOffBean_B;
import com.zenvotia.shop.orderside.instock.bean.GoodDetailShow_B;
import com.zenvotia.shop.orderside.instock.bean.InStockbean_B;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * All four are GETs that send the map as query parameters. getOrderCheckout returns an untyped
 * BaseEntry.
 */
public interface GetRequest_Instock_B {


    /*
    供货商进货列表
     */
    @GET("/buyer/shop-goods")
    Observable<BaseEntry<InStockbean_B>> getInstockLists(@QueryMap Map<String, String> options);

    /*
    供货商进货页面商品信息
     */
    @GET("/buyer/shop-goods/detail")
    Observable<BaseEntry<GoodDetailShow_B>> getGoodsDetailShow(@QueryMap Map<String, String> options);


    /*
    核销码生成及查看
     */
    @GET("/buyer/order/order-checkout")
    Observable<BaseEntry> getOrderCheckout(@QueryMap Map<String, String> options);


    /*
     核销页面信息
     */
    @GET("/buyer/order/detail")
    Observable<BaseEntry<GMBWriteOffBean_B>> getOrderDetailWrite(@QueryMap Map<String, String> options);



}
