/*
 * Holds the goods-detail response as Gson maps it. The top level carries one goods record, a
 * comment count and the list of reviews. GoodsDTO and CommentDTO mirror those JSON objects key by
 * key through @SerializedName. The classes expose getters only, so the fields are filled by Gson's
 * reflection. Keys absent from the JSON leave fields at Java defaults: 0 for ints and null for
 * references. CommentDTO is the row type that GoodsDetailComment_B_Adapter renders.
 */
package com.zenvotia.shop.orderside.home.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.ItemsDTO;

import java.util.List;

public class GoodDetails_B_Bean {

    @SerializedName("goods")
    private GoodsDTO goods;
    /**
     * The count arrives as a String, so any numeric use needs parsing first.
     */
    @SerializedName("comment_count")
    private String commentCount;
    /**
     * The JSON key "comment" fills a field named shopGoodsComment. The field can be renamed
     * freely, but the annotation must keep "comment" or the list stays null.
     */
    @SerializedName("comment")
    private List<CommentDTO> shopGoodsComment;

    public GoodsDTO getGoods() {
        return goods;
    }

    public List<CommentDTO> getShopGoodsComment() {
        return shopGoodsComment;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Flat mirror of the "goods" object. Some keys have different types in other beans. For
     * example, stock is a String here but an int in HomeList_B_Bean.GoodsDTO.ItemsDTO, and
     * is_explosive_soldout is an int here but a String there. Values therefore cannot be copied
     * between the two without conversion.
     */
    public static class GoodsDTO {

        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("classify_id")
        private int classifyId;
        /**
         * Typed Object, so Gson accepts whatever the key holds. JSON numbers become Double,
         * objects become LinkedTreeMap, arrays become ArrayList and strings stay String, so
         * callers must check the runtime type. The same applies to keyword, limitBuyCount and both
         * datetimes.
         */
        @SerializedName("brand_id")
        private Object brandId;
        @SerializedName("name")
        private String name;
        @SerializedName("keyword")
        private Object keyword;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("guide")
        private String guide;
        @SerializedName("images")
        private List<String> images;
        @SerializedName("details")
        private List<String> details;
        /**
         * All five prices are kept as the Strings sent, so parsing does no rounding, and
         * arithmetic needs a conversion first.
         */
        @SerializedName("retail_price")
        private String retailPrice;
        @SerializedName("original_price")
        private String originalPrice;
        @SerializedName("supply_price")
        private String supplyPrice;
        @SerializedName("member_price")
        private String memberPrice;
        @SerializedName("trade_price")
        private String tradePrice;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("unit")
        private String unit;
        @SerializedName("attr")
        private String attr;
        @SerializedName("c_attr")
        private String cAttr;
        @SerializedName("gross")
        private int gross;
        /**
         * A String here, so a JSON number is kept as its text; with the int-typed fields, a
         * missing key reads as 0.
         */
        @SerializedName("stock")
        private String stock;
        @SerializedName("is_available")
        private int isAvailable;
        @SerializedName("sales")
        private int sales;
        /**
         * The field name starts with a capital letter but the getter is getDisplaySales. Gson
         * matches only the annotation, so the capital letter has no effect on parsing.
         */
        @SerializedName("display_sales")
        private int DisplaySales;
        @SerializedName("is_explosive_soldout")
        private int isExplosiveSoldout;
        @SerializedName("sort")
        private int sort;
        @SerializedName("source")
        private int source;
        @SerializedName("is_sell")
        private int isSell;
        @SerializedName("least_buy_count")
        private int leastBuyCount;
        @SerializedName("limit_buy_count")
        private Object limitBuyCount;
        @SerializedName("is_area_limit")
        private int isAreaLimit;
        @SerializedName("delay_day")
        private int delayDay;
        @SerializedName("terminal_type")
        private int terminalType;
        /**
         * Unlike the datetimes in CommentDTO, which are Strings, both goods datetimes are Object
         * and may come back as any JSON value type.
         */
        @SerializedName("create_datetime")
        private Object createDatetime;
        @SerializedName("update_datetime")
        private Object updateDatetime;
        @SerializedName("advice_price")
        private String advicePrice;
        @SerializedName("thumb_image")
        private String thumbImage;
        @SerializedName("collect_id")
        private int collectId;
        @SerializedName("want_id")
        private int wantId;
        @SerializedName("top")
        private int top;
        @SerializedName("is_package")
        private int isPackage;
        @SerializedName("collect")
        private int collect;
        @SerializedName("want")
        private int want;
        /**
         * Uses the BrandDTO nested in com.zenvotia.shop.bean.ItemsDTO, not the nested class declared
         * below.
         */
        @SerializedName("brand")
        private ItemsDTO.BrandDTO brand;

        public Object getKeyword() {
            return keyword;
        }

        public Object getBrandId() {
            return brandId;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public String getName() {
            return name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getGuide() {
            return guide;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getDetails() {
            return details;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getSupplyPrice() {
            return supplyPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getUnit() {
            return unit;
        }

        public String getAttr() {
            return attr;
        }

        /**
         * The getter name follows the field cAttr, so a lower-case c comes right after "get".
         */
        public String getcAttr() {
            return cAttr;
        }

        public int getGross() {
            return gross;
        }

        public String getStock() {
            return stock;
        }

        public int getIsAvailable() {
            return isAvailable;
        }

        public int getSales() {
            return sales;
        }

        public int getDisplaySales() {
            return DisplaySales;
        }

        public int getIsExplosiveSoldout() {
            return isExplosiveSoldout;
        }

        public int getSort() {
            return sort;
        }

        public int getSource() {
            return source;
        }

        public int getIsSell() {
            return isSell;
        }

        public int getLeastBuyCount() {
            return leastBuyCount;
        }

        public Object getLimitBuyCount() {
            return limitBuyCount;
        }

        public int getIsAreaLimit() {
            return isAreaLimit;
        }

        public int getDelayDay() {
            return delayDay;
        }

        public int getTerminalType() {
            return terminalType;
        }

        public Object getCreateDatetime() {
            return createDatetime;
        }

        public Object getUpdateDatetime() {
            return updateDatetime;
        }

        public String getAdvicePrice() {
            return advicePrice;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public int getCollectId() {
            return collectId;
        }

        public int getWantId() {
            return wantId;
        }

        public int getTop() {
            return top;
        }

        public int getIsPackage() {
            return isPackage;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getCollect() {
            return collect;
        }

        public int getWant() {
            return want;
        }

        public ItemsDTO.BrandDTO getBrand() {
            return brand;
        }

        /**
         * Declared non-static, so every instance carries a reference to an enclosing GoodsDTO and
         * cannot be created without one.
         */
        public class BrandDTO {

            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            /**
             * Here images is a single String, while the goods and comment images are lists.
             */
            @SerializedName("images")
            private String images;
            @SerializedName("user_id")
            private int userId;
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

            public String getImages() {
                return images;
            }

            public int getUserId() {
                return userId;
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

    /**
     * One review. GoodsDetailComment_B_Adapter reads its avatar, images, nickname, comment text,
     * createDatetime and score.
     */
    public static class CommentDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("order_id")
        private int orderId;
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("user_id")
        private int userId;
        /**
         * Passed unchanged to CommonUtil.getStar, which builds the star row.
         */
        @SerializedName("score")
        private int score;
        @SerializedName("comment")
        private String comment;
        @SerializedName("is_delete")
        private int isDelete;
        /**
         * Kept as the String received; nothing here formats it before it is shown.
         */
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;
        /**
         * May be null or empty. The adapter handles both cases the same way and hides the picture
         * card.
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
