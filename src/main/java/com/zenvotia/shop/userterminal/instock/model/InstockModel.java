/*
 * Wraps the in-stock shop requests: the store list, a store's detail and a store's goods list, all
 * sent through one shared service proxy. Each method runs its option map through
 * BaseModel.publicReq, calls the matching service method and hands that call's result, with the
 * caller's observer, to setSubscribe inherited from BaseSubscribe. Replies reach the observer
 * rather than a return value.
 */
package com.zenvotia.shop.userterminal.instock.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.userterminal.Interface.GetRequest_Instock;
import com.zenvotia.shop.userterminal.instock.bean.InstockBean;
import com.zenvotia.shop.userterminal.instock.bean.ShopDetailBean;
import com.zenvotia.shop.userterminal.instock.bean.ShopDetailGoodsBean;

import io.reactivex.Observer;

import java.util.Map;

public class InstockModel extends BaseSubscribe {
    /**
     * Created once at class load and shared by all calls.
     */
    public static GetRequest_Instock movieService = RetrofitServiceManager.getInstance().create(GetRequest_Instock.class);

    //店铺列表
    public static void getInstockShop(Map<String, String> options, Observer<BaseEntry<InstockBean>> observer) {
        // Nothing is returned; the caller learns of success or failure only through its observer's
        // callbacks.
        setSubscribe(movieService.getInstockShop(BaseModel.publicReq(options)), observer);
    }

    //店铺详情
    public static void getShopDetail(Map<String, String> options, Observer<BaseEntry<ShopDetailBean>> observer) {
        setSubscribe(movieService.getShopDetail(BaseModel.publicReq(options)), observer);
    }

    //店铺商品列表
    public static void getShopGoodList(Map<String, String> options, Observer<BaseEntry<ShopDetailGoodsBean>> observer) {
        setSubscribe(movieService.getShopGoodList(BaseModel.publicReq(options)), observer);
    }
}
