/*
 * Holds month data in a LinkedHashMap, so the outer keys come back in insertion order. Each outer
 * key maps to an inner Map of BloodSugarTypeModel values keyed by string.
 */
package com.midelin.healthcontrol.model;

import com.midelin.healthcontrol.fragment.sugarcontrolfragment.view.BloodSugarTypeModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用户月血糖数据
 */
public class UserMonthBloodSugarModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public LinkedHashMap<String,Map<String,BloodSugarTypeModel>> list;

    }
}
