/*
 * Declares the Retrofit service for the order flow. It confirms a single-goods or cart order,
 * creates the order, and lists, views, cancels and deletes orders. It also queries unfinished
 * orders, checks an electronic code and posts a goods review. The confirmation calls send form
 * bodies. createOrder sends a caller-built RequestBody, whose own content type is used. The rest
 * put their map in the query string, and each call returns an RxJava Observable of BaseEntry.
 */
package com.zenvotia.shop.userterminal.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.userterminal.order.bean.ConfirmeBean;
import com.zenvotia.shop.userterminal.order.bean.CreateOrderBean;
import com.zenvotia.shop.userterminal.order.bean.OrderDetailsBean;
import com.zenvotia.shop.userterminal.order.bean.OrderListBean;
import com.zenvotia.shop.userterminal.order.bean.WriteoffBean;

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
 * goodsEvelate repeats the images[] query parameter once per list entry. A review with three
 * images therefore sends images[]=a&images[]=b&images[]=c alongside the map, and an empty list
 * adds none. createOrder parses a list of CreateOrderBean.
 */
public interface GetRequest_Order {

    //商品评价

    @GET("/shop/order/order-comment")
    Observable<BaseEntry> goodsEvelate(@QueryMap Map<String, String> params,@Query("images[]")List<String> images);

    //确认订单

    @FormUrlEncoded
    @POST("/shop/order/confirm-order")
    Observable<BaseEntry<ConfirmeBean>> getOrderInfo(@FieldMap Map<String, String> params);

    //购物车 确认订单

    @FormUrlEncoded
    @POST("/shop/order/confirm-cart-order")
    Observable<BaseEntry<ConfirmeBean>> getCarOrderInfo(@FieldMap Map<String, String> params);

    //订单列表

    @GET("/shop/order/list")
    Observable<BaseEntry<OrderListBean>> getOrderList(@QueryMap Map<String, String> params);

    //订单详情

    @GET("/shop/order/order-detail")
    Observable<BaseEntry<OrderDetailsBean>> getOrderDetail(@QueryMap Map<String, String> params);

    //创建订单

    @POST("/shop/order/create-order")
    Observable<BaseEntry<List<CreateOrderBean>>> createOrder(@Body RequestBody params);

    //取消订单

    @GET("/shop/order/order-cancel")
    Observable<BaseEntry> cancelOrder(@QueryMap Map<String, String> params);

    //删除订单

    @GET("/shop/order/order-delete")
    Observable<BaseEntry> deleteOrder(@QueryMap Map<String, String> params);

    //获取未完成订单

    @GET("/shop/shop/get-user-undone")
    Observable<BaseEntry> getUnDone(@QueryMap Map<String, String> params);

    //电子码核销

    @GET("/shop/order/check-code")
    Observable<BaseEntry<WriteoffBean>> getWriteOffCode(@QueryMap Map<String, String> params);


}
