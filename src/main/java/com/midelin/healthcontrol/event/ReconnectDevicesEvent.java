package com.midelin.healthcontrol.event;

/**
 * 蓝牙扫描搜索不到重新连接
 * */
public class ReconnectDevicesEvent {

}
