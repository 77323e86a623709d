/*
 * Pairs a unit string with a time string, both null until set.
 */
package com.midelin.healthcontrol.model;

public class MedicineUnitModel {
    public String unit;
    public String time;
}
