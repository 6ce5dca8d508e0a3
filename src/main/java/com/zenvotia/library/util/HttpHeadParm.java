/*
 * Holds shared static version, platform, type and token values that callers read and replace
 * through static accessors.
 */
package com.zenvotia.library.util;

import android.text.TextUtils;

public class HttpHeadParm {
    /**
     * When getV() runs during class initialization, V is still null, so isEmpty is true and V
     * starts as "1.0".
     */
    public static String V = TextUtils.isEmpty(getV()) ? "1.0" : getV();
    public static String PLATFORM = "android";
    public static String TYPE = "";
    public static String TOKEN = "";

    public static void setV(String v) {
        V = v;
    }

    public static String getV() {
        return V;
    }

    public static String getTYPE() {
        return TYPE;
    }

    public static void setTYPE(String TYPE) {
        HttpHeadParm.TYPE = TYPE;
    }

    public static String getTOKEN() {
        return TOKEN;
    }

    public static void setTOKEN(String TOKEN) {
        HttpHeadParm.TOKEN = TOKEN;
    }
}
