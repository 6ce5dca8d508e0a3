package com.zenvotia.shop.userterminal.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One membership card offered for purchase. The card pager shows its price.
 */
public class VipBean {

    /**
     * Kept as the server's text, e.g. "99.00", and shown as is.
     */
    @SerializedName("price")
    private String price;

    public String getPrice() {
        return price;
    }
}
