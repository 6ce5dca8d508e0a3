/*
 * Holds one entry parsed by Gson, exposed through getters only: title, image and image type,
 * display location, column count, status, function type and list, ishref, a general href with
 * separate iphone_href and android_href strings, and a description.
 */
package com.zenvotia.shop.orderside.home.bean;

import com.google.gson.annotations.SerializedName;

public class HomeNewCouponBean_B {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;
    /**
     * A missing imgtype key leaves 0.
     */
    @SerializedName("imgtype")
    private int imgtype;
    @SerializedName("display_location")
    private int displayLocation;
    /**
     * Typed Object, while HomeActivity_B_Bean declares the same "columnNum" key as an int. Here a
     * JSON number arrives as a Double, so callers must check the type before casting.
     */
    @SerializedName("columnNum")
    private Object columnNum;
    @SerializedName("status")
    private int status;
    @SerializedName("functiontype")
    private int functiontype;
    @SerializedName("functionlist")
    private String functionlist;
    @SerializedName("ishref")
    private int ishref;
    @SerializedName("href")
    private String href;
    /**
     * Each platform link is its own key, so it may be null even when href is present, and the
     * other way round.
     */
    @SerializedName("iphone_href")
    private String iphoneHref;
    @SerializedName("android_href")
    private String androidHref;
    @SerializedName("desci")
    private String desci;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getImgtype() {
        return imgtype;
    }

    public int getDisplayLocation() {
        return displayLocation;
    }

    public Object getColumnNum() {
        return columnNum;
    }

    public int getStatus() {
        return status;
    }

    public int getFunctiontype() {
        return functiontype;
    }

    public String getFunctionlist() {
        return functionlist;
    }

    public int getIshref() {
        return ishref;
    }

    public String getHref() {
        return href;
    }

    public String getIphoneHref() {
        return iphoneHref;
    }

    public String getAndroidHref() {
        return androidHref;
    }

    public String getDesci() {
        return desci;
    }
}
