/*
 * Holds a paged list of stocked goods plus a list of is_hot entries, as Gson builds them from
 * JSON. The goods key wraps an items array and a _meta block of paging counts. Each is_hot entry
 * carries a type, an image and a herf object of per-platform strings. Every field is set only by
 * deserialization through its @SerializedName key and is read through getters.
 */
package com.zenvotia.shop.orderside.instock.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InStockbean_B {

    /**
     * Null if goods is absent. Items and paging data are reached only through it, so a chain such
     * as getGoods().getItems() needs a null check at each step.
     */
    @SerializedName("goods")
    private GoodsDTO goods;
    @SerializedName("is_hot")
    private List<IsHotDTO> isHot;

    public List<IsHotDTO> getIsHot() {
        return isHot;
    }

    public GoodsDTO getGoods() {
        return goods;
    }

    public static class GoodsDTO {

        @SerializedName("items")
        private List<ItemsDTO> items;
        /**
         * Bound to the key _meta with its leading underscore, which the Java field name drops.
         */
        @SerializedName("_meta")
        private MetaDTO meta;

        public List<ItemsDTO> getItems() {
            return items;
        }

        public MetaDTO getMeta() {
            return meta;
        }

        /**
         * One stocked goods row. Its int fields need whole JSON numbers within int range; a quoted
         * "4" is also accepted, but 4.5 fails the parse.
         */
        public static class ItemsDTO {

            @SerializedName("id")
            private int id;
            @SerializedName("shop_id")
            private int shopId;
            @SerializedName("goods_id")
            private int goodsId;
            @SerializedName("goods_stock")
            private int goodsStock;
            @SerializedName("goods_sales")
            private int goodsSales;
            @SerializedName("is_sell")
            private int isSell;
            @SerializedName("is_delete")
            private int isDelete;
            @SerializedName("create_datetime")
            private String createDatetime;
            @SerializedName("update_datetime")
            private String updateDatetime;
            @SerializedName("goods_name")
            private String goodsName;
            /**
             * goods_details, goods_supply_price and distance are Object. A number arrives as a
             * Double, e.g. distance 120 reads back as 120.0, and a string arrives as a String.
             * retail_price and advice_price are Strings and keep the JSON text.
             */
            @SerializedName("goods_details")
            private Object goodsDetails;
            @SerializedName("goods_supply_price")
            private Object goodsSupplyPrice;
            @SerializedName("retail_price")
            private String retailPrice;
            @SerializedName("distance")
            private Object distance;
            @SerializedName("advice_price")
            private String advicePrice;
            @SerializedName("thumb_image")
            private String thumbImage;
            @SerializedName("is_explosive_soldout")
            private int isExplosiveSoldout;
            @SerializedName("display_sales")
            private int displaySales;
            /**
             * Typed List<String> here, while the goods-detail bean declares the same key as
             * Object.
             */
            @SerializedName("goods_images")
            private List<String> goodsImages;

            public int getId() {
                return id;
            }

            public int getShopId() {
                return shopId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getGoodsStock() {
                return goodsStock;
            }

            public int getGoodsSales() {
                return goodsSales;
            }

            public int getIsSell() {
                return isSell;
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

            public String getGoodsName() {
                return goodsName;
            }

            public List<String> getGoodsImages() {
                return goodsImages;
            }

            public Object getGoodsDetails() {
                return goodsDetails;
            }

            public Object getGoodsSupplyPrice() {
                return goodsSupplyPrice;
            }

            public String getRetailPrice() {
                return retailPrice;
            }

            public Object getDistance() {
                return distance;
            }

            public String getAdvicePrice() {
                return advicePrice;
            }

            public String getThumbImage() {
                return thumbImage;
            }

            public int getIsExplosiveSoldout() {
                return isExplosiveSoldout;
            }

            public int getDisplaySales() {
                return displaySales;
            }
        }

        public static class MetaDTO {

            /**
             * Paging values are kept as sent. Nothing here derives one from another or bounds
             * currentPage by pageCount. A caller deciding whether another page exists compares
             * them itself, e.g. currentPage 2 with pageCount 3 leaves one more.
             */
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

    public static class IsHotDTO {

        @SerializedName("type")
        private String type;
        @SerializedName("image")
        private String image;
        /**
         * Bound to the key herf exactly as spelled; any other spelling in the JSON leaves this
         * null.
         */
        @SerializedName("herf")
        private HerfDTO herf;

        public String getType() {
            return type;
        }

        public HerfDTO getHerf() {
            return herf;
        }

        public String getImage() {
            return image;
        }

        public static class HerfDTO {

            /**
             * Each platform key maps to its own string, and a platform missing from the JSON
             * leaves its field null.
             */
            @SerializedName("android")
            private String android;
            @SerializedName("ios")
            private String ios;
            @SerializedName("weixin")
            private String weixin;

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
}
