package com.midelin.healthcontrol.event;

/**
 * 用来处理蓝牙界面中的 loading状态
 * */
public class CancelBlueToothConnectEvent {
}
