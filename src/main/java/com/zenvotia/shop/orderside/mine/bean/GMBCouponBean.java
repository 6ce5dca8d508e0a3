/*
 * Carries one page of user coupons that Gson decodes from JSON. The "_meta" block holds paging
 * counters, and each "items" element becomes an ItemsDTO holding amounts, limits, a validity
 * window, and use and delete flags. Fields are filled by reflection through their SerializedName
 * keys and have no setters. Server values are kept unconverted, so prices and times stay as text
 * and codes stay as raw ints.
 */
package com.zenvotia.shop.orderside.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMBCouponBean {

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

        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("coupon_id")
        private int couponId;
        /**
         * The amount fields mix types: subPrice and couponMinPrice are text that callers must
         * parse, while discount and discountLimit are ints. A missing int key reads as 0 and
         * cannot be told apart from a sent 0.
         */
        @SerializedName("sub_price")
        private String subPrice;
        @SerializedName("discount")
        private int discount;
        @SerializedName("coupon_min_price")
        private String couponMinPrice;
        /**
         * The type and usetype codes pass through unchanged; this class defines no constants or
         * mapping for their values.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("usetype")
        private int usetype;
        /**
         * The validity times are kept as sent; no parsing and no comparison with the current time
         * happens here.
         */
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("end_time")
        private String endTime;
        @SerializedName("is_use")
        private int isUse;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("receive_type")
        private int receiveType;
        @SerializedName("discount_limit")
        private int discountLimit;
        @SerializedName("create_datetime")
        private String createDatetime;
        /**
         * Declared Object rather than String like createDatetime, so any JSON value type decodes
         * without a type error. Callers must check the runtime type before treating it as text.
         */
        @SerializedName("update_datetime")
        private Object updateDatetime;
        @SerializedName("name")
        private String name;
        /**
         * The name and rule are free text kept exactly as received.
         */
        @SerializedName("rule")
        private String rule;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getSubPrice() {
            return subPrice;
        }

        public int getDiscount() {
            return discount;
        }

        public String getCouponMinPrice() {
            return couponMinPrice;
        }

        public int getType() {
            return type;
        }

        public int getUsetype() {
            return usetype;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsUse() {
            return isUse;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public int getReceiveType() {
            return receiveType;
        }

        public int getDiscountLimit() {
            return discountLimit;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public Object getUpdateDatetime() {
            return updateDatetime;
        }

        public String getName() {
            return name;
        }

        public String getRule() {
            return rule;
        }
    }
}
