/*
 * Event carrying one patient id, set when the event is created.
 */
package com.midelin.healthcontrol.consultation.event;

public class DeletePatientEvent {
    public String id;

    public DeletePatientEvent(String id) {
        this.id = id;
    }
}
