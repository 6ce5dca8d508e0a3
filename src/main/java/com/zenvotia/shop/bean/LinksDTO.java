/*
 * Maps a JSON links object with self, first and last entries, each an object holding an href
 * string, into three small Gson-bound classes reached through getters.
 */
package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

public class LinksDTO {
    @SerializedName("self")
    private SelfDTO self;
    /**
     * Null when the key is absent, so check it before calling getHref.
     */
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

        public String getHref() {
            return href;
        }
    }

    public static class LastDTO {
        @SerializedName("href")
        private String href;

        public String getHref() {
            return href;
        }
    }
}
