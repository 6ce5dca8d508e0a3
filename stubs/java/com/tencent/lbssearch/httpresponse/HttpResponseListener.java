// Stand-in for the Tencent search SDK (com.tencent.lbssearch.httpresponse.HttpResponseListener): the
// answer to one TencentSearch request, on the main thread.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message, Throwable throwable);
}
