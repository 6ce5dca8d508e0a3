/*
 * Maps one page of an order listing: a paging block under the key "_meta" and a list of orders,
 * each carrying its own detail lines. Gson fills the private fields by reflection from the
 * annotated keys, and the getters only return them. Paging keys are camelCase while order keys are
 * snake_case, and each field's annotation must match that exact spelling. Order prices are text
 * here rather than numbers, so callers parse them before comparing or adding.
 */
package com.zenvotia.shop.orderside.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMBOrderListBean {

    /**
     * The leading underscore is part of the JSON key, so only the annotation ties this field to
     * it; renaming the annotation breaks the paging data silently, leaving it null.
     */
    @SerializedName("_meta")
    private MetaDTO meta;
    /**
     * This is null when the key is absent and empty for an empty page, so both cases need handling
     * by a list adapter.
     */
    @SerializedName("items")
    private List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    /**
     * The four counts arrive as sent, and nothing here checks that they agree. A caller asking for
     * more pages while currentPage < pageCount, for example page 2 of 3, relies on the server
     * keeping them consistent.
     */
    public static class MetaDTO {
        /**
         * The keys here are camelCase, unlike the snake_case keys in the rest of the file, so
         * copying a key style from a neighbouring field gives a name that never matches.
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

    /**
     * Holds one order with its header fields, its lifecycle timestamps and its detail lines.
     */
    public static class ItemsDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("supplier_id")
        private int supplierId;
        /**
         * The coupon id is text while the other ids are ints, so a JSON number here is kept as its
         * literal text.
         */
        @SerializedName("coupon_id")
        private String couponId;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("target_order_no")
        private String targetOrderNo;
        /**
         * The three prices are strings. A JSON number such as 20.5 is stored as "20.5", and
         * callers must parse it before doing arithmetic.
         */
        @SerializedName("total_price")
        private String totalPrice;
        @SerializedName("pay_price")
        private String payPrice;
        @SerializedName("discounts_price")
        private String discountsPrice;
        /**
         * Status and pay type are plain ints with no mapping in this class, and they read 0 when
         * the key is missing.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("pay_type")
        private int payType;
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
         * Each event time is raw text that is null when its key is absent or JSON null. No date
         * parsing happens here, so ordering or formatting is left to the caller.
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
         * This flag is kept as an int; this class attaches no meaning to its values.
         */
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        /**
         * This is null when the key is absent, so a caller summing lines or showing the first good
         * must check for null and for an empty list.
         */
        @SerializedName("detail")
        private List<DetailDTO> detail;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getSupplierId() {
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

        public int getStatus() {
            return status;
        }

        public int getPayType() {
            return payType;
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

        public int getIsDelete() {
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

        /**
         * Line items are repeated per order. This class matches the create bean's detail type
         * field for field, but it is a distinct type.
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
             * Line prices are text, for example "8.00", and need parsing before they are
             * multiplied or summed.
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
             * The count is an int, so a quoted "3" parses to 3 while a fractional or non-numeric
             * value makes Gson throw.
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
             * Location ids are repeated on each line, and nothing here checks that they match the
             * enclosing order.
             */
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
}
