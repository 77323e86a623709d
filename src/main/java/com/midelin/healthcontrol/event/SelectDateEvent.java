/*
 * Pairs a display string with a request string for one date; the constructor takes the display
 * form first.
 */
package com.midelin.healthcontrol.event;

public class SelectDateEvent {
    public String showDate;
    public String requestDate;

    public SelectDateEvent(String showDate, String requestDate) {
        this.showDate = showDate;
        this.requestDate = requestDate;
    }
}
