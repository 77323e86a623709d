/*
 * Holds one record of sg and ph as floats and nine int values (pro, glu, ket, bil, ubg, nit, leu,
 * bld and vc) beside the id, systemTime, deviceId, isup, type, iccard and pwd fields shared with
 * the other record classes in this package. Objects are built empty and filled by setters, or
 * built through the fifteen-argument constructor. The class stores values as given and never
 * interprets or range-checks them.
 */
package com.ft.analysis.obj;

public class UrineData {

    private int id;
    private long systemTime;
    private int deviceId;
    private int isup;
    private float sg;
    private float ph;
    private int pro;
    /**
     * glu here is an int, while GluData keeps its own glu as a float; the two fields are unrelated
     * and nothing here copies one into the other.
     */
    private int glu;
    private int ket;
    private int bil;
    private int ubg;
    private int nit;
    private int leu;
    private int bld;
    private int vc;
    /**
     * iccard and pwd stay null until their setters run, since no constructor sets them.
     */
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

    public UrineData() {
    }

    /**
     * Takes all fifteen numeric fields by position. The nine int arguments pro through vc share
     * one type, so swapping two of them compiles without error and stores the values in the wrong
     * fields. type, iccard and pwd are left at 0 and null.
     */
    public UrineData(int id, long systemTime, int deviceId, int isup, float sg, float ph, int pro, int glu, int ket, int bil, int ubg, int nit, int leu, int bld, int vc) {
        this.id = id;
        this.systemTime = systemTime;
        this.deviceId = deviceId;
        this.isup = isup;
        this.sg = sg;
        this.ph = ph;
        this.pro = pro;
        this.glu = glu;
        this.ket = ket;
        this.bil = bil;
        this.ubg = ubg;
        this.nit = nit;
        this.leu = leu;
        this.bld = bld;
        this.vc = vc;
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

    public float getSg() {
        return sg;
    }

    public void setSg(float sg) {
        this.sg = sg;
    }

    public float getPh() {
        return ph;
    }

    public void setPh(float ph) {
        this.ph = ph;
    }

    public int getPro() {
        return pro;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public int getGlu() {
        return glu;
    }

    public void setGlu(int glu) {
        this.glu = glu;
    }

    public int getKet() {
        return ket;
    }

    public void setKet(int ket) {
        this.ket = ket;
    }

    public int getBil() {
        return bil;
    }

    public void setBil(int bil) {
        this.bil = bil;
    }

    public int getUbg() {
        return ubg;
    }

    public void setUbg(int ubg) {
        this.ubg = ubg;
    }

    public int getNit() {
        return nit;
    }

    public void setNit(int nit) {
        this.nit = nit;
    }

    public int getLeu() {
        return leu;
    }

    public void setLeu(int leu) {
        this.leu = leu;
    }

    public int getBld() {
        return bld;
    }

    public void setBld(int bld) {
        this.bld = bld;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }
}
