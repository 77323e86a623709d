/*
 * Holds one glu reading as a float, with the id, systemTime, deviceId, isup, type, iccard and pwd
 * fields that the other record classes in this package share. It can be built empty and filled by
 * setters, or built through the five-argument constructor.
 */
package com.ft.analysis.obj;

public class GluData {

    private int id;
    private long systemTime;
    private float glu;
    private int deviceId;
    private int isup;
    private String iccard;
    private String pwd;

    private int type;
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    /**
     * systemTime comes before id here, unlike the field order. glu arrives as an int widened to
     * float, so 5 is stored as 5.0f, and fractional values need setGlu.
     */
    public GluData(long systemTime, int id, int glu, int deviceId, int isup) {
        this.id = id;
        this.systemTime = systemTime;
        this.glu = glu;
        this.deviceId = deviceId;
        this.isup = isup;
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

    public GluData() {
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

    public float getGlu() {
        return glu;
    }

    public void setGlu(float glu) {
        this.glu = glu;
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
