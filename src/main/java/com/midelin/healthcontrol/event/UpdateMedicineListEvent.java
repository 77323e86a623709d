/*
 * Pairs one drug recipe record from the medicine list model with an integer template version, both
 * set by the constructor and replaceable through setters. The getters return the stored references
 * directly, so changes made to the returned recipe object are also seen by anyone else holding
 * this event. The version is a plain int with no range check.
 */
package com.midelin.healthcontrol.event;

import com.midelin.healthcontrol.model.MedicineListModel;

/**
 * 释放更新药品信息
 * */
public class UpdateMedicineListEvent {
    private MedicineListModel.DataBean.ListBean.DrugRecipeBean bean;
    private int templateVersion;

    public UpdateMedicineListEvent(MedicineListModel.DataBean.ListBean.DrugRecipeBean bean, int templateVersion) {
        this.bean = bean;
        this.templateVersion = templateVersion;
    }

    public MedicineListModel.DataBean.ListBean.DrugRecipeBean getBean() {
        return bean;
    }

    public void setBean(MedicineListModel.DataBean.ListBean.DrugRecipeBean bean) {
        this.bean = bean;
    }

    public int getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(int templateVersion) {
        this.templateVersion = templateVersion;
    }
}
