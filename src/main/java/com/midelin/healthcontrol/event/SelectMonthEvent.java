/*
 * Same shape as SelectDateEvent but for a month: display string first, then the request string.
 */
package com.midelin.healthcontrol.event;

public class SelectMonthEvent {
    public String showDate;
    public String requestDate;

    public SelectMonthEvent(String showDate, String requestDate) {
        this.showDate = showDate;
        this.requestDate = requestDate;
    }
}
