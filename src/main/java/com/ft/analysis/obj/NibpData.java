/*
 * Holds one reading of four int values (sbp, dbp, abp and pr) together with the id, systemTime,
 * deviceId, isup, type, iccard and pwd fields shared with the other record classes here. Objects
 * are made empty and filled by setters, or made through the eight-argument constructor. No method
 * relates the four values or checks their ranges.
 */
package com.ft.analysis.obj;

public class NibpData {

    private int id;
    private long systemTime;
    private int deviceId;
    private int isup;
    private int sbp;
    private int dbp;
    /**
     * abp is stored as given and is not derived from sbp and dbp anywhere in this class.
     */
    private int abp;
    private int pr;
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

    public NibpData() {
    }

    /**
     * Sets the eight numeric fields in declaration order; type, iccard and pwd are not parameters
     * and keep 0 and null until their setters run.
     */
    public NibpData(int id, long systemTime, int deviceId, int isup, int sbp, int dbp, int abp, int pr) {
        this.id = id;
        this.systemTime = systemTime;
        this.deviceId = deviceId;
        this.isup = isup;
        this.sbp = sbp;
        this.dbp = dbp;
        this.abp = abp;
        this.pr = pr;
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

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getAbp() {
        return abp;
    }

    public void setAbp(int abp) {
        this.abp = abp;
    }

    public int getPr() {
        return pr;
    }

    public void setPr(int pr) {
        this.pr = pr;
    }
}
