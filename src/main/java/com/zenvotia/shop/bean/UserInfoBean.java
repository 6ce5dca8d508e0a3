/*
 * Holds a user's profile as parsed from JSON by Gson: identity, nickname and avatar, VIP state,
 * region names with their ids, and a group of check and identity fields. Each field is bound to
 * its JSON key by @SerializedName, filled reflectively, and read through getters only.
 */
package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {


    @SerializedName("id")
    private int id;
    /**
     * Separate from id; both stay 0 when the key is absent, so zero may mean missing.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Object, so Gson accepts any JSON type; a number arrives as a Double, not text, so callers
     * should not cast straight to String.
     */
    @SerializedName("mobile")
    private Object mobile;
    @SerializedName("is_vip")
    private int isVip;
    @SerializedName("vip_due_time")
    private String vipDueTime;
    @SerializedName("vip_id")
    private int vipId;
    /**
     * Region names are Strings while their ids are Object, so a name and its id may arrive as
     * different types.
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
    @SerializedName("background_image")
    private Object backgroundImage;



    /**
     * Kept as text rather than a number or boolean, so callers compare against the exact string
     * the server sends.
     */
    @SerializedName("is_check")
    private String isCheck;
    @SerializedName("reason")
    private String reason;
    @SerializedName("identity_change")
    private String IdentityChange;
    /**
     * Bound to the key use_is_check, not user_is_check, whatever the field name suggests; changing
     * the key string changes which JSON value is read.
     */
    @SerializedName("use_is_check")
    private String userIsCheck;


    @SerializedName("name")
    private String name;
    @SerializedName("username")
    private String username;
    @SerializedName("images")
    private String images;
    /**
     * One String rather than a list, so Gson expects a JSON string under this key.
     */
    @SerializedName("permit_images")
    private String permit_images;
    /**
     * Read from the key use_real_name.
     */
    @SerializedName("use_real_name")
    private String userRealName;
    @SerializedName("phone")
    private String phone;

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

    public String getIsCheck() {
        return isCheck;
    }

    public String getReason() {
        return reason;
    }

    public String getIdentityChange() {
        return IdentityChange;
    }

    public String getUserIsCheck() {
        return userIsCheck;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getImages() {
        return images;
    }

    public String getPermit_images() {
        return permit_images;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getPhone() {
        return phone;
    }
}
