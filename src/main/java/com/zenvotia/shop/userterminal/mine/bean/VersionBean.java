package com.zenvotia.shop.userterminal.mine.bean;

import com.google.gson.annotations.SerializedName;

public class VersionBean {

    /**
     * is_force_update : 1
     * is_update : Y
     */
    @SerializedName("url")
    String url;
    /**
     * A number, 1 for a forced update, as in the sample above.
     */
    @SerializedName("is_force_update")
    int is_force_update;
    /**
     * is_update is a text flag such as "Y", not a boolean, so compare its string value.
     */
    @SerializedName("is_update")
    String is_update;

    public String getUrl() {
        return url;
    }

    public boolean isIs_force_update() {
        return is_force_update == 1;
    }

    public String getIs_update() {
        return is_update;
    }
}
