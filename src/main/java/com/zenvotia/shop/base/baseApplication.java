package com.zenvotia.shop.base;

import android.app.Application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotia.library.util.PreferenceUtil;

/**
 * The application: opens the preferences, keeps the screen width, the user's location and the
 * WeChat api for the screens, and gives every list's refresh layout its load-more footer.
 */
public class baseApplication extends Application {

    static {
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static baseApplication instance;
    public IWXAPI api;
    public int screenWidth;
    private double latitude;
    private double longitude;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceUtil.init(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static baseApplication getApplication() {
        return instance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
