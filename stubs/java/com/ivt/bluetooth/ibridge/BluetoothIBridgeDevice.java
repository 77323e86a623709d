// Stand-in for the iBridge Bluetooth adapter (com.ivt.bluetooth.ibridge): a remote device found by a scan, and its link.
package com.ivt.bluetooth.ibridge;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

public class BluetoothIBridgeDevice {

    final BluetoothDevice device;
    final boolean le;
    volatile boolean connected;
    BluetoothSocket socket;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic writeCharacteristic;

    BluetoothIBridgeDevice(BluetoothDevice device, boolean le) {
        this.device = device;
        this.le = le;
    }

    public String getDeviceName() {
        return device.getName();
    }

    public String getDeviceAddress() {
        return device.getAddress();
    }

    public boolean isLeDevice() {
        return le;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BluetoothIBridgeDevice && ((BluetoothIBridgeDevice) o).device.equals(device);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }
}
