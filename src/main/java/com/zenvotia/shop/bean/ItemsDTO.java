/*
 * Holds one product record parsed from JSON by Gson, with each field bound to its JSON key through
 * @SerializedName rather than by its Java name. Gson fills the private fields reflectively, so the
 * class has getters only and no setters or constructor logic; callers read values after parsing. A
 * nested brand object is parsed into BrandDTO and reached through getBrand.
 */
package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemsDTO {
    @SerializedName("id")
    private int id;
    /**
     * Kept under its JSON spelling, so its getter is getGoods_id; it is a separate value from id,
     * and the two are not checked against each other.
     */
    @SerializedName("goods_id")
    private int goods_id;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives: a string stays a String, a number
     * becomes a Double, an object becomes a map, and null stays null. Callers must check the
     * runtime type before casting; brand_id and both datetimes work the same way.
     */
    @SerializedName("keyword")
    private Object keyword;
    @SerializedName("brand_id")
    private Object brandId;
    @SerializedName("classify_id")
    private int classifyId;
    @SerializedName("name")
    private String name;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("guide")
    private String guide;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("details")
    private List<String> details;
    /**
     * Prices stay as the strings sent, so nothing is rounded here and callers must parse them; a
     * missing key gives null rather than zero.
     */
    @SerializedName("retail_price")
    private String retailPrice;
    @SerializedName("original_price")
    private String originalPrice;
    @SerializedName("supply_price")
    private String supplyPrice;
    @SerializedName("member_price")
    private String memberPrice;
    @SerializedName("trade_price")
    private String tradePrice;
    /**
     * Flags and counts are plain ints, so a key that is absent or null in the JSON leaves the
     * default 0, and 0 cannot be told apart from missing.
     */
    @SerializedName("is_delete")
    private int isDelete;
    @SerializedName("unit")
    private String unit;
    @SerializedName("gross")
    private int gross;
    @SerializedName("stock")
    private int stock;
    @SerializedName("is_explosive_soldout")
    private int isExplosiveSoldout;
    @SerializedName("display_sales")
    private int displaySales;
    @SerializedName("is_available")
    private int isAvailable;
    @SerializedName("sales")
    private int sales;
    @SerializedName("sort")
    private int sort;
    @SerializedName("source")
    private int source;
    @SerializedName("is_sell")
    private int isSell;
    @SerializedName("least_buy_count")
    private int leastBuyCount;
    @SerializedName("is_area_limit")
    private int isAreaLimit;
    @SerializedName("delay_day")
    private int delayDay;
    @SerializedName("terminal_type")
    private int terminalType;
    @SerializedName("create_datetime")
    private Object createDatetime;
    @SerializedName("update_datetime")
    private Object updateDatetime;
    @SerializedName("thumb_image")
    private String thumbImage;
    @SerializedName("collect")
    private int collect;
    @SerializedName("want")
    private int want;
    /**
     * Nested object parsed into the inner BrandDTO; null when the key is absent, so callers check
     * before reading brand fields.
     */
    @SerializedName("brand")
    private BrandDTO brand;
    @SerializedName("advice_price")
    private String advicePrice;


    public int getId() {
        return id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public Object getKeyword() {
        return keyword;
    }

    public Object getBrandId() {
        return brandId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getGuide() {
        return guide;
    }

    /**
     * Returns the field's own list, so a caller that changes it changes it for every holder of
     * this item; null if the key was absent.
     */
    public List<String> getImages() {
        return images;
    }

    public List<String> getDetails() {
        return details;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getUnit() {
        return unit;
    }

    public int getGross() {
        return gross;
    }

    public int getStock() {
        return stock;
    }

    public int getIsExplosiveSoldout() {
        return isExplosiveSoldout;
    }

    public int getDisplaySales() {
        return displaySales;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public int getSales() {
        return sales;
    }

    public int getSort() {
        return sort;
    }

    public int getSource() {
        return source;
    }

    public int getIsSell() {
        return isSell;
    }

    public int getLeastBuyCount() {
        return leastBuyCount;
    }

    public int getIsAreaLimit() {
        return isAreaLimit;
    }

    public int getDelayDay() {
        return delayDay;
    }

    public int getTerminalType() {
        return terminalType;
    }

    public Object getCreateDatetime() {
        return createDatetime;
    }

    public Object getUpdateDatetime() {
        return updateDatetime;
    }

    public String getAdvicePrice() {
        return advicePrice;
    }

    public BrandDTO getBrand() {
        return brand;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public int getCollect() {
        return collect;
    }

    public int getWant() {
        return want;
    }

    /**
     * Brand data nested in an item. Here images is a single String, unlike the item's list, so
     * Gson expects a JSON string under this key, and the timestamps are String rather than Object.
     */
    public class BrandDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("images")
        private String images;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("is_delete")
        private int isDelete;
        @SerializedName("create_datetime")
        private String createDatetime;
        @SerializedName("update_datetime")
        private String updateDatetime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public int getUserId() {
            return userId;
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
    }
}
