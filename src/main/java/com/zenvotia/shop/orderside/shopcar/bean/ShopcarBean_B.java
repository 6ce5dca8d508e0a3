/*
 * Gson-mapped cart data: each ShopcarBean_B is one shop with its name, image, id and goods list,
 * and each GoodsDTO is one cart line. Both extend CheckBean, whose isCheck flag the cart adapters
 * use to set their checkboxes. All fields are read-only after parsing, except the quantity, which
 * setNum can change. Most values that look numeric, such as price and quantity, are kept as
 * strings and shown as they are.
 */
package com.zenvotia.shop.orderside.shopcar.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.CheckBean;

import java.util.List;

public class ShopcarBean_B extends CheckBean {

    /**
     * Each SerializedName maps the field to that JSON key, so renaming the field does not change
     * parsing.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("shop_images")
    private String shopImages;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("goods")
    private List<GoodsDTO> goods;

    public String getName() {
        return name;
    }

    public String getShopImages() {
        return shopImages;
    }

    public String getShopId() {
        return shopId;
    }

    public List<GoodsDTO> getGoods() {
        return goods;
    }

    /**
     * One goods line in a shop's cart; ShopcarAdapter_B binds one row per instance.
     */
    public static class GoodsDTO  extends CheckBean{

        @SerializedName("id")
        private String id;
        @SerializedName("goods_id")
        private String goodsId;
        @SerializedName("user_id")
        private String userId;
        /**
         * Kept as text because it is put straight into the quantity box.
         */
        @SerializedName("num")
        private String num;
        @SerializedName("sign_id")
        private String signId;
        @SerializedName("source")
        private String source;
        @SerializedName("source_id")
        private String sourceId;
        /**
         * Shown as the row's price text with no formatting.
         */
        @SerializedName("price")
        private String price;
        @SerializedName("goods_name")
        private String goodsName;
        @SerializedName("images")
        private String images;
        @SerializedName("thumb_image")
        private String thumbImage;
        /**
         * Declared as Object, so its runtime type follows the JSON value (string, number or null)
         * and callers must check it before casting.
         */
        @SerializedName("retail_price")
        private Object retailPrice;
        @SerializedName("member_price")
        private String memberPrice;
        @SerializedName("unit")
        private String unit;
        @SerializedName("least_buy_count")
        private String leastBuyCount;
        @SerializedName("attr_name")
        private String attrName;
        @SerializedName("is_select")
        private String isSelect;
        /**
         * Primitive ints default to 0 when the key is missing.
         */
        @SerializedName("full_price")
        private int fullPrice;
        /**
         * ShopcarAdapter_B shows the full-buy badge only when this equals 1.
         */
        @SerializedName("fullbuy")
        private int fullbuy;
        @SerializedName("tag")
        private String tag;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getNum() {
            return num;
        }

        /**
         * The only setter on the bean, letting the quantity be updated after the user edits it.
         */
        public void setNum(String num) {
            this.num = num;
        }

        public String getSignId() {
            return signId;
        }

        public String getSource() {
            return source;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getPrice() {
            return price;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImages() {
            return images;
        }

        public String getThumbImage() {
            return thumbImage;
        }

        public Object getRetailPrice() {
            return retailPrice;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getLeastBuyCount() {
            return leastBuyCount;
        }

        public String getAttrName() {
            return attrName;
        }

        public int getFullbuy() {
            return fullbuy;
        }

        public int getFullPrice() {
            return fullPrice;
        }

        public String getTag() {
            return tag;
        }
    }
}
