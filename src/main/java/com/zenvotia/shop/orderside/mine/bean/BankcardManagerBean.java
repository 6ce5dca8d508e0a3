/*
 * Wraps one page of bank-card records that Gson decodes from a top-level object with a "_meta"
 * paging block and an "items" array, turning each element into an ItemsDTO. Gson sets every field
 * by reflection through its SerializedName key. The nested classes are static, so Gson can build
 * them without an outer instance. Nothing is computed here: getters return the decoded values, or
 * null and 0 where a key was missing.
 */
package com.zenvotia.shop.orderside.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankcardManagerBean {

    /**
     * The JSON key starts with an underscore, so the annotation, not the field name, decides the
     * match; renaming the field is harmless but changing the annotation string breaks decoding.
     */
    @SerializedName("_meta")
    private MetaDTO meta;
    /**
     * Null, not an empty list, when the response has no "items" key.
     */
    @SerializedName("items")
    private List<ItemsDTO> items;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public MetaDTO getMeta() {
        return meta;
    }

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

    public static class ItemsDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("bank_card_number")
        private String bankCardNumber;
        @SerializedName("bank_name")
        private String bankName;
        /**
         * This is a separate key from "bank_name" above. It is typed Object, so any JSON value
         * type decodes without a type error, and callers must check its runtime type before using
         * it.
         */
        @SerializedName("bankname")
        private Object bankname;
        @SerializedName("bank_type")
        private String bankType;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("username")
        private String username;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;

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

        public Object getBankname() {
            return bankname;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
