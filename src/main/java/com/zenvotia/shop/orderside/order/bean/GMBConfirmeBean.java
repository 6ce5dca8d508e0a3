/*
 * Maps a JSON payload through Gson onto private fields that are read back through getters. The
 * payload holds one shop, an untyped coupon list, a numeric price and a list of goods groups. Each
 * group holds goods, each good holds attribute groups, and each attribute group holds named
 * values. No class here has setters or a constructor taking values, so the fields are filled by
 * Gson's reflective field writes and then only read. A key missing from the JSON leaves its field
 * at the Java default: null for objects and lists, 0 for int, 0.0 for double.
 */
package com.zenvotia.shop.orderside.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GMBConfirmeBean {

    @SerializedName("shop")
    private ShopDTO shop;
    /**
     * The element type is left open, so Gson builds each JSON object as a map, each number as a
     * Double and each string as a String; callers must cast the elements themselves.
     */
    @SerializedName("coupon")
    private List<?> coupon;
    /**
     * A missing key leaves 0.0, so zero does not by itself show that the price was sent. Gson's
     * double adapter also reads a quoted number, so "12.50" arrives as 12.5.
     */
    @SerializedName("price")
    private double price;
    /**
     * This is null when the key is absent or JSON null, and empty for an empty array, so code
     * iterating it needs the null check.
     */
    @SerializedName("shop_goods")
    private List<ShopGoodsDTO> shopGoods;

    public List<ShopGoodsDTO> getShopGoods() {
        return shopGoods;
    }

    public List<?> getCoupon() {
        return coupon;
    }

    public double getPrice() {
        return price;
    }

    public ShopDTO getShop() {
        return shop;
    }

    /**
     * The nested types are static so Gson can create them without an enclosing instance.
     */
    public static class ShopDTO {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("username")
        private String username;
        @SerializedName("phone")
        private String phone;
        @SerializedName("province")
        private String province;
        @SerializedName("city")
        private String city;
        @SerializedName("districts")
        private String districts;
        @SerializedName("address")
        private String address;
        /**
         * This is kept as one string rather than a list, so any splitting into several images is
         * left to the reader.
         */
        @SerializedName("images")
        private String images;

        public int getId() {
            return id;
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

        public String getCity() {
            return city;
        }

        public String getDistricts() {
            return districts;
        }

        public String getAddress() {
            return address;
        }

        public String getImages() {
            return images;
        }
    }

    /**
     * Each entry pairs one activity name with the goods listed under it.
     */
    public static class ShopGoodsDTO {
        @SerializedName("activity_name")
        private String activityName;
        @SerializedName("goods")
        private List<GoodsDTO> goods;

        public String getActivityName() {
            return activityName;
        }

        public List<GoodsDTO> getGoods() {
            return goods;
        }

        /**
         * Prices, stock and minimum counts are kept as text, and a JSON number sent for them is
         * stored as its literal text; for example 12.50 becomes "12.50". Anything doing arithmetic
         * must parse these fields first.
         */
        public static class GoodsDTO {
            @SerializedName("sign_id")
            private String signId;
            @SerializedName("goods_id")
            private String goodsId;
            @SerializedName("name")
            private String name;
            @SerializedName("unit")
            private String unit;
            @SerializedName("attr")
            private List<AttrDTO> attr;
            @SerializedName("images")
            private String images;
            @SerializedName("trade_price")
            private String tradePrice;
            @SerializedName("stock")
            private String stock;
            @SerializedName("thumb_image")
            private String thumbImage;
            @SerializedName("least_buy_count")
            private String leastBuyCount;
            @SerializedName("is_sell")
            private String isSell;
            /**
             * The flag is kept as raw text; this class does not interpret its values.
             */
            @SerializedName("is_area_limit")
            private String isAreaLimit;
            /**
             * Declared as Object, so this holds whatever JSON shape arrives: a map, list, Double,
             * String, Boolean or null.
             */
            @SerializedName("area_limit")
            private Object areaLimit;
            @SerializedName("delay_day")
            private Object delayDay;
            @SerializedName("attr_name")
            private String attrName;
            /**
             * Because this is an int, a fractional JSON value such as 1.5 makes Gson throw while
             * parsing, and a missing key gives 0.
             */
            @SerializedName("num")
            private int num;

            /**
             * The source is numeric while its id is text, so a caller pairing the two reads them
             * through different types.
             */
            @SerializedName("source")
            private int source;
            @SerializedName("source_id")
            private String sourceId;

            public int getSource() {
                return source;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getSignId() {
                return signId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public List<AttrDTO> getAttr() {
                return attr;
            }

            public String getImages() {
                return images;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public String getStock() {
                return stock;
            }

            public String getThumbImage() {
                return thumbImage;
            }

            public String getLeastBuyCount() {
                return leastBuyCount;
            }

            public String getIsSell() {
                return isSell;
            }

            public String getIsAreaLimit() {
                return isAreaLimit;
            }

            public Object getAreaLimit() {
                return areaLimit;
            }

            public Object getDelayDay() {
                return delayDay;
            }

            public String getAttrName() {
                return attrName;
            }

            public int getNum() {
                return num;
            }

            /**
             * Holds one titled attribute together with its list of selectable values, which is
             * null when the key is absent.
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
                    @SerializedName("url")
                    private String url;
                    /**
                     * This is 0 when the key is absent, which cannot be told apart from an id that
                     * really is 0.
                     */
                    @SerializedName("attr_id")
                    private int attrId;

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
        }
    }
}
