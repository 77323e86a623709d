/*
 * Event object carrying one public titleName string, stored unchecked by the constructor.
 */
package com.midelin.healthcontrol.activity.healthfile.event;

public class UpdateHealthMainPageEvent {

    public String titleName;
    public UpdateHealthMainPageEvent(String titleName) {
        this.titleName = titleName;

    }

}
