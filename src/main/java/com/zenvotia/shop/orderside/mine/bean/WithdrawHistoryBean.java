/*
 * Gson data model for a paged list of withdrawal records, filled by reflection from a JSON object
 * with an "items" array and a "_meta" paging object. Each record carries its own fields plus an
 * optional nested bank-card object, and the class has no setters. JSON keys that are absent leave
 * int fields at 0 and references at null, so callers cannot tell an explicit 0 from a missing key.
 */
package com.zenvotia.shop.orderside.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawHistoryBean {

    @SerializedName("items")
    private List<ItemsDTO> items;
    /**
     * The JSON key starts with an underscore, so the annotation is what maps it onto this field.
     */
    @SerializedName("_meta")
    private MetaDTO meta;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    /**
     * One element of the "items" array. The keys are snake_case and are mapped to camelCase fields
     * by the annotations.
     */
    public static class ItemsDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("money")
        private String money;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("is_pass")
        private int isPass;
        @SerializedName("refuse_reason")
        private String refuseReason;
        /**
         * Declared as Object, so Gson stores whatever JSON value arrives: a String, a Double for
         * any number, a map for an object, a list for an array, or null. Callers must check the
         * runtime type before casting, and the same holds for bankSerialNumber.
         */
        @SerializedName("type")
        private Object type;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;
        @SerializedName("bank_card_id")
        private int bankCardId;
        @SerializedName("bank_serial_number")
        private Object bankSerialNumber;
        @SerializedName("bank_card")
        private BankCardDTO bankCard;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getIsPass() {
            return isPass;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public Object getType() {
            return type;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        public int getBankCardId() {
            return bankCardId;
        }

        public Object getBankSerialNumber() {
            return bankSerialNumber;
        }

        public BankCardDTO getBankCard() {
            return bankCard;
        }

        /**
         * The nested bank card of one record, deserialized by the same annotation rules as its
         * parent.
         */
        public static class BankCardDTO {
            @SerializedName("id")
            private int id;
            @SerializedName("user_id")
            private int userId;
            @SerializedName("bank_card_number")
            private String bankCardNumber;
            @SerializedName("bank_type")
            private String bankType;
            @SerializedName("username")
            private String username;
            @SerializedName("is_delete")
            private int isDelete;
            @SerializedName("create_datetime")
            private String createDatetime;
            @SerializedName("update_datetime")
            private String updateDatetime;
            @SerializedName("bankname")
            private String bankname;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getBankCardNumber() {
                return bankCardNumber;
            }

            public String getBankType() {
                return bankType;
            }

            public String getUsername() {
                return username;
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

            public String getBankname() {
                return bankname;
            }
        }
    }

    /**
     * Paging counters, whose keys are camelCase in the JSON, unlike the snake_case item keys; any
     * counter the server leaves out reads as 0.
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
}
