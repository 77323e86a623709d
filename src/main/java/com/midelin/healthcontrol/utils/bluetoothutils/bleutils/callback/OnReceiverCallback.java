/*
 * Receives raw notification payloads, delivered on the main thread.
 */
package com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback;

/**
 * description ： 设备上报数据的回调
 */
public interface OnReceiverCallback {

    void onReceiver(byte[] data);
}
