package com.midelin.healthcontrol.event;

/**
 * 蓝牙开关事件
 * */
public class BluetoothSwitchEvent {
}
