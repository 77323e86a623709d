/*
 * Mutable holder for two strings, adviceName and type, both null until their setters run.
 */
package com.midelin.healthcontrol.model;

public class AdviceModel {

    private String adviceName;
    private String type;

    public String getAdviceName() {
        return adviceName;
    }

    public void setAdviceName(String adviceName) {
        this.adviceName = adviceName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
