/*
 * Holds one parsed reply made of an order with its detail lines plus a shop record, filled by Gson
 * from the JSON keys given in each @SerializedName. Gson sets the private fields by reflection, so
 * the classes need no setters and expose only getters; callers read the order, then its detail
 * list, or the shop. A key absent from the JSON leaves its field at the Java default: null for
 * strings, objects and lists, and 0 for the int shop id. So each getter may return null. Nearly
 * every value here, including amounts, counts and flags, is kept as text and must be parsed by the
 * caller before any arithmetic.
 */
package com.zenvotia.shop.userterminal.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level reply. The order and shop parts are independent, so a reply may carry one without the
 * other, and both getters need a null check.
 */
public class WriteoffBean {

    @SerializedName("order")
    private OrderDTO order;
    @SerializedName("shop")
    private ShopDTO shop;

    public OrderDTO getOrder() {
        return order;
    }
    public ShopDTO getShop() {
        return shop;
    }

    /**
     * Shop record. It is nested as static so Gson can create it without an enclosing WriteoffBean
     * instance.
     */
    public static class ShopDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("province")
        private String province;
        @SerializedName("city")
        private String city;
        @SerializedName("districts")
        private String districts;
        @SerializedName("address")
        private String address;
        @SerializedName("images")
        private String images;

        public int getId() {
            return id;
        }
        public String getName() {
            return name;
        }
        public String getPhone() {
            return phone;
        }
        public String getProvince() {
            return province;
        }
        public String getCity() {
            return city;
        }
        public String getDistricts() {
            return districts;
        }
        public String getAddress() {
            return address;
        }
        public String getImages() {
            return images;
        }
    }

    /**
     * Order record. Its ids and amounts are String, so Gson accepts them whether the JSON sends
     * quoted text or bare numbers; a bare 12.5 is kept as the text "12.5".
     */
    public static class OrderDTO {
        @SerializedName("id")
        private String id;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("shop_id")
        private String shopId;
        @SerializedName("supplier_id")
        private String supplierId;
        @SerializedName("coupon_id")
        private String couponId;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("pay_price")
        private String payPrice;
        @SerializedName("discounts_price")
        private String discountsPrice;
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
         * Typed Object so Gson accepts any JSON shape: an object becomes a map, an array a list, a
         * number a Double, and null stays null. Callers must check the runtime type before
         * casting.
         */
        @SerializedName("activity_table")
        private Object activityTable;
        @SerializedName("activity_id")
        private Object activityId;
        /**
         * Detail lines of the order. Gson builds this list from the JSON array, so it is empty for
         * an empty array and null when the key is absent.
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
         * Returns the bean's own list rather than a copy, so adding or removing entries changes
         * what every later reader of this order sees.
         */
        public List<OrderDetailDTO> getOrderDetail() {
            return orderDetail;
        }

        /**
         * One line of the order. It repeats order-level keys such as order_no, user_id and
         * shop_id, so a line can be read on its own; nothing here checks that they match the
         * parent OrderDTO.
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
            @SerializedName("goods_unit_price")
            private String goodsUnitPrice;
            @SerializedName("goods_count_price")
            private String goodsCountPrice;
            /**
             * Like the price fields beside it this is text, so compare or multiply only after
             * parsing; as strings, "10" sorts before "9".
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
            @SerializedName("is_evaluate")
            private String isEvaluate;
            @SerializedName("goods_attr")
            private String goodsAttr;
            @SerializedName("goods_unit")
            private String goodsUnit;
            /**
             * Same loose Object typing as in OrderDTO, so the runtime type depends on what the
             * JSON sent.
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
}
