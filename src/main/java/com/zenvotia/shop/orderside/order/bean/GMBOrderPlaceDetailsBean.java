/*
 * Maps the JSON for a single order's detail view, keeping every scalar value as a String,
 * including ids, prices, counts, status and flags. Gson stores a JSON number sent for a String
 * field as its literal text, so both 3 and "3" read back as "3", and any numeric use needs parsing
 * by the caller. Beside the usual order fields, the header carries location names next to their
 * ids, and name, phone and images fields. It also carries a list of detail lines that add unit and
 * attr text.
 */
package com.zenvotia.shop.orderside.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills the private fields by reflection, and the getters only return them, so a missing key
 * reads back as null rather than 0.
 */
public class GMBOrderPlaceDetailsBean {

    /**
     * Ids are text here, while the list and create beans use ints for the same keys, so comparing
     * across the beans needs a conversion, such as Integer.parseInt on this value.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("supplier_id")
    private String supplierId;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("order_no")
    private String orderNo;
    @SerializedName("target_order_no")
    private String targetOrderNo;
    /**
     * Prices are text, for example "15.80", and must be parsed before they are added to or
     * compared with numeric prices from other beans.
     */
    @SerializedName("total_price")
    private String totalPrice;
    @SerializedName("pay_price")
    private String payPrice;
    @SerializedName("discounts_price")
    private String discountsPrice;
    /**
     * Status and pay type arrive as text, and this class does not interpret them; comparing them
     * with int status values elsewhere needs a parse first.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("keyword")
    private String keyword;
    /**
     * Location names sit next to the matching id fields below, and no code here checks that each
     * name matches its id.
     */
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String district;
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("district_id")
    private String districtId;
    @SerializedName("address")
    private String address;
    /**
     * Event times are raw strings that are null when their key is absent; no date parsing happens
     * here.
     */
    @SerializedName("pay_datetime")
    private String payDatetime;
    @SerializedName("cancel_datetime")
    private String cancelDatetime;
    @SerializedName("send_datetime")
    private String sendDatetime;
    @SerializedName("received_datetime")
    private String receivedDatetime;
    @SerializedName("return_apply_datetime")
    private String returnApplyDatetime;
    @SerializedName("message")
    private String message;
    /**
     * The flag is text, so a caller testing it must compare strings or parse it, not compare it
     * with an int.
     */
    @SerializedName("is_delete")
    private String isDelete;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("update_datetime")
    private String updateDatetime;
    /**
     * These three fields have no counterpart in the list or create beans, and this class gives
     * them no meaning beyond the JSON keys.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("images")
    private String images;
    /**
     * This is null when the key is absent, so callers check before iterating.
     */
    @SerializedName("detail")
    private List<DetailDTO> detail;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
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

    public String getTargetOrderNo() {
        return targetOrderNo;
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

    public String getSendDatetime() {
        return sendDatetime;
    }

    public String getReceivedDatetime() {
        return receivedDatetime;
    }

    public String getReturnApplyDatetime() {
        return returnApplyDatetime;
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

    public List<DetailDTO> getDetail() {
        return detail;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImages() {
        return images;
    }

    /**
     * Holds one line of the order. Like the header, every field is a String, so counts and prices
     * need parsing before arithmetic.
     */
    public static class DetailDTO {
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
        @SerializedName("sign_id")
        private String signId;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("goods_images")
        private String goodsImages;
        /**
         * Unit price and line total are text; a JSON number such as 4.5 is stored as "4.5", so the
         * line total is not recomputed or checked here against price and count.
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
         * The count is text, so "2" needs Integer.parseInt before it is multiplied, and a null
         * from a missing key must be handled first.
         */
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
        /**
         * The flag is kept as text, and this class does not interpret it.
         */
        @SerializedName("is_evaluate")
        private String isEvaluate;
        /**
         * Unit and attr come from their own keys next to goods_unit and goods_attr; the two pairs
         * are read separately, and nothing here relates them.
         */
        @SerializedName("unit")
        private String unit;
        @SerializedName("attr")
        private String attr;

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

        public String getUnit() {
            return unit;
        }

        public String getAttr() {
            return attr;
        }
    }
}
