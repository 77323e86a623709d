/*
 * Defines string status codes for glucose-meter Bluetooth connections: user choices (reconnect,
 * cancel, replace probe) and device states (connected, failed, receiving data, polarization,
 * repack, low power).
 */
package com.midelin.healthcontrol.bloodglucosemeter;

/**
 * The values are Strings, so callers compare them with equals() rather than ==.
 */
public class BlueToothConnectionConstant {
    /**
     * 重新连接
     */
    public static final String RECONNECT="1001";
    /**
     * 取消连接
     */
    public static final String CANCEL_CONNECTION="1002";
    /**
     * 更换探头
     */
    public static final String REPLACE_THE_PROBE="1003";
    /**
     * 不用更换
     */
    public static final String NOT_REPLACE="1004";

    /**
     * 连接成功
     */
    public static final String CONNECTION_SUCCEEDED="10";
    /**
     * 连接失败
     */
    public static final String CONNECTION_FAILED="11";
    /**
     * 接收数据
     */
    public static final String RECEIVE_DATA="12";
    /**
     * 更换设备
     */
    public static final String CHANGE_DEVICE="13";
    /**
     * 无效状态
     */
    public static final String FALSE_STATE="15";
    /**
     * 设备极化
     */
    public static final String DEVICE_POLARZZATION="16";
    /**
     * 不用更换设备
     */
    public static final String NO_CHANGE_DEVICE="17";
    /**
     * 正在连接
     */
    public static final String CONNECTING="18";
    /**
     * 重新打包
     */
    public static final String REPACK="19";
    /**
     * 电量低-设备重新打包
     */
    public static final String POWER_LOW="21";
}
