/*
 * Static helpers for the shop app: login check, tap debounce, format and checksum checks for
 * phone, password, ID and bank card numbers, money math on decimal strings, star and time-row
 * views, base64 images, package version, a one-shot location fix and starting a WeChat payment.
 * The helpers share no state except lastClickTime, which isFastClick uses. getCardDetail blocks on
 * the network, while payOrder and getLocation answer later through callbacks.
 */
package com.zenvotia.shop.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.net.RetrofitServiceManager;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Toasty;
import com.zenvotia.shop.R;
import com.zenvotia.shop.base.baseApplication;
import com.zenvotia.shop.bean.WXPayBean;
import com.zenvotia.shop.login.activity.GMLoginActivity;
import com.zenvotia.shop.model.MainModel;
import com.zenvotia.shop.userterminal.order.bean.OrderTimeBean;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共规则: 登录判断, 格式校验, 金额计算, 支付, 定位等
 */
public class CommonUtil {

    // 两次点击的最小间隔(ms)
    private static final int MIN_DELAY_TIME = 500;
    /**
     * Static and shared by all callers, so a tap on one button within 500 ms of a tap on another
     * also counts as too fast.
     */
    private static long lastClickTime;

    /**
     * 是否已登录; 未登录时打开登录页
     */
    public static boolean isLogin(Activity activity) {
        // A missing token reads as the default empty string, so the login screen opens and false
        // is returned.
        if (TextUtils.isEmpty((String) PreferenceUtil.getInstance().getData("token", ""))) {
            new MyIntent(activity, GMLoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 防止连续点击: 距上次点击不少于MIN_DELAY_TIME时返回true(本次点击有效)
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_DELAY_TIME) {
            flag = true;
        }
        // Updated on every call, even a rejected one, so taps 300 ms apart keep returning false
        // until a pause of 500 ms.
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * 手机号: 1开头的11位数字
     */
    public static boolean isMobile(String mobile) {
        // The regex must match the whole string: "13812345678" passes, while a 12-digit or
        // space-padded value fails.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /**
     * 密码: 6-16位
     */
    public static boolean isPasswordForm(String password) {
        // Only the length counts, so "abc123" is among the shortest passing values and any
        // characters are accepted.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    /**
     * 18位身份证号(含末位校验码)
     */
    public static boolean isLegalId(Activity activity, String id) {
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] codes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight; a sum of 100 gives 100 % 11
            // = 1, so the check character must be '0'.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // A lower-case x is upper-cased first, so it matches 'X' when the remainder is 2.
        return Character.toUpperCase(id.charAt(17)) == codes[sum % 11];
    }

    /**
     * 银行卡号: 15-19位数字, Luhn校验
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null || !cardId.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        // j counts from the rightmost digit, so every second digit from the right, starting with
        // the one before the last, is doubled.
        for (int i = cardId.length() - 1, j = 0; i >= 0; i--, j++) {
            int k = cardId.charAt(i) - '0';
            if (j % 2 == 1) {
                k *= 2;
                if (k > 9) {
                    // A doubled 7 gives 14, which becomes 5, the same as adding its digits 1 and
                    // 4.
                    k -= 9;
                }
            }
            sum += k;
        }
        return sum % 10 == 0;
    }

    /**
     * 查询银行卡信息(同步, 须在子线程调用), 返回json字符串, 含"validated"; 失败返回""
     */
    public static String getCardDetail(String cardNo) {
        HttpUrl url = HttpUrl.parse(RetrofitServiceManager.BaseUrl + "/bank/card-detail").newBuilder()
                .addQueryParameter("card_no", cardNo).build();
        Request request = new Request.Builder().url(url).build();
        // execute blocks the calling thread; try-with-resources closes the response once the body
        // is read.
        try (Response response = RetrofitServiceManager.initOKHttp().newCall(request).execute()) {
            // Any non-null body is returned, whatever the HTTP status code.
            return response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 保留前start位和后end位, 中间替换为*
     */
    public static String changeToStar(String str, int start, int end) {
        // Null, or a string no longer than start + end, comes back unchanged.
        if (str == null || str.length() <= start + end) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, start));
        for (int i = start; i < str.length() - end; i++) {
            sb.append('*');
        }
        // For "13812345678" with start 3 and end 4, four stars fill positions 3 to 6, giving
        // "138****5678".
        return sb.append(str.substring(str.length() - end)).toString();
    }

    /**
     * 金额相加, 保留两位小数
     */
    public static String add(String v1, String v2) {
        // "0.1" plus "0.2" gives "0.30" with no binary rounding error; text that is not a number
        // throws NumberFormatException.
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 金额相乘(单价*数量), 保留两位小数
     */
    public static String multiply(String v1, String v2) {
        // "1.005" times "1" rounds half up to "1.01", and "19.99" times "3" gives "59.97".
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 瀑布流图片高度系数下标: 0-3
     */
    public static int Random4() {
        // Returns 0, 1, 2 or 3, and each call draws from a fresh Random.
        return new Random().nextInt(4);
    }

    /**
     * 评分星星(满分5星)
     */
    public static View getStar(int score, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int size = DisplayUtil.dip2px(context, 12);
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(context);
            // The first score stars are filled, so a score of 0 or less shows five empty stars and
            // 5 or more shows five filled ones.
            imageView.setImageResource(i < score ? R.mipmap.icon_star_fill : R.mipmap.icon_star_empty);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = DisplayUtil.dip2px(context, 2);
            layout.addView(imageView, params);
        }
        return layout;
    }

    /**
     * 订单时间行: 名称 + 时间
     */
    public static View createTimeView(Context context, OrderTimeBean bean) {
        // Inflated with no parent, so the caller adds the view to a container itself.
        View view = LayoutInflater.from(context).inflate(R.layout.child_orderdetail_time, null);
        ((TextView) view.findViewById(R.id.child_time_title)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.child_time_text)).setText(bean.getTime());
        return view;
    }

    /**
     * base64图片(可带data:image前缀)转Bitmap
     */
    public static Bitmap decodePic(String base64) {
        if (base64.contains(",")) {
            // Only the text after the first comma is kept, which drops a prefix such as
            // "data:image/png;base64,".
            base64 = base64.substring(base64.indexOf(",") + 1);
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Bytes that are not an image make decodeByteArray return null.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 means the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A null here makes getVersionCode return 0 and getVersionName an empty string.
            return null;
        }
    }

    /**
     * 定位一次, 经纬度存入baseApplication
     */
    public static void getLocation(Activity activity) {
        final TencentLocationManager locationManager = TencentLocationManager.getInstance(activity);
        locationManager.requestLocationUpdates(TencentLocationRequest.create(), new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // Updates stop only after a fix with ERROR_OK; a failed fix leaves the request
                // running.
                if (error == TencentLocation.ERROR_OK) {
                    baseApplication.getApplication().setLocation(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                    locationManager.removeUpdates(this);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
            }
        }, Looper.getMainLooper());
    }

    /**
     * 订单支付: 向后台获取支付参数, 交给微信
     *
     * @param type 1 微信支付, 2 收款码
     */
    public static void payOrder(FragmentActivity activity, String orderId, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("pay_type", type);
        MainModel.getPayParams(map, new BaseObserver<BaseEntry<WXPayBean>>(activity) {
            @Override
            protected void onSuccess(BaseEntry<WXPayBean> entry) throws Exception {
                // A failing status or missing data shows the server's message and sends no request
                // to WeChat.
                if (entry.getStatus() != 0 || entry.getData() == null) {
                    Toasty.normal(activity, entry.getMsg()).show();
                    return;
                }
                IWXAPI api = baseApplication.getApplication().api;
                // Checked before the request is built, so without the WeChat app only a toast is
                // shown.
                if (!api.isWXAppInstalled()) {
                    Toasty.normal(activity, "您的设备未安装微信客户端").show();
                    return;
                }
                WXPayBean bean = entry.getData();
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                // The fixed package value that WeChat's app payment request takes; the other
                // fields come from the server's reply.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.sign = bean.getSign();
                api.sendReq(req);
            }

            @Override
            protected void onError(Exception e) throws Exception {
                // A network failure is only logged, and the user sees no message.
                e.printStackTrace();
            }
        });
    }
}
