/*
 * Immutable carrier of one date string; the constructor does not parse or check its format.
 */
package com.midelin.healthcontrol.model;

/**
 * 日历选中的日期（yyyy-MM-dd），通知血糖日详情
 */
public class SeeForYourseToDoctorDayModel {
    private String date;

    public SeeForYourseToDoctorDayModel(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
