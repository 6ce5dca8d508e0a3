/*
 * Holds the banner carousel entries and a single notice, both parsed by Gson from one JSON object.
 * Each banner carries its image, its type and a per-platform link set. A caller can therefore pick
 * the android, ios or weixin string that fits where the banner is shown.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerBean{

    @SerializedName("notice")
    private NoticeDTO notice;
    @SerializedName("banner")
    private List<BannerDTO> banner;



    public List<BannerDTO> getBanner() {
        return banner;
    }

    public NoticeDTO getNotice() {
        return notice;
    }

    /**
     * area and platform are typed Object, so their runtime class follows the JSON value: String,
     * Double, a list, a map or null.
     */
    public static class BannerDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("type")
        private int type;
        @SerializedName("area")
        private Object area;
        @SerializedName("platform")
        private Object platform;
        /**
         * The JSON key is herf, and the annotation must match it exactly. Gson does not fall back
         * to a similarly named key, so a response that sends href instead leaves this field null.
         */
        @SerializedName("herf")
        private HerfDTO herf;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getType() {
            return type;
        }

        public Object getArea() {
            return area;
        }

        public Object getPlatform() {
            return platform;
        }

        public HerfDTO getHerf() {
            return herf;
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

        /**
         * Link targets for three client platforms, held as plain strings. Any of them is null when
         * its key is absent.
         */
        public static class HerfDTO {

            @SerializedName("weixin")
            private String weixin;
            @SerializedName("ios")
            private String ios;
            @SerializedName("android")
            private String android;

            public String getWeixin() {
                return weixin;
            }

            public String getIos() {
                return ios;
            }

            public String getAndroid() {
                return android;
            }
        }
    }

    /**
     * A single notice object, not a list. If the response omits notice, getNotice returns null, so
     * callers should test for null before reading its fields.
     */
    public static class NoticeDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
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
}
