/*
 * Holds a doctor's ids, names, avatar, title, department and hospital, plus a nested set of
 * boolean flags. Both classes implement Serializable, so an instance can be written out as a
 * whole.
 */
package com.midelin.healthcontrol.consultation.model;

import java.io.Serializable;

public class DoctorInfoModel implements Serializable {
    private String id;
    private String doctor_id;
    private String user_id;
    private String nick_name;
    private String real_name;
    private String avatar;
    private String doctor_professional_title;
    private String doctor_department;
    private String doctor_hospital;
    /**
     * This field is public with no getter, so callers read the flags directly. It is null if never
     * set, so check it before reading any boolean.
     */
    public DoctorFlagInfoBean doctor_flag_info;

    public String getId() {
        return id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDoctor_professional_title() {
        return doctor_professional_title;
    }

    public String getDoctor_department() {
        return doctor_department;
    }

    public String getDoctor_hospital() {
        return doctor_hospital;
    }

    /**
     * Must stay Serializable, or serializing the outer model fails on this field.
     */
    public static class DoctorFlagInfoBean implements Serializable {
        public boolean is_officetime;
        public boolean is_adjust_service;
        public boolean is_adjust_task;
        public boolean is_dr_service;
    }
}
