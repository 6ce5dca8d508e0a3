/*
 * Holds one order as Gson builds it from JSON: order-level values such as prices, status, region
 * ids, timestamps and a check code, plus a list of item lines in OrderDetailDTO. Each field is
 * bound to its JSON key by @SerializedName. No setter or constructor assigns any field, so values
 * come only from deserialization and are read back through getters. Most scalars, including money,
 * ids and flags, are kept as String, so callers parse them whenever they need numbers.
 */
package com.zenvotia.shop.orderside.instock.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMBWriteOffBean_B {

    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("supplier_id")
    private String supplierId;
    @SerializedName("order_no")
    private String orderNo;
    /**
     * Money is kept as text. Gson's String adapter also accepts a bare JSON number, so total_price
     * 12.5 arrives as "12.5", and "12.50" keeps its trailing zero. No rounding happens here. Any
     * arithmetic on totalPrice, payPrice or discountsPrice needs parsing first. A key missing from
     * the JSON leaves the field null.
     */
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("pay_price")
    private String payPrice;
    @SerializedName("discounts_price")
    private String discountsPrice;
    @SerializedName("coupon_id")
    private String couponId;
    /**
     * status, pay_type and is_delete are compared as text. A JSON 1 arrives as "1", but a JSON 1.0
     * arrives as "1.0", so an equals check against "1" would then be false.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("pay_group_number")
    private String payGroupNumber;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("district_id")
    private String districtId;
    @SerializedName("address")
    private String address;
    @SerializedName("pay_datetime")
    private String payDatetime;
    @SerializedName("cancel_datetime")
    private String cancelDatetime;
    @SerializedName("received_datetime")
    private String receivedDatetime;
    @SerializedName("return_apply_datetime")
    private String returnApplyDatetime;
    @SerializedName("check_code")
    private String checkCode;
    @SerializedName("message")
    private String message;
    @SerializedName("is_delete")
    private String isDelete;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("update_datetime")
    private String updateDatetime;
    @SerializedName("shop_is_delete")
    private String shopIsDelete;
    /**
     * Declared as Object, so the runtime type follows the JSON value. With default Gson settings
     * an object becomes a map, an array a list, a string a String and a number a Double (7 becomes
     * 7.0), while null stays null. Callers need instanceof checks before casting.
     */
    @SerializedName("activity_table")
    private Object activityTable;
    @SerializedName("activity_id")
    private Object activityId;
    /**
     * Null when order_detail is absent or null, and an empty JSON array gives an empty list. The
     * JSON value must be an array, and each element becomes an OrderDetailDTO. An object in its
     * place makes the parse fail.
     */
    @SerializedName("order_detail")
    private List<OrderDetailDTO> orderDetail;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getDiscountsPrice() {
        return discountsPrice;
    }

    public String getStatus() {
        return status;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayGroupNumber() {
        return payGroupNumber;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getAddress() {
        return address;
    }

    public String getPayDatetime() {
        return payDatetime;
    }

    public String getCancelDatetime() {
        return cancelDatetime;
    }

    public String getReceivedDatetime() {
        return receivedDatetime;
    }

    public String getReturnApplyDatetime() {
        return returnApplyDatetime;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getMessage() {
        return message;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public String getShopIsDelete() {
        return shopIsDelete;
    }

    public Object getActivityTable() {
        return activityTable;
    }

    public Object getActivityId() {
        return activityId;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through it changes
     * this bean for every other reader.
     */
    public List<OrderDetailDTO> getOrderDetail() {
        return orderDetail;
    }

    /**
     * One item line of the order. It repeats order_no, user_id, shop_id, supplier_id and the
     * address fields at item level, and nothing here checks that they match the enclosing bean.
     */
    public static class OrderDetailDTO {

        @SerializedName("id")
        private String id;
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("supplier_id")
        private String supplierId;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("shop_id")
        private String shopId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_images")
        private String goodsImages;
        @SerializedName("sign_id")
        private String signId;
        /**
         * goods_unit_price, goods_count_price and goods_num all stay as text, and none is computed
         * from the others here. A caller deriving a line total, e.g. "2.50" times "3" giving 7.50,
         * does the parsing itself.
         */
        @SerializedName("goods_unit_price")
        private String goodsUnitPrice;
        @SerializedName("goods_count_price")
        private String goodsCountPrice;
        @SerializedName("goods_num")
        private String goodsNum;
        @SerializedName("discount_price")
        private String discountPrice;
        @SerializedName("is_delete")
        private String isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        @SerializedName("province_id")
        private String provinceId;
        @SerializedName("city_id")
        private String cityId;
        @SerializedName("district_id")
        private String districtId;
        @SerializedName("address")
        private String address;
        @SerializedName("is_evaluate")
        private String isEvaluate;
        @SerializedName("goods_attr")
        private String goodsAttr;
        @SerializedName("goods_unit")
        private String goodsUnit;
        /**
         * Same Object typing as the order-level activity fields, so each line may carry a value of
         * a different runtime type.
         */
        @SerializedName("activity_table")
        private Object activityTable;
        @SerializedName("activity_id")
        private Object activityId;

        public String getId() {
            return id;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getUserId() {
            return userId;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImages() {
            return goodsImages;
        }

        public String getSignId() {
            return signId;
        }

        public String getGoodsUnitPrice() {
            return goodsUnitPrice;
        }

        public String getGoodsCountPrice() {
            return goodsCountPrice;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getAddress() {
            return address;
        }

        public String getIsEvaluate() {
            return isEvaluate;
        }

        public String getGoodsAttr() {
            return goodsAttr;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public Object getActivityTable() {
            return activityTable;
        }

        public Object getActivityId() {
            return activityId;
        }
    }
}
