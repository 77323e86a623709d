/*
 * Holds one body-composition record as a mutable bean: height, weight, age, sex, gro and imp,
 * further doubles such as fat, muscle, water, skl, ifat and bmi, the int bmr, the
 * kcal-to-physical_age group, and the res and pp readings, alongside the id, systemTime, deviceId,
 * isup, type, iccard and pwd fields shared with the other record classes here. An object comes
 * either from the empty constructor followed by setters, or from the eighteen-argument
 * constructor, which fills only part of the fields. Nothing is computed inside the class, and
 * toString prints every field.
 */
package com.ft.analysis.obj;

public class BodyData {

    private int id;
    private long systemTime;
    private int deviceId;
    /**
     * isup and isActivity are plain ints with no range check, and any value passed to their
     * setters is stored as is.
     */
    private int isup;
    private int isActivity;
    /**
     * height and weight are doubles, but the full constructor takes them as int. Values with a
     * fractional part can only be set through setHeight and setWeight.
     */
    private double height;
    private double weight;
    private int age;
    private int sex;
    private int gro;
    private double imp;
    private double fat;
    private double muscle;
    private double water;
    private double skl;
    private double ifat;
    private double bmi;
    /**
     * bmr is an int while its neighbours are doubles, so setBmr accepts only whole numbers and any
     * rounding is up to the caller.
     */
    private int bmr;

    private double kcal;//总能量，千卡
    private double bf_rate;//脂肪率
    private double protein;//蛋白质
    private double wet;//水分率
    private double axWeight;//去脂体重
    private double muscle_rate;//肌肉率
    private double physical_age;//体年龄

    private String iccard;
    private String pwd;
    private int type;
    private double res;//原始阻抗
    /**
     * pp is kept as a single String and is never parsed here, and it stays null until setPp runs.
     */
    private String pp;//多频阻抗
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
     * Leaves every field at its Java default (0, 0.0 or null), and callers fill it through
     * setters.
     */
    public BodyData() {
    }

    /**
     * Fills the eighteen measurement fields only; type, iccard, pwd, res, pp and the
     * kcal-to-physical_age group keep their defaults (0, 0.0 or null) and must be set separately.
     * The int height and weight arguments are widened to double, so 170 is stored as 170.0.
     */
    public BodyData(int id, long systemTime, int deviceId, int isup, int isActivity, int height, int weight, int age, int sex, int gro, double imp, double fat, double muscle, double water, double skl, double ifat, double bmi, int bmr) {
        this.id = id;
        this.systemTime = systemTime;
        this.deviceId = deviceId;
        this.isup = isup;
        this.isActivity = isActivity;
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.sex = sex;
        this.gro = gro;
        this.imp = imp;
        this.fat = fat;
        this.muscle = muscle;
        this.water = water;
        this.skl = skl;
        this.ifat = ifat;
        this.bmi = bmi;
        this.bmr = bmr;
    }

    public int getGro() {
        return gro;
    }

    public void setGro(int gro) {
        this.gro = gro;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public double getImp() {
        return imp;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public double getFat() {
        return fat;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public double getMuscle() {
        return muscle;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public double getSkl() {
        return skl;
    }

    public void setSkl(double skl) {
        this.skl = skl;
    }

    public double getIfat() {
        return ifat;
    }

    public void setIfat(double ifat) {
        this.ifat = ifat;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public double getRes() {
        return res;
    }

    public void setRes(double res) {
        this.res = res;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public double getKcal() {
        return kcal;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public double getBf_rate() {
        return bf_rate;
    }

    public void setBf_rate(double bf_rate) {
        this.bf_rate = bf_rate;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getWet() {
        return wet;
    }

    public void setWet(double wet) {
        this.wet = wet;
    }

    public double getAxWeight() {
        return axWeight;
    }

    public void setAxWeight(double axWeight) {
        this.axWeight = axWeight;
    }

    public double getMuscle_rate() {
        return muscle_rate;
    }

    /**
     * The parameter name differs from the field, but the value is stored in muscle_rate, the same
     * field getMuscle_rate returns.
     */
    public void setMuscle_rate(double muscle_new) {
        this.muscle_rate = muscle_new;
    }

    public double getPhysical_age() {
        return physical_age;
    }

    public void setPhysical_age(double physical_age) {
        this.physical_age = physical_age;
    }

    @Override
    public String toString() {
        // Builds a single line listing every field, with iccard, pwd and pp wrapped in single
        // quotes. A null string prints as the text null inside the quotes, as in pwd='null', and
        // doubles use Java's default formatting, so a weight of 70 appears as 70.0. type is
        // printed right after id rather than in declaration order.
        return "BodyData{" +
                "id=" + id +
                ", type=" + type +
                ", systemTime=" + systemTime +
                ", deviceId=" + deviceId +
                ", isup=" + isup +
                ", iccard='" + iccard + '\'' +
                ", pwd='" + pwd + '\'' +
                ", isActivity=" + isActivity +
                ", height=" + height +
                ", weight=" + weight +
                ", age=" + age +
                ", sex=" + sex +
                ", gro=" + gro +
                ", imp=" + imp +
                ", fat=" + fat +
                ", muscle=" + muscle +
                ", water=" + water +
                ", skl=" + skl +
                ", ifat=" + ifat +
                ", bmi=" + bmi +
                ", bmr=" + bmr +
                ", kcal=" + kcal +
                ", bf_rate=" + bf_rate +
                ", protein=" + protein +
                ", wet=" + wet +
                ", axWeight=" + axWeight +
                ", muscle_rate=" + muscle_rate +
                ", physical_age=" + physical_age +
                ", res=" + res +
                ", pp='" + pp + '\'' +
                '}';
    }
}
