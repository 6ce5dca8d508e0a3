/*
 * Holds the public site configuration: page links for service, register, privacy, problem and
 * business, the customer-service phone and the invitation text. Gson fills each private field from
 * the key in its annotation, so a key absent from the response leaves its getter returning null.
 */
package com.zenvotia.shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Public configuration: links of the agreement pages, the customer-service phone and the
 * invitation text. The screens store each value in preferences.
 */
public class configBean {

    @SerializedName("service")
    private String service;
    @SerializedName("register")
    private String register;
    @SerializedName("privacy")
    private String privacy;
    @SerializedName("problem")
    private String problem;
    @SerializedName("business")
    private String business;
    /**
     * Snake-case JSON keys map to camel-case fields here; the annotation value must match the
     * server key exactly.
     */
    @SerializedName("customer_phone")
    private String customerPhone;
    @SerializedName("purchaser_invite")
    private String purchaserInvite;

    public String getService() {
        return service;
    }

    public String getRegister() {
        return register;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getProblem() {
        return problem;
    }

    public String getBusiness() {
        return business;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getPurchaserInvite() {
        return purchaserInvite;
    }
}
