/*
 * Event from the Bluetooth service to the connection page carrying one int status flag, whose
 * values the class comment lists; flag is public, so it can also be read or changed directly.
 */
package com.midelin.healthcontrol.home_service;

/**
 * 服务通知连接页面的蓝牙状态：2000 开始连接，2001 连接失败，2002 / 2003 数据上传结果，2004 断开
 */
public class BlueServiceToConnectionEvent {
    public int flag;

    public BlueServiceToConnectionEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
