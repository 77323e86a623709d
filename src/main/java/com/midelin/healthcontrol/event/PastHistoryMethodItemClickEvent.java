/*
 * Event carrying one int, the parent item's position, set at construction and read through
 * getPosition.
 */
package com.midelin.healthcontrol.event;

/**
 * 既往史：点击了“方法”项，position 为父项的位置
 */
public class PastHistoryMethodItemClickEvent {
    private int position;

    public PastHistoryMethodItemClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
