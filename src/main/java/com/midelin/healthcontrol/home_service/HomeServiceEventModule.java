/*
 * Carries a connect request for the meter to the home notification service; the flag picks the
 * mode, and the address and device name are set only by the three-argument constructor, staying
 * null otherwise.
 */
package com.midelin.healthcontrol.home_service;

/**
 * 首页通知服务连接血糖仪：flag "0" 按MAC连接，"20" 搜索后连接，其余搜索连接
 */
public class HomeServiceEventModule {
    private String flag;
    private String MACAddress;
    private String devicesName;

    public HomeServiceEventModule(String flag) {
        this.flag = flag;
    }

    public HomeServiceEventModule(String flag, String MACAddress, String devicesName) {
        this.flag = flag;
        this.MACAddress = MACAddress;
        this.devicesName = devicesName;
    }

    public String getFlag() {
        return flag;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public String getDevicesName() {
        return devicesName;
    }
}
