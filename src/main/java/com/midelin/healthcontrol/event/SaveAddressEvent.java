/*
 * An empty class with a no-argument constructor; its type alone is the signal.
 */
package com.midelin.healthcontrol.event;

/**
 * 保存地址
 * */
public class SaveAddressEvent {

    public SaveAddressEvent() {
    }
}
