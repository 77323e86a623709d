/*
 * Holds four yes/no flags for a doctor as a serializable bean whose field names match the keys in
 * the sample below; DoctorInfoBean embeds it as doctor_flag_info.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;

public class DoctorFlagInfoBean implements Serializable {

    /**
     * is_officetime : true
     * is_adjust_service : true
     * is_adjust_task : true
     * is_dr_service : true
     */

    boolean is_officetime;
    boolean is_adjust_service;
    boolean is_adjust_task;
    boolean is_dr_service;

    /**
     * Accessors keep the is_ prefix of the field, giving names such as isIs_officetime; a flag
     * that was never set reads false, the default for a boolean field.
     */
    public boolean isIs_officetime() {
        return is_officetime;
    }

    public void setIs_officetime(boolean is_officetime) {
        this.is_officetime = is_officetime;
    }

    public boolean isIs_adjust_service() {
        return is_adjust_service;
    }

    public void setIs_adjust_service(boolean is_adjust_service) {
        this.is_adjust_service = is_adjust_service;
    }

    public boolean isIs_adjust_task() {
        return is_adjust_task;
    }

    public void setIs_adjust_task(boolean is_adjust_task) {
        this.is_adjust_task = is_adjust_task;
    }

    public boolean isIs_dr_service() {
        return is_dr_service;
    }

    public void setIs_dr_service(boolean is_dr_service) {
        this.is_dr_service = is_dr_service;
    }
}
