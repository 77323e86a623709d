/*
 * Mirrors a response with one prescription: the same header fields as an entry of
 * MyPrescriptionListModel plus content, a list of named sections whose sub-items hold image,
 * title, info, is_show and redict_type.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class MyPrescriptionDetailModel {

    public int error_code;
    public int code;
    public String error_msg;
    public Data data;

    /**
     * Every nested class here is static, unlike the list model's inner classes, so each can be
     * created without an enclosing instance.
     */
    public static class Data {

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
        public List<ContentList> content;

        public static class AuthorInfo {
            public String real_name;
            public String nick_name;
            public String avatar;
        }

        public static class UserInfo {
            public String real_name;
            public String nick_name;
            public String avatar;
        }

        public static class ContentList {
            public String name;
            public List<SubList> subs;

            public static class SubList {
                public String img;
                public String title;
                public String info;
                /**
                 * is_show is a string, not a boolean, so any test of it compares text.
                 */
                public String is_show;
                public String redict_type;
            }
        }
    }
}
