/*
 * Carries one boolean, isReceverNotNotify, stored exactly as passed to the constructor.
 */
package com.midelin.healthcontrol.event;

public class SetReceiveEvent {
    public boolean isReceverNotNotify;

    public SetReceiveEvent(boolean isReceverNotNotify) {
        this.isReceverNotNotify = isReceverNotNotify;
    }
}
