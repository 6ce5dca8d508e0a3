/*
 * Holds one advertisement record as Gson reads it from JSON, with each field bound to a snake_case
 * key by its SerializedName annotation. Gson fills the private fields directly by reflection, so
 * the class needs no setters or constructor, and its getters only return what was parsed.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 广告
 */
public class AdvertisementBean {

    @SerializedName("id")
    private int id;
    @SerializedName("operator_id")
    private int operatorId;
    @SerializedName("shop_type")
    private int shopType;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("lifetime")
    private int lifetime;
    @SerializedName("type")
    private String type;
    @SerializedName("param")
    private String param;
    /**
     * The effective window is kept as raw strings. Nothing here parses or compares them, so any
     * check against the current time has to happen in the caller.
     */
    @SerializedName("effective_datetime_start")
    private String effectiveDatetimeStart;
    @SerializedName("effective_datetime_end")
    private String effectiveDatetimeEnd;
    /**
     * isEnable and isDelete are int flags. A key missing from the JSON leaves them at 0, which
     * cannot be told apart from an explicit 0.
     */
    @SerializedName("is_enable")
    private int isEnable;
    @SerializedName("is_delete")
    private int isDelete;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("update_datetime")
    private String updateDatetime;
    @SerializedName("href")
    private String href;

    public int getId() {
        return id;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public int getShopType() {
        return shopType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getLifetime() {
        return lifetime;
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }

    public String getEffectiveDatetimeStart() {
        return effectiveDatetimeStart;
    }

    public String getEffectiveDatetimeEnd() {
        return effectiveDatetimeEnd;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getHref() {
        return href;
    }
}
