/*
 * Base RxJava observer for network calls that reads a status code from each emitted value and
 * routes both upstream errors and exceptions thrown while handling a value into one subclass error
 * hook. When the status is 401 or 405, it clears the stored login data and posts an event bus
 * message. Subclasses implement onSuccess and onError(Exception). The activity-based constructor
 * registers the subscription in that activity's mCompositeDisposable, and the subscription is also
 * disposed here on completion or error.
 */
package com.zenvotia.library.net;

import androidx.fragment.app.FragmentActivity;

import com.zenvotia.library.activity.BaseActivity;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.util.LogUtil;
import com.zenvotia.library.util.NetworkUtils;
import com.zenvotia.library.util.PreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {
    protected Disposable disposable;
    protected String errMsg = "";
    FragmentActivity fragmentActivity;
    BaseActivity activity;
    /**
     * This constructor leaves activity null, so onSubscribe registers nothing and onError skips
     * the network availability check.
     */
    public BaseObserver(FragmentActivity fragmentActivity) {
        this.fragmentActivity=fragmentActivity;
    }


    public BaseObserver(BaseActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.disposable=d;
        if (activity!=null){
            activity.mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // Every emitted value must be a BaseEntry; any other type makes the cast throw, and
            // the catch sends that exception to onError(Exception) instead of onSuccess.
            int code=((BaseEntry)t).getStatus();
            // A 401 or 405 status clears token, shop_id and shop_is_review and posts an event with
            // code 401, yet onSuccess still runs afterwards with the same value.
            if (code==401||code==405){
                PreferenceUtil.getInstance().saveData("token","");
                PreferenceUtil.getInstance().saveData("shop_id","");
                PreferenceUtil.getInstance().saveData("shop_is_review",0);
                EventMessageCode eventMessageCode=new EventMessageCode();
                eventMessageCode.setCode(401);
                eventMessageCode.setMessage("重新登录");
                EventBus.getDefault().post(eventMessageCode);
            }
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
            // The nested try keeps an exception thrown by the subclass handler from escaping
            // onNext into the stream.
            try {
                onError(e);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("onError==>"+e);
        // This path sets errMsg, then hands the failure to the subclass's onError(Exception).
        try {
            // The checks are ordered, so a missing network wins even for HTTP or IO failures; any
            // other error type leaves errMsg at its previous value.
            if (activity != null && !NetworkUtils.isNetWorkAvailable(activity)) {
                errMsg = "网络连接出错";
            }
            else if(e instanceof HttpException){
                errMsg = "网络请求出错";
            }
            else if(e instanceof IOException){
                errMsg="网络出错";
            }
            if(this.disposable!=null && !this.disposable.isDisposed()){
                this.disposable.dispose();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // Throwables that are not Exceptions, such as Errors, are wrapped so the single
            // subclass hook receives every failure.
            onError(e instanceof Exception ? (Exception) e : new Exception(e));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        if(this.disposable!=null && !this.disposable.isDisposed()){
            this.disposable.dispose();
        }
    }

    protected abstract void onSuccess(T t) throws Exception;

    protected abstract void onError(Exception e) throws Exception;

}
