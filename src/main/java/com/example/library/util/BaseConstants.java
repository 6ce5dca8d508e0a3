/*
 * Holds shared constant names and values for login state, agreement documents, shop, sharing,
 * order and payment data. All fields are compile-time constants, so code that reads them gets the
 * value copied in when it is compiled.
 */
package com.example.library.util;

public class BaseConstants {
  public static final String TOKEN = "token";
  public static final String USER_MOBILE = "user_mobile";
  public static final String ISSETPWD = "is_setpwd";
  public static final String ACOUNT_CREATE_TIME = "create_time";
  public static final String SERVICE_PROTOCOL = "protocol";   //用户服务协议
  public static final String PRIVACY = "privacy";             //隐私政策
  public static final String REGIST_PROTOCOL = "regist";      //用户注册协议
  public static final String INVITATION = "invitation";       //邀请协议
  public static final String PROBLEM = "problem";             //问题反馈
  public static final String ACTIVITY_RULE = "activity_rule"; //活动规则

  public static final String CUSTOMER_PHONE = "customer_phone";

  public static final String SHOP_ID = "shop_id";
  public static final String SHOP_IS_REVIEW = "shop_is_review";
  /**
   * Unlike most names here, the value keeps the mixed-case constant name instead of lower snake
   * case.
   */
  public static final String App_Advertisement = "App_Advertisement";
  //广告内容跳转
  public static final String App_Adverisement_Uri = "App_Advertisement_Uri";

  //app share
  public static final String APP_SHARE = "app_share";
  public static final String APP_ACACHE_userid = "app_acache_userid";
  public static final String APP_SHARE_FIRST = "APP_SHARE_FIRST";
  public static final String APP_SHARE_jingmo = "APP_SHARE_jingmo";
  //订单id
  public static final String ORDERID = "orderId";

  /**
   * The only int constant here; every other member is a String.
   */
  public static final int SEQUENCE = 0;
  public static final String RECHARGE_MENBER = "is_recharge_member";

  /**
   * A full URI whose scheme matches APPPORT in HttpHeadParm, not a plain name like its neighbours.
   */
  public static final String WEB_GOBACK = "mallapp://goback";

  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String WX_ID = "YOUR_WX_ID";

  //支付类型
  public static final String PAYTYPE = "paytype";
}
