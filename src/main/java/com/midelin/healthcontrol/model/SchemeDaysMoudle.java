/*
 * Pairs a day label with a selected flag.
 */
package com.midelin.healthcontrol.model;

public class SchemeDaysMoudle {

    private String day_text;

    /**
     * The only constructor always overwrites this default with its argument.
     */
    private boolean isSelect=false;

    public SchemeDaysMoudle(String day_text, boolean isSelect) {
        this.day_text = day_text;
        this.isSelect = isSelect;
    }

    public String getDay_text() {
        return day_text;
    }

    public void setDay_text(String day_text) {
        this.day_text = day_text;
    }

    /**
     * Because the getter is isSelect() and the setter is setSelect, tools that go by accessor
     * names see the property as select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
