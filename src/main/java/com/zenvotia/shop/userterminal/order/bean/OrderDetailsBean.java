/*
 * Models a nested JSON reply made of a shop summary, one order with its line items, and a count,
 * all filled by Gson through reflection. ShopDTO and OrderDTO are parsed from the shop and order
 * keys, and OrderDTO holds a list of OrderDetailDTO rows, one per goods line. Unlike the flat
 * order record in CreateOrderBean, prices, timestamps and status arrive here as String, so the
 * server's text reaches callers unchanged and any arithmetic needs explicit parsing. Getters
 * return exactly what Gson stored, and missing keys leave nulls and zeros.
 */
package com.zenvotia.shop.userterminal.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetailsBean {

    @SerializedName("shop")
    private ShopDTO shop;
    @SerializedName("order")
    private OrderDTO order;
    /**
     * count is held as text. A JSON number is accepted too and stored as its source text, so 3
     * becomes "3" and 3.0 becomes "3.0".
     */
    @SerializedName("count")
    private String count;

    public String getCount() {
        return count;
    }

    public ShopDTO getShop() {
        return shop;
    }

    public OrderDTO getOrder() {
        return order;
    }

    /**
     * Shop summary: only id, name, phone, address pieces and images. All of them except id are
     * strings, and province, city and districts are free text rather than numeric ids.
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
     * One order. Prices are kept as String so the server's formatting survives: 12.50 in the JSON
     * reads back as "12.50", a trailing zero that a double would drop.
     */
    public static class OrderDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("pay_price")
        private String payPrice;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("pay_datetime")
        private String payDatetime;
        @SerializedName("cancel_datetime")
        private String cancelDatetime;
        @SerializedName("received_datetime")
        private String receivedDatetime;
        @SerializedName("return_apply_datetime")
        private String returnApplyDatetime;
        /**
         * shops is untyped here. A JSON object becomes a map and null stays null, so callers must
         * check the runtime type.
         */
        @SerializedName("shops")
        private Object shops;
        /**
         * status is a String here but an int in the other order models. Both 1 and "1" parse into
         * this field as "1".
         */
        @SerializedName("status")
        private String status;
        /**
         * This field is null if the key is missing and an empty list for []; check for both before
         * you read the rows.
         */
        @SerializedName("order_detail")
        private List<OrderDetailDTO> orderDetail;

        public int getId() {
            return id;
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

        public String getCreateDatetime() {
            return createDatetime;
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

        public Object getShops() {
            return shops;
        }

        public String getStatus() {
            return status;
        }

        public List<OrderDetailDTO> getOrderDetail() {
            return orderDetail;
        }

        /**
         * One goods line of the order. Its ids and the quantity are int, so a JSON null leaves 0,
         * while prices and texts are String.
         */
        public static class OrderDetailDTO {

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
            @SerializedName("shop_id")
            private int shopId;
            @SerializedName("goods_name")
            private String goodsName;
            @SerializedName("goods_images")
            private String goodsImages;
            /**
             * sign_id exists only in this line model; OrderListBean's line rows have no field for
             * it.
             */
            @SerializedName("sign_id")
            private String signId;
            /**
             * No link between these two prices and goodsNum is enforced. Parse them before
             * comparing, because "9.00" sorts after "10.00" as text but is smaller as a number.
             */
            @SerializedName("goods_unit_price")
            private String goodsUnitPrice;
            @SerializedName("goods_count_price")
            private String goodsCountPrice;
            /**
             * goodsNum must be a whole JSON number; a value such as 2.5 fails the parse.
             */
            @SerializedName("goods_num")
            private int goodsNum;
            @SerializedName("discount_price")
            private String discountPrice;
            /**
             * isDelete and isEvaluate below are plain ints taken as sent. No meaning is assigned
             * to their values here.
             */
            @SerializedName("is_delete")
            private int isDelete;
            @SerializedName("create_datetime")
            private String createDatetime;
            @SerializedName("update_datetime")
            private String updateDatetime;
            @SerializedName("province_id")
            private int provinceId;
            @SerializedName("city_id")
            private int cityId;
            @SerializedName("district_id")
            private int districtId;
            @SerializedName("address")
            private String address;
            @SerializedName("is_evaluate")
            private int isEvaluate;
            @SerializedName("goods_attr")
            private String goodsAttr;
            @SerializedName("goods_unit")
            private String goodsUnit;
            /**
             * activityTable and activityId are untyped. Numbers come back as Double, and null
             * stays null.
             */
            @SerializedName("activity_table")
            private Object activityTable;
            @SerializedName("activity_id")
            private Object activityId;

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

            public int getShopId() {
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
