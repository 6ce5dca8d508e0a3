/*
 * Holds app-wide constants: the server base URLs picked by a debug flag, the SharedPreferences
 * file name, request codes, Intent extra keys and other string keys, plus client settings such as
 * a version string and app identifiers.
 */
package com.zenvotia.library.util;

//基础常量
public class BaseConstants {

    //开放版APP   正式版API
    static boolean IS_DEBUG_MODE = false;

    /**
     * Both URLs are computed once, when the class initializes, from the value IS_DEBUG_MODE has at
     * that moment. With the flag false as declared, each resolves to the https host, and changing
     * the flag later does not recompute them.
     */
    public static String BASE_URL_OPEN = IS_DEBUG_MODE ? "http://apics.mall-service.example" : "https://api.mall-service.example";

    public static String BASE_URL_PRIVATE = IS_DEBUG_MODE ? "http://apics.mall-service.example" : "https://api.mall-service.example";


    /**
     * PreferenceUtil opens its SharedPreferences file under this name, so renaming it leaves
     * values saved earlier unreadable.
     */
    public static final String APP_SHARE = "app_share";
    public static final int SEQUENCE = 0;
    public static final int REQUEST_CODE = 0;


    //============================== Intent 传值 ==============================
    //扫码 数据回传键值
    public static final String INTENT_ZXING_CONFIG = "zxingConfig";

    //地址 数据回传键值
    public static final int ADDRESS_CODE = 101;



    public static final String APP_ACACHE_userid = "app_acache_userid";


    public static final String WEB_GOBACK = "sampleapp://goback";



    public static final String ID = "shop_id";
    public static final String AVATAR = "avatar";
    public static final String CUSTOMER_PHONE = "customer_phone";
    public static final String APP_SHARE_jingmo = "APP_SHARE_jingmo";

    public static final String BUSINESS = "business";


    public static String test_pic = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.08160.cn%2Fuploads%2Fallimg%2F171016%2F23-1G016154S4-50.jpg&refer=http%3A%2F%2Fwww.08160.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1630464800&t=0baa94f4e0530ec176c5a89d1c618b1d";

    public static final String INVITATION = "invitation";

    public static final String APP_SHARE_FIRST = "APP_SHARE_FIRST";
    public static final String USER_ADDR = "user_addr";

    public static final String TOKEN = "token";
    public static final String TYPE = "type";

    /**
     * V is a plain mutable String, separate from HttpHeadParm.V; the shown code sets neither one
     * from the other.
     */
    public static String V = "1.1.3";
    public static final String PRIVACY = "privacy";
    public static final String REGISTER_PROTOCOL = "register_protocol";
    public static final String SERVICE_PROTOCOL = "service_protocol";
    public static final String SHOP_IS_REVIEW = "shop_is_review";

    public static final String USER_IS_CHECK = "userIsCheck";
    /**
     * These are static final String constants, so each class reading them gets the value inlined
     * at build time and must be recompiled after a change.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String MINI_ID = "YOUR_MINI_PROGRAM_ID";

    public static final String NICK_NAME = "nickname";
    public static final String SET_MOBILE = "set_mobile";
    public static final String SET_PASS = "set_pass";
    public static final String USER_MOBILE = "user_mobile";
    public static final String App_Advertisement = "App_Advertisement";
    public static final String App_Adverisement_Uri = "App_Advertisement_Uri";
    public static final String PROBLEM = "problem";

}
