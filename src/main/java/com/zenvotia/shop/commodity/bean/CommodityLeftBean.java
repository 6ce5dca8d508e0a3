package com.zenvotia.shop.commodity.bean;

import com.zenvotia.shop.bean.CheckBean;

/**
 * One entry of the left category column, built from a top-level CommodityBean. The check flag
 * marks the selected entry.
 */
public class CommodityLeftBean extends CheckBean {

    private String name;
    private String id;

    public CommodityLeftBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
