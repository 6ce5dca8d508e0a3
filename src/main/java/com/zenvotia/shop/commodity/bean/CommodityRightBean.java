package com.zenvotia.shop.commodity.bean;

/**
 * One cell of the right sub-category grid, built from a third-level category.
 */
public class CommodityRightBean {

    private String name;
    private String icon;
    private String id;

    public CommodityRightBean(String name, String icon, String id) {
        this.name = name;
        this.icon = icon;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }
}
