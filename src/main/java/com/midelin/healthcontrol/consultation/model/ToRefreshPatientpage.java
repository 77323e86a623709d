/*
 * Holds one patient record; the no-argument form leaves listBean null.
 */
package com.midelin.healthcontrol.consultation.model;

public class ToRefreshPatientpage {

    public AddPatientModel.DataBean listBean;

    public ToRefreshPatientpage() {

    }

    public ToRefreshPatientpage(AddPatientModel.DataBean listBean) {
        this.listBean = listBean;
    }
}
