/*
 * Event from the connection page to the Bluetooth service: an int command flag, plus a device
 * address and name that only the three-argument constructor sets. With the one-argument form both
 * of those getters return null.
 */
package com.midelin.healthcontrol.home_service;

/**
 * 连接页面通知服务：500 连接指定设备，501 进入绑定（首页流程），502 一分钟倒计时结束，499 断开连接
 */
public class ConnectionToServiceEvent {
    private int flag;
    private String blueToothDevices;
    private String blueToothName;

    public ConnectionToServiceEvent(int flag) {
        this.flag = flag;
    }

    /**
     * Used when a particular device is meant, for example flag 500 with that device's MAC address
     * and name.
     */
    public ConnectionToServiceEvent(int flag, String blueToothDevices, String blueToothName) {
        this.flag = flag;
        this.blueToothDevices = blueToothDevices;
        this.blueToothName = blueToothName;
    }

    public int getFlag() {
        return flag;
    }

    /** 设备的MAC地址 */
    public String getBlueToothDevices() {
        return blueToothDevices;
    }

    public String getBlueToothName() {
        return blueToothName;
    }
}
