/*
 * Holds a list of BloodSuger entries with id, cdate, record_date, format_num and type, all as
 * strings, so sorting by date or comparing values needs parsing first.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class UserBloodSugerModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {
        public List<BloodSuger> list;

        public class BloodSuger {

            public String id;
            public String cdate;
            public String record_date;
            public String format_num;
            public String type;
        }
    }
}
