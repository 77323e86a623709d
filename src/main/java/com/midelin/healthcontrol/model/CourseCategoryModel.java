/*
 * Response listing categories in data.list with id, name, type, sort, parent_id, content_sum and
 * status, all strings.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class CourseCategoryModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {

        public List<CourseCategoryList> list;

        public class CourseCategoryList{

            public String id;
            public String name;
            public String type;
            /**
             * sort is a string, so comparing it as text puts "10" before "9"; parse it first to
             * get numeric order.
             */
            public String sort;
            public String parent_id;
            public String content_sum;
            public String status;
        }
    }
}
