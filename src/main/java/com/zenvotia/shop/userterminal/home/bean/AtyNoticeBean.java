/*
 * Maps one page of activity notices: items carries the notices, _meta the page counters, and
 * _links the self, first and last page URLs. Gson fills every level by reflection from the
 * annotated keys. A key missing from the response leaves its field null, or 0 for ints.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 活动通知
 */
public class AtyNoticeBean {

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

    /**
     * Each link has its own one-field class, although all three share the same shape of a single
     * href string. Gson maps them identically.
     */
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
     * Page counters are copied as sent. Nothing here checks that pageCount agrees with totalCount
     * and perPage, and a missing _meta makes getMeta return null.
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
     * One activity notice. isRead and isDelete are int flags that read 0 when their key is absent.
     */
    public static class ItemsDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("activity_id")
        private int activityId;
        @SerializedName("activity_time")
        private String activityTime;
        @SerializedName("content")
        private String content;
        @SerializedName("pic_url")
        private String picUrl;
        /**
         * link and updateDatetime are typed Object. A JSON string arrives as a String, a number as
         * a Double, and JSON null or a missing key as null, so cast only after an instanceof
         * check.
         */
        @SerializedName("link")
        private Object link;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("is_read")
        private int isRead;
        @SerializedName("update_datetime")
        private Object updateDatetime;

        public int getId() {
            return id;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Object getLink() {
            return link;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getIsRead() {
            return isRead;
        }

        public Object getUpdateDatetime() {
            return updateDatetime;
        }
    }
}
