/*
 * Static entry points for cart requests. Each method passes the caller's parameter map through
 * BaseModel.publicReq and asks the shared GetRequest_Shopcar_B service for the matching call. It
 * then hands that call and the caller's observer to the inherited setSubscribe, so results reach
 * the caller only through the observer.
 */
package com.zenvotia.shop.orderside.shopcar.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.orderside.Interface.GetRequest_Shopcar_B;
import com.zenvotia.shop.orderside.shopcar.bean.ShopcarBean_B;
import com.zenvotia.shop.userterminal.shopcar.bean.ShoppingNumBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class ShopcarFragmentMode_B extends BaseSubscribe {

    /**
     * Created once when the class is first loaded and shared by every method here; because it is
     * public and not final, other code can replace it.
     */
    public static GetRequest_Shopcar_B movieService = RetrofitServiceManager.getInstance().create(GetRequest_Shopcar_B.class);


    //购物车列表
    public static void getShopCartList(Map<String, String> map, Observer<BaseEntry<List<ShopcarBean_B>>> observer) {
        setSubscribe(movieService.getShopCartList(BaseModel.publicReq(map)), observer);
    }

    public static void goods_cart_shopnum(Map<String,String>map, Observer<BaseEntry> observer) {
        setSubscribe(movieService.goods_cart_shopnum(BaseModel.publicReq(map)), observer);
    }

    public static void goods_cart_delete(Map<String,String>map, Observer<BaseEntry> observer) {
        setSubscribe(movieService.goods_cart_delete(BaseModel.publicReq(map)), observer);
    }

    /**
     * Only this call and the cart list declare a typed payload; the other three deliver a raw
     * BaseEntry.
     */
    public static void cart_num(Map<String,String>map, Observer<BaseEntry<ShoppingNumBean>> observer) {
        setSubscribe(movieService.cart_num(BaseModel.publicReq(map)), observer);
    }

    public static void update_attr(Map<String,String>map, Observer<BaseEntry> observer) {
        setSubscribe(movieService.update_attr(BaseModel.publicReq(map)), observer);
    }
}
