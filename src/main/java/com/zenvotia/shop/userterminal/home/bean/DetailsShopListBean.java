/*
 * Maps one page of goods items, each tied to a shop_id and carrying a name, images, a price and a
 * distance string. The page counters use the imported MetaDTO, while the links and items use
 * classes nested here. Gson fills all of them by reflection.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.MetaDTO;

import java.util.List;

public class DetailsShopListBean {

    @SerializedName("items")
    private List<ItemsDTO> items;
    @SerializedName("_links")
    private LinksDTO links;
    /**
     * This MetaDTO comes from com.zenvotia.shop.bean, not from a nested class, so changes to that
     * class change how this response is parsed.
     */
    @SerializedName("_meta")
    private MetaDTO meta;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public LinksDTO getLinks() {
        return links;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    public static class LinksDTO {
        @SerializedName("self")
        private SelfDTO self;
        @SerializedName("first")
        private FirstDTO first;
        @SerializedName("last")
        private LastDTO last;

        public SelfDTO getSelf() {
            return self;
        }

        public FirstDTO getFirst() {
            return first;
        }

        public LastDTO getLast() {
            return last;
        }

        public static class SelfDTO {
            @SerializedName("href")
            private String href;
        }

        public static class FirstDTO {
            @SerializedName("href")
            private String href;
        }

        public static class LastDTO {
            @SerializedName("href")
            private String href;
        }
    }

    public static class ItemsDTO {

        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("name")
        private String name;
        /**
         * images is one String here, not a list, so any splitting into several image addresses is
         * left to the caller.
         */
        @SerializedName("images")
        private String images;
        @SerializedName("unit")
        private Object unit;
        /**
         * The field named sales is bound to the JSON key attr, so getSales returns whatever that
         * key carries. Because the field is an Object, its runtime class depends on the JSON
         * shape, for example a list or a map.
         */
        @SerializedName("attr")
        private Object sales;
        /**
         * retailPrice and unit are Object, so a numeric price arrives as a Double and a quoted one
         * as a String. Callers must handle both.
         */
        @SerializedName("retail_price")
        private Object retailPrice;
        @SerializedName("distance")
        private String distance;

        public int getGoodsId() {
            return goodsId;
        }

        public int getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public Object getUnit() {
            return unit;
        }

        public Object getSales() {
            return sales;
        }

        public Object getRetailPrice() {
            return retailPrice;
        }

        public String getDistance() {
            return distance;
        }
    }

}
