/*
 * Holds one bank record that Gson decodes from JSON, filling the private fields by reflection
 * through their SerializedName keys. There are no setters, so callers can only read the values
 * through the getters. Keys missing from the JSON leave ints at 0 and strings at null.
 */
package com.zenvotia.shop.orderside.mine.bean;

import com.google.gson.annotations.SerializedName;

public class AccountBankBean {

    @SerializedName("id")
    private int id;
    @SerializedName("bank_type")
    private String bankType;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_logo")
    private String bankLogo;
    @SerializedName("bank_background_image")
    private String bankBackgroundImage;
    /**
     * Kept as the raw int flag, so a missing key reads as 0, the same as a sent 0.
     */
    @SerializedName("is_delete")
    private int isDelete;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("update_datetime")
    private String updateDatetime;

    public int getId() {
        return id;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getBankBackgroundImage() {
        return bankBackgroundImage;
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
}
