/*
 * Models one page of orders that Gson decodes from JSON with a "_meta" paging block and an "items"
 * array. Each ItemsDTO is an order header holding ids, money amounts, status and payment codes, a
 * delivery location and lifecycle timestamps. It also holds a nested "shops" object decoded into
 * ShopsDTO and an "order_detail" array of OrderDetailDTO line items. Gson fills every private
 * field by reflection through its SerializedName key and builds the static nested classes without
 * an outer instance. Nothing is computed or validated: getters return raw values, with 0 or null
 * for missing keys, and amounts and times stay as text.
 */
package com.zenvotia.shop.orderside.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMBOrderSellBean {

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

    /**
     * The paging counters are read straight from "_meta"; this class does not check them against
     * the size of items.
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
     * One order header, whose nested shop object and line-item array are decoded in the same pass
     * as its own fields.
     */
    public static class ItemsDTO {

        /**
         * Decoded from "id". OrderDetailDTO also carries "order_id" and "order_no" keys, but
         * nothing here checks that they match this order.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        /**
         * Ids are plain ints, so for shopId, supplierId and couponId a missing key and a sent 0
         * read the same.
         */
        @SerializedName("shop_id")
        private int shopId;
        @SerializedName("supplier_id")
        private int supplierId;
        @SerializedName("coupon_id")
        private int couponId;
        @SerializedName("order_no")
        private String orderNo;
        /**
         * totalPrice, payPrice and discountsPrice are kept as text, and this bean does not check
         * how they relate. Callers must parse them, for example with BigDecimal, before any
         * arithmetic or comparison.
         */
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("pay_price")
        private String payPrice;
        @SerializedName("discounts_price")
        private String discountsPrice;
        /**
         * Status and payment type arrive as raw int codes, and this class defines no constants or
         * mapping for them, so callers must interpret them.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("pay_type")
        private int payType;
        /**
         * Held as text rather than a number, so leading zeros and long digit runs survive
         * decoding.
         */
        @SerializedName("pay_group_number")
        private String payGroupNumber;
        /**
         * Free text stored as sent; nothing here searches or matches on it.
         */
        @SerializedName("keyword")
        private String keyword;
        /**
         * The delivery location is given as region ids plus a free-text address, all copied
         * without validation.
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
         * Lifecycle timestamps are unparsed text; a key that is missing or sent as null leaves the
         * field null.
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
         * The order's own delete flag. It is separate from shopIsDelete below, which comes from
         * its own key on the order rather than from the nested shop's is_delete.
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
         * Typed Object, so any JSON value type decodes without a type error. Gson turns numbers
         * into Double and objects into maps, so callers must check the runtime type before use.
         */
        @SerializedName("activity_table")
        private Object activityTable;
        @SerializedName("activity_id")
        private Object activityId;
        /**
         * The nested object is decoded into ShopsDTO; the field is null when "shops" is absent or
         * null.
         */
        @SerializedName("shops")
        private ShopsDTO shops;
        /**
         * The order's line items: null if the key is missing, but an empty list if the array is
         * empty, so callers need to handle both cases.
         */
        @SerializedName("order_detail")
        private List<OrderDetailDTO> orderDetail;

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
         * The shop profile embedded in each order, with contact details, address, coordinates,
         * image references and several int flags, all decoded as sent.
         */
        public static class ShopsDTO {

            @SerializedName("id")
            private int id;
            @SerializedName("user_id")
            private int userId;
            /**
             * agencyId is text here, although the other ids are ints, so compare it as a string.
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
             * Region names and ids come as pairs, and nothing here keeps a name consistent with
             * its id.
             */
            @SerializedName("province_id")
            private int provinceId;
            @SerializedName("city")
            private String city;
            @SerializedName("city_id")
            private int cityId;
            /**
             * Note the plural keys "districts" and "districts_id". The annotations must keep this
             * spelling even though the order and its line items use "district_id".
             */
            @SerializedName("districts")
            private String districts;
            @SerializedName("districts_id")
            private int districtsId;
            @SerializedName("address")
            private String address;
            /**
             * Coordinates stay as text; parse them (for example with Double.parseDouble) before
             * computing with them, and expect null when they are missing.
             */
            @SerializedName("longitude")
            private String longitude;
            @SerializedName("latitude")
            private String latitude;
            /**
             * A single string, not a list as in CollectBean's images field; any splitting into
             * several entries is left to the caller.
             */
            @SerializedName("images")
            private String images;
            /**
             * details, identityFront, identityVerso and backgroundImage are typed Object, so any
             * JSON value type decodes. Callers may get Double, String or map instances and must
             * check which.
             */
            @SerializedName("details")
            private Object details;
            @SerializedName("permit_images")
            private String permitImages;
            @SerializedName("identity_front")
            private Object identityFront;
            @SerializedName("identity_verso")
            private Object identityVerso;
            /**
             * isCheck, isOpen, isDelete and isPass are raw int flags with no constants defined
             * here; a missing key reads as 0.
             */
            @SerializedName("is_check")
            private int isCheck;
            @SerializedName("create_datetime")
            private String createDatetime;
            @SerializedName("update_datetime")
            private String updateDatetime;
            @SerializedName("background_image")
            private Object backgroundImage;
            @SerializedName("content")
            private String content;
            @SerializedName("is_open")
            private int isOpen;
            @SerializedName("sales")
            private int sales;
            @SerializedName("is_delete")
            private int isDelete;
            @SerializedName("reason")
            private String reason;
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

            public Object getDetails() {
                return details;
            }

            public String getPermitImages() {
                return permitImages;
            }

            public Object getIdentityFront() {
                return identityFront;
            }

            public Object getIdentityVerso() {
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

            public String getContent() {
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

            public String getReason() {
                return reason;
            }

            public int getIsPass() {
                return isPass;
            }
        }

        /**
         * One goods line of the order, carrying its own copies of the order, user, supplier,
         * goods, shop and address ids.
         */
        public static class OrderDetailDTO {

            @SerializedName("id")
            private int id;
            /**
             * The orderId and orderNo are sent with each line and are not linked to the enclosing
             * ItemsDTO by any code here.
             */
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
            /**
             * goodsImages is a single string, like ShopsDTO.images, not a list.
             */
            @SerializedName("goods_name")
            private String goodsName;
            @SerializedName("goods_images")
            private String goodsImages;
            @SerializedName("sign_id")
            private String signId;
            /**
             * The unit price, line total and discount arrive as text, and nothing here recomputes
             * them or checks them against goodsNum.
             */
            @SerializedName("goods_unit_price")
            private String goodsUnitPrice;
            @SerializedName("goods_count_price")
            private String goodsCountPrice;
            /**
             * The quantity is an int and is 0 when the key is absent.
             */
            @SerializedName("goods_num")
            private int goodsNum;
            @SerializedName("discount_price")
            private String discountPrice;
            @SerializedName("is_delete")
            private int isDelete;
            @SerializedName("create_datetime")
            private String createDatetime;
            @SerializedName("update_datetime")
            private String updateDatetime;
            /**
             * The line-level address fields use the same "district_id" key as the order, not the
             * shop's "districts_id".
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
             * A flag decoded from "is_evaluate" and read raw; it is 0 both when absent and when
             * sent as 0.
             */
            @SerializedName("is_evaluate")
            private int isEvaluate;
            /**
             * The attribute and unit text are kept exactly as received; no structure is parsed out
             * of goodsAttr.
             */
            @SerializedName("goods_attr")
            private String goodsAttr;
            @SerializedName("goods_unit")
            private String goodsUnit;
            /**
             * These have the same Object typing as the order's activity fields, so the same
             * runtime type checks apply.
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
