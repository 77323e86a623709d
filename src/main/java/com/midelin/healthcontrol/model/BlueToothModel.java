/*
 * Public, mutable fields pair a BluetoothDevice with its name, its address and a selected flag.
 */
package com.midelin.healthcontrol.model;

import android.bluetooth.BluetoothDevice;

/**
 * 搜索到的蓝牙设备
 */
public class BlueToothModel {
    public String name;
    public String address;
    public BluetoothDevice bluetoothDevice;
    public boolean selected;
}
