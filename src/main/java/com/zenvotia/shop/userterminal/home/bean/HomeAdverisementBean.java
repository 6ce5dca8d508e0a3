/*
 * Holds one advertisement as parsed by Gson: the content and image to show, a type and param pair,
 * an href and a platform string.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

public class HomeAdverisementBean {

    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("platform")
    private String platform;
    @SerializedName("image")
    private String image;
    @SerializedName("type")
    private String type;
    @SerializedName("param")
    private String param;
    /**
     * isDelete reads 0 when the key is absent, the same as an explicit 0.
     */
    @SerializedName("is_delete")
    private int isDelete;
    @SerializedName("href")
    private String href;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPlatform() {
        return platform;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getHref() {
        return href;
    }
}
