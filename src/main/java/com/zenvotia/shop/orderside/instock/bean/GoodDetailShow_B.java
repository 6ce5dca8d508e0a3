/*
 * Holds a goods-detail payload as Gson builds it from JSON: a comment count, a list of goods
 * records each with a nested brand, and a list of user comments. Fields are bound to their JSON
 * keys by @SerializedName, and no setter or constructor assigns them, so their values come only
 * from deserialization. Many fields here are int, so their JSON must hold whole numbers in int
 * range, while keys whose type varies are declared Object. Fields and getters are interleaved in
 * the source, and that order has no effect on how keys map.
 */
package com.zenvotia.shop.orderside.instock.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodDetailShow_B {

    /**
     * Kept as a String even though the comment entries use int ids; a JSON 12 arrives as "12". It
     * is not checked against the size of shopGoodsComment.
     */
    @SerializedName("comment_count")
    private String commentCount;
    /**
     * This key is camelCase, unlike most of the snake_case keys, and Gson matches names exactly,
     * so a key spelled "shop_goods" would leave this null. The value must be a JSON array, and
     * each element becomes a ShopGoodsDTO.
     */
    @SerializedName("shopGoods")
    private List<ShopGoodsDTO> shopGoods;
    @SerializedName("shopGoodsComment")
    private List<ShopGoodsCommentDTO> shopGoodsComment;

    public List<ShopGoodsDTO> getShopGoods() {
        return shopGoods;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public List<ShopGoodsCommentDTO> getShopGoodsComment() {
        return shopGoodsComment;
    }

    /**
     * One goods record. For its int fields, Gson accepts 5 or "5". It fails the whole parse on
     * 2.5, on non-numeric text, or on a value past int range such as 3000000000. A missing key
     * leaves the field 0, so 0 cannot be told apart from absent.
     */
    public static class ShopGoodsDTO {

        @SerializedName("brand")
        private BrandDTO brand;
        @SerializedName("brand_id")
        private int brandId;

        public BrandDTO getBrand() {
            return brand;
        }

        public int getId() {
            return id;
        }

        public Object getKeyword() {
            return keyword;
        }

        @SerializedName("id")
        private int id;
        @SerializedName("classify_id")
        private int classifyId;


        @SerializedName("name")
        private String name;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("guide")
        private String guide;
        /**
         * Object because the JSON value's type varies. With default Gson settings a string stays a
         * String, a number becomes a Double, an array a list and an object a map.
         */
        @SerializedName("keyword")
        private Object keyword;
        /**
         * details and images are typed List<String>, unlike goods_images further down, which is
         * Object. Their JSON must therefore be an array or null.
         */
        @SerializedName("details")
        private List<String> details;
        /**
         * Prices are kept as text, so "9.90" keeps its trailing zero and no float rounding
         * happens. advice_price below is Object instead and may arrive as a Double.
         */
        @SerializedName("retail_price")
        private String retailPrice;
        @SerializedName("original_price")
        private String originalPrice;
        @SerializedName("trade_price")
        private String tradePrice;
        @SerializedName("member_price")
        private String memberPrice;
        @SerializedName("supply_price")
        private String supplyPrice;
        @SerializedName("unit")
        private String unit;

        public int getBrandId() {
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

        @SerializedName("images")
        private List<String> images;
        @SerializedName("attr")
        private String attr;
        @SerializedName("c_attr")
        private String cAttr;
        @SerializedName("gross")
        private int gross;
        @SerializedName("stock")
        private int stock;
        @SerializedName("is_available")
        private int isAvailable;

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

        public String getcAttr() {
            return cAttr;
        }

        public int getGross() {
            return gross;
        }

        public int getStock() {
            return stock;
        }

        public int getIsAvailable() {
            return isAvailable;
        }

        public int getSales() {
            return sales;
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

        public int getLimitBuyCount() {
            return limitBuyCount;
        }

        public int getIsAreaLimit() {
            return isAreaLimit;
        }

        public Object getAreaLimit() {
            return areaLimit;
        }

        public Object getDelayDay() {
            return delayDay;
        }

        public int getTerminalType() {
            return terminalType;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public Object getUpdateDatetime() {
            return updateDatetime;
        }

        @SerializedName("sales")
        private int sales;
        @SerializedName("sort")
        private int sort;
        @SerializedName("source")
        private int source;
        @SerializedName("is_sell")
        private int isSell;
        @SerializedName("least_buy_count")
        private int leastBuyCount;
        @SerializedName("limit_buy_count")
        private int limitBuyCount;
        @SerializedName("is_area_limit")
        private int isAreaLimit;
        /**
         * Object, like delay_day, so callers must check the runtime type before use. A JSON 3 here
         * reads back as the Double 3.0, not an Integer.
         */
        @SerializedName("area_limit")
        private Object areaLimit;
        @SerializedName("delay_day")
        private Object delayDay;
        @SerializedName("terminal_type")
        private int terminalType;
        @SerializedName("is_delete")
        private int isDelete;


        /**
         * Returns whatever runtime type Gson chose for advice_price. The in-stock item list
         * declares the same key as String, so the two beans read it differently.
         */
        public Object getAdvicePrice() {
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

        public int getIsExplosiveSoldout() {
            return isExplosiveSoldout;
        }

        public int getDisplaySales() {
            return displaySales;
        }

        public Object getGoodsName() {
            return goodsName;
        }

        public Object getGoodsImages() {
            return goodsImages;
        }

        public Object getGoodsSupplyPrice() {
            return goodsSupplyPrice;
        }

        public Object getGoodsAttr() {
            return goodsAttr;
        }

        @SerializedName("advice_price")
        private Object advicePrice;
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
        @SerializedName("is_explosive_soldout")
        private int isExplosiveSoldout;
        @SerializedName("display_sales")
        private int displaySales;
        @SerializedName("create_datetime")
        private String createDatetime;
        /**
         * Typed Object, unlike createDatetime above. A caller formatting it must handle null and
         * check that it is a String rather than assume so.
         */
        @SerializedName("update_datetime")
        private Object updateDatetime;
        /**
         * goods_name, goods_images, goods_supply_price and goods_attr are all Object. An array for
         * goods_images arrives as a List and a string as a String, so getGoodsName may need a cast
         * before display.
         */
        @SerializedName("goods_name")
        private Object goodsName;
        @SerializedName("goods_images")
        private Object goodsImages;
        @SerializedName("goods_supply_price")
        private Object goodsSupplyPrice;
        @SerializedName("goods_attr")
        private Object goodsAttr;


        public static class BrandDTO {

            @SerializedName("id")
            int id;
            @SerializedName("name")
            String name;
            @SerializedName("images")
            String images;
            @SerializedName("useri_id")
            int useri_id;
            @SerializedName("is_delete")
            int is_delete;
            @SerializedName("create_datetime")
            String create_datetime;
            @SerializedName("update_datetime")
            String update_datetime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImages() {
                return images;
            }

            public int getUseri_id() {
                return useri_id;
            }

            public int getIs_delete() {
                return is_delete;
            }

            public String getCreate_datetime() {
                return create_datetime;
            }

            public String getUpdate_datetime() {
                return update_datetime;
            }
        }
    }

    /**
     * One user comment. score and the ids are int, so a fractional or non-numeric score makes the
     * parse fail. Nothing here limits score to a range.
     */
    public static class ShopGoodsCommentDTO {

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
        /**
         * Null when the key is absent or null, while an empty JSON array yields an empty list, so
         * code showing images must handle both.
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

        /**
         * Returns the held list itself, so edits through it change this comment for all readers.
         */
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
}
