/*
 * Maps one page of goods items together with the _meta counters and the _links page links that the
 * response carries, all filled by Gson through reflection.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.ItemsDTO;
import com.zenvotia.shop.bean.MetaDTO;

import java.util.List;

public class HomeListBean {

    @SerializedName("_links")
    private LinksDTO links;
    @SerializedName("_meta")
    private MetaDTO meta;
    /**
     * items and meta use the shared types from com.zenvotia.shop.bean, so edits there change how
     * this list is parsed too.
     */
    @SerializedName("items")
    private List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public LinksDTO getLinks() {
        return links;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    /**
     * Gson fills self, first and last from the _links object. A missing key leaves the matching
     * field null.
     */
    public static class LinksDTO {

        @SerializedName("self")
        private SelfDTO self;
        @SerializedName("first")
        private FirstDTO first;
        @SerializedName("last")
        private LastDTO last;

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


}
