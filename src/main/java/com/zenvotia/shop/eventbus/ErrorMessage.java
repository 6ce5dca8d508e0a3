/*
 * Holds a single error code string, read and replaced through its accessors.
 */
package com.zenvotia.shop.eventbus;

public class ErrorMessage {
    String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
