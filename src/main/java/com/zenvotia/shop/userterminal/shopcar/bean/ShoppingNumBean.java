/*
 * Gson model that reads the goods_num JSON field as a string; it has no setter.
 */
package com.zenvotia.shop.userterminal.shopcar.bean;

import com.google.gson.annotations.SerializedName;

public class ShoppingNumBean {

    @SerializedName("goods_num")
    private String goodsNum;

    public String getGoodsNum() {
        return goodsNum;
    }
}
