package com.zenvotia.shop.userterminal.mine.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {

    /**
     * is_force_update : 1
     * is_update : Y
     */
    @SerializedName("url")
    String url;
    @SerializedName("is_force_update")
    boolean is_force_update;
    /**
     * is_update is a text flag such as "Y", not a boolean, so compare its string value.
     */
    @SerializedName("is_update")
    String is_update;

    public String getUrl() {
        return url;
    }

    public boolean isIs_force_update() {
        return is_force_update;
    }

    public String getIs_update() {
        return is_update;
    }
}
