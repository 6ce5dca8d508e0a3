/*
 * Static request helpers for the B-side home screen. Each method takes form options built by the
 * caller and passes them through BaseModel.publicReq. It then asks the shared GetRequest_Home_B
 * proxy for the matching call and hands that call and the caller's observer to the inherited
 * setSubscribe. Nothing is returned, so results reach only the observer. Responses come wrapped in
 * BaseEntry: typed with a bean for the home list, activity images, the new-user coupon and goods
 * detail, and left untyped for the add-to-cart, wish-list and collect actions.
 */
package com.zenvotia.shop.orderside.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.orderside.Interface.GetRequest_Home_B;
import com.zenvotia.shop.orderside.home.bean.GoodDetails_B_Bean;
import com.zenvotia.shop.orderside.home.bean.HomeActivity_B_Bean;
import com.zenvotia.shop.orderside.home.bean.HomeList_B_Bean;
import com.zenvotia.shop.orderside.home.bean.HomeNewCouponBean_B;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class HomeModel_B extends BaseSubscribe {
    /**
     * Built once when the class loads and shared by every method here; the RetrofitServiceManager
     * singleton creates the implementation of GetRequest_Home_B.
     */
    public static GetRequest_Home_B movieService= RetrofitServiceManager.getInstance().create(GetRequest_Home_B.class);



    /**B端首页列表信息**/
    public static void getHomeLists(Map<String, String> options, Observer<BaseEntry<HomeList_B_Bean>> observer) {
        // The options go through BaseModel.publicReq before the call is built, the same step every
        // method in this class takes.
        setSubscribe(movieService.getHomeLists(BaseModel.publicReq(options)), observer);
    }

    /**获取B端首页活动展示组件信息**/
    public static void getHomeSysimg(Map<String, String> options, Observer<BaseEntry<List<HomeActivity_B_Bean>>> observer) {
        setSubscribe(movieService.getHomeSysimg(BaseModel.publicReq(options)), observer);
    }

    /**首页获取新人券**/
    public static void getNewCoupon(Map<String, String> options, Observer<BaseEntry<HomeNewCouponBean_B>> observer) {
        setSubscribe(movieService.getNewCoupon(BaseModel.publicReq(options)), observer);
    }

    /**获取商品详情**/
    public static void getGoodsDetail(Map<String, String> options, Observer<BaseEntry<GoodDetails_B_Bean>> observer) {
        setSubscribe(movieService.getGoodsDetail(BaseModel.publicReq(options)), observer);
    }

    /**添加购物车**/
    public static void getAddShopCar(Map<String, String> options, Observer<BaseEntry> observer) {
        // No payload type is given for add-to-cart, so callers receive an untyped BaseEntry.
        setSubscribe(movieService.getAddShopCar(BaseModel.publicReq(options)), observer);
    }

    /**添加心愿单**/
    public static void getAddWant(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.getAddWant(BaseModel.publicReq(options)), observer);
    }

    /**添加收藏**/
    public static void getAddCllect(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.getAddCllect(BaseModel.publicReq(options)), observer);
    }

}
