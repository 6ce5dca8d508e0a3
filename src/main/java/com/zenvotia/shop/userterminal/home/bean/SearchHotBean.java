/*
 * Holds search suggestions parsed by Gson: one list of past searches and one list of hot searches,
 * each entry read through getters from private fields named by @SerializedName. Both entry types
 * map the same six keys, so a change to the JSON shape has to be made in both.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchHotBean {

    @SerializedName("historys")
    private List<HistorysDTO> historys;
    /**
     * The hot list is read from the key is_hot, the same key that names a string field inside each
     * entry; the annotation value, not the field name, decides where the data comes from.
     */
    @SerializedName("is_hot")
    private List<HotDTO> hot;

    public List<HistorysDTO> getHistorys() {
        return historys;
    }

    public List<HotDTO> getHot() {
        return hot;
    }

    public static class HotDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("is_hot")
        private String isHot;
        @SerializedName("type")
        private int type;
        /**
         * num is kept as a string, so comparing or summing it needs parsing first.
         */
        @SerializedName("num")
        private String num;
        @SerializedName("user_id")
        private int userID;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getUserID() {
            return userID;
        }

        public String getNum() {
            return num;
        }

        public String getIsHot() {
            return isHot;
        }
    }

    public static class HistorysDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("is_hot")
        private String isHot;
        @SerializedName("type")
        private int type;
        @SerializedName("num")
        private String num;
        @SerializedName("user_id")
        private int userID;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getUserID() {
            return userID;
        }

        public String getNum() {
            return num;
        }

        public String getIsHot() {
            return isHot;
        }
    }
}
