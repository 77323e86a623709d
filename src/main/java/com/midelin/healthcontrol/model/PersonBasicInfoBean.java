package com.midelin.healthcontrol.model;

public class PersonBasicInfoBean {
    private String name;
    private String gender;
    private String birthday;
    private String bmi;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBmi() {
        return bmi;
    }
}
