/*
 * Carries a doctor's identity and practice details as a serializable bean with plain getters and
 * setters, and nests the doctor's flags as a DoctorFlagInfoBean. Because that nested type is also
 * Serializable, Java serialization of a DoctorInfoBean writes the flags object along with the
 * strings. No setter checks its input, so any field may be null.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;

public class DoctorInfoBean implements Serializable {

    /**
     * doctor_id : 9
     * doctor_professional_title : 副主任医师
     * doctor_professional : 糖尿病
     * doctor_department : 内科门诊
     * doctor_hospital : 北京协和医院
     * doctor_flag_info : {"is_officetime":true,"is_adjust_service":true,"is_adjust_task":true,"is_dr_service":true}
     */

    String doctor_id;
    /**
     * nick_name, real_name and avatar do not appear in the sample above; like every field here
     * they stay null until set.
     */
    String nick_name;
    String real_name;
    String avatar;
    String doctor_professional_title;
    String doctor_professional;
    String doctor_department;
    String doctor_hospital;
    DoctorFlagInfoBean doctor_flag_info;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctor_professional_title() {
        return doctor_professional_title;
    }

    public void setDoctor_professional_title(String doctor_professional_title) {
        this.doctor_professional_title = doctor_professional_title;
    }

    public String getDoctor_professional() {
        return doctor_professional;
    }

    public void setDoctor_professional(String doctor_professional) {
        this.doctor_professional = doctor_professional;
    }

    public String getDoctor_department() {
        return doctor_department;
    }

    public void setDoctor_department(String doctor_department) {
        this.doctor_department = doctor_department;
    }

    public String getDoctor_hospital() {
        return doctor_hospital;
    }

    public void setDoctor_hospital(String doctor_hospital) {
        this.doctor_hospital = doctor_hospital;
    }

    /**
     * Returns the stored flags object itself, so changes made through it show in this bean; it is
     * null when no flags were set.
     */
    public DoctorFlagInfoBean getDoctor_flag_info() {
        return doctor_flag_info;
    }

    public void setDoctor_flag_info(DoctorFlagInfoBean doctor_flag_info) {
        this.doctor_flag_info = doctor_flag_info;
    }
}
