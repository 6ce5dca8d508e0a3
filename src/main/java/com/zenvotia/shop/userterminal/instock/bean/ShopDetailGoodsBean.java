/*
 * Gson model of one page of a shop's goods, with the items for that page and paging data from
 * "_meta". Gson fills each field from the JSON key in its SerializedName, so renaming a Java field
 * leaves parsing unchanged while editing a key string does not.
 */
package com.zenvotia.shop.userterminal.instock.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.MetaDTO;

import java.util.List;

/**
 * One page of a shop's goods.
 */
public class ShopDetailGoodsBean {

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
        /**
         * Goods id, opened in the goods detail together with shop_id.
         */
        @SerializedName("id")
        private int id;
        /**
         * Owning shop's id, used together with id to open the goods detail.
         */
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("name")
        private String name;
        @SerializedName("thumb_image")
        private String thumbImage;
        /**
         * Kept as the received text, so no number parsing or rounding happens in this model.
         */
        @SerializedName("retail_price")
        private String retailPrice;
        /**
         * Stays 0 when the key is absent, since Gson leaves a missing primitive at its default.
         */
        @SerializedName("sales")
        private int sales;
        @SerializedName("display_sales")
        private int displaySales;
        /**
         * "1" shows the hot-sale badge.
         */
        @SerializedName("is_explosive_soldout")
        private String isExplosiveSoldout;

        public int getId() {
            return id;
        }

        public int getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public int getSales() {
            return sales;
        }

        public int getDisplaySales() {
            return displaySales;
        }

        public String getIsExplosiveSoldout() {
            return isExplosiveSoldout;
        }
    }
}
