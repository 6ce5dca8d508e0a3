/*
 * Gson decodes a response that holds a balance block and a paged list of records under "goods".
 * UserBalanceDTO carries the balance and a formula as text. GoodsDTO repeats the "_meta" plus
 * "items" paging shape with its own nested MetaDTO and ItemsDTO. All fields are filled by
 * reflection through their SerializedName keys and returned unchanged, with null or 0 for missing
 * keys.
 */
package com.zenvotia.shop.orderside.mine.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TradeBean {

    @SerializedName("userBalance")
    private UserBalanceDTO userBalance;
    @SerializedName("goods")
    private GoodsDTO goods;

    public UserBalanceDTO getUserBalance() {
        return userBalance;
    }

    public GoodsDTO getGoods() {
        return goods;
    }

    public static class UserBalanceDTO {

        /**
         * The balance is text; parse it (for example with BigDecimal) before doing arithmetic, and
         * expect null if the block lacks the key.
         */
        @SerializedName("balance")
        private String balance;
        /**
         * The formula is text kept as received; nothing here evaluates it.
         */
        @SerializedName("formula")
        private String formula;

        public String getBalance() {
            return balance;
        }

        public String getFormula() {
            return formula;
        }
    }

    public static class GoodsDTO {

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
         * A distinct type from the MetaDTO classes in the other beans, even though it has the same
         * fields, so they cannot be passed for one another.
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

        public static class ItemsDTO {

            /**
             * Type and status are strings here, unlike the int status codes in GMBOrderSellBean,
             * so compare them as text.
             */
            @SerializedName("type")
            private String type;
            @SerializedName("status")
            private String status;
            @SerializedName("money")
            private String money;
            @SerializedName("order_no")
            private String orderNo;
            @SerializedName("create_datetime")
            private String createDatetime;

            public String getStatus() {
                return status;
            }

            public String getMoney() {
                return money;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public String getType() {
                return type;
            }
        }
    }
}
