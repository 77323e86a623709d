// Stand-in for the payment library (com.pay.payment): the server's answer to "pay this order" (Gson model).
package com.pay.payment.model;

import com.google.gson.annotations.SerializedName;

public class OrderPaymentModel {

    private int code;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
