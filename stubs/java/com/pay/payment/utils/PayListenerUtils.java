// Stand-in for the payment library (com.pay.payment): hands payment outcomes to the registered screens.
package com.pay.payment.utils;

import com.pay.payment.interfaces.PayResultListener;

import java.util.ArrayList;
import java.util.List;

public class PayListenerUtils {

    private static final PayListenerUtils INSTANCE = new PayListenerUtils();
    private final List<PayResultListener> listeners = new ArrayList<>();

    public static PayListenerUtils getInstance() {
        return INSTANCE;
    }

    public void addListener(PayResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }

    public void addSuccess() {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPaySuccess();
        }
    }

    public void addError(String error) {
        for (PayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayError(error);
        }
    }
}
