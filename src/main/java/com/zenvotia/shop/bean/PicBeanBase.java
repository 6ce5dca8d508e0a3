package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a base64 picture upload: the link of the stored picture.
 */
public class PicBeanBase {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
