/*
 * Holds a single package-private content string with no accessors or Gson annotations.
 */
package com.zenvotia.shop.userterminal.mine.bean;

public class TransactionRecordBean {
    String content;
}
