/*
 * Event data object holding six string values and an int flag, built through one of two
 * constructors that fill different fields.
 */
package com.midelin.healthcontrol.model;

public class AddSchemeEventModel {


    private String yaoName;
    private String norm;
    private String init;
    private String yaoID;
    private String case_id;
    private String type;
    private int myFlag;

    /**
     * Fills every string field and leaves myFlag at 0.
     */
    public AddSchemeEventModel(String yaoName, String norm, String init, String yaoID, String case_id, String type) {
        this.yaoName = yaoName;
        this.norm = norm;
        this.init = init;
        this.yaoID = yaoID;
        this.case_id = case_id;
        this.type = type;
    }
    /**
     * Sets only case_id and myFlag. The other five string fields stay null, so getters such as
     * getYaoName and getType return null for objects built this way.
     */
    public  AddSchemeEventModel(String case_id,int myFlag){
        this.case_id = case_id;
        this.myFlag = myFlag;
    }
    

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMyFlag() {
        return myFlag;
    }

    public void setMyFlag(int myFlag) {
        this.myFlag = myFlag;
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getYaoID() {
        return yaoID;
    }

    public void setYaoID(String yaoID) {
        this.yaoID = yaoID;
    }

    public String getYaoName() {
        return yaoName;
    }

    public void setYaoName(String yaoName) {
        this.yaoName = yaoName;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getInit() {
        return init;
    }

    public void setInit(String init) {
        this.init = init;
    }
}
