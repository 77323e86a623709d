/*
 * Pairs a sugarType string with a sugarValue string through getters and setters.
 */
package com.midelin.healthcontrol.model;

public class SugarTypeModel {

    /**
     * These fields are package-private, so same-package code can also read or write them directly
     * and bypass the setters.
     */
    String sugarType;
    String sugarValue;

    public String getSugarType() {
        return sugarType;
    }

    public void setSugarType(String sugarType) {
        this.sugarType = sugarType;
    }

    public String getSugarValue() {
        return sugarValue;
    }

    public void setSugarValue(String sugarValue) {
        this.sugarValue = sugarValue;
    }
}
