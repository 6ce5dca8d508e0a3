/*
 * Static wrappers around the JPush push SDK and the JAnalytics crash and page-statistics SDK, so
 * that the rest of the app calls these SDKs through one class. Push methods handle registration
 * ID, debug mode, alias, tags, stopping and resuming push, and the default notification style.
 * Analytics methods start and stop the crash handler and mark page start and end. No state is kept
 * here; each method forwards straight to the SDK.
 */
package com.zenvotia.shop.jpush;

import android.content.Context;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.zenvotia.shop.R;

import java.util.Set;

public class JPushUtils {
    /**
     * 初始化
     */
    public static void init(Context context) {
        JPushInterface.init(context);
    }


    public static void initCrash(Context context){
        JAnalyticsInterface.init(context);
    }

    /**
     * 获取registrationId
     */
    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * 设置debug模式
     */
    public static void setDeBug(boolean isDeBug) {
        JPushInterface.setDebugMode(isDeBug);
    }

    /**
     * 别名设置
     */
    public static void setAlias(Context context, String alias) {
        // Every alias call passes the fixed sequence 0, unlike setTags where the caller supplies
        // the sequence that identifies the result.
        JPushInterface.setAlias(context, 0, alias);
    }

    /**
     * 别名删除
     */
    public static void delAlias(Context context) {
        JPushInterface.deleteAlias(context, 0);
    }

    /**
     * 设置标签
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context, sequence, tags);
    }

    /**
     * 清除标签
     */
    public static void clearTags(Context context, int sequence) {
        JPushInterface.cleanTags(context, sequence);
    }

    /**
     * 停止推送
     */
    public static void stopPush(Context context) {
        // The application context is passed rather than the caller's, so an Activity context is
        // not handed to the SDK.
        JPushInterface.stopPush(context.getApplicationContext());
    }

    /**
     * 恢复推送
     */
    public static void resumePush(Context context) {
        JPushInterface.resumePush(context.getApplicationContext());
    }

    /**
     * 设置通知.
     */
    public static void setBuilder(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.notificationDefaults = 23; // 设置为铃声、震动、呼吸灯闪烁都要
        builder.statusBarDrawable = R.mipmap.login_icon_logo;
        // The builder becomes the default for all notifications, so calling this again replaces
        // the previous style.
        JPushInterface.setDefaultPushNotificationBuilder(builder); // 设置为全局的推送样式
    }

    /**
     * 简单 启动crash 监听
     */
    public static void openCrashlog(Context context) {
        JAnalyticsInterface.initCrashHandler(context);
    }

    /**
     * 简单 停止crash 监听
     */
    public static void closeCrashlog(Context context) {
        JAnalyticsInterface.stopCrashHandler(context);
    }

    /**
     * 页面数据统计，统计页面开始
     */
    public static void startPage(Context context) {
        // The page is keyed by the context's canonical class name, so onPageEnd matches only when
        // stopPage gets a context of the same class; anonymous or local classes have a null
        // canonical name.
        JAnalyticsInterface.onPageStart(context, context.getClass().getCanonicalName());
    }

    /**
     * 页面数据统计，统计页面结束
     */
    public static void stopPage(Context context) {
        JAnalyticsInterface.onPageEnd(context, context.getClass().getCanonicalName());
    }

}
