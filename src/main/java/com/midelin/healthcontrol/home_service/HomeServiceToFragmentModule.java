/*
 * Holds one message passed between the service and the screens, keyed by flag, with public
 * non-final fields any receiver can read or change.
 */
package com.midelin.healthcontrol.home_service;

/**
 * 服务与页面之间的血糖仪消息。
 * 服务发出：10 已连接，11 断连，12 重新获取曲线，13/16/17 数据状态，15 断连，18 开始连接，19 补包，21 电量不足；
 * 页面发出：1001 连接，1002 取消连接，1003 生成批次号，1004 测量下发，1005/1006 倒计时，1007 更新通知栏
 * （type "0" 餐段血糖，"1" 最新血糖，其余暂无数据）
 */
public class HomeServiceToFragmentModule {
    public String flag;
    public String value;
    public String format_time;
    public String canduan;
    public String canDuan_format;
    public String type;

    /**
     * For flag-only messages; value, time, meal-period and type fields stay null, so readers must
     * check before using them.
     */
    public HomeServiceToFragmentModule(String flag) {
        this.flag = flag;
    }

    public HomeServiceToFragmentModule(String flag, String value, String format_time) {
        this.flag = flag;
        this.value = value;
        this.format_time = format_time;
    }

    public HomeServiceToFragmentModule(String flag, String value, String format_time, String canduan,
                                       String canDuan_format, String type) {
        this.flag = flag;
        this.value = value;
        this.format_time = format_time;
        this.canduan = canduan;
        this.canDuan_format = canDuan_format;
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }
}
