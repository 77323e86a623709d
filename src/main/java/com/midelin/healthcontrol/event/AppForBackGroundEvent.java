/*
 * Carries one integer flag, set by the constructor and left publicly writable.
 */
package com.midelin.healthcontrol.event;

public class AppForBackGroundEvent {
    public int flag;

    public AppForBackGroundEvent(int flag) {
        this.flag = flag;
    }
}
