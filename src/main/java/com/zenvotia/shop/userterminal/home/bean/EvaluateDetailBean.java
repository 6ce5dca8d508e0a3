/*
 * Maps one page of goods evaluations. Each item is a review with its order, goods and user ids, a
 * score, comment text, the reviewer's nickname and avatar, and a list of image addresses. Paging
 * counters use the MetaDTO nested here. There is no _links field, so Gson skips that key if the
 * response carries it.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvaluateDetailBean {

    @SerializedName("items")
    private List<ItemsDTO> items;
    @SerializedName("_meta")
    private MetaDTO meta;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    public static class ItemsDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("order_id")
        private int orderId;
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("user_id")
        private int userId;
        /**
         * score is an int, so a fractional score in the JSON makes Gson throw rather than round.
         */
        @SerializedName("score")
        private int score;
        @SerializedName("comment")
        private String comment;
        /**
         * isDelete reads 0 when the key is absent, the same as an explicit 0.
         */
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        /**
         * images stays null when the key is missing and is an empty list when the JSON sends [].
         * Callers should handle both cases before iterating.
         */
        @SerializedName("images")
        private List<String> images;

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getUserId() {
            return userId;
        }

        public int getScore() {
            return score;
        }

        public String getComment() {
            return comment;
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

        public List<String> getImages() {
            return images;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * This is a nested MetaDTO, separate from com.zenvotia.shop.bean.MetaDTO, so edits to one do not
     * reach the other.
     */
    public static class MetaDTO {

        @SerializedName("totalCount")
        private int totalCount;
        @SerializedName("pageCount")
        private int pageCount;
        @SerializedName("currentPage")
        private int currentPage;
        @SerializedName("perPage")
        private int perPage;

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPerPage() {
            return perPage;
        }
    }
}
