/*
 * Holds mutable static values for the client's platform, version, type and content type.
 */
package com.example.library.util;

import android.text.TextUtils;

public class HttpHeadParm {

    public static String PLATFORM = "android";
    /**
     * While the class initializes, getV() still returns null, so V starts as "2.3.0" until setV
     * replaces it.
     */
    public static String V = TextUtils.isEmpty(getV()) ? "2.3.0" : getV();
    public static String TYPE = "2";
    public static String CONTENT_TYPE = "multipart/form-data";
    public static String APPPORT = "mallapp";

    public static void setV(String version) {
        HttpHeadParm.V = version;
    }

    public static String getV() {
        return HttpHeadParm.V;
    }
}
