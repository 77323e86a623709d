/*
 * Event object holding one public int, fromTo, set by its constructor.
 */
package com.midelin.healthcontrol.activity.healthfile.event;

public class ScrollToTopEvent {

    public int fromTo;
    public ScrollToTopEvent(int fromTo) {
        this.fromTo = fromTo;

    }

}
