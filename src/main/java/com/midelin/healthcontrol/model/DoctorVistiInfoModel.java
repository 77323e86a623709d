/*
 * Mirrors a response with error fields, a status code and a data block that holds visit records in
 * two lists, after_30_days and last_30_days, plus a today string.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class DoctorVistiInfoModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;
    /**
     * Data and LastDaysInfo are static nested classes, so they can be created without an outer
     * instance; every record value, expense and dates included, is kept as a string.
     */
    public static class Data {
        public List<LastDaysInfo> after_30_days;
        public String today;
        public List<LastDaysInfo> last_30_days;
        public static class LastDaysInfo {
            public String id;
            public String status;
            public String created_at;
            public String type;
            public String place;
            public String expense;
            public String expense_format;
            public String cdate;
            public String consult_type;
            public String time_slot;
            public String time_type;
            public String doctorVisitCustom;
            public String doctor_id;
            public String hospital;
            public String department;

        }
    }
}
