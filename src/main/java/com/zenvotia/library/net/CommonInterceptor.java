/*
 * OkHttp interceptor that adds a shared set of parameters and an access token to outgoing requests
 * and logs each response body with its timing. A static map, filled through setCommonParam or
 * updateOrInsertCommonParam, holds the shared parameters. GET requests get every map entry
 * appended to the URL. POST requests with a plain body have the entries merged into that body,
 * parsed as a JSON object, and get the token appended to the URL as access-token. Form and
 * multipart bodies pass through unchanged apart from the token, and the response is read through a
 * peeked copy so the caller still gets an unread body.
 */
package com.zenvotia.library.net;

import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

public class CommonInterceptor implements Interceptor {

    private static Map<String, String> commonParams;

    /**
     * This read is not synchronized and returns null until a parameter has been set.
     */
    public static String getCommonParam(String key) {
        if (commonParams == null) {
            return null;
        }
        return commonParams.get(key);
    }

    /**
     * Replaces the whole map contents with the entries of params; a null argument leaves the
     * existing map untouched.
     */
    public static synchronized void setCommonParam(Map<String, String> params) {
        if (null != params) {
            if (null != commonParams) {
                commonParams.clear();
            } else {
                commonParams = new HashMap<String, String>();
            }

            for (String key : params.keySet()) {
                commonParams.put(key, params.get(key));
            }
        }
    }

    public static synchronized void updateOrInsertCommonParam(String key, String value) {
        if (commonParams == null) {
            commonParams = new HashMap<>();
        }
        commonParams.put(key, value);
    }

    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        //如果是get请求拼接参数
        Request request = rebuildRequest(chain.request());

        long t1 = System.nanoTime();//请求发起的时间
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();//收到响应的时间

        LogUtil.e("code", response.code() + "");
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        try {
            Charset UTF8 = Charset.forName("UTF-8");
            // peekBody buffers the body into a separate ResponseBody, so reading it here leaves
            // the original response unconsumed for the application layer.
            ResponseBody responseClone = response.peekBody(Long.MAX_VALUE);
            InputStream is = responseClone.byteStream();
            InputStreamReader isr = new InputStreamReader(is, UTF8);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder responeData = new StringBuilder();
            String line = br.readLine();
            do {
                responeData.append(line);
                line = br.readLine();
            } while (line != null);
            // The logged URL has access-token removed so the token stays out of the log. Elapsed
            // time is nanoseconds divided by 1e6, so 12,500,000 ns prints as 12.5ms.
            LogUtil.e("http", String.format("接收响应: [%s] %n返回json:【%s】 %.1fms%n%s",
                    response.request().url().newBuilder().removeAllQueryParameters("access-token").build(),
                    responeData.toString(),
                    (t2 - t1) / 1e6d,
                    response.headers()));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e.getMessage(), e);
        }
        return response;
    }

    /**
     * Serializes any request body into a byte array by writing it into an okio Buffer and copying
     * it out in 4096-byte chunks.
     */
    public static byte[] toByteArray(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        InputStream in = buffer.inputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int count = -1;
        while ((count = in.read(buf)) != -1) {
            out.write(buf, 0, count);
        }
        return out.toByteArray();
    }

    private Request rebuildRequest(Request request) throws IOException {
        // Only POST and GET are rewritten; a PUT or DELETE is just copied through newBuilder.
        Request build = "POST".equals(request.method()) ? rebuildPostRequest(request) : "GET".equals(request.method()) ? rebuildGetRequest(request) : request.newBuilder().build();
        return build;
    }

    private Request rebuildPostRequest(Request request) {

        //Post请求重建消息体的时候，需要考虑Post请求有三种类型，FormBody，Multipart，普通的方式
        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            requestBody = (FormBody) request.body();
        } else if (requestBody instanceof MultipartBody) {
            requestBody = request.body();
        } else {
            try {
                JSONObject json;
                // An empty body becomes an empty JSON object, so the shared parameters alone form
                // the new body. Body text that is not a JSON object makes the constructor throw,
                // and the catch keeps the original body.
                if (requestBody.contentLength() == 0) {
                    json = new JSONObject();
                } else {
                    json = new JSONObject(getParamContent(requestBody));
                }
                //把普通的Post求情中的参数中，重新加上我的公共参数
                synchronized (CommonInterceptor.class) {
                    if (CommonInterceptor.commonParams != null && CommonInterceptor.commonParams.size() > 0) {
                        for (String postKey : CommonInterceptor.commonParams.keySet()) {
                            json.put(postKey, CommonInterceptor.commonParams.get(postKey));
                        }
                    }
                }

                //把commonParams参数添加进去了，然后重新build出一个新的requestBody类型
                requestBody = RequestBody.create(requestBody.contentType(), json.toString());
                LogUtil.e(getParamContent(requestBody));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String url = request.url().toString();
        // The token is joined with & when the URL already has a query, so /a?x=1 becomes
        // /a?x=1&access-token= followed by the token.
        request = request.newBuilder()
                .url(url + (url.contains("?") ? "&" : "?") + "access-token=" + HttpHeadParm.getTOKEN())
                .method(request.method(), requestBody)
                .build();
        return request;
    }

    /**
     * Writes the body into a buffer and reads it back as UTF-8 text, which is used both for JSON
     * parsing and for logging.
     */
    private String getParamContent(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    private Request rebuildGetRequest(Request request) {

        // The token is stored in the shared map itself, so it stays there and is also merged into
        // later plain POST bodies as an access-token field.
        updateOrInsertCommonParam("access-token", HttpHeadParm.getTOKEN());
        if (commonParams == null || commonParams.size() == 0) return request.newBuilder().build();
        //在原url后直接拼接公共参数
        StringBuilder newUrlStringBuilder = new StringBuilder();
        String urlString = request.url().toString();
        // The index only decides whether a ? is added, and each entry is then prefixed with &.
        // With the single entry k=v, /list becomes /list?&k=v.
        int index = urlString.lastIndexOf("?");
        newUrlStringBuilder.append(urlString);
        //如果之前已经有参数了，就不需要加上问号了
        if (index == -1) {
            //url添加一个？
            newUrlStringBuilder.append("?");
        }

        synchronized (CommonInterceptor.class) {
            for (String getKey : commonParams.keySet()) {
                newUrlStringBuilder.append("&");
                newUrlStringBuilder.append(getKey);
                newUrlStringBuilder.append("=");
                newUrlStringBuilder.append(commonParams.get(getKey));
            }
        }

        Request newRequest = request.newBuilder()
                .url(newUrlStringBuilder.toString())
                .build();
        return newRequest;
    }
}
