/*
 * Mirrors a response whose data is only a list of strings, beside the usual error and code fields.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class ForbiddenCloseAccountConditionModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data {
        public List<String> list;
    }
}
