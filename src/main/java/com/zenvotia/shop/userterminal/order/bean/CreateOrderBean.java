/*
 * Maps one flat order record (ids, prices, status, address parts and timestamps) onto fields that
 * Gson fills by reflection and exposes through plain getters. Fields typed Object accept whatever
 * JSON value arrives: null stays null, a number becomes Double, a string String and an object a
 * map, so callers must check the runtime type before use. Primitive fields need numeric JSON
 * values; a JSON null leaves them at 0, the same as a missing key. Nothing is computed or
 * validated.
 */
package com.zenvotia.shop.userterminal.order.bean;

import com.google.gson.annotations.SerializedName;

public class CreateOrderBean {

    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("shop_id")
    private int shopId;
    /**
     * This field is an Object, so a numeric id arrives as a Double: 12 in the JSON prints back as
     * 12.0.
     */
    @SerializedName("supplier_id")
    private Object supplierId;
    @SerializedName("coupon_id")
    private Object couponId;
    @SerializedName("order_no")
    private String orderNo;
    /**
     * Money is held as double, so sums can drift. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so round before you display or compare amounts.
     */
    @SerializedName("total_price")
    private double totalPrice;
    @SerializedName("pay_price")
    private double payPrice;
    /**
     * This field is an int, unlike the two prices above. A fractional JSON value such as 1.5 fails
     * the whole parse instead of being truncated.
     */
    @SerializedName("discounts_price")
    private int discountsPrice;
    /**
     * status is kept as the raw integer; no mapping to named states happens here.
     */
    @SerializedName("status")
    private int status;
    /**
     * The pay type and pay group number are untyped. When they hold a number, Gson gives a Double
     * here rather than an int.
     */
    @SerializedName("pay_type")
    private Object payType;
    @SerializedName("pay_group_number")
    private Object payGroupNumber;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("province_id")
    private int provinceId;
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("district_id")
    private int districtId;
    @SerializedName("address")
    private String address;
    /**
     * The four event timestamps below are Objects. Each is null when the JSON has null, and
     * otherwise usually whatever type the value had in the JSON.
     */
    @SerializedName("pay_datetime")
    private Object payDatetime;
    @SerializedName("cancel_datetime")
    private Object cancelDatetime;
    @SerializedName("received_datetime")
    private Object receivedDatetime;
    @SerializedName("return_apply_datetime")
    private Object returnApplyDatetime;
    @SerializedName("check_code")
    private Object checkCode;
    @SerializedName("message")
    private Object message;
    @SerializedName("is_delete")
    private Object isDelete;
    /**
     * The creation and update times stay as plain strings; no date parsing or time zone handling
     * happens here.
     */
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("update_datetime")
    private String updateDatetime;
    @SerializedName("shop_is_delete")
    private Object shopIsDelete;
    @SerializedName("activity_table")
    private Object activityTable;
    @SerializedName("activity_id")
    private Object activityId;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getShopId() {
        return shopId;
    }

    public Object getSupplierId() {
        return supplierId;
    }

    public Object getCouponId() {
        return couponId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public int getDiscountsPrice() {
        return discountsPrice;
    }

    public int getStatus() {
        return status;
    }

    public Object getPayType() {
        return payType;
    }

    public Object getPayGroupNumber() {
        return payGroupNumber;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getAddress() {
        return address;
    }

    public Object getPayDatetime() {
        return payDatetime;
    }

    public Object getCancelDatetime() {
        return cancelDatetime;
    }

    public Object getReceivedDatetime() {
        return receivedDatetime;
    }

    public Object getReturnApplyDatetime() {
        return returnApplyDatetime;
    }

    public Object getCheckCode() {
        return checkCode;
    }

    public Object getMessage() {
        return message;
    }

    public Object getIsDelete() {
        return isDelete;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public Object getShopIsDelete() {
        return shopIsDelete;
    }

    public Object getActivityTable() {
        return activityTable;
    }

    public Object getActivityId() {
        return activityId;
    }
}
