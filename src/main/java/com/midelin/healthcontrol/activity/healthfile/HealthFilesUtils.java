/*
 * Static helpers for health-file index names. Two membership tests check for the two
 * blood-pressure names and the nine blood-sugar names. getBloodPressure merges a systolic and a
 * diastolic record into one ListBean.
 */
package com.midelin.healthcontrol.activity.healthfile;

import android.text.TextUtils;

import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;

import java.util.Arrays;
import java.util.List;

/**
 * 健康档案指标的公共处理：血压（收缩压+舒张压）合成一项，血糖各餐段归为血糖
 */
public class HealthFilesUtils {

    public static final String SYSTOLIC = "index_systolic_pressure";
    public static final String DIASTOLIC = "index_diastolic_pressure";

    /**
     * Fixed-size lists from Arrays.asList; lookups match the exact index name.
     */
    private static final List<String> BLOOD_PRESSURE = Arrays.asList(SYSTOLIC, DIASTOLIC);
    private static final List<String> SUGAR_BLOOD = Arrays.asList("index_fasting_blood", "index_after_breakfast_blood",
            "index_before_lunch_blood", "index_after_lunch_blood", "index_before_dinner_blood",
            "index_after_dinner_blood", "index_night_blood", "index_before_dawn_blood", "index_random_blood");

    public static boolean isBloodPressure(String indexName) {
        // Null or empty names return false before the list lookup.
        return !TextUtils.isEmpty(indexName) && BLOOD_PRESSURE.contains(indexName);
    }

    public static boolean isSugarBlood(String indexName) {
        return !TextUtils.isEmpty(indexName) && SUGAR_BLOOD.contains(indexName);
    }

    /**
     * 把收缩压和舒张压两项合成一项：收缩压在原字段，舒张压在 *_custom 字段
     */
    public static UserIndexModel.DataBean.ListBean getBloodPressure(UserIndexModel.DataBean.ListBean first,
                                                                    UserIndexModel.DataBean.ListBean second) {
        // The record not named diastolic is taken as systolic: for (diastolic, systolic), systolic
        // is second, and if neither name is diastolic, first is used. first must not be null,
        // since its name is read here.
        UserIndexModel.DataBean.ListBean systolic = DIASTOLIC.equals(first.getIndex_name()) ? second : first;
        // The comparison is by reference, so passing the same object twice makes it both systolic
        // and diastolic.
        UserIndexModel.DataBean.ListBean diastolic = systolic == first ? second : first;
        UserIndexModel.DataBean.ListBean bean = new UserIndexModel.DataBean.ListBean();
        bean.setIndex_name(systolic.getIndex_name());
        bean.setIndex_value(systolic.getIndex_value());
        bean.setChange(systolic.getChange());
        bean.setOccurred_time(systolic.getOccurred_time());
        bean.setIndex_unit(systolic.getIndex_unit());
        bean.setField_name(systolic.getField_name());
        bean.setIndex_maximum(systolic.getIndex_maximum());
        bean.setIndex_minimum(systolic.getIndex_minimum());
        bean.setId(systolic.getId());
        bean.setUser_id(systolic.getUser_id());
        bean.setStatus(systolic.getStatus());
        // index_type, cdate and index_source come from the systolic record only; the diastolic
        // copies below have no counterparts for these.
        bean.setIndex_type(systolic.getIndex_type());
        bean.setCdate(systolic.getCdate());
        bean.setIndex_source(systolic.getIndex_source());
        bean.setCreated_at(systolic.getCreated_at());
        bean.setUpdated_at(systolic.getUpdated_at());
        bean.setDeleted_at(systolic.getDeleted_at());
        bean.setIndex_name_custom(diastolic.getIndex_name());
        bean.setIndex_value_custom(diastolic.getIndex_value());
        bean.setChange_custom(diastolic.getChange());
        bean.setOccurred_time_custom(diastolic.getOccurred_time());
        bean.setIndex_unit_custom(diastolic.getIndex_unit());
        bean.setField_name_custom(diastolic.getField_name());
        bean.setIndex_maximum_custom(diastolic.getIndex_maximum());
        bean.setIndex_minimum_custom(diastolic.getIndex_minimum());
        bean.setId_custom(diastolic.getId());
        bean.setUser_id_custom(diastolic.getUser_id());
        bean.setStatus_custom(diastolic.getStatus());
        bean.setCreated_at_custom(diastolic.getCreated_at());
        bean.setUpdated_at_custom(diastolic.getUpdated_at());
        bean.setDeleted_at_custom(diastolic.getDeleted_at());
        // Marks the bean as a merged blood-pressure entry whose diastolic values are in the
        // _custom fields.
        bean.setBloodPressureFlag(true);
        return bean;
    }
}
