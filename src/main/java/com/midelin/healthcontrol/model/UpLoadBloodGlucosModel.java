/*
 * Holds value_format, record_time and package_id, all as strings, in the code/data/error envelope.
 */
package com.midelin.healthcontrol.model;

public class UpLoadBloodGlucosModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String value_format;
        public String record_time;
        public String package_id;
    }
}
