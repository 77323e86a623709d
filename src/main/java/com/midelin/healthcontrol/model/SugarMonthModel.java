/*
 * A response whose only payload is one date string inside DataBean; the date is not parsed here.
 */
package com.midelin.healthcontrol.model;

public class SugarMonthModel {
    private int code;
    private int error_code;
    private String error_msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
