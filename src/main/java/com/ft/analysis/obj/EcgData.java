/*
 * Holds one record of an int hr, a path string and ecgList, a list of Integer values, next to the
 * id, systemTime, deviceId, isup, type, iccard and pwd fields shared with the package's other
 * record classes. Both constructors create an empty ecgList, so a fresh object can be appended to
 * directly through getEcgList.
 */
package com.ft.analysis.obj;

import java.util.ArrayList;

public class EcgData {

    private int id;
    private long systemTime;
    private int deviceId;
    private int isup;
    private String path;
    private int hr;
    private ArrayList<Integer> ecgList;
    private String iccard;
    private String pwd;
    private int type;

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getIccard() {
        return iccard;
    }

    public void setIccard(String iccard) {
        this.iccard = iccard;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Replaces the list reference outright, even with null, which would undo the non-null list the
     * constructors set up.
     */
    public void setEcgList(ArrayList<Integer> ecgList) {
        this.ecgList = ecgList;
    }

    public EcgData() {
        this.ecgList = new ArrayList<>();
    }

    /**
     * id is not a parameter and stays 0 until setId runs.
     */
    public EcgData(long systemTime, String path, int hr, int deviceId, int isup) {
        this.systemTime = systemTime;
        this.path = path;
        this.hr = hr;
        this.deviceId = deviceId;
        this.isup = isup;
        this.ecgList = new ArrayList<>();
    }

    /**
     * Returns the object's own list rather than a copy, so adding to it changes this record.
     */
    public ArrayList<Integer> getEcgList() {
        return ecgList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getIsup() {
        return isup;
    }

    public void setIsup(int isup) {
        this.isup = isup;
    }
}
