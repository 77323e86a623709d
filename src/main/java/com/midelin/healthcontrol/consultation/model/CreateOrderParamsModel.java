/*
 * Gathers the nine values needed to create a consultation order; they are filled once through the
 * constructor and can be changed through setters. It implements Serializable, and since every
 * field is an int or a String, the whole object can be serialized, for example to pass it as an
 * Intent extra. toString prints every field.
 */
package com.midelin.healthcontrol.consultation.model;

import java.io.Serializable;

public class CreateOrderParamsModel implements Serializable {
    /****创建问诊订单 参数
     */

    private int drs_id;
    private int user_patient_id;
    private String patient_name;
    private String patient_id_no;
    private String patient_gender;
    private String patient_birthday;
    private String patient_phonenum;
    private String illness_desc;
    /**
     * The image value is a single string, not a list.
     */
    private String illness_img;

    /**
     * Takes the values in field order and stores them unchanged; no field is checked or trimmed.
     */
    public CreateOrderParamsModel(int drs_id, int user_patient_id, String patient_name, String patient_id_no,
                                  String patient_gender, String patient_birthday, String patient_phonenum, String illness_desc,
                                  String illness_img) {
        this.drs_id = drs_id;
        this.user_patient_id = user_patient_id;
        this.patient_name = patient_name;
        this.patient_id_no = patient_id_no;
        this.patient_gender = patient_gender;
        this.patient_birthday = patient_birthday;
        this.patient_phonenum = patient_phonenum;
        this.illness_desc = illness_desc;
        this.illness_img = illness_img;
    }

    /**
     * drs_id and user_patient_id are ints while every other value is a string, so the getters
     * return them without any parsing.
     */
    public int getDrs_id() {
        return drs_id;
    }

    /**
     * Setters replace the value with no checks, null strings included.
     */
    public void setDrs_id(int drs_id) {
        this.drs_id = drs_id;
    }

    public int getUser_patient_id() {
        return user_patient_id;
    }

    public void setUser_patient_id(int user_patient_id) {
        this.user_patient_id = user_patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPatient_id_no() {
        return patient_id_no;
    }

    public void setPatient_id_no(String patient_id_no) {
        this.patient_id_no = patient_id_no;
    }

    public String getPatient_gender() {
        return patient_gender;
    }

    public void setPatient_gender(String patient_gender) {
        this.patient_gender = patient_gender;
    }

    public String getPatient_birthday() {
        return patient_birthday;
    }

    public void setPatient_birthday(String patient_birthday) {
        this.patient_birthday = patient_birthday;
    }

    public String getPatient_phonenum() {
        return patient_phonenum;
    }

    public void setPatient_phonenum(String patient_phonenum) {
        this.patient_phonenum = patient_phonenum;
    }

    public String getIllness_desc() {
        return illness_desc;
    }

    public void setIllness_desc(String illness_desc) {
        this.illness_desc = illness_desc;
    }

    public String getIllness_img() {
        return illness_img;
    }

    public void setIllness_img(String illness_img) {
        this.illness_img = illness_img;
    }

    /**
     * The output is labelled CreateOrderModel; ints print bare, strings print in single quotes,
     * and nulls print as 'null'. For drs_id 5 the output begins CreateOrderModel{drs_id=5, and a
     * null patient_name shows as patient_name='null'.
     */
    @Override
    public String toString() {
        return "CreateOrderModel{" +
                "drs_id=" + drs_id +
                ", user_patient_id=" + user_patient_id +
                ", patient_name='" + patient_name + '\'' +
                ", patient_id_no='" + patient_id_no + '\'' +
                ", patient_gender='" + patient_gender + '\'' +
                ", patient_birthday='" + patient_birthday + '\'' +
                ", patient_phonenum='" + patient_phonenum + '\'' +
                ", illness_desc='" + illness_desc + '\'' +
                ", illness_img='" + illness_img + '\'' +
                '}';
    }
}
