/*
 * Holds a connected device's state: whether it is usable, its connection state, when it was
 * connected, and whether it is calibrated.
 */
package com.midelin.healthcontrol.bloodglucosemeter.model;

public class BlueToothDeviceConnectionStateModel {


    /**
     * 设备状态   true：有效~~可以使用   false：无效~~不能使用
     */
    public boolean devicesStatus; // 可用状态

    /**
     * 连接状态
     */
    public int connectionState;

    /**
     *接入时间
     */
    public String connectionTime;

    /**
     * 是否校准
     */
    public boolean isCalibration;

}
