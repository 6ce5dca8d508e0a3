/*
 * Gson reads a login response into this object and its nested UserDTO, matching each JSON key
 * through @SerializedName. Only getters are exposed, so the values are fixed once parsing ends.
 * GMLoginModel hands it to observers wrapped as BaseEntry<GMLoginBean>. Callers read the token and
 * the numeric flags from the top level and the profile details from getUser().
 */
package com.zenvotia.shop.login.bean;

import com.google.gson.annotations.SerializedName;

public class GMLoginBean {

    /**
     * The top-level user_id is kept as a String, while UserDTO reads its own user_id as an int. A
     * non-numeric value there makes Gson fail the whole parse.
     */
    @SerializedName("user_id")
    private String userId;
    /**
     * This int and the others below stay 0 when their key is missing, so a 0 cannot be told apart
     * from an absent field.
     */
    @SerializedName("set_pass")
    private int setPass;
    @SerializedName("identity_change")
    private int identityChange;
    @SerializedName("token")
    private String token;
    @SerializedName("type")
    private int type;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("set_mobile")
    private int setMobile;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public int getIdentityChange() {
        return identityChange;
    }

    public int getSetPass() {
        return setPass;
    }

    public int getSetMobile() {
        return setMobile;
    }

    /**
     * Gson binds this field by its annotation, whatever its position in the class. It stays null
     * when the response has no user object, so getUser() can return null.
     */
    @SerializedName("user")
    private UserDTO user;

    public UserDTO getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * Static so that Gson can build it without an enclosing GMLoginBean instance.
     */
    public static class UserDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("is_vip")
        private int isVip;
        @SerializedName("vip_due_time")
        private String vipDueTime;
        @SerializedName("vip_id")
        private int vipId;
        @SerializedName("province")
        private String province;
        @SerializedName("province_id")
        private int provinceId;
        @SerializedName("city")
        private String city;
        @SerializedName("city_id")
        private int cityId;
        @SerializedName("districts")
        private String districts;
        @SerializedName("districts_id")
        private int districtsId;
        @SerializedName("address")
        private String address;
        /**
         * Typed Object, so Gson fills it with whatever JSON shape arrives: a String, a Double, a
         * map, a list, or null.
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

        public String getMobile() {
            return mobile;
        }

        public int getIsVip() {
            return isVip;
        }

        /**
         * The due time comes back exactly as the server sent it, with no date parsing.
         */
        public String getVipDueTime() {
            return vipDueTime;
        }

        public int getVipId() {
            return vipId;
        }

        public String getProvince() {
            return province;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getCity() {
            return city;
        }

        public int getCityId() {
            return cityId;
        }

        public String getDistricts() {
            return districts;
        }

        public int getDistrictsId() {
            return districtsId;
        }

        public String getAddress() {
            return address;
        }

        public Object getBackgroundImage() {
            return backgroundImage;
        }
    }
}
