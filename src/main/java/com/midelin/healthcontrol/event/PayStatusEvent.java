package com.midelin.healthcontrol.event;

/**
 * The constructor stores any integer status; nothing limits it to the two documented values.
 */
public class PayStatusEvent {
    /**
     * 1 : 暂无支付信息
     * 2 ：成功
     * */
    public int status;

    public PayStatusEvent(int status) {
        this.status = status;
    }
}
