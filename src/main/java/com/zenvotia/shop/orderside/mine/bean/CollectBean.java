/*
 * Models one page of collected goods that Gson decodes from JSON with a "_meta" paging block and
 * an "items" array. Each item merges the collection record (its own id, the user id and the goods
 * id) with goods details such as name, stock, sales, prices and images. Gson fills the private
 * fields by reflection through their SerializedName keys. With no setters, the values are
 * read-only to callers, and missing keys leave 0 or null.
 */
package com.zenvotia.shop.orderside.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectBean {

    @SerializedName("_meta")
    private MetaDTO meta;
    @SerializedName("items")
    private List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    /**
     * The paging counters are copied as sent; nothing here checks that currentPage stays within
     * pageCount.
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

    public static class ItemsDTO {

        /**
         * Decoded from "id", a key separate from "goods_id" below, so the two values need not
         * match and must not be used interchangeably.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        @SerializedName("name")
        private String name;
        @SerializedName("stock")
        private int stock;
        /**
         * Unlike the int flags in this class, this one is a String, so callers must compare it as
         * text rather than as a number.
         */
        @SerializedName("is_explosive_soldout")
        private String isExplosiveSoldout;
        @SerializedName("display_sales")
        private int displaySales;
        @SerializedName("sales")
        private int sales;
        /**
         * Prices stay as text; parse them (for example with BigDecimal, which avoids binary
         * rounding) before doing any arithmetic or comparison.
         */
        @SerializedName("trade_price")
        private String tradePrice;
        @SerializedName("retail_price")
        private String retailPrice;
        @SerializedName("thumb_image")
        private String thumbImage;
        /**
         * A JSON array of strings, unlike thumbImage, which is a single string; the field is null
         * when the key is absent.
         */
        @SerializedName("images")
        private List<String> images;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getGoodsId() {
            return goodsId;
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

        public String getName() {
            return name;
        }

        public List<String> getImages() {
            return images;
        }

        public int getStock() {
            return stock;
        }

        public String getIsExplosiveSoldout() {
            return isExplosiveSoldout;
        }

        public int getDisplaySales() {
            return displaySales;
        }

        public int getSales() {
            return sales;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public String getThumbImage() {
            return thumbImage;
        }
    }
}
