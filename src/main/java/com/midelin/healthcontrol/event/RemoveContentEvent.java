/*
 * Carries one integer position, stored as passed with no range check.
 */
package com.midelin.healthcontrol.event;

/**
 * 删除首页中过期的活动
 * */
public class RemoveContentEvent {

    public int position;
    public RemoveContentEvent(int position) {
        this.position = position;
    }
}
