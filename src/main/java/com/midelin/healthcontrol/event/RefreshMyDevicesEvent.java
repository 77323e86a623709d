package com.midelin.healthcontrol.event;

/**
 * 刷新设备数量
 * */
public class RefreshMyDevicesEvent {
}
