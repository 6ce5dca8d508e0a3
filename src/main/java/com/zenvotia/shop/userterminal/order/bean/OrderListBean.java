/*
 * Models one page of an order listing: a list of order entries under items plus a _meta block of
 * paging counters, all filled by Gson reflection. Each ItemsDTO entry carries the order's own
 * columns, the full shop record under shops, and its line rows under order_detail, so one parse
 * yields order, shop and line data together. Types differ from the other order models: ids, status
 * and pay type are int here, while prices stay String. Nothing is computed; the getters return
 * what Gson stored.
 */
package com.zenvotia.shop.userterminal.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListBean {

    @SerializedName("items")
    private List<ItemsDTO> itemsX;
    @SerializedName("_meta")
    private MetaDTO meta;

    public List<ItemsDTO> getItemsX() {
        return itemsX;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    /**
     * One order entry of the page, with its shop and line rows nested inside.
     */
    public static class ItemsDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("supplier_id")
        private int supplierId;
        /**
         * couponId is an int, so a JSON null leaves 0, and an order with no coupon cannot be told
         * apart from coupon id 0.
         */
        @SerializedName("coupon_id")
        private int couponId;
        @SerializedName("order_no")
        private String orderNo;
        /**
         * The three prices stay as strings exactly as sent, such as "12.50". Parse them before
         * adding or comparing.
         */
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("pay_price")
        private String payPrice;
        @SerializedName("discounts_price")
        private String discountsPrice;
        /**
         * status and payType are raw ints. A null payType in the JSON leaves 0 here, while
         * CreateOrderBean holds pay_type as an Object.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("pay_type")
        private int payType;
        /**
         * payGroupNumber, keyword and the address below are kept as text. A JSON number sent for
         * one of them would still be stored as its digits.
         */
        @SerializedName("pay_group_number")
        private String payGroupNumber;
        @SerializedName("keyword")
        private String keyword;
        @SerializedName("province_id")
        private int provinceId;
        @SerializedName("city_id")
        private int cityId;
        @SerializedName("district_id")
        private int districtId;
        @SerializedName("address")
        private String address;
        /**
         * The event timestamps are strings here, and null when the server sends null. No parsing
         * happens in this class.
         */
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
        /**
         * isDelete and shopIsDelete are plain ints taken as sent.
         */
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        @SerializedName("shop_is_delete")
        private int shopIsDelete;
        /**
         * These two are untyped: numbers arrive as Double, and null stays null.
         */
        @SerializedName("activity_table")
        private Object activityTable;
        @SerializedName("activity_id")
        private Object activityId;
        /**
         * The shop arrives as a full nested object. A JSON null gives null here, so check
         * getShops() before calling getName() on it.
         */
        @SerializedName("shops")
        private ShopsDTO shops;
        /**
         * Line rows of this order. The list is null if the key is missing and empty for [].
         */
        @SerializedName("order_detail")
        private List<OrderDetailDTO> orderDetail;

        @SerializedName("items")
        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getShopId() {
            return shopId;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public int getCouponId() {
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

        public int getStatus() {
            return status;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayGroupNumber() {
            return payGroupNumber;
        }

        public String getKeyword() {
            return keyword;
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

        public int getIsDelete() {
            return isDelete;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        public int getShopIsDelete() {
            return shopIsDelete;
        }

        public Object getActivityTable() {
            return activityTable;
        }

        public Object getActivityId() {
            return activityId;
        }

        public ShopsDTO getShops() {
            return shops;
        }

        public List<OrderDetailDTO> getOrderDetail() {
            return orderDetail;
        }

        /**
         * Full shop record as nested in each list entry. It carries location, identity and review
         * fields that OrderDetailsBean's ShopDTO does not have.
         */
        public static class ShopsDTO {

            @SerializedName("id")
            private int id;
            @SerializedName("user_id")
            private int userId;
            /**
             * agencyId is a String, while userId above is an int; a JSON number sent here is kept
             * as its text.
             */
            @SerializedName("agency_id")
            private String agencyId;
            @SerializedName("name")
            private String name;
            @SerializedName("username")
            private String username;
            @SerializedName("phone")
            private String phone;
            @SerializedName("province")
            private String province;
            /**
             * Each place name sits next to an int id. The district id key here is districts_id,
             * not the district_id used by the order fields.
             */
            @SerializedName("province_id")
            private int provinceId;
            @SerializedName("city")
            private String city;
            @SerializedName("city_id")
            private int cityId;
            @SerializedName("districts")
            private String districts;
            @SerializedName("districts_id")
            private int districtsId;
            @SerializedName("address")
            private String address;
            /**
             * Coordinates are kept as text. For example, "116.40" has to go through
             * Double.parseDouble, giving 116.4, before any distance math.
             */
            @SerializedName("longitude")
            private String longitude;
            @SerializedName("latitude")
            private String latitude;
            @SerializedName("images")
            private String images;
            /**
             * details is declared int, so a non-numeric JSON value for it fails the whole parse.
             */
            @SerializedName("details")
            private int details;
            /**
             * The permit and identity images are held as plain strings; nothing here checks or
             * loads them.
             */
            @SerializedName("permit_images")
            private String permitImages;
            @SerializedName("identity_front")
            private String identityFront;
            @SerializedName("identity_verso")
            private String identityVerso;
            /**
             * isCheck, isOpen, isDelete and isPass are ints taken as sent, and 0 when the JSON
             * gives null.
             */
            @SerializedName("is_check")
            private int isCheck;
            @SerializedName("create_datetime")
            private String createDatetime;
            @SerializedName("update_datetime")
            private String updateDatetime;
            /**
             * backgroundImage, content and reason are untyped Objects. Check their runtime type
             * before use.
             */
            @SerializedName("background_image")
            private Object backgroundImage;
            @SerializedName("content")
            private Object content;
            @SerializedName("is_open")
            private int isOpen;
            /**
             * sales is an int. A count above Integer.MAX_VALUE would fail the parse rather than
             * wrap around.
             */
            @SerializedName("sales")
            private int sales;
            @SerializedName("is_delete")
            private int isDelete;
            @SerializedName("reason")
            private Object reason;
            @SerializedName("is_pass")
            private int isPass;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getAgencyId() {
                return agencyId;
            }

            public String getName() {
                return name;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public String getCity() {
                return city;
            }

            public int getCityId() {
                return cityId;
            }

            public String getDistricts() {
                return districts;
            }

            public int getDistrictsId() {
                return districtsId;
            }

            public String getAddress() {
                return address;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getImages() {
                return images;
            }

            public int getDetails() {
                return details;
            }

            public String getPermitImages() {
                return permitImages;
            }

            public String getIdentityFront() {
                return identityFront;
            }

            public String getIdentityVerso() {
                return identityVerso;
            }

            public int getIsCheck() {
                return isCheck;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public String getUpdateDatetime() {
                return updateDatetime;
            }

            public Object getBackgroundImage() {
                return backgroundImage;
            }

            public Object getContent() {
                return content;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public int getSales() {
                return sales;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public Object getReason() {
                return reason;
            }

            public int getIsPass() {
                return isPass;
            }
        }

        /**
         * Line row for a list entry. It mirrors OrderDetailsBean's line model but has no field for
         * sign_id, so Gson silently skips that key if it appears.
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
             * The unit, total and discount prices stay as text. Parse them before adding or
             * comparing, because comparing them as strings orders them wrongly.
             */
            @SerializedName("goods_unit_price")
            private String goodsUnitPrice;
            @SerializedName("goods_count_price")
            private String goodsCountPrice;
            /**
             * goodsNum must be a whole JSON number; a null leaves 0.
             */
            @SerializedName("goods_num")
            private int goodsNum;
            @SerializedName("discount_price")
            private String discountPrice;
            /**
             * isDelete and isEvaluate are plain ints taken as sent.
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
             * These two are untyped, so a numeric id reads back as a Double such as 7.0.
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

    /**
     * Paging counters for the page. No counter is derived from another; each is read as sent. A
     * partial _meta block leaves the absent counters at 0, so currentPage 0 can mean the key was
     * missing.
     */
    public static class MetaDTO {

        /**
         * These keys are camelCase, unlike the snake_case keys elsewhere, and the annotation
         * strings must keep that exact case for Gson to match them.
         */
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
}
