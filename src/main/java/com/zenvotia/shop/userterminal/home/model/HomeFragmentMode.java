/*
 * Gives screens one static call per home-area request: each method asks a Retrofit service proxy
 * for an Observable and hands it, with the caller's observer, to setSubscribe, which is inherited
 * from BaseSubscribe. The methods return nothing, so results and errors reach the caller only
 * through the observer's callbacks, as GMFragmentHomeList does for the goods list. Two proxies are
 * used. The two advertisement calls take no parameters and go through one; every other call passes
 * its parameter map through BaseModel.publicReq and goes through the other.
 */
package com.zenvotia.shop.userterminal.home.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.Interface.GetRequest_Interface;
import com.zenvotia.shop.userterminal.Interface.GetRequest_Home;
import com.zenvotia.shop.userterminal.home.bean.AdvertisementBean;
import com.zenvotia.shop.userterminal.home.bean.AttrBean;
import com.zenvotia.shop.userterminal.home.bean.AtyNoticeBean;
import com.zenvotia.shop.userterminal.home.bean.BannerBean;
import com.zenvotia.shop.userterminal.home.bean.ClassificationBean;
import com.zenvotia.shop.userterminal.home.bean.DetailsShopListBean;
import com.zenvotia.shop.userterminal.home.bean.EvaluateDetailBean;
import com.zenvotia.shop.userterminal.home.bean.GoodsDetailBean;
import com.zenvotia.shop.userterminal.home.bean.HistoryNoticeBean;
import com.zenvotia.shop.userterminal.home.bean.HomeAdverisementBean;
import com.zenvotia.shop.userterminal.home.bean.HomeListBean;
import com.zenvotia.shop.userterminal.home.bean.MsgBean;
import com.zenvotia.shop.userterminal.home.bean.PickupNoticeBean;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class HomeFragmentMode extends BaseSubscribe {

    /**
     * Both proxies are built once, when the class is first loaded, so
     * RetrofitServiceManager.getInstance must be ready by then; a failure there makes the first
     * use of the class throw ExceptionInInitializerError.
     */
    public static GetRequest_Interface movieService = RetrofitServiceManager.getInstance().create(GetRequest_Interface.class);
    public static GetRequest_Home movieService_home = RetrofitServiceManager.getInstance().create(GetRequest_Home.class);

    public static void getAdvertisement(Observer<BaseEntry<AdvertisementBean>> observer) {
        // The observable is held as a raw type, so the observer's generic type is not checked
        // against what the service returns; each method must pair its observer with the matching
        // service call.
        Observable observable = movieService.getAdvertisement();
        setSubscribe(observable, observer);
    }
    public static void getHomeAdverisement(Observer<BaseEntry<List<HomeAdverisementBean>>> observer) {
        Observable observable = movieService.getHomeAdverisement();
        setSubscribe(observable, observer);
    }
    public static void getHomeBanner(Map<String,String> param, Observer<BaseEntry<BannerBean>> observer) {
        // The service receives the value that BaseModel.publicReq returns for the map, not the map
        // itself.
        Observable observable = movieService_home.getHomeBanner(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }
    public static void getHomeClassification(Map<String,String> param, Observer<BaseEntry<List<ClassificationBean>>> observer) {
        Observable observable = movieService_home.getHomeClassification(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }
    /**
     * GMFragmentHomeList calls this with c_id and page, both as strings.
     */
    public static void getHomeGoodsList(Map<String,String> param, Observer<BaseEntry<HomeListBean>> observer) {
        Observable observable = movieService_home.getHomeGoodsList(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    /**
     * Search results share HomeListBean with the goods list, so one observer shape serves both.
     */
    public static void getSearchResult(Map<String,String> param, Observer<BaseEntry<HomeListBean>> observer) {
        Observable observable = movieService_home.getSearchResult(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    public static void getGoodsDetail(Map<String,String> param, Observer<BaseEntry<GoodsDetailBean>> observer) {
        Observable observable = movieService_home.getGoodsDetail(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    public static void getAttrList(Map<String,String> param, Observer<BaseEntry<AttrBean>> observer) {
        Observable observable = movieService_home.getAttrList(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    /**
     * The observer takes a BaseEntry with no data type, so only the fields of BaseEntry itself,
     * such as status and message, are read from the reply.
     */
    public static void addShopCar(Map<String,String> param, Observer<BaseEntry> observer) {
        Observable observable = movieService_home.addShopCar(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    public static void getGoodsDetailShops(Map<String,String> param, Observer<BaseEntry<DetailsShopListBean>> observer) {
        Observable observable = movieService_home.getGoodsDetailShops(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    public static void getEvaluate(Map<String,String> param, Observer<BaseEntry<EvaluateDetailBean>> observer) {
        Observable observable = movieService_home.getEvaluate(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    public static void getUnReadMessage(Map<String,String> param, Observer<BaseEntry> observer) {
        Observable observable = movieService_home.getUnReadMessage(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }


    public static void getMsgList(Map<String,String> param, Observer<BaseEntry<MsgBean>> observer) {
        Observable observable = movieService_home.getMsgList(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    /**
     * Here the data part of the reply is typed as a plain string.
     */
    public static void cleanAllMsgUnread(Map<String,String> param, Observer<BaseEntry<String>> observer) {
        Observable observable = movieService_home.cleanAllMsgUnread(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    public static void getNoticeAty(Map<String,String> param, Observer<BaseEntry<AtyNoticeBean>> observer) {
        Observable observable = movieService_home.getNoticeAty(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    public static void getNoticeHistory(Map<String,String> param, Observer<BaseEntry<HistoryNoticeBean>> observer) {
        Observable observable = movieService_home.getNoticeHistory(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

    /**
     * Replies are parsed as PickupNoticeBean: a page of notice items plus paging data.
     */
    public static void getNoticeSys(Map<String,String> param, Observer<BaseEntry<PickupNoticeBean>> observer) {
        Observable observable = movieService_home.getNoticeSys(BaseModel.publicReq(param));
        setSubscribe(observable, observer);
    }

}
