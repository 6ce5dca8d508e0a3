/*
 * Carries one activity entry as Gson parses it, with id, title, image, display location, column
 * count, status, function type and list, ishref, href and description, read back through getters
 * only.
 */
package com.zenvotia.shop.orderside.home.bean;

import com.google.gson.annotations.SerializedName;

public class HomeActivity_B_Bean {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("img")
    private String img;
    @SerializedName("display_location")
    private int displayLocation;
    /**
     * The key is camelCase "columnNum", unlike display_location beside it. The annotation must
     * match the JSON spelling exactly or the value stays 0.
     */
    @SerializedName("columnNum")
    private int columnNum;
    @SerializedName("status")
    private int status;
    @SerializedName("functiontype")
    private int functiontype;
    @SerializedName("functionlist")
    private String functionlist;
    /**
     * ishref is an int and href is a String, so a missing key leaves 0 and null respectively.
     */
    @SerializedName("ishref")
    private int ishref;
    @SerializedName("href")
    private String href;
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

    public int getDisplayLocation() {
        return displayLocation;
    }

    public int getColumnNum() {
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

    public String getDesci() {
        return desci;
    }
}
