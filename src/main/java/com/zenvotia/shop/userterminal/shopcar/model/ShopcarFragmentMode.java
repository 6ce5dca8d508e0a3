/*
 * Static helpers for cart requests. Each one wraps the caller's parameters with
 * BaseModel.publicReq, calls the same-named method on one shared Retrofit service, and passes the
 * resulting stream and the caller's observer to setSubscribe from BaseSubscribe. Results arrive
 * only through the observer, since the methods return nothing.
 */
package com.zenvotia.shop.userterminal.shopcar.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.userterminal.Interface.GetRequest_Shopcar;
import com.zenvotia.shop.userterminal.fragment.bean.GoodCartsBean;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class ShopcarFragmentMode extends BaseSubscribe {

    /**
     * Created once when the class is first loaded, so RetrofitServiceManager must be ready before
     * any method here runs; all five calls share this instance.
     */
    public static GetRequest_Shopcar movieService = RetrofitServiceManager.getInstance().create(GetRequest_Shopcar.class);

    public static void getShopCartList(Map<String, String> params, Observer<BaseEntry<List<GoodCartsBean>>> observer) {

        setSubscribe(movieService.getShopCartList(BaseModel.publicReq(params)), observer);

    }
    /**
     * Takes a raw BaseEntry, so no payload type is declared for this response.
     */
    public static void goods_cart_shopnum(Map<String, String> params, Observer<BaseEntry> observer) {

        setSubscribe(movieService.goods_cart_shopnum(BaseModel.publicReq(params)), observer);

    }
    public static void goods_cart_delete(Map<String, String> params, Observer<BaseEntry> observer) {

        setSubscribe(movieService.goods_cart_delete(BaseModel.publicReq(params)), observer);

    }
    /**
     * The response payload is parsed into ShoppingNumBean, which carries goods_num.
     */
    public static void cart_num(Map<String, String> params, Observer<BaseEntry<ShoppingNumBean>> observer) {

        setSubscribe(movieService.cart_num(BaseModel.publicReq(params)), observer);

    }
    public static void update_attr(Map<String, String> params, Observer<BaseEntry> observer) {

        setSubscribe(movieService.update_attr(BaseModel.publicReq(params)), observer);

    }
}
