package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One home-page category. Its id is sent as "c_id" for the category's goods list.
 */
public class ClassificationBean {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
