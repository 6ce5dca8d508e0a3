/*
 * Maps the JSON for a single order onto a header and its list of detail lines using Gson field
 * names. The header holds ids, the delivery location ids and address, the prices and timestamps;
 * each detail line repeats the order and location ids next to one good's name, price, attribute
 * and count. Gson writes the private fields by reflection, and callers read them through getters
 * only. Header prices are numeric here while detail prices stay text, so arithmetic across the two
 * needs parsing on the detail side.
 */
package com.zenvotia.shop.orderside.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Missing keys leave int fields at 0 and double fields at 0.0, so a 0 id or price may mean the
 * value was never sent.
 */
public class GMBCreateOrderBean {

    @SerializedName("id")
    private int id;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("status")
    private int status;
    @SerializedName("province_id")
    private int provinceId;
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("district_id")
    private int districtId;
    @SerializedName("address")
    private String address;
    /**
     * Total and pay price are doubles. A JSON string holding a number, such as "99.9", is also
     * accepted by Gson's double adapter.
     */
    @SerializedName("total_price")
    private double totalPrice;
    @SerializedName("pay_price")
    private double payPrice;
    /**
     * This is an int unlike the two prices above it, so a fractional value such as 5.5 makes Gson
     * throw while parsing instead of truncating it.
     */
    @SerializedName("discounts_price")
    private int discountsPrice;
    @SerializedName("message")
    private String message;
    /**
     * Timestamps are kept as raw strings; no date parsing happens here.
     */
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("update_datetime")
    private String updateDatetime;
    /**
     * Holds null when the key is absent, which callers must check before iterating the lines.
     */
    @SerializedName("detail")
    private List<DetailDTO> detail;

    public String getOrderNo() {
        return orderNo;
    }

    public int getUserId() {
        return userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getStatus() {
        return status;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getAddress() {
        return address;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getDiscountsPrice() {
        return discountsPrice;
    }

    public String getMessage() {
        return message;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public int getId() {
        return id;
    }

    public List<DetailDTO> getDetail() {
        return detail;
    }

    /**
     * This type has the same shape as the detail type nested in the order list bean, but the two
     * are separate classes, so a field added to one does not appear in the other.
     */
    public static class DetailDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("order_id")
        private int orderId;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("supplier_id")
        private int supplierId;
        @SerializedName("goods_id")
        private int goodsId;
        @SerializedName("sign_id")
        private String signId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_images")
        private String goodsImages;
        /**
         * Unit price, line total and discount are text. A JSON number is stored as its literal
         * text, for example 3.00 becomes "3.00", and must be parsed before any sum.
         */
        @SerializedName("goods_unit_price")
        private String goodsUnitPrice;
        @SerializedName("goods_count_price")
        private String goodsCountPrice;
        @SerializedName("goods_attr")
        private String goodsAttr;
        @SerializedName("goods_unit")
        private String goodsUnit;
        /**
         * The count is an int, so a quoted whole number like "2" still parses to 2, while
         * non-numeric text makes Gson throw.
         */
        @SerializedName("goods_num")
        private int goodsNum;
        @SerializedName("discount_price")
        private String discountPrice;
        /**
         * The flag is kept as a plain int; this class gives no meaning to its values.
         */
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        /**
         * Location ids repeat the header's fields per line, and nothing here checks that a line
         * matches its header.
         */
        @SerializedName("province_id")
        private int provinceId;
        @SerializedName("city_id")
        private int cityId;
        @SerializedName("district_id")
        private int districtId;
        @SerializedName("address")
        private String address;
        /**
         * A missing key yields 0, the same as an explicit 0 from the server.
         */
        @SerializedName("is_evaluate")
        private int isEvaluate;

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getUserId() {
            return userId;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getSignId() {
            return signId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImages() {
            return goodsImages;
        }

        public String getGoodsUnitPrice() {
            return goodsUnitPrice;
        }

        public String getGoodsCountPrice() {
            return goodsCountPrice;
        }

        public String getGoodsAttr() {
            return goodsAttr;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public String getDiscountPrice() {
            return discountPrice;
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

        public int getProvinceId() {
            return provinceId;
        }

        public int getCityId() {
            return cityId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public String getAddress() {
            return address;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }
    }
}
