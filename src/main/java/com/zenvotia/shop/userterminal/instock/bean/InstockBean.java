/*
 * Gson model of one page of the shop list, read by GMInStockFragment: each ItemsDTO becomes one
 * row, and the page count in meta decides whether load-more stays enabled.
 */
package com.zenvotia.shop.userterminal.instock.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.MetaDTO;

import java.util.List;

/**
 * One page of the shop list (入驻商列表).
 */
public class InstockBean {

    @SerializedName("items")
    private List<ItemsDTO> items;
    /**
     * Paging data from the "_meta" key; when it is absent, the fragment leaves load-more as it
     * was.
     */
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
        @SerializedName("name")
        private String name;
        /**
         * Shop picture link; empty when the shop has none.
         */
        @SerializedName("images")
        private String images;
        @SerializedName("content")
        private String content;
        /**
         * Distance from the sent position, as display text.
         */
        @SerializedName("distance")
        private String distance;

        /**
         * Passed on as the string extra "shopId" when a row or its enter button is tapped.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public String getContent() {
            return content;
        }

        public String getDistance() {
            return distance;
        }
    }
}
