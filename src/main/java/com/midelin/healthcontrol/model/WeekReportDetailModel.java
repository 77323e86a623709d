/*
 * The payload is kept as a raw Gson JsonObject, so keys are read at run time instead of being
 * bound to fixed fields.
 */
package com.midelin.healthcontrol.model;

import com.google.gson.JsonObject;

/**
 * 周报内容详情: data 中每个指标名(index_xxx)对应一组 WeekReportListModel.OneLineDataBean
 */
public class WeekReportDetailModel {
    public int code;
    public int error_code;
    public String error_msg;
    public JsonObject data;
}
