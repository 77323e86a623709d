// Stand-in for the SuperPlayer module (com.tencent.liteav.demo.play): the post (video) details the player screen loads.
package com.tencent.liteav.demo.play.bean;

public class PostDetailsModel {

    public int error_code;
    public String error_msg;
    public Data data;

    public class Data {

        public String title;
        public String content;
        public String author;
        public String created_at;
        public String view_count;
        public String like_count;
        public String comment_count;
        public String video_thumbnail_img;
        public String video_thumbnail_width;
        public String video_thumbnail_height;
        public BehaviorInfo behavior_info;
        public VideoInfo video_info;
        public Author author_info;

        public class BehaviorInfo {

            public String like_status;
        }

        public class VideoInfo {

            public String video_time_duration;
            public String video_feed;
        }

        public class Author {

            public String nick_name;
            public String avatar;
            public AdditionInfo addition_info;

            public class AdditionInfo {

                public String identity;
            }
        }
    }
}
