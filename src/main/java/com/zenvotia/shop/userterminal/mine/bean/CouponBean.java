/*
 * Gson model of one page of the user's coupon list. items holds the coupons, while _links and
 * _meta carry paging data in the shared LinksDTO and MetaDTO types. Coupon_Adapter reads type,
 * discount, sub_price, coupon_min_price, end_time and is_use from each ItemsDTO to build a row.
 * Fields are private with getters and no setters, so their values come from deserialization.
 */
package com.zenvotia.shop.userterminal.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.LinksDTO;
import com.zenvotia.shop.bean.MetaDTO;

import java.util.List;

public class CouponBean {

    /**
     * items : [{"id":1,"user_id":3,"coupon_id":3,"sub_price":"54.00","discount":5,"coupon_min_price":"16.00","type":2,"start_time":"1577808000","end_time":"1577812000","is_use":1,"is_delete":0,"receive_type":1,"discount_limit":null,"create_datetime":"2020-01-01 12:00:09","update_datetime":"2020-01-01 12:00:09","name":null,"rule":null},{"id":2,"user_id":2,"coupon_id":2,"sub_price":"5.00","discount":5,"coupon_min_price":"5.00","type":2,"start_time":"1582992000","end_time":"1583251200","is_use":0,"is_delete":0,"receive_type":0,"discount_limit":null,"create_datetime":"2020-01-02 03:17:40","update_datetime":"2020-01-02 03:17:40","name":null,"rule":null},{"id":3,"user_id":4,"coupon_id":4,"sub_price":"5.00","discount":5,"coupon_min_price":"5.00","type":2,"start_time":"1577808000","end_time":"1577980800","is_use":1,"is_delete":0,"receive_type":0,"discount_limit":null,"create_datetime":"2020-01-03 03:17:44","update_datetime":"2020-01-03 03:17:44","name":null,"rule":null},{"id":4,"user_id":2,"coupon_id":5,"sub_price":"1.00","discount":5,"coupon_min_price":"","type":1,"start_time":"1578240000","end_time":"1578700800","is_use":0,"is_delete":0,"receive_type":0,"discount_limit":null,"create_datetime":"2020-01-05 23:20:14","update_datetime":"2020-01-05 23:20:14","name":null,"rule":null},{"id":5,"user_id":2,"coupon_id":6,"sub_price":"0.50","discount":5,"coupon_min_price":"","type":1,"start_time":"1578931200","end_time":"1579147200","is_use":0,"is_delete":0,"receive_type":0,"discount_limit":null,"create_datetime":"2020-01-13 15:19:20","update_datetime":"2020-01-13 15:19:20","name":null,"rule":null}]
     * _meta : {"totalCount":126,"pageCount":13,"currentPage":1,"perPage":10}
     */
    @SerializedName("items")
    private List<ItemsDTO> items;
    /**
     * The Java name differs from the JSON key _links, so the annotation is what binds them.
     */
    @SerializedName("_links")
    private LinksDTO links;
    /**
     * Paging counters. In the sample, totalCount 126 at perPage 10 gives pageCount 13, with 6
     * items on the last page.
     */
    @SerializedName("_meta")
    private MetaDTO meta;

    /**
     * Returns null, not an empty list, when the response has no items key, because Gson leaves
     * missing fields unset.
     */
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
     * One coupon the user holds. Numeric flags are plain ints, and prices are strings exactly as
     * the server sends them.
     */
    public static class ItemsDTO {
        /**
         * id : 1
         * user_id : 3
         * coupon_id : 3
         * sub_price : 54.00
         * discount : 5
         * coupon_min_price : 16.00
         * type : 2
         * start_time : 1577808000
         * end_time : 1577812000
         * is_use : 1
         * is_delete : 0
         * receive_type : 1
         * discount_limit : null
         * create_datetime : 2020-01-01 12:00:09
         * update_datetime : 2020-01-01 12:00:09
         * name : null
         * rule : null
         */
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("coupon_id")
        private int couponId;
        /**
         * Decimal text such as 54.00. For type 2 it is both the large amount and the reduction in
         * the condition line.
         */
        @SerializedName("sub_price")
        private String subPrice;
        /**
         * Shown with unit 折 only for type 1. The sample carries 5 on every item, whatever its
         * type.
         */
        @SerializedName("discount")
        private int discount;
        /**
         * Spend threshold text for type 2. The sample's type 1 items send an empty string here.
         */
        @SerializedName("coupon_min_price")
        private String couponMinPrice;
        /**
         * Coupon_Adapter treats 1 as a discount coupon and 2 as a spend-and-reduce coupon.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("start_time")
        private String startTime;
        /**
         * Passed to DateUtil.IsExpired and also shown unformatted after the expiry label.
         */
        @SerializedName("end_time")
        private String endTime;
        /**
         * Coupon_Adapter treats 0 as unused and any other value as used, unless the coupon has
         * expired.
         */
        @SerializedName("is_use")
        private int isUse;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("receive_type")
        private int receiveType;
        /**
         * Typed Object because the sample only has null. A non-null JSON value would arrive as a
         * generic Gson type, so callers must check it before casting.
         */
        @SerializedName("discount_limit")
        private Object discountLimit;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        /**
         * Typed Object like discountLimit. name and rule are null in every sample item.
         */
        @SerializedName("name")
        private Object name;
        @SerializedName("rule")
        private Object rule;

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

        public Object getDiscountLimit() {
            return discountLimit;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        public Object getName() {
            return name;
        }

        public Object getRule() {
            return rule;
        }
    }
}
