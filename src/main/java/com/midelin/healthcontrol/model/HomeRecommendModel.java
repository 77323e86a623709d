/*
 * Mirrors one page of recommended feed items with total, page and page size, where each item
 * carries text, counts, video details, author info, an authority flag and a list of images. Nested
 * classes are inner, not static, so each needs an enclosing instance. getImg_list is the only
 * behaviour and keeps callers from receiving a missing image list.
 */
package com.midelin.healthcontrol.model;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data {
        public int total;
        public int page;
        public int pagesize;
        public List<RecommendList> list;
        public class RecommendList {
            public String id;
            public String status;
            public String type;
            public String create_at;
            public String content;
            public String author;
            public Author author_info;
            public String view_count;
            public String comment_count;
            public String like_count;
            public String title;
            public String video_url;
            public String video_thumbnail_img;
            public String video_thumbnail_width;
            public String video_thumbnail_height;
            /**
             * vedio_thumbnail is a field separate from video_thumbnail_img; no code here links the
             * two.
             */
            public String vedio_thumbnail;
            public FlagInfo flag_info;

            public VedioInfo video_info;
            public List<ImgList> img_list;

            public class VedioInfo{
                public String video_feed;
                public String video_time_duration;
            }

            public class Author {
                public String avatar;
                public String nick_name;
                public String gender;
                public AdditionInfo addition_info;
                public class AdditionInfo {
                    public String is_certified;
                    public String is_certified_desc;
                }
            }

            public class FlagInfo {
                public boolean is_authority;
            }

            public class ImgList {
                public String img_url;
            }

            /**
             * Replaces a null img_list with a new empty ArrayList and stores it, so callers always
             * get a non-null list and later calls return that same list; reading the field
             * directly can still give null.
             */
            public List<ImgList> getImg_list() {
                if (img_list==null){
                    img_list = new ArrayList<>();
                }
                return img_list;
            }
        }
    }
}
