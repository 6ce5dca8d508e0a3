package com.zenvotia.shop.userterminal.instock.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Header of the shop page: name, introduction, number of goods and distance.
 */
public class ShopDetailBean {

    @SerializedName("name")
    private String name;
    @SerializedName("content")
    private String content;
    @SerializedName("goods_count")
    private int goodsCount;
    /**
     * Distance from the sent position, as display text.
     */
    @SerializedName("distance")
    private String distance;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public String getDistance() {
        return distance;
    }
}
