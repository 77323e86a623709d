/*
 * Response listing type entries with name, type, intro, online, offline, start_time and end_time,
 * all strings. Data and TypeList are static nested classes, so they can be created without an
 * outer instance.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class BloodSugerTypeModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public static class Data {
        public List<TypeList> list;

        public static class TypeList {

            public String name;
            public String type;
            public String intro;
            public String online;
            public String offline;
            public String start_time;
            public String end_time;

            /**
             * Not one of the string fields; it defaults to false, and nothing in this class sets
             * it.
             */
            public boolean isSelect;
        }
    }
}
