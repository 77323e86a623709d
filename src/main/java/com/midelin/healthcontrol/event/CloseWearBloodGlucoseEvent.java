/*
 * Declares no fields or methods; an instance conveys nothing beyond its type.
 */
package com.midelin.healthcontrol.event;

public class CloseWearBloodGlucoseEvent {

}
