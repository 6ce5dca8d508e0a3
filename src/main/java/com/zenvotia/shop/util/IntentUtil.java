package com.zenvotia.shop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.view.WebViewActivity;
import com.zenvotia.shop.base.BActivity;

public class IntentUtil {

    /**
     * 跳转下一个页面
     */
    public static void next(Context context, String url) {
        // From a screen (a BActivity) a guest is sent to log in. An opened notification hands on
        // the receiver's context, not a screen: the page then opens in a task of its own, for a
        // logged-in user only.
        boolean screen = context instanceof BActivity;
        if (screen ? CommonUtil.isLogin((BActivity) context) : !TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
            // Plain substring test: any URL containing "action" takes the intent branch, using its
            // action query parameter as the intent action and the whole URL as data.
            if (!url.contains("action")) {
                if (screen) {
                    WebViewActivity.getInstance(context, url, "");
                } else {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url).putExtra("title", "")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else {
                try {

                    Uri uri = Uri.parse(url);
                    String url0 = uri.getQueryParameter("action");
                    Intent intent = new Intent(url0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e.toString());
                }
            }
        }
    }

}
