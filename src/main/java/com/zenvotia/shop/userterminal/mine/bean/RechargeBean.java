/*
 * One recharge option from Gson: title is the label RechargeAdapter shows, and value is its
 * integer amount.
 */
package com.zenvotia.shop.userterminal.mine.bean;

import com.google.gson.annotations.SerializedName;

public class RechargeBean {
    /**
     * title : 10元
     * value : 10
     */
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private int value;

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }
}
