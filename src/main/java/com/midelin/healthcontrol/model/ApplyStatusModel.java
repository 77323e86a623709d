/*
 * Response whose data holds an int status plus app_time, process, group_id_en and refuse as
 * strings.
 */
package com.midelin.healthcontrol.model;

public class ApplyStatusModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {

        public int status;
        public String app_time;
        public String process;
        public String group_id_en;
        public String refuse;
    }
}
