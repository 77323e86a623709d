/*
 * Holds a list of CampList entries. Each entry has batch_name, start_time and end_time at its own
 * level and again inside batch_info, and no code here links the two copies.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class UserCampResultModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {
        public List<CampList> list;

        public class CampList {

            public String id;
            public String batch_id;
            public String status;
            public BatchInfo batch_info;
            public String service_id;
            public String start_time;
            public String end_time;
            public String batch_name;

            public class BatchInfo {

                public String batch_name;
                public String start_time;
                public String end_time;
            }
        }
    }
}
