/*
 * Mutable holder of one address string and one time string, with a getter and setter for each and
 * no checks.
 */
package com.midelin.healthcontrol.consultation.model;

public class LogisticsModel {
    private String address;
    private String time;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
