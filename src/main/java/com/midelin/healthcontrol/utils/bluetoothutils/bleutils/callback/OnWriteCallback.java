/*
 * FAILED_NOT_CONNECTED and FAILED_WRITE are local failures; other codes are GATT write statuses.
 */
package com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback;

/**
 * description ： 向设备写数据的回调
 */
public interface OnWriteCallback {

    int FAILED_NOT_CONNECTED = -1;
    int FAILED_WRITE = -2;

    void onSuccess();

    void onFailed(int code);
}
