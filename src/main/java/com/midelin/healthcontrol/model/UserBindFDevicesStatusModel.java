/*
 * Holds one device binding: ids, batch code, device name, MAC address, a diff value and diff time,
 * status and creation time. It also has First and Last records that share one layout of package,
 * batch, ratio, record and removal fields.
 */
package com.midelin.healthcontrol.model;

public class UserBindFDevicesStatusModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String id;
        public String user_id;
        public String batch_code;
        public String device_name;
        public String mac_address;
        public String diff_value;
        public String diff_at;
        public String status;
        public String created_at;
        public First first;
        public Last last;

        /**
         * First and Last declare identical fields but are separate inner classes. One cannot be
         * assigned to the other, and a field added to one does not appear in the other.
         */
        public class First {

            public String id;
            public String user_id;
            public String batch_code;
            public String batch_id;
            public String package_id;
            public String ratio;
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
            public String ratio;
            public String record_time;
            public String created_at;
            public String device_name;
            public String remove_at;
            public String status;
        }
    }
}
