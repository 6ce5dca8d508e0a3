/*
 * Static entry point from the screens to the GetRequestMine endpoints. Each method passes the
 * caller's parameter map through BaseModel.publicReq, calls the matching endpoint on the shared
 * service, and hands the resulting observable and the caller's observer to the inherited
 * setSubscribe. Results and errors reach the caller only through that observer, as
 * GMCouponFragment's use of getCouponLists shows. The only state is the shared service field.
 */
package com.zenvotia.shop.userterminal.mine.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.userterminal.Interface.GetRequestMine;
import com.zenvotia.shop.userterminal.mine.bean.CouponBean;
import com.zenvotia.shop.userterminal.mine.bean.MineInfoBean;
import com.zenvotia.shop.userterminal.mine.bean.ProvienceBean;
import com.zenvotia.shop.userterminal.mine.bean.TransactionRecordBean;
import com.zenvotia.shop.userterminal.mine.bean.VipBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class MineModel extends BaseSubscribe {
    /**
     * Every method here uses this one service, created when the class loads from the
     * RetrofitServiceManager instance, so all of them go through the same Retrofit setup.
     */
    public static GetRequestMine movieMine = RetrofitServiceManager.getInstance().create(GetRequestMine.class);

    //获取我的界面数据
    public static void getMineInfo( Map<String, String> params, Observer<BaseEntry<MineInfoBean>> observer) {
        setSubscribe(movieMine.getMineInfo(BaseModel.publicReq(params)), observer);
    }

    //修改密码
    public static void modify_password( Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieMine.modify_password(BaseModel.publicReq(params)), observer);
    }


    //交易记录
    public static void getTransactionRecord(Map<String, String> params, Observer<BaseEntry<TransactionRecordBean>> observer) {
        setSubscribe(movieMine.getTransactionRecord(BaseModel.publicReq(params)), observer);
    }

    //获取优惠券列表
    public static void getCouponLists(Map<String, String> params, Observer<BaseEntry<CouponBean>> observer) {
        setSubscribe(movieMine.getCouponLists(BaseModel.publicReq(params)), observer);
    }

    //修改用户信息
    public static void updateUserInfo( Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieMine.updateUserInfo(BaseModel.publicReq(params)), observer);
    }

    //获取vip信息
    public static void getvipList( Map<String, String> params, Observer<BaseEntry<List<VipBean>>> observer) {
        setSubscribe(movieMine.getvipList(BaseModel.publicReq(params)), observer);
    }

    //提交用户信息
    public static void sendUserInfo( Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieMine.sendUserInfo(BaseModel.publicReq(params)), observer);
    }


    /**
     * Same pattern as the rest: the response data is a list of ProvienceBean, and the params are
     * passed through publicReq unchanged by this method.
     */
    public static void getArea( Map<String, String> params, Observer<BaseEntry<List<ProvienceBean>>> observer) {
        setSubscribe(movieMine.getArea(BaseModel.publicReq(params)), observer);
    }

    public static void sendCreateShop( Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieMine.sendCreateShop(BaseModel.publicReq(params)), observer);
    }

    public static void getCancellation( Map<String, String> params, Observer<BaseEntry> observer) {
        setSubscribe(movieMine.getCancellation(BaseModel.publicReq(params)), observer);
    }
}
