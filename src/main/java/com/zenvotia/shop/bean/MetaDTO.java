package com.zenvotia.shop.bean;

import com.zenvotia.shop.userterminal.order.bean.OrderListBean;

/**
 * Paging info from "_meta", shared by the list beans: the order list's paging type under the name
 * the other beans import.
 */
public class MetaDTO extends OrderListBean.MetaDTO {
}
