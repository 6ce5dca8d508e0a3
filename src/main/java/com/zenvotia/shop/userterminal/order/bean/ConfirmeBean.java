/*
 * Gives read-only access to a JSON reply that Gson fills by reflection: a coupon list, a float
 * price, an int count and a list of shops, each shop carrying its own list of goods rows. Gson
 * matches each JSON key to the field whose @SerializedName value is identical, so the Java field
 * names can change, but the annotation strings must keep matching the server keys. There are no
 * setters, so values are set only while Gson parses the reply. Keys absent from the JSON leave
 * fields at Java defaults: null for lists and strings, 0 for numbers.
 */
package com.zenvotia.shop.userterminal.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmeBean {

    @SerializedName("coupon")
    private List<?> coupon;
    @SerializedName("price")
    private float price;
    @SerializedName("num")
    private int Num;
    @SerializedName("shop_goods")
    private List<ShopDTO> shopGoods;

    public List<ShopDTO> getShopGoods() {
        return shopGoods;
    }

    public List<?> getCoupon() {
        return coupon;
    }

    public float getPrice() {
        return price;
    }

    public int getNum() {
        return Num;
    }

    /**
     * One shop in the confirmation list. distance and images are kept as text exactly as sent, and
     * no parsing happens here.
     */
    public static class ShopDTO {

        @SerializedName("shop_name")
        private String shopName;
        @SerializedName("distance")
        private String distance;
        @SerializedName("images")
        private String images;
        /**
         * This list is null if the key is missing and empty for []. Callers iterating it should
         * check for null first.
         */
        @SerializedName("shop_goods")
        private List<ShopGoodsDTO> shopGoods;

        public String getShopName() {
            return shopName;
        }

        public String getDistance() {
            return distance;
        }

        public String getImages() {
            return images;
        }

        public List<ShopGoodsDTO> getShopGoods() {
            return shopGoods;
        }

        /**
         * One goods row. Almost every value, stock and prices included, is held as String. Gson
         * turns a JSON number into its text, so 12 and "12" both read back as "12". Callers must
         * parse the value before doing any arithmetic.
         */
        public static class ShopGoodsDTO {

            @SerializedName("shop_id")
            private String shopId;
            @SerializedName("goods_id")
            private String goodsId;
            @SerializedName("goods_stock")
            private String goodsStock;
            @SerializedName("is_sell")
            private String isSell;
            @SerializedName("name")
            private String name;
            @SerializedName("retail_price")
            private String retailPrice;
            @SerializedName("member_price")
            private String memberPrice;
            @SerializedName("unit")
            private String unit;
            @SerializedName("stock")
            private String stock;
            @SerializedName("is_available")
            private String isAvailable;
            @SerializedName("least_buy_count")
            private String leastBuyCount;
            @SerializedName("is_area_limit")
            private String isAreaLimit;
            @SerializedName("area_limit")
            private String areaLimit;
            /**
             * closeNum is the only int in this row. A JSON null leaves it at 0, and a non-numeric
             * string fails the parse.
             */
            @SerializedName("close_num")
            private int closeNum;
            @SerializedName("attr_name")
            private String attrName;
            @SerializedName("thumb_image")
            private String thumbImage;

            public String getShopId() {
                return shopId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsStock() {
                return goodsStock;
            }

            public String getIsSell() {
                return isSell;
            }

            public String getName() {
                return name;
            }

            public String getRetailPrice() {
                return retailPrice;
            }

            public String getMemberPrice() {
                return memberPrice;
            }

            public String getUnit() {
                return unit;
            }

            public String getStock() {
                return stock;
            }

            public String getIsAvailable() {
                return isAvailable;
            }

            public String getLeastBuyCount() {
                return leastBuyCount;
            }

            public String getIsAreaLimit() {
                return isAreaLimit;
            }

            public String getAreaLimit() {
                return areaLimit;
            }

            public int getCloseNum() {
                return closeNum;
            }

            public String getAttrName() {
                return attrName;
            }

            public String getThumbImage() {
                return thumbImage;
            }
        }
    }
}
