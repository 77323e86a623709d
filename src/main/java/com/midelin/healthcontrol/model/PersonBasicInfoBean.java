/*
 * Mutable, Serializable bean holding a person's name, gender, birthday and BMI as plain Strings,
 * so the whole object can be passed through Java serialization.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;

public class PersonBasicInfoBean implements Serializable {
    private String name;
    private String gender;
    /**
     * The birthday is free text; no date format is parsed or enforced here.
     */
    private String birthday;
    /**
     * BMI is stored as text, with no numeric parsing or range check in this class.
     */
    private String bmi;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }
}
