/*
 * Pairs a display name with a uid string; the constructor takes name first.
 */
package com.midelin.healthcontrol.event;

/**
 * 用来存储带@的人名
 * */
public class SelectiveReminderEvent {

    public String name,uid;

    public SelectiveReminderEvent(String name, String uid) {
        this.name = name;
        this.uid = uid;
    }
}
