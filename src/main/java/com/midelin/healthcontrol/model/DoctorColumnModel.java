/*
 * Response listing columns in data.list; each entry has doctor_id, id, column, name and status,
 * all strings.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class DoctorColumnModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {
        public List<ColumnList> list;

        public class ColumnList {

            public String doctor_id;
            public String id;
            public String column;
            public String name;
            public String status;
        }
    }
}
