/*
 * Event object whose date string is set once at construction and only read afterwards.
 */
package com.midelin.healthcontrol.event;

/**
 * 医生看血糖：选中的日期（yyyy-MM-dd）
 */
public class DoctorSugarDateEvent {
    private String date;

    public DoctorSugarDateEvent(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
