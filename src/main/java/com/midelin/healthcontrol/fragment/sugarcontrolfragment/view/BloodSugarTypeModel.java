/*
 * Plain data holder for one blood-sugar cell: its display text and its warning flag.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment.view;

public class BloodSugarTypeModel {
/**
 是否预警血糖（0或空：不预警，1、2：预警）
 */
public String is_blood_warned;
/**
 格式化血糖值
 */
public String format_value;
}
