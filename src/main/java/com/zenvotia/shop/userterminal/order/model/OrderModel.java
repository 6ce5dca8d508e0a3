/*
 * Wraps the buyer's order requests: confirming an order from one item or from the cart, creating
 * it, listing, detail, delete or cancel, unfinished orders, e-code write-off and posting a review
 * with images. Each method passes its parameters through a BaseModel helper and calls the matching
 * method of the shared service proxy. It then hands that result, with the caller's observer, to
 * setSubscribe; nothing is returned.
 */
package com.zenvotia.shop.userterminal.order.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.userterminal.Interface.GetRequest_Order;
import com.zenvotia.shop.userterminal.order.bean.ConfirmeBean;
import com.zenvotia.shop.userterminal.order.bean.CreateOrderBean;
import com.zenvotia.shop.userterminal.order.bean.OrderDetailsBean;
import com.zenvotia.shop.userterminal.order.bean.OrderListBean;
import com.zenvotia.shop.userterminal.order.bean.WriteoffBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderModel extends BaseSubscribe {
    /**
     * Created once at class load and shared by every call.
     */
    public static GetRequest_Order movieService = RetrofitServiceManager.getInstance().create(GetRequest_Order.class);

    //确认订单(立即购买)
    public static void getOrderInfo(Map<String, String> options, Observer<BaseEntry<ConfirmeBean>> observer) {
        setSubscribe(movieService.getOrderInfo(BaseModel.publicReq(options)), observer);
    }

    //购物车 确认订单
    public static void getCarOrderInfo(Map<String, String> options, Observer<BaseEntry<ConfirmeBean>> observer) {
        setSubscribe(movieService.getCarOrderInfo(BaseModel.publicReq(options)), observer);
    }

    //创建订单
    public static void createOrder(JSONObject options, Map<String, Object> mapPm, Observer<BaseEntry<List<CreateOrderBean>>> observer) {
        // Unlike the other calls, it takes a JSON body plus an extra parameter map, and both go to
        // BaseModel.publicReqObject.
        setSubscribe(movieService.createOrder(BaseModel.publicReqObject(options, mapPm)), observer);
    }

    //订单列表
    public static void getOrderList(Map<String, String> options, Observer<BaseEntry<OrderListBean>> observer) {
        // The status and page keys in options choose which list and which page come back, as the
        // pending-payment fragment sends them.
        setSubscribe(movieService.getOrderList(BaseModel.publicReq(options)), observer);
    }

    //订单详情
    public static void getOrderDetail(Map<String, String> options, Observer<BaseEntry<OrderDetailsBean>> observer) {
        setSubscribe(movieService.getOrderDetail(BaseModel.publicReq(options)), observer);
    }

    //"删除","取消"
    public static void managerOrder(String opt_type, Map<String, String> options, Observer<BaseEntry> observer) {
        // opt_type must not be null, since equals is called on it.
        if (opt_type.equals("删除")) {
            setSubscribe(movieService.deleteOrder(BaseModel.publicReq(options)), observer);
        } else if (opt_type.equals("取消")) {
            // Any label other than "删除" or "取消" sends no request, so the observer is never called.
            setSubscribe(movieService.cancelOrder(BaseModel.publicReq(options)), observer);
        }
    }

    //获取未完成订单
    public static void getUnDone(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.getUnDone(BaseModel.publicReq(options)), observer);
    }

    //电子码核销
    public static void getWriteOffCode(Map<String, String> options, Observer<BaseEntry<WriteoffBean>> observer) {
        setSubscribe(movieService.getWriteOffCode(BaseModel.publicReq(options)), observer);
    }

    //商品评价
    public static void goodsEvelate(Map<String, String> options, List<String> imagePath, Observer<BaseEntry> observer) {
        // The image path list goes into BaseModel.publicReqImages together with the options, and
        // again as its own argument to the service method.
        setSubscribe(movieService.goodsEvelate(BaseModel.publicReqImages(options, imagePath), imagePath), observer);
    }
}
