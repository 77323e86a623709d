/*
 * Holds one record of the int pr and spo2 values, a path string and a wave list, plus the id,
 * systemTime, deviceId, isup, type, iccard and pwd fields that the other record classes here
 * share. Both constructors start wave as an empty list. The class offers two getter names for spo2
 * (getSpo2 and getVspo2) and two for wave (getWave and getWaveList), and each pair reads the same
 * field.
 */
package com.ft.analysis.obj;

import java.util.ArrayList;

public class Spo2Data {

    private int id;
    private long systemTime;
    private int deviceId;
    private int isup;
    private int pr;
    private int spo2;
    private String path;
    private ArrayList<Integer> wave;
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

    public int getSpo2() {
        return spo2;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public ArrayList<Integer> getWave() {
        return wave;
    }

    /**
     * Stores the given reference as is, so passing null leaves both getWave and getWaveList
     * returning null.
     */
    public void setWave(ArrayList<Integer> wave) {
        this.wave = wave;
    }

    public Spo2Data() {
        this.wave = new ArrayList<>();
    }

    public Spo2Data(int id, long systemTime, int deviceId, int isup, int pr, int spo2, String path) {
        this.id = id;
        this.systemTime = systemTime;
        this.deviceId = deviceId;
        this.isup = isup;
        this.pr = pr;
        this.spo2 = spo2;
        this.path = path;
        this.wave = new ArrayList<>();
    }

    /**
     * Returns the same list object as getWave, not a copy, so adding through either getter changes
     * this record.
     */
    public ArrayList<Integer> getWaveList() {
        return wave;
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

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }

    public int getVspo2() {
        return spo2;
    }

    /**
     * Writes the same spo2 field as setSpo2, so whichever setter runs last wins.
     */
    public void setVspo2(int spo2) {
        this.spo2 = spo2;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
