/*
 * Holds a list of BindList entries, each with a device name, batch code, status, creation and
 * removal times, an is_wear boolean, and First and Last records.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class UserBindRecodeModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {
        public List<BindList> list;

        /**
         * BindList is nested two inner levels deep, so building one by hand needs model.new Data()
         * and then data.new BindList().
         */
        public class BindList {

            public String id;
            public String user_id;
            public String device_name;
            public String batch_code;
            public String status;
            public String created_at;
            public boolean is_wear;
            public String remove_at;
            public First first;
            public Last last;

            /**
             * First and Last carry the same fields as their namesakes in
             * UserBindFDevicesStatusModel except ratio. They are distinct classes from those and
             * from each other.
             */
            public class First {

                public String id;
                public String user_id;
                public String batch_code;
                public String batch_id;
                public String package_id;
                public String record_time;
                public String created_at;
                public String device_name;
                public String remove_at;
                public String status;
            }

            public class Last {

                public String id;
                public String user_id;
                public String batch_code;
                public String batch_id;
                public String package_id;
                public String record_time;
                public String created_at;
                public String device_name;
                public String remove_at;
                public String status;
            }
        }
    }
}
