package com.midelin.healthcontrol.im;

/**
 * Result of an IM call of KoibImManager / ImLoginImpl.
 */
public interface KoibImCallback {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
