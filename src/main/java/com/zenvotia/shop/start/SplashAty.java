/*
 * Chooses the main screen from the login type cached in preferences, starts it, and then passes
 * itself to MyQuit.
 */
package com.zenvotia.shop.start;

import android.text.TextUtils;

import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.shop.OrderSide_MainActivity;
import com.zenvotia.shop.R;
import com.zenvotia.shop.User_MainActivity;
import com.zenvotia.shop.base.BActivity;

/**
 * 启动页：按缓存的登录身份进入对应的主页，订货商(type 2)进订货端，其他（含未登录）进用户端
 */
public class SplashAty extends BActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        setTitle("", false, false);
    }

    @Override
    protected void initData() {
        // The cached value is compared as text, so an integer 2 saved under "type" still matches
        // "2".
        if (TextUtils.equals(PreferenceUtil.getInstance().getData("type", "").toString(), "2")) {
            new MyIntent(this, OrderSide_MainActivity.class);
        } else {
            new MyIntent(this, User_MainActivity.class);
        }
        new MyQuit(this);
    }

    @Override
    protected void initEvent() {

    }
}
