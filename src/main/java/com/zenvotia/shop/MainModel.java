/*
 * Sends the public-configuration request: params are wrapped by BaseModel.publicReq and the
 * resulting call is subscribed to the caller's observer via setSubscribe.
 */
package com.zenvotia.shop;

import com.example.library.bean.BaseEntry;
import com.example.library.model.BaseModel;
import com.example.library.net.BaseSubscribe;
import com.example.library.net.RetrofitServiceManager;
import com.zenvotia.shop.Interface.GetRequest_Interface;
import com.zenvotia.shop.bean.configBean;

import io.reactivex.Observer;

import java.util.Map;

public class MainModel extends BaseSubscribe {
    /**
     * Created once at class load and shared by every call in this class.
     */
    public static GetRequest_Interface movieService= RetrofitServiceManager.getInstance().create(GetRequest_Interface.class);
    //获取公共配置
    public static void getPublicConfig(Map<String, Object> params, Observer<BaseEntry<configBean>> subscriber) {
        setSubscribe(movieService.getPublicConfig(BaseModel.publicReq(params)),subscriber);
    }
}
