/*
 * Mirrors a response listing prescriptions, each with ids, author, publish and update times, batch
 * name and span, and the author's and user's names and avatars.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class MyPrescriptionListModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;


    public class Data {
        public List<PrescriptionList> list;
        /**
         * PrescriptionList has no content field; section content appears only in
         * MyPrescriptionDetailModel.Data. Nested classes here are inner, so each needs an
         * enclosing instance.
         */
        public class PrescriptionList {
            public String id;
            public String camp_id;
            public String user_id;
            public String author;
            public String publish_at;
            public String status;
            public String created_at;
            public String updated_at;
            public String batch_id;
            public String batch_name;
            public String batch_start_time;
            public String batch_end_time;
            public AuthorInfo author_info;
            public UserInfo user_info;
            public class AuthorInfo {
                public String real_name;
                public String nick_name;
                public String avatar;
            }
            public class UserInfo {
                public String real_name;
                public String nick_name;
                public String avatar;
            }
        }

    }
}
