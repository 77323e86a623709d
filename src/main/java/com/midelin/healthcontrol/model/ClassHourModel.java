/*
 * Response listing lesson entries in data.list. Each has an id, title, intro, cover image, video
 * fields, sort and play/like counters, all kept as strings. Unlike most sibling models it has no
 * code field.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class ClassHourModel {

    public int error_code;
    public String error_msg;
    public Data data;

    public class Data {

        public List<ClassHourList> list;

        public class ClassHourList {

            public String id;
            public String title;
            public String intro;
            public String cover_image;
            public String status;
            public String video_duration;
            public String video_size;
            public String video_id;
            public String course_id;
            public String sort;
            public String play_num;
            public String like_num;

            /**
             * Not one of the string fields; it defaults to false, and this class never sets it.
             */
            public boolean isplay;
        }
    }
}
