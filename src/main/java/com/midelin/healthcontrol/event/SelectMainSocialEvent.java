/*
 * Carries one integer position, fixed by the constructor and left publicly writable.
 */
package com.midelin.healthcontrol.event;

/**
 * 是否显示主要社群内容的小红点
 * */
public class SelectMainSocialEvent {
    public int position;

    public SelectMainSocialEvent(int position) {
        this.position = position;
    }
}
