/*
 * Carries an integer flag from the constructor; the Bluetooth device field starts null and must be
 * assigned directly.
 */
package com.midelin.healthcontrol.event;

import android.bluetooth.BluetoothDevice;

/**
 * 控制扫描loading
 * */
public class BlueDevicesEvent {
    public int flag ;
    public BluetoothDevice bluetoothDevice;
    public BlueDevicesEvent(int flag) {
        this.flag = flag;
    }
}
