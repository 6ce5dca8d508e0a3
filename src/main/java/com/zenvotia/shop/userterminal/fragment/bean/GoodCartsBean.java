/*
 * Gson model for one shop's entry in the cart response: the shop's id, name, image and distance
 * text, plus its list of goods as GoodsDTO objects. Both levels extend CheckBean, which supplies
 * the isCheck flag the adapters read. Apart from GoodsDTO.setNum, values are set only by
 * deserialization. Every GoodsDTO field, including quantity and prices, is kept as a String
 * exactly as received.
 */
package com.zenvotia.shop.userterminal.fragment.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.CheckBean;

import java.util.List;

/**
 * 购物车动态数据
 */
public class GoodCartsBean extends CheckBean {

    /**
     * shop_id is read as an int here, while GoodsDTO reads the same key as a String.
     */
    @SerializedName("shop_id")
    private int shopId;
    @SerializedName("distance")
    private String distance;
    /**
     * ShopCartAdapter calls size() on this list on every bind, so the response needs to carry a
     * goods array, which may be empty.
     */
    @SerializedName("goods")
    private List<GoodsDTO> goods;
    @SerializedName("shop_name")
    private String shopName;
    @SerializedName("shop_images")
    private String shopImages;

    public String getShopName() {
        return shopName;
    }

    public String getShopImages() {
        return shopImages;
    }

    public int getShopId() {
        return shopId;
    }

    public String getDistance() {
        return distance;
    }

    public List<GoodsDTO> getGoods() {
        return goods;
    }

    /**
     * One cart line inside a shop; it also extends CheckBean so each line has its own check flag.
     */
    public static class GoodsDTO extends CheckBean {

        @SerializedName("id")
        private String id;
        @SerializedName("user_id")
        private String userId;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("shop_id")
        private String shopId;
        /**
         * Quantity as text; ShopCartChildAdapter shows it as is and parses it with
         * Integer.parseInt to pick the minus icon.
         */
        @SerializedName("num")
        private String num;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("images")
        private String images;
        @SerializedName("retail_price")
        private String retailPrice;
        @SerializedName("member_price")
        private String memberPrice;
        @SerializedName("unit")
        private String unit;
        @SerializedName("attr")
        private String attr;
        @SerializedName("least_buy_count")
        private String leastBuyCount;
        @SerializedName("original_price")
        private String originalPrice;
        @SerializedName("attr_name")
        private String attrName;

        /**
         * The only setter in the model. It stores an edited quantity so the next bind shows it;
         * the value is not checked or parsed here.
         */
        public  void setNum(String newNum){
            this.num = newNum;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getNum() {
            return num;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImages() {
            return images;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getAttr() {
            return attr;
        }

        public String getLeastBuyCount() {
            return leastBuyCount;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getAttrName() {
            return attrName;
        }
    }
}
