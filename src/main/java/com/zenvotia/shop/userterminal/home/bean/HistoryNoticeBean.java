/*
 * Maps one page of titled notices with read and delete flags, plus the page counters and the self,
 * first and last links that come with it. Its MetaDTO and LinksDTO are nested copies with the same
 * keys as those in AtyNoticeBean. Gson still treats them as unrelated types, so a change must be
 * made in each.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryNoticeBean {

    @SerializedName("_links")
    private LinksDTO links;
    @SerializedName("_meta")
    private MetaDTO meta;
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

            public String getHref() {
                return href;
            }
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

    /**
     * Counters are copied as sent and default to 0 when absent. A currentPage of 0 may therefore
     * mean the key was missing rather than a real page.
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

    /**
     * One notice. Unlike the activity notices, it has a title but no picture or link fields.
     */
    public static class ItemsDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;
        @SerializedName("is_delete")
        private int isDelete;
        /**
         * isRead and isDelete are int flags that read 0 when their key is absent, so a missing
         * flag looks the same as 0.
         */
        @SerializedName("is_read")
        private int isRead;
        /**
         * The datetimes stay as raw strings and no format is enforced here, so any parsing must
         * handle whatever text arrives.
         */
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }
    }
}
