package com.midelin.healthcontrol.event;

/**
 * 蓝牙连接成功的状态
 * */
public class BlueToothConnectionSuccessEvent {
}
