/*
 * Response whose data holds a comment_info list. Data and CommentData are static nested classes,
 * so other models can refer to them directly; ClockInDetailsModel types its comment_info with this
 * CommentData.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class DietDetailModel {

    public Data data;
    public int code;
    public int error_code;
    public String error_msg;

    public static class Data {

        public List<CommentData> comment_info;

        /**
         * Ids and status are ints, while created_at, updated_at and deleted_at are strings.
         */
        public static class CommentData {
            public int id;
            public String content;
            public int comment_type;
            public int resource_type;
            public int resource_id;
            public int pxy_user_id;
            public int comment_user_id;
            public String comment_user_name;
            public String comment_user_avatar;
            public int status;
            public String created_at;
            public String updated_at;
            public String deleted_at;
        }
    }
}
