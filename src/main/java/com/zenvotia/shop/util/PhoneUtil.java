/*
 * Two phone helpers: one tells whether a SIM card is ready, the other starts a call to a number
 * straight away through an ACTION_CALL intent.
 */
package com.zenvotia.shop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * 电话工具
 */
public class PhoneUtil {

    /**
     * 是否有可用的SIM卡
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; an absent, locked or not yet ready card, or no telephony
        // service at all, gives false.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 拨打电话(需CALL_PHONE权限)
     */
    public static void callPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the call screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
