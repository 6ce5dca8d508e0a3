/*
 * Describes a product's attribute groups and the priced variants built from them, as parsed by
 * Gson. The attr list gives each group a title and its choices. The attr_list holds one entry per
 * variant, with its num count, several price strings, sales and the attribute values it is made
 * of. Gson also walks the CheckBean superclass when filling this object, so keys that match fields
 * declared there are read from the same JSON.
 */
package com.zenvotia.shop.userterminal.home.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.CheckBean;

import java.util.List;

public class AttrBean extends  CheckBean{

    @SerializedName("name")
    private String name;
    @SerializedName("attr")
    private List<AttrDTO> attr;
    @SerializedName("attr_list")
    private List<AttrListDTO> attrList;

    public String getName() {
        return name;
    }

    public List<AttrDTO> getAttr() {
        return attr;
    }

    public List<AttrListDTO> getAttrList() {
        return attrList;
    }

    /**
     * One attribute group: title names the group and value lists its choices. Each choice has a
     * numeric attr_id, a display name and an image url, and the url is null when its key is
     * absent.
     */
    public static class AttrDTO {

        @SerializedName("title")
        private String title;
        @SerializedName("value")
        private List<ValueDTO> value;

        public String getTitle() {
            return title;
        }

        public List<ValueDTO> getValue() {
            return value;
        }

        public static class ValueDTO {

            @SerializedName("name")
            private String name;
            @SerializedName("attr_id")
            private int attrId;
            @SerializedName("url")
            private String url;

            public int getAttrId() {
                return attrId;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * One variant of the goods item. Inside this class, AttrDTO means the nested
     * AttrListDTO.AttrDTO, not the outer AttrBean.AttrDTO, because the inner class of the same
     * simple name shadows the outer one here.
     */
    public static class AttrListDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("goods_id")
        private int goodsId;
        /**
         * sign_id is read as a String here but as an int in the nested AttrDTO below. A
         * non-numeric value at the inner level makes Gson throw instead of parsing.
         */
        @SerializedName("sign_id")
        private String signId;
        /**
         * nickname and note are typed Object, so Gson returns whatever JSON shape arrives: a
         * String, a Double for numbers, a map, a list or null. Callers must check the runtime type
         * before casting.
         */
        @SerializedName("nickname")
        private Object nickname;
        @SerializedName("num")
        private int num;
        /**
         * Every price field stays as text, which keeps the decimal digits exactly as sent. Convert
         * with BigDecimal rather than double if the values are used in arithmetic.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("trade_price")
        private String tradePrice;
        @SerializedName("retail_price")
        private String retailPrice;
        @SerializedName("member_bprice")
        private String memberBprice;
        @SerializedName("member_cprice")
        private String memberCprice;
        @SerializedName("advice_price")
        private String advicePrice;
        @SerializedName("newprice")
        private String newprice;
        @SerializedName("type")
        private int type;
        @SerializedName("lvl")
        private int lvl;
        @SerializedName("status")
        private int status;
        @SerializedName("note")
        private Object note;
        @SerializedName("sales")
        private int sales;
        @SerializedName("attr")
        private List<AttrDTO> attr;

        public int getId() {
            return id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getSignId() {
            return signId;
        }

        public Object getNickname() {
            return nickname;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public String getMemberBprice() {
            return memberBprice;
        }

        public String getMemberCprice() {
            return memberCprice;
        }

        public String getAdvicePrice() {
            return advicePrice;
        }

        public String getNewprice() {
            return newprice;
        }

        public int getType() {
            return type;
        }

        public int getLvl() {
            return lvl;
        }

        public int getStatus() {
            return status;
        }

        public Object getNote() {
            return note;
        }

        public List<AttrDTO> getAttr() {
            return attr;
        }

        public int getSales() {
            return sales;
        }

        /**
         * Names one attribute value of this variant together with its group, both by id and by
         * display name.
         */
        public static class AttrDTO {

            @SerializedName("attr_group_name")
            private String attrGroupName;
            @SerializedName("attr_group_id")
            private int attrGroupId;
            @SerializedName("sign_id")
            private int signId;
            @SerializedName("attr_name")
            private String attrName;

            public String getAttrGroupName() {
                return attrGroupName;
            }

            public int getAttrGroupId() {
                return attrGroupId;
            }

            public int getSignId() {
                return signId;
            }

            public String getAttrName() {
                return attrName;
            }
        }
    }
}
