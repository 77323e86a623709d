/*
 * Paged course response: data has int total, page and pagesize plus a list of course summaries.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class CourseListModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {

        public int total;
        public int page;
        public int pagesize;
        public List<DataList> list;

        /**
         * Summaries carry series_num but no author_info or behavior_info; in this document those
         * appear only on CourseDetailsModel.Data.
         */
        public class DataList {

            public int id;
            public String title;
            public String intro;
            public String brief_intro;
            public String cover_image;
            public String cate_ids;
            public String tag_ids;

            public String bg_image;
            public int status;
            public int play_num;
            public int like_num;
            public int author;
            public int series_num;


        }
    }
}
