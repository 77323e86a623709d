/*
 * Pairs an area string with an int position, both public fields.
 */
package com.midelin.healthcontrol.model;

public class FiveCornerAreaModel {
    public String area;
    public int position;
}
