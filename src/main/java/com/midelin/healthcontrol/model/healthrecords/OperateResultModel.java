/*
 * Holds the result of a server operation: status code, error code and message, plus an empty data
 * body.
 */
package com.midelin.healthcontrol.model.healthrecords;

public class OperateResultModel {

    public int code;
    public int error_code;
    public String error_msg;

    public Data data;

    public class Data {}
}
