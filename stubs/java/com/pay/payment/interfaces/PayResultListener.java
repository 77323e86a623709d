// Stand-in for the payment library (com.pay.payment): how a screen hears the outcome of a payment.
package com.pay.payment.interfaces;

public interface PayResultListener {

    void onPaySuccess();

    void onPayError(String error);

    void onPayCancel();
}
