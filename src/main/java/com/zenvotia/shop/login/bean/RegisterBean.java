/*
 * Holds only the registration token, which Gson matches by field name.
 */
package com.zenvotia.shop.login.bean;

public class RegisterBean {

    String token;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
