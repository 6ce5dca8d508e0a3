/*
 * Holds the WeChat pay fields for one order from the order-pay response, each mapped from the JSON
 * key of the same name. Every value, the timestamp included, is kept as a string.
 */
package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters for an order, handed to the SDK's PayReq by CommonUtil.payOrder.
 */
public class WXPayBean {

    /**
     * With no setters, only Gson's reflection fills these fields.
     */
    @SerializedName("appid")
    private String appid;
    @SerializedName("partnerid")
    private String partnerid;
    @SerializedName("prepayid")
    private String prepayid;
    @SerializedName("noncestr")
    private String noncestr;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("sign")
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
