/*
 * Pairs one date string with its list of blood sugar type entries, as public fields.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment;

import com.midelin.healthcontrol.fragment.sugarcontrolfragment.view.BloodSugarTypeModel;

import java.util.List;

/**
 * 血糖
 */
public class BloodSugarModel {

    public String date;
    public List<BloodSugarTypeModel> dataBeanList;

}
