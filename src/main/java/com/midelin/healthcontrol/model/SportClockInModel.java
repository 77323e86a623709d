/*
 * Holds one clock-in record: an id, a remark, a cdate string and its images. The images come both
 * as a single image_src and as two lists, one of them named for thumbnails.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class SportClockInModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String id;
        public String image_src;
        public String remark;
        public String cdate;
        public List<String> image_src_list;
        public List<String> image_src_list_thumbnail;
    }
}
