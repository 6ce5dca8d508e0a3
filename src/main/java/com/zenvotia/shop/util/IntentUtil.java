package com.zenvotia.shop.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.view.WebViewActivity;
import com.zenvotia.shop.base.BActivity;

public class IntentUtil {

    /**
     * 跳转下一个页面
     */
    public static void next(Context context, String url) {
        // context is cast to BActivity, so it must be one; when not logged in nothing happens.
        if(CommonUtil.isLogin((BActivity) context)) {
            // Plain substring test: any URL containing "action" takes the intent branch, using its
            // action query parameter as the intent action and the whole URL as data.
            if (!url.contains("action")) {
                WebViewActivity.getInstance(context, url, "");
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
