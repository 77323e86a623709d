/*
 * Carries one integer flag, supplied to the constructor and publicly readable.
 */
package com.midelin.healthcontrol.event;

/**
 * 血糖仪 是否连接
 * */
public class BlueToothConnectStatusEvent {

    public int flag;

    public BlueToothConnectStatusEvent(int flag) {
        this.flag = flag;
    }
}
