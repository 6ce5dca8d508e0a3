/*
 * Static request helpers for B-side orders: confirm info, creation, cancel/delete/receive,
 * payment, order lists and details, and goods reviews. Most methods wrap the options with
 * BaseModel.publicReq and pass the call from the shared GetRequest_Order_B proxy to setSubscribe
 * with the caller's observer. Order creation instead uses publicReqObject with a JSON object and
 * an object map. Reviews use publicReqImages with image paths.
 */
package com.zenvotia.shop.orderside.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.orderside.Interface.GetRequest_Order_B;
import com.zenvotia.shop.orderside.mine.bean.GMBOrderSellBean;
import com.zenvotia.shop.orderside.order.bean.GMBConfirmeBean;
import com.zenvotia.shop.orderside.order.bean.GMBCreateOrderBean;
import com.zenvotia.shop.orderside.order.bean.GMBOrderListBean;
import com.zenvotia.shop.orderside.order.bean.GMBOrderPlaceDetailsBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderModel_B extends BaseSubscribe {

    public static GetRequest_Order_B movieService= RetrofitServiceManager.getInstance().create(GetRequest_Order_B.class);

    //获取确认订单信息
    public static void getConfirmeOrderInfo(Map<String, String> options, Observer<BaseEntry<GMBConfirmeBean>> observer) {
        setSubscribe(movieService.getConfirmeOrderInfo(BaseModel.publicReq(options)), observer);
    }

    //创建订单
    public static void CreateOrder(JSONObject options, Map<String, Object> mapPm, Observer<BaseEntry<GMBCreateOrderBean>> observer) {
        // Unlike the string-map helpers, creation hands both the JSONObject and the Object map to
        // BaseModel.publicReqObject, so values such as a JSONArray can travel in the map.
        setSubscribe(movieService.CreateOrder(BaseModel.publicReqObject( options,mapPm)), observer);
    }

    //"收货","取消","删除"
    public static void OrderManager(String opt_type, Map<String, String> options, Observer<BaseEntry> observer) {
        // opt_type must be non-null and exactly one of the three strings: cancel, delete or
        // receive. Any other value sends no request, and the observer is never passed to
        // setSubscribe.
        if(opt_type.equals("取消")){
            setSubscribe(movieService.CancelOrder(BaseModel.publicReq(options)), observer);
        }else if(opt_type.equals("删除")){
            setSubscribe(movieService.DeleteOrder(BaseModel.publicReq(options)), observer);
        }else if(opt_type.equals("收货")){
            setSubscribe(movieService.ConfirmOrder(BaseModel.publicReq(options)), observer);
        }
    }

    //Bduan-进货窗口-订单支付
    public static void OrderPay_B(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.OrderPay_B(BaseModel.publicReq(options)), observer);
    }

    //预购买订单列表
    public static void OrderList_Place(Map<String, String> options, Observer<BaseEntry<GMBOrderListBean>> observer) {
        setSubscribe(movieService.OrderList_Place(BaseModel.publicReq(options)), observer);
    }

    //销售订单列表
    public static void OrderSellList(Map<String, String> options, Observer<BaseEntry<GMBOrderSellBean>> observer) {
        setSubscribe(movieService.OrderSellList(BaseModel.publicReq(options)), observer);
    }

    //B端预购买订单详情
    public static void OrderDetail_Place(Map<String, String> options, Observer<BaseEntry<GMBOrderPlaceDetailsBean>> observer) {
        setSubscribe(movieService.OrderDetail_Place(BaseModel.publicReq(options)), observer);
    }

    //订单下商品评价
    public static void goodsEvelate(Map<String, String> options,List<String> imagePath, Observer<BaseEntry> observer) {
        // The image path list is used twice: once by publicReqImages when building the options,
        // and again as a separate argument to goodsEvelate.
        setSubscribe(movieService.goodsEvelate(BaseModel.publicReqImages(options,imagePath),imagePath), observer);
    }
}
