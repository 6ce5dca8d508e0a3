package com.zenvotia.shop.bean;

/**
 * Payload of the test request (MainModel.getData); nothing reads its fields.
 */
public class testBean {
}
