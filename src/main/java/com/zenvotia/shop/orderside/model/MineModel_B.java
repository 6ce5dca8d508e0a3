/*
 * Static request helpers for the B-side "mine" area: favourites and wish list, trade records,
 * withdrawal and its history, bank cards, real-name submission and coupons. Every method runs the
 * options through BaseModel.publicReq, asks the shared GetRequest_Mine_B proxy for the call, and
 * passes call and observer to setSubscribe. Queries carry a typed bean, while submit and delete
 * actions use an untyped BaseEntry. Nothing is returned.
 */
package com.zenvotia.shop.orderside.model;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseSubscribe;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.shop.orderside.Interface.GetRequest_Mine_B;
import com.zenvotia.shop.orderside.mine.bean.AccountBankBean;
import com.zenvotia.shop.orderside.mine.bean.BankcardManagerBean;
import com.zenvotia.shop.orderside.mine.bean.CollectBean;
import com.zenvotia.shop.orderside.mine.bean.GMBCouponBean;
import com.zenvotia.shop.orderside.mine.bean.TradeBean;
import com.zenvotia.shop.orderside.mine.bean.WithdrawHistoryBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

public class MineModel_B extends BaseSubscribe {

    /**
     * One proxy is created at class load and shared by every method in this class.
     */
    public static GetRequest_Mine_B movieService= RetrofitServiceManager.getInstance().create(GetRequest_Mine_B.class);

    //收藏,心愿单
    public static void getCollectList(String collect_type,Map<String, String> options, Observer<BaseEntry<CollectBean>> observer) {
        // collect_type goes to getCollectOrWantList as its own argument, outside the wrapped
        // options, so one endpoint serves both the favourites list and the wish list.
        setSubscribe(movieService.getCollectOrWantList(collect_type,BaseModel.publicReq(options)), observer);
    }


    //交易信息
    public static void getTradeList(Map<String, String> options, Observer<BaseEntry<TradeBean>> observer) {
        setSubscribe(movieService.getTradeList(BaseModel.publicReq(options)), observer);
    }

    //提现
    public static void sendReflect(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.sendReflect(BaseModel.publicReq(options)), observer);
    }

    //银行卡列表
    public static void getBankList(Map<String, String> options, Observer<BaseEntry<BankcardManagerBean>> observer) {
        setSubscribe(movieService.getBankList(BaseModel.publicReq(options)), observer);
    }

    //Bduan发送实名认证
    public static void sendRealName(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.sendRealName(BaseModel.publicReq(options)), observer);
    }
    //Bduan添加银行卡
    public static void addBankCard(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.addBankCard(BaseModel.publicReq(options)), observer);
    }
    //提现记录
    public static void withDrawHistory(Map<String, String> options, Observer<BaseEntry<WithdrawHistoryBean>> observer) {
        setSubscribe(movieService.withDrawHistory(BaseModel.publicReq(options)), observer);
    }
    //查询提现账户和银行卡列表
    public static void getAccountBankList(Map<String, String> options, Observer<BaseEntry<List<AccountBankBean>>> observer) {
        // This payload is a list of AccountBankBean rather than a single bean, so the observer
        // must be typed with List.
        setSubscribe(movieService.getAccountBankList(BaseModel.publicReq(options)), observer);
    }
    //删除银行卡
    public static void deleteBankCard(Map<String, String> options, Observer<BaseEntry> observer) {
        setSubscribe(movieService.deleteBankCard(BaseModel.publicReq(options)), observer);
    }
    //获取优惠券b
    public static void getCouponList_B(Map<String, String> options, Observer<BaseEntry<GMBCouponBean>> observer) {
        setSubscribe(movieService.getCouponList_B(BaseModel.publicReq(options)), observer);
    }
}
