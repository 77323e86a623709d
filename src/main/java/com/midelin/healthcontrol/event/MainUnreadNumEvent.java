/*
 * Carries a single long unread count, stored as given with no range check.
 */
package com.midelin.healthcontrol.event;

/**
 * 未读消息数量 普通通知和社群消息和
 * */
public class MainUnreadNumEvent {

    /**
     * 发送数量
     * */
    public long unread;

    public MainUnreadNumEvent(long unread) {
        this.unread = unread;
    }
}
