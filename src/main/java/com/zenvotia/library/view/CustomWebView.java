/*
 * Gives a WebView whose constructors each pass the caller's Context through getFixedContext before
 * it reaches the WebView superclass. On API levels 21 and 22 the view is built on a context
 * derived from a freshly constructed Configuration; on other levels it uses the given context
 * unchanged.
 */
package com.zenvotia.library.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView屏幕适配
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    /**
     * 在 API 21-22 上换用以新 Configuration 创建的 Context
     *
     * @param context
     * @return Context
     */
    public static Context getFixedContext(Context context) {
        // The range is half-open: SDK 21 and 22 get the derived context, while 20 or lower and 23
        // or higher get the argument back as it is.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

}
