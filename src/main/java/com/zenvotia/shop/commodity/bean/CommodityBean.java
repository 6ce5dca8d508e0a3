/*
 * Models a three-level category tree parsed from JSON by Gson: a top node, its children as SonDTO,
 * and theirs as SonDTOItem, each level nested under the key son. Every level carries the same id,
 * lft, name, icon, root, lvl and is_hot strings and extends CheckBean; only the top level also has
 * images.
 */
package com.zenvotia.shop.commodity.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvotia.shop.bean.CheckBean;

import java.util.List;

/**
 * * @describe 商品
 */
public class CommodityBean extends CheckBean {
    @SerializedName("id")
    private String id;
    /**
     * Number-like values such as lft and lvl are kept as strings, so compare them only after
     * parsing; compared as text, "10" sorts before "9".
     */
    @SerializedName("lft")
    private String lft;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("root")
    private String root;
    @SerializedName("lvl")
    private String lvl;
    @SerializedName("is_hot")
    private String isHot;

    @SerializedName("images")
    private List<String> images;

    /**
     * Child nodes; null when the JSON has no son key, so callers must check before iterating.
     */
    @SerializedName("son")
    private List<SonDTO> son;

    public String getId() {
        return id;
    }

    public String getLft() {
        return lft;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getRoot() {
        return root;
    }

    public String getLvl() {
        return lvl;
    }

    public String getIsHot() {
        return isHot;
    }

    public List<String> getImages() {
        return images;
    }

    public List<SonDTO> getSon() {
        return son;
    }

    /**
     * Second level of the tree, with the same fields as its parent except images.
     */
    public static class SonDTO extends CheckBean {
        @SerializedName("id")
        private String id;
        @SerializedName("lft")
        private String lft;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;

        @SerializedName("root")
        private String root;
        @SerializedName("lvl")
        private String lvl;
        @SerializedName("is_hot")
        private String isHot;
        @SerializedName("son")
        private List<SonDTOItem> son;

        public String getId() {
            return id;
        }

        public String getLft() {
            return lft;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getRoot() {
            return root;
        }

        public String getLvl() {
            return lvl;
        }

        public String getIsHot() {
            return isHot;
        }

        public List<SonDTOItem> getSon() {
            return son;
        }

        /**
         * Leaf level: it declares no son field, so Gson drops any deeper son array in the JSON and
         * the tree stops here.
         */
        public static class SonDTOItem extends CheckBean {
            @SerializedName("id")
            private String id;
            @SerializedName("lft")
            private String lft;
            @SerializedName("name")
            private String name;
            @SerializedName("icon")
            private String icon;
            @SerializedName("root")
            private String root;
            @SerializedName("lvl")
            private String lvl;
            @SerializedName("is_hot")
            private String isHot;

            public String getId() {
                return id;
            }

            public String getLft() {
                return lft;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getRoot() {
                return root;
            }

            public String getLvl() {
                return lvl;
            }

            public String getIsHot() {
                return isHot;
            }
        }
    }
}
