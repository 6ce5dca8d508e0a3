/*
 * Retrofit interface for the buyer's account pages: collect and wish lists, bank cards, coupon
 * lists, trade and withdrawal records, withdrawal account binding, and shop real-name
 * verification. Paths fall under /buyer, /supplier and /shop. getCollectOrWantList has no fixed
 * path: its @Url argument supplies the address on each call, which lets one method serve both
 * lists.
 */
package com.zenvotia.shop.orderside.Interface;

import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.shop.orderside.mine.bean.AccountBankBean;
import com.zenvotia.shop.orderside.mine.bean.BankcardManagerBean;
import com.zenvotia.shop.orderside.mine.bean.CollectBean;
import com.zenvotia.shop.orderside.mine.bean.GMBCouponBean;
import com.zenvotia.shop.orderside.mine.bean.TradeBean;
import com.zenvotia.shop.orderside.mine.bean.WithdrawHistoryBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GetRequest_Mine_B {
    /**
     * 收藏列表或者心愿列表
     *
     * @return
     */
    @GET
    Observable<BaseEntry<CollectBean>> getCollectOrWantList(@Url String url, @QueryMap Map<String, String> options);

    /**
     * 账户管理中银行卡列表
     *
     * @param options
     * @return
     */
    @GET("/supplier/bank/bank-card")
    Observable<BaseEntry<BankcardManagerBean>> getBankList(@QueryMap Map<String, String> options);

    /**
     * 账户管理中购物券，通兑券，代付券列表
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/shop/coupon/user-coupon")
    Observable<BaseEntry<GMBCouponBean>> getCouponList_B(@FieldMap Map<String, String> options);


    /**
     * 交易记录
     *
     * @param options
     * @return
     */
    @GET("/buyer/user")
    Observable<BaseEntry<TradeBean>> getTradeList(@QueryMap Map<String, String> options);

    /**
     * 查询提现记录
     *
     * @param options
     * @return
     */
    @GET("/buyer/user/reflect")
    Observable<BaseEntry<WithdrawHistoryBean>> withDrawHistory(@QueryMap Map<String, String> options);

    /**
     * 绑定提现账户。
     *
     * @param options
     * @return
     */
    @GET("/buyer/user/user-reflect")
    Observable<BaseEntry> sendReflect(@QueryMap Map<String, String> options);


    /**
     * 账款店铺绑定银行卡列表
     *
     * @param options
     * @return
     */
    @GET("/supplier/bank/bank")
    Observable<BaseEntry<List<AccountBankBean>>> getAccountBankList(@QueryMap Map<String, String> options);

    /**
     * 店铺添加银行卡
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/supplier/bank/bank-add")
    Observable<BaseEntry> addBankCard(@FieldMap Map<String, String> options);

    /**
     * 删除银行卡
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/supplier/bank/del")
    Observable<BaseEntry> deleteBankCard(@FieldMap Map<String, String> options);

    /**
     * 店铺实名认证
     *
     * @param options
     * @return
     */
    @FormUrlEncoded
    @POST("/buyer/shops/identity")
    Observable<BaseEntry> sendRealName(@FieldMap Map<String, String> options);
}
