/*
 * Holds a list of WearRecode entries with device, batch, status, creation and removal fields. Here
 * first and last are plain strings, unlike the First and Last objects in UserBindRecodeModel.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class WearRecodeModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {
        public List<WearRecode> list;

        public class WearRecode {

            public String id;
            public String user_id;
            public String device_name;
            public String batch_code;
            public String status;
            public String created_at;
            public String remove_at;
            public String first;
            public String last;
        }
    }
}
