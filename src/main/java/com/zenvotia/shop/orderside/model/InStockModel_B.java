/*
 * Static request helpers for purchase orders on the B side: the order list, the goods detail of an
 * order, write-off and checkout. Each method wraps the caller's options with BaseModel.publicReq,
 * gets the call from the shared GetRequest_Instock_B proxy, and gives it and the observer to
 * setSubscribe. Results reach only the observer.
 */
package com.zenvotia.shop.orderside.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.orderside.Interface.GetRequest_Instock_B;
import com.zenvotia.shop.orderside.instock.bean.GMBWriteOffBean_B;
import com.zenvotia.shop.orderside.instock.bean.GoodDetailShow_B;
import com.zenvotia.shop.orderside.instock.bean.InStockbean_B;

import io.reactivex.Observer;

import java.util.Map;

public class InStockModel_B extends BaseSubscribe {
    /**
     * Created once at class load and used by all four methods.
     */
    public static GetRequest_Instock_B movieService= RetrofitServiceManager.getInstance().create(GetRequest_Instock_B.class);

    //进货订单列表
    public static void getInstockLists(Map<String, String> options, Observer<BaseEntry<InStockbean_B>> observer) {
        setSubscribe(movieService.getInstockLists(BaseModel.publicReq(options)), observer);
    }

    //进货订单商品详情
    public static void getGoodsDetailShow(Map<String, String> options, Observer<BaseEntry<GoodDetailShow_B>> observer) {
        setSubscribe(movieService.getGoodsDetailShow(BaseModel.publicReq(options)), observer);
    }

    //进货订单核销
    public static void getOrderDetailWrite(Map<String, String> options, Observer<BaseEntry<GMBWriteOffBean_B>> observer) {
        setSubscribe(movieService.getOrderDetailWrite(BaseModel.publicReq(options)), observer);
    }

    //进货订单结算
    public static void getOrderCheckout(Map<String, String> options, Observer<BaseEntry> observer) {
        // Checkout declares no payload type, so its observer takes an untyped BaseEntry.
        setSubscribe(movieService.getOrderCheckout(BaseModel.publicReq(options)), observer);
    }
}
