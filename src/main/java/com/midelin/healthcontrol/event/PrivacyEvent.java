/*
 * Has no fields and an empty constructor; only its type carries meaning.
 */
package com.midelin.healthcontrol.event;

public class PrivacyEvent {

    public PrivacyEvent() {
    }
}
