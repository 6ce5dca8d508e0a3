/*
 * Shows a web address in a CustomWebView by loading it through the Google Docs viewer. getInstance
 * packs the address and a fallback title into a Bundle and starts this activity through MyIntent.
 * onCreate binds the views, initView reads the address and title back from the intent extras, and
 * web configures the view, installs both clients and loads the page. MyChromeClient then drives
 * the toolbar: it shows the page title, or the passed title when the page reports none, and wires
 * the back icon to MyQuit.
 */
package com.zenvotia.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotia.library.R;
import com.zenvotia.library.util.MyIntent;
import com.zenvotia.library.util.MyQuit;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class WebViewActivity extends Activity {

    private String url;
    private String Strtitle;


    private CustomWebView webview;
    private Bundle bundle;

    private QMUITopBar toolbar;
    private ImageView toolbar_iv_back;
    private TextView toolbar_tv_title;

    /**
     * The keys "url" and "title" must match the ones initView reads. The context is cast to
     * Activity, so a context that is not an Activity throws ClassCastException here.
     */
    public static void getInstance(Context context, String url, String title) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.setClass(context, WebViewActivity.class);
        new MyIntent((Activity) context, WebViewActivity.class, bundle);
    }

    /**
     * With no extras, url and Strtitle keep their null defaults.
     */
    protected void initView() {
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            //先获取bundle传递多数据
            url = bundle.getString("url");
            Strtitle=bundle.getString("title");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        //设置点击屏幕外，Activity不关闭
        this.setFinishOnTouchOutside(false);
        // This value is temporary: initView, called below, replaces bundle with the intent extras,
        // so the saved state reaches web through its parameter instead.
        bundle = savedInstanceState;
        // 支持屏幕尺寸适配的自定义WebView
        webview = (CustomWebView) findViewById(R.id.webview);
        toolbar = findViewById(R.id.qmuit_toobar);
        toolbar_iv_back = findViewById(R.id.toolbar_iv_back);
        toolbar_tv_title = findViewById(R.id.toolbar_tv_title);

        // Must run before web, because web builds the load address from the url field that this
        // sets.
        initView();

        web(savedInstanceState);

    }

    private void web(Bundle savedInstanceState) {
        webview.getSettings().setJavaScriptEnabled(true); // 设置js可用
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        //将图片调整到适合webView的大小
        webview.getSettings().setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小
        webview.getSettings().setUseWideViewPort(true);
        //不支持缩放
        webview.getSettings().setSupportZoom(false);
        //设置布局算法
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // The geolocation database goes in the app-private directory named database, which getDir
        // creates if it does not exist yet.
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        //设置地理定位数据库路径
        webview.getSettings().setGeolocationDatabasePath(cacheDirPath);

        /** 设置允许地理定位 */
        webview.getSettings().setGeolocationEnabled(true);

        // 文字缩放固定为100%
        webview.getSettings().setTextZoom(100);

        /**
         * 此方法设置是否不加载图片
         */
        webview.getSettings().setBlockNetworkImage(false);

        // 启用数据库
        webview.getSettings().setDatabaseEnabled(true);
        /**启用DOM存储API*/
        webview.getSettings().setDomStorageEnabled(true);




        MyChromeClient client = new MyChromeClient();
        webview.setWebChromeClient(client);
        // 不使用缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //隐藏滑动条
        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        // 在 UA 末尾追加标识
        String ua = webview.getSettings().getUserAgentString();
        // Pages loaded here see the extended string, so server-side code can tell requests from
        // this screen apart from other browsers.
        webview.getSettings().setUserAgentString(ua + " Rong/2.0");
        webview.setWebViewClient(new WebViewClient() {

            // Loading the link in the same view and returning true keeps all navigation inside
            // this WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true; //所有链接都由本WebView加载
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
            /**   Https证书错误时取消加载 */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // 加载需要显示的网页
        Log.e("url","url===="+url);
        // Uri.encode percent-encodes the target address, so its own query characters stay inside
        // the viewer's url parameter instead of splitting the outer query.
        webview.loadUrl("https://docs.google.com/gview?embedded=true&url="+Uri.encode(url));
        // On recreation, the saved WebView state is applied after the viewer request has already
        // been issued.
        if (savedInstanceState != null) {
            webview.restoreState(savedInstanceState);
        }
    }

    /**
     * Holds one custom view at a time until it is hidden. A further request while one is held is
     * dismissed at once through its callback.
     */
    public class MyChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (myView != null) {
                callback.onCustomViewHidden();
                return;
            }
            myView = view;
        }

        @Override
        public void onHideCustomView() {
            myView = null;
        }

        /**
         * 获取到标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty page title also makes the toolbar visible. When the page reports an
            // empty title, the passed-in title is used and the toolbar's visibility is left
            // unchanged.
            if (!TextUtils.isEmpty(title)) {
                toolbar.setVisibility(View.VISIBLE);
                toolbar_tv_title.setText(title);
            } else {
                toolbar_tv_title.setText(Strtitle);
            }
            // This listener is set again on every title callback, and each call replaces the
            // earlier one, so only one handler is attached.
            toolbar_iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new MyQuit(WebViewActivity.this);
                }
            });
        }
    }

    /**
     * This field sits in the activity, so MyChromeClient reaches it through the enclosing
     * instance; null means no custom view is held.
     */
    private View myView = null;


}
