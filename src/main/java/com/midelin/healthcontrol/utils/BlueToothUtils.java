/*
 * Lazily created singleton over the default BluetoothAdapter. It turns the radio on and starts or
 * stops classic discovery. Each method first checks for a null adapter, which the platform returns
 * on devices without Bluetooth.
 */
package com.midelin.healthcontrol.utils;

import android.bluetooth.BluetoothAdapter;

/**
 * description ： 经典蓝牙开关与设备搜索 (结果由系统广播 ACTION_FOUND 等送达)
 */
public class BlueToothUtils {

    private static BlueToothUtils instance;

    /**
     * Captured once at construction. When it is null, every method returns false or does nothing.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * synchronized so concurrent first calls create only one instance.
     */
    public static synchronized BlueToothUtils getInstance() {
        if (instance == null) {
            instance = new BlueToothUtils();
        }
        return instance;
    }

    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    // 打开蓝牙, 已打开或打开成功返回 true
    public boolean openBlueTooth() {
        if (adapter == null) {
            return false;
        }
        // enable() is only reached when the radio is off. Its true result means turning on has
        // begun, not that the radio is already on.
        return adapter.isEnabled() || adapter.enable();
    }

    public void searchDevices() {
        if (adapter == null) {
            return;
        }
        // A running discovery is cancelled first so the search starts over; startDiscovery's
        // return value is ignored.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public void stopSearchDevices() {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
