package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of a multipart picture upload: one link per uploaded file, in upload order.
 */
public class PicBean {

    @SerializedName("url")
    private List<String> url;

    public List<String> getUrl() {
        return url;
    }
}
