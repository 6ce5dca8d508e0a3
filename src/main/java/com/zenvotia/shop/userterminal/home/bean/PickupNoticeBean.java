/*
 * Holds a paged list of notices parsed by Gson, where each @SerializedName maps a JSON key to a
 * private field that only a getter exposes. The top object carries the items list and a paging
 * block read from the _meta key. Each item may carry its own list of ordered goods, and the paging
 * block nests a count object. Keys absent from the JSON leave int fields at 0 and object fields
 * null, so lists, nested objects and strings need a null check before use.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickupNoticeBean {

    @SerializedName("items")
    private List<ItemsDTO> items;
    /**
     * The Java name drops the leading underscore of the JSON key _meta; the field can be renamed
     * freely, but the annotation value must stay as it is.
     */
    @SerializedName("_meta")
    private MetaDTO meta;

    public List<ItemsDTO> getItems() {
        return items;
    }

    public MetaDTO getMeta() {
        return meta;
    }

    public static class ItemsDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("order_id")
        private int orderId;
        @SerializedName("content")
        private String content;
        /**
         * Status arrives as a string, unlike the int flags is_delete and is_read beside it, so it
         * is compared as text, not as a number.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("is_read")
        private int isRead;
        @SerializedName("update_datetime")
        private String updateDatetime;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a string, a
         * number, a boolean, a map, a list, or null.
         */
        @SerializedName("herf")
        private Object herf;
        @SerializedName("order_no")
        private String orderNo;
        /**
         * A list under the key order, although the item also holds a single order_id and order_no.
         */
        @SerializedName("order")
        private List<OrderDTO> order;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getContent() {
            return content;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getCreateDatetime() {
            return createDatetime;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        public Object getHerf() {
            return herf;
        }

        public List<OrderDTO> getOrder() {
            return order;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }


        public static class OrderDTO {
            @SerializedName("goods_name")
            private String goodsName;
            @SerializedName("goods_attr")
            private String goodsAttr;
            @SerializedName("goods_num")
            private int goodsNum;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsAttr() {
                return goodsAttr;
            }

            public int getGoodsNum() {
                return goodsNum;
            }
        }
    }

    public static class MetaDTO {
        /**
         * totalCount is itself an object that holds a total and a read count, both as strings,
         * while the other paging values are ints.
         */
        @SerializedName("totalCount")
        private TotalCountDTO totalCount;
        @SerializedName("pageCount")
        private int pageCount;
        @SerializedName("currentPage")
        private int currentPage;
        @SerializedName("perPage")
        private int perPage;

        public TotalCountDTO getTotalCount() {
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

        public static class TotalCountDTO {
            @SerializedName("totalCount")
            private String totalCount;
            @SerializedName("read_num")
            private String readNum;

            public String getReadNum() {
                return readNum;
            }

            public String getTotalCount() {
                return totalCount;
            }
        }
    }
}
