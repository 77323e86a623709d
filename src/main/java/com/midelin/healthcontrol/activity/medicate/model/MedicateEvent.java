/*
 * Pairs a string payload with a flag telling whether it belongs to history; both are given to the
 * constructor and stay publicly writable afterwards.
 */
package com.midelin.healthcontrol.activity.medicate.model;

public class MedicateEvent {
    public String data;
    public boolean isHistory;

    public MedicateEvent(String data, boolean isHistory){
        this.data = data;
        this.isHistory = isHistory;
    }
}
