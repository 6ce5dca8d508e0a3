/*
 * Holds one Retrofit instance with a shared OkHttp client, Gson conversion and RxJava 2 call
 * adapters, and creates service interfaces from it. The instance is built lazily on the first
 * getInstance call through a holder class. The client uses 12-second connect, read and write
 * timeouts plus the CommonInterceptor, so every call made through the created services passes
 * through that interceptor's parameter and token handling.
 */
package com.zenvotia.library.net;

import com.zenvotia.library.util.BaseConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {

    /**
     * BaseUrl is read only when the singleton is constructed, so changing it afterwards does not
     * affect the existing Retrofit instance.
     */
    public static  String BaseUrl = BaseConstants.BASE_URL_OPEN;

    private static final int DEFAULT_READ_TIME = 12;

    private static final int DEFAULT_WRITE_TIME = 12;

    private static final int DEFAULT_CONNECT_TIME = 12;

    private static Retrofit retrofit = null;

    private static OkHttpClient okHttpClient = null;

    private RetrofitServiceManager() {
        retrofit = new Retrofit.Builder()
                .client(initOKHttp())
                .baseUrl(BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Builds the client on the first call and returns that same instance on later calls, so
     * Retrofit and any other caller share one connection pool and interceptor.
     */
    public static OkHttpClient initOKHttp() {
        if (okHttpClient == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS);

            // 添加公共参数拦截器
            httpClient.addInterceptor(new CommonInterceptor());
            okHttpClient = httpClient.build();
        }
        return okHttpClient;
    }

    /**
     * 获取RetrofitServiceManager
     */
    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取对应的Service
     *
     * @param service Service 的 class
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The JVM initializes this holder on first access to INSTANCE, which makes construction lazy
     * and happen once.
     */
    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }
}
