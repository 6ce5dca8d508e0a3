/*
 * Gson model of the user's profile: identity, VIP state and region fields, read through getters
 * only.
 */
package com.zenvotia.shop.userterminal.mine.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取个人资料
 */
public class MineInfoBean {
    /**
     * id : 50
     * user_id : 14
     * mobile : null
     * is_vip : 0
     * vip_due_time : 1593690305
     * vip_id : 1
     * province :
     * province_id : null
     * city :
     * city_id : null
     * districts :
     * districts_id : null
     * address :
     * background_image : null
     */

    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int userId;
    /**
     * nickname and avatar are absent from the sample, so they stay null when the server omits
     * them.
     */
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Object because the sample sends null. Any non-null value comes in as a generic Gson type.
     */
    @SerializedName("mobile")
    private Object mobile;
    /**
     * Integer flag, 0 in the sample, and read separately from vipDueTime.
     */
    @SerializedName("is_vip")
    private int isVip;
    /**
     * Held as a String even though the sample sends a bare number. Gson reads a JSON number into a
     * String field as its text.
     */
    @SerializedName("vip_due_time")
    private String vipDueTime;
    @SerializedName("vip_id")
    private int vipId;
    /**
     * province, city and districts are names that may be empty strings. Their _id partners are
     * Object because the sample sends null.
     */
    @SerializedName("province")
    private String province;
    @SerializedName("province_id")
    private Object provinceId;
    @SerializedName("city")
    private String city;
    @SerializedName("city_id")
    private Object cityId;
    @SerializedName("districts")
    private String districts;
    @SerializedName("districts_id")
    private Object districtsId;
    @SerializedName("address")
    private String address;
    /**
     * Object for the same reason; the sample value is null.
     */
    @SerializedName("background_image")
    private Object backgroundImage;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public Object getMobile() {
        return mobile;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getVipDueTime() {
        return vipDueTime;
    }

    public int getVipId() {
        return vipId;
    }

    public String getProvince() {
        return province;
    }

    public Object getProvinceId() {
        return provinceId;
    }

    public String getCity() {
        return city;
    }

    public Object getCityId() {
        return cityId;
    }

    public String getDistricts() {
        return districts;
    }

    public Object getDistrictsId() {
        return districtsId;
    }

    public String getAddress() {
        return address;
    }

    public Object getBackgroundImage() {
        return backgroundImage;
    }
}
