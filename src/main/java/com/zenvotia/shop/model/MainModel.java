/*
 * Static request helpers for general app data: system config, the current user, image uploads,
 * version checks, search history, goods by classification, MD5 checks and WeChat pay parameters.
 * Most methods wrap the caller's params through BaseModel and call one GetRequest_Interface method
 * on a shared Retrofit proxy. They then pass the observable and the caller's observer to the
 * inherited setSubscribe. Results come back only through the observer.
 */
package com.zenvotia.shop.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.Interface.GetRequest_Interface;
import com.zenvotia.shop.bean.PicBean;
import com.zenvotia.shop.bean.PicBeanBase;
import com.zenvotia.shop.bean.UserInfoBean;
import com.zenvotia.shop.bean.WXPayBean;
import com.zenvotia.shop.bean.configBean;
import com.zenvotia.shop.bean.testBean;
import com.zenvotia.shop.commodity.bean.CommodityBean;
import com.zenvotia.shop.userterminal.home.bean.SearchHotBean;
import com.zenvotia.shop.userterminal.mine.bean.VersionBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MainModel extends BaseSubscribe {
    /**
     * Built once when the class initializes and shared by every helper below.
     */
    public static GetRequest_Interface movieService = RetrofitServiceManager.getInstance().create(GetRequest_Interface.class);

    /**
     * getData goes to the interface's getCall_2 endpoint and expects a testBean payload.
     */
    public static void getData(Map<String, String> params, Observer<BaseEntry<testBean>> observer) {
        setSubscribe(movieService.getCall_2(BaseModel.publicReq(params)), observer);
    }

    //系统配置
    public static void getPublicConfig(Map<String, String> params, Observer<BaseEntry<configBean>> observer) {
        setSubscribe(movieService.getPublicConfig(BaseModel.publicReq(params)), observer);
    }

    //获取当前登录账号对象
    public static void getUserInfo(Map<String, String> params, Observer<BaseEntry<UserInfoBean>> observer) {
        setSubscribe(movieService.getUserInfo(BaseModel.publicReq(params)), observer);
    }

    public static void upload_image_base64(Map<String, String> params, Observer<BaseEntry<PicBeanBase>> observer) {
        setSubscribe(movieService.upload_image_base64(BaseModel.publicReq(params)), observer);
    }
    /**
     * Unlike the other helpers, this one passes the caller's RequestBody to updatePic unchanged,
     * so BaseModel.publicReq adds nothing to it.
     */
    public static void upload_image_file(RequestBody requestBody, Observer<BaseEntry<PicBean> > observer) {
        setSubscribe(movieService.updatePic(requestBody),observer);
    }
    //版本号
    public static void getVersion(Map<String, String> params, Observer<BaseEntry<VersionBean>> observer) {
        setSubscribe(movieService.getNewVersion(BaseModel.publicReq(params)), observer);
    }
    //获取历史搜索记录
    public static void getSearchHistory(Map<String, String> params, Observer<BaseEntry<SearchHotBean>> observer) {
        setSubscribe(movieService.getSearchHistory(BaseModel.publicReq(params)), observer);
    }
    //删除历史搜索记录
    public static void deleteSearchHistory(Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieService.deleteSearchHistory(BaseModel.publicReq(params)), observer);
    }
    public static void getGoodsClassifi(String classify,Map<String, String> params, Observer<BaseEntry<List<CommodityBean>>> observer){
        // Calls getGoodsClassifi_C, and the observer receives a list of CommodityBean rather than
        // a single object.
        setSubscribe(movieService.getGoodsClassifi_C(BaseModel.publicReq(params)),observer);
    }

    /**
     * CheckMD5 and CheckMD5list use a raw BaseEntry, so any payload stays untyped.
     */
    public static void CheckMD5(Map<String, String> params, Observer<BaseEntry> observer){
        setSubscribe(movieService.CheckMD5(BaseModel.publicReq(params)),observer);
    }

    /**
     * The image list is used twice: BaseModel.publicReqImages receives it together with params,
     * and CheckMD5List also gets it as a separate argument.
     */
    public static void CheckMD5list(Map<String, String> params, List<String> images, Observer<BaseEntry> observer){
        setSubscribe(movieService.CheckMD5List(BaseModel.publicReqImages(params,images),images),observer);
    }

    //订单支付参数(微信)
    public static void getPayParams(Map<String, String> params, Observer<BaseEntry<WXPayBean>> observer){
        setSubscribe(movieService.getPayParams(BaseModel.publicReq(params)),observer);
    }
}
