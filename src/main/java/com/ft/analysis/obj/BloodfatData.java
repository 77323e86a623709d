/*
 * Holds one blood-fat reading as a plain mutable bean with five float values (chol, hdlc, trig,
 * ldl, ratio), each paired with an int sign field, plus the id, systemTime, deviceId, isup, type,
 * iccard and pwd fields that the other record classes in this package also carry. There is no
 * explicit constructor, so every field starts at its Java default (0, 0.0f or null) until its
 * setter is called, and no method checks or derives one field from another.
 */
package com.ft.analysis.obj;

public class BloodfatData {

    private int id;
    private long systemTime;
    private int deviceId;
    private int isup;
    private float chol;
    private float hdlc;
    private float trig;
    private float ldl;
    private float ratio;
    /**
     * cholSign through ratioSign are independent ints, and nothing here maps them to or checks
     * them against chol, hdlc, trig, ldl or ratio. A new value can therefore sit beside a stale
     * sign unless both setters are called.
     */
    private int cholSign;
    private int hdlcSign;
    private int trigSign;
    private int ldlSign;
    private int ratioSign;
    /**
     * iccard and pwd are plain strings that stay null until setIccard or setPwd runs.
     */
    private String iccard;

    private String pwd;
    /**
     * type defaults to 0 and is read or written only through getType and setType.
     */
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

    public int getCholSign() {
        return cholSign;
    }

    public void setCholSign(int cholSign) {
        this.cholSign = cholSign;
    }

    public int getHdlcSign() {
        return hdlcSign;
    }

    public void setHdlcSign(int hdlcSign) {
        this.hdlcSign = hdlcSign;
    }

    public int getTrigSign() {
        return trigSign;
    }

    public void setTrigSign(int trigSign) {
        this.trigSign = trigSign;
    }

    public int getLdlSign() {
        return ldlSign;
    }

    public void setLdlSign(int ldlSign) {
        this.ldlSign = ldlSign;
    }

    public int getRatioSign() {
        return ratioSign;
    }

    public void setRatioSign(int ratioSign) {
        this.ratioSign = ratioSign;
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

    public float getChol() {
        return chol;
    }

    public void setChol(float chol) {
        this.chol = chol;
    }

    public float getHdlc() {
        return hdlc;
    }

    public void setHdlc(float hdlc) {
        this.hdlc = hdlc;
    }

    public float getTrig() {
        return trig;
    }

    public void setTrig(float trig) {
        this.trig = trig;
    }

    public float getLdl() {
        return ldl;
    }

    public void setLdl(float ldl) {
        this.ldl = ldl;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
