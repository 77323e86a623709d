/*
 * Pairs a group_id with a doctor_name; the only constructor requires both, so there is no
 * no-argument constructor.
 */
package com.midelin.healthcontrol.model;

public class ConsultationGroupModel {

    public ConsultationGroupModel(String group_id,String doctor_name){
        this.group_id = group_id;
        this.doctor_name = doctor_name;
    }

    public String group_id;
    public String doctor_name;

}
