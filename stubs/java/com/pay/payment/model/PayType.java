// Stand-in for the payment library (com.pay.payment): the payment channels.
package com.pay.payment.model;

public enum PayType {
    PAY_METHOD_WE_CHAT,
    PAY_METHOD_ALI_PAY
}
