package com.zenvotia.shop.userterminal.order.bean;

/**
 * One row of an order's time list: a label such as "创建时间" and its value.
 */
public class OrderTimeBean {

    private String name;
    private String time;

    public OrderTimeBean(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
