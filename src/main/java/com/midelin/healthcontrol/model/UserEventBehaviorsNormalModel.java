/*
 * Holds a total count and a list of DataList entries, each with a formatted value, a start time
 * and a time type label, all as strings.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class UserEventBehaviorsNormalModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public int total;
        public List<DataList> list;

        public class DataList {

            public String format_value;
            public String start_time;
            public String time_type_lang;
        }
    }
}
