package com.zenvotia.shop.bean;

/**
 * Selection state shared by list beans (cart shops and lines, categories, specs). The server does
 * not send it; the screens set it.
 */
public class CheckBean {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
