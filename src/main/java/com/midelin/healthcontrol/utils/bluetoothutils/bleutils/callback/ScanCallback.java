package com.midelin.healthcontrol.utils.bluetoothutils.bleutils.callback;

import android.bluetooth.BluetoothDevice;

/**
 * description ： BLE 扫描回调
 */
public interface ScanCallback {

    // 扫描结束
    void onSuccess();

    // 扫描到设备
    void onScanning(BluetoothDevice device, int rssi, byte[] scanRecord);
}
