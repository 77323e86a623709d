/*
 * Mirrors a response holding one food entry with id, user, date, remark and images.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class FoodClockInModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data {
        public String id;
        public String user_id;
        public String cdate;
        public String remark;
        /**
         * Thumbnail and full image lists are separate, and a single image_src sits beside them.
         */
        public List<String> image_src_list_thumbnail;
        public List<String> image_src_list;
        public String image_src;
    }
}
