/*
 * Describes one post's details inside an envelope of code, data, error_code and error_msg. Data
 * holds the post's text, counters and media links, plus three nested objects: the viewer's like
 * status, the video timing, and the author. The author's AdditionInfo nests one level deeper.
 */
package com.midelin.healthcontrol.model;

public class PostDetailsModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    /**
     * Data and the classes inside it are inner, not static, so building one by hand needs an
     * enclosing instance, for example model.new Data().
     */
    public class Data {

        public String type;
        public String title;
        public String content;
        public String status;
        public String created_at;
        public String flag;
        public String view_count;
        public String id;
        public String create_at;
        public String author;
        public String video_url;
        public String vedio_thumbnail;
        /**
         * Counters such as like_count and comment_count are strings, so any arithmetic on them
         * needs parsing first.
         */
        public String like_count;
        public String comment_count;
        public BehaviorInfo behavior_info;
        public VedioInfo video_info;
        public Author author_info;

        public class BehaviorInfo {

            public String like_status;
        }

        public class VedioInfo {

            public String video_time_duration;
            public String video_feed;
        }

        public class Author {

            public String nick_name;
            public String avatar;
            public String gender;
            public String intro;
            public AdditionInfo addition_info;

            public class AdditionInfo {

                public String identity;
                public String is_certified;
                public String is_certified_desc;
            }

        }
    }
}
