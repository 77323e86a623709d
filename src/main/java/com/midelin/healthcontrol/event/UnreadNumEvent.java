/*
 * Carries a single long count, stored as given with no range check.
 */
package com.midelin.healthcontrol.event;

/**
 * 发送消息是否显示 小箭头
 * */
public class UnreadNumEvent {

    /**
     * 发送数量
     * */
    public long count;

    public UnreadNumEvent(long count) {
        this.count = count;
    }
}
