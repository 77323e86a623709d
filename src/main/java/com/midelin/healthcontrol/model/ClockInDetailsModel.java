/*
 * Response describing one record: its owner (user_name, user_avatar), time fields, value, remark,
 * calorie, images, comments and team_info. image_src is a single string, kept alongside the string
 * lists image_src_list and image_src_list_thumbnail. Like ClassHourModel, it has no code field.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class ClockInDetailsModel {

    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String id;
        public String uid;
        public String user_id;
        public String sport_name;
        public String cdate;
        public String remark;
        public String start_time;
        public String created_at;
        public String time_type_lang;
        public String image_src;
        public String value;
        public String user_name;
        public String user_avatar;
        public List<String> image_src_list;
        public List<String> image_src_list_thumbnail;
        /**
         * Typed with DietDetailModel.Data.CommentData rather than the nested CommentData below.
         * The two classes have the same fields but are distinct types, so elements are instances
         * of the DietDetailModel class.
         */
        public List<DietDetailModel.Data.CommentData> comment_info;
        public TeamData team_info;

        public String calorie;

        /**
         * Wraps only im_group_id.
         */
        public class TeamData{
            public String im_group_id;
        }

        public class CommentData{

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
