/*
 * Holds a goods detail response: the goods record itself, a comment count and a list of comments,
 * each with a score, text, reviewer details and images. Gson fills the fields by reflection.
 * CommentDTO has the same keys as EvaluateDetailBean.ItemsDTO but is a separate class, so a change
 * to one mapping does not carry over to the other.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.ItemsDTO;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean {

    /**
     * commentCount is a String, so it can be shown exactly as sent. Parse it with Integer.parseInt
     * before using it as a number; that call throws on null or non-numeric text.
     */
    @SerializedName("comment_count")
    private String commentCount;
    /**
     * goods uses the shared ItemsDTO from com.zenvotia.shop.bean, so its mapping changes whenever
     * that class changes.
     */
    @SerializedName("goods")
    private ItemsDTO goods;
    /**
     * comment is null when the key is absent. The list length need not equal commentCount, since
     * nothing here ties the two together.
     */
    @SerializedName("comment")
    private List<CommentDTO> comment;

    public ItemsDTO getGoods() {
        return goods;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<CommentDTO> getComment() {
        return comment;
    }

    public static class CommentDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("order_id")
        private int orderId;
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("score")
        private int score;
        @SerializedName("comment")
        private String comment;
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

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getImages() {
            return images;
        }
    }

}
