/*
 * Retrofit interface for buyer purchase orders: the purchase list, placed orders by status,
 * confirmation info, detail, creation, receipt, delete, pay, cancel and review. Most calls send a
 * string map as query parameters, and getConfirmeOrderInfo posts its map as form fields.
 * CreateOrder posts a RequestBody the caller has already built, so that body fixes its content
 * type and encoding.
 */
package com.zenvotia.shop.orderside.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.orderside.mine.bean.GMBOrderSellBean;
import com.zenvotia.shop.orderside.order.bean.GMBConfirmeBean;
import com.zenvotia.shop.orderside.order.bean.GMBCreateOrderBean;
import com.zenvotia.shop.orderside.order.bean.GMBOrderListBean;
import com.zenvotia.shop.orderside.order.bean.GMBOrderPlaceDetailsBean;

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
 * In goodsEvelate, each element of images becomes its own images[] query parameter, in list order
 * and after the map's entries; an empty list adds none. Receipt, delete, pay, cancel and review
 * return a raw BaseEntry, so callers get no typed payload back.
 */
public interface GetRequest_Order_B {

    /**
     * 采购单列表
     *
     * @param options
     * @return
     */
    @GET("/buyer/order")
    Observable<BaseEntry<GMBOrderSellBean>> OrderSellList(@QueryMap Map<String, String> options);


    /**
     * 订单return_type 取消，待发货 待收货
     *
     * @param options
     * @return
     */
    @GET("/buyer/shop-order/index")
    Observable<BaseEntry<GMBOrderListBean>> OrderList_Place(@QueryMap Map<String, String> options);

    /**
     * 采购单确认订单信息
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/buyer/shop-order/confirm-order")
    Observable<BaseEntry<GMBConfirmeBean>> getConfirmeOrderInfo(@FieldMap Map<String, String> options);

    /**
     * 采购订单详情
     *
     * @param options
     * @return
     */
    @GET("/buyer/shop-order/detail")
    Observable<BaseEntry<GMBOrderPlaceDetailsBean>> OrderDetail_Place(@QueryMap Map<String, String> options);


    /**
     * 提交订单
     *
     * @param requestBody
     * @return
     */
    @POST("/buyer/shop-order/create-order")
    Observable<BaseEntry<GMBCreateOrderBean>> CreateOrder(@Body RequestBody requestBody);

    /**
     * 确认收货
     *
     * @param options
     * @return
     */
    @GET("/buyer/shop-order/receipt")
    Observable<BaseEntry> ConfirmOrder(@QueryMap Map<String, String> options);

    /**
     * 订单取消，删除
     *
     * @param options
     * @return
     */
    @GET("/buyer/shop-order/order-delete")
    Observable<BaseEntry> DeleteOrder(@QueryMap Map<String, String> options);

    /**
     * 订单支付
     *
     * @param options
     * @return
     */
    @GET("/buyer/shop-order/pay")
    Observable<BaseEntry> OrderPay_B(@QueryMap Map<String, String> options);

    /**
     * 订单取消
     *
     * @param options
     * @return
     */
    @GET("/buyer/shop-order/cancel")
    Observable<BaseEntry> CancelOrder(@QueryMap Map<String, String> options);


    /**
     * 商品评价
     *
     * @param options
     * @param images
     * @return
     */
    @GET("/buyer/shop-order/add-comment")
    Observable<BaseEntry> goodsEvelate(@QueryMap Map<String, String> options, @Query("images[]") List<String> images);
}
