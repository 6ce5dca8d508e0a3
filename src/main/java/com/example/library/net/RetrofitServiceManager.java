/*
 * Builds one shared Retrofit instance that turns service interfaces into HTTP clients, parsing
 * bodies with Gson and returning RxJava 2 types. The nested holder class creates the instance on
 * the first getInstance call. Its constructor takes the client from initOKHttp, so every service
 * shares the same 60-second timeouts and interceptors.
 */
package com.example.library.net;

import com.example.library.application.MainApplication;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitServiceManager {

    private static final int DEFAULT_CONNECT_TIME = 60;
    private static final int DEFAULT_READ_TIME = 60;
    private static final int DEFAULT_WRITE_TIME = 60;
    /**
     * Read only when the singleton is constructed, so assigning a new value after the first
     * getInstance call leaves the built Retrofit unchanged.
     */
    public static String BaseUrl = "https://api.mall.example/";
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private RetrofitServiceManager() {
        retrofit = new Retrofit.Builder()
                .client(initOKHttp())
                .baseUrl(BaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Builds the client on the first call and returns that same object on later calls.
     */
    public static OkHttpClient initOKHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_READ_TIME, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                    // fail fast with UnknownHostException when there is no network connection
                    .addInterceptor(chain -> {
                        // Connectivity is checked on each request, before CommonInterceptor runs;
                        // when offline the call fails with UnknownHostException and nothing is
                        // sent.
                        LiveNetworkMonitor ne =
                                new LiveNetworkMonitor(MainApplication.mainApplication
                                        .getBaseContext());
                        if (!ne.isConnected()) {
                            throw new UnknownHostException();
                        } else {
                            return chain.proceed(chain.request());
                        }
                    })
                    .addInterceptor(new CommonInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns a proxy for the given service interface that uses the shared client and base URL.
     */
    public <T> T create(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    /**
     * The JVM initializes this holder only when getInstance first reads INSTANCE, so the
     * constructor runs once and only on first use.
     */
    private static class SingletonHolder {
        private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    }

}
