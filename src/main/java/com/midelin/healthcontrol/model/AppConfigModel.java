/*
 * Response whose data carries a list of configuration entries, each a field_name and field_value
 * string pair.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class AppConfigModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {
        public List<ConfigList> list;

        public class ConfigList{

            public String field_name;
            public String field_value;
        }
    }
}
