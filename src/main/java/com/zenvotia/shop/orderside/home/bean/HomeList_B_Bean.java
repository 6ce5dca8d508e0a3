/*
 * Models the home-page response: one paged goods block, a banner list and a category list.
 * GoodsDTO pairs the item list with the _meta paging counters. ItemsDTO is the card row that
 * HomeBListAdapter renders, and GoodsClassfiyDTO is the cell that HomeClassiAdapter renders. Every
 * nested class is static, so each can be instantiated without an outer instance.
 */
package com.zenvotia.shop.orderside.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeList_B_Bean {

    @SerializedName("goods")
    private GoodsDTO goods;
    @SerializedName("banner")
    private List<BannerDTO> banner;
    /**
     * The JSON key is spelled "goods_classfiy", and the annotation must keep that spelling for the
     * list to fill.
     */
    @SerializedName("goods_classfiy")
    private List<GoodsClassfiyDTO> goodsClassfiy;

    public List<BannerDTO> getBanner() {
        return banner;
    }

    public List<GoodsClassfiyDTO> getGoodsClassfiy() {
        return goodsClassfiy;
    }

    public GoodsDTO getGoods() {
        return goods;
    }

    public static class GoodsDTO {

        /**
         * The leading underscore is part of the key "_meta".
         */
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


        public static class ItemsDTO {

            @SerializedName("goods_id")
            private int goodsId;
            @SerializedName("name")
            private String name;
            @SerializedName("retail_price")
            private String retailPrice;
            /**
             * An int here. The adapter appends it to the remaining-stock label, so a missing key
             * shows 0.
             */
            @SerializedName("stock")
            private int stock;
            @SerializedName("sales")
            private int sales;
            /**
             * Kept as a String because HomeBListAdapter compares it to "1" as text. Gson reads a
             * JSON number into a String field as its text, so a numeric 1 also arrives as "1".
             */
            @SerializedName("is_explosive_soldout")
            private String isExplosiveSoldout;
            /**
             * The adapter compares this with sales and prints the larger value.
             */
            @SerializedName("display_sales")
            private int displaySales;
            @SerializedName("trade_price")
            private String tradePrice;
            @SerializedName("thumb_image")
            private String thumbImage;
            @SerializedName("top")
            private int top;
            /**
             * collect and want are typed Object, so at runtime they hold a Double, a map, a String
             * or null, depending on the JSON.
             */
            @SerializedName("collect")
            private Object collect;
            @SerializedName("want")
            private Object want;

            public String getName() {
                return name;
            }

            public String getRetailPrice() {
                return retailPrice;
            }

            public int getStock() {
                return stock;
            }

            public int getSales() {
                return sales;
            }

            public String getIsExplosiveSoldout() {
                return isExplosiveSoldout;
            }

            public int getDisplaySales() {
                return displaySales;
            }

            public String getTradePrice() {
                return tradePrice;
            }

            public String getThumbImage() {
                return thumbImage;
            }

            public int getTop() {
                return top;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public Object getCollect() {
                return collect;
            }

            public Object getWant() {
                return want;
            }
        }

        public static class MetaDTO {

            /**
             * Paging counters use camelCase keys, unlike the snake_case item keys.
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
    }

    public static class BannerDTO {

        @SerializedName("image")
        private String image;
        @SerializedName("type")
        private String type;
        /**
         * The key is "herf" as sent, and it holds an object with one value per platform instead of
         * a single link.
         */
        @SerializedName("herf")
        private HerfDTO herf;

        public String getType() {
            return type;
        }

        public HerfDTO getHerf() {
            return herf;
        }

        public String getImage() {
            return image;
        }



        /**
         * One String per key (android, ios and weixin). Each is null independently when its key is
         * absent.
         */
        public static class HerfDTO {

            @SerializedName("android")
            private String android;
            @SerializedName("ios")
            private String ios;
            @SerializedName("weixin")
            private String weixin;

            public String getWeixin() {
                return weixin;
            }

            public String getIos() {
                return ios;
            }

            public String getAndroid() {
                return android;
            }
        }
    }

    public static class GoodsClassfiyDTO {

        /**
         * The id is a String, so HomeClassiAdapter's check against "0" is a text comparison; "00"
         * or " 0" would not match.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("is_hot")
        private String isHot;

        public String getId() {
            return id;
        }

        /**
         * setId and setName are the only setters in this file, so only these two fields can be
         * changed in code after parsing.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIsHot() {
            return isHot;
        }
    }
}
