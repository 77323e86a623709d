/*
 * Response for one course: id, status, counters and author are ints, while titles, intros, images,
 * cate_ids and tag_ids are strings. behavior_info wraps only like_status, and author_info
 * describes the author whose int id is in author.
 */
package com.midelin.healthcontrol.model;

public class CourseDetailsModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {

        public int id;
        public String title;
        public String intro;
        public UserInfo behavior_info;
        public String brief_intro;
        public String cover_image;
        public String bg_image;
        public int status;
        public int play_num;
        public int like_num;
        /**
         * cate_ids and tag_ids are single strings, not lists.
         */
        public String cate_ids;
        public String tag_ids;
        public int author;
        public AuthorInfo author_info;
        
        public class UserInfo{
            
            public String like_status;
        }
        
        

        public class AuthorInfo {

            public String nick_name;
            public String avatar;
            public String intro;
            public AdditionInfo addition_info;

            /**
             * Certification fields are strings, as in CommentListModel's user info classes.
             */
            public class AdditionInfo {

                public String is_certified;
                public String is_certified_desc;
            }
        }
    }
}
