/*
 * Holds a group's name, image, place, introduction and join details in the code/data/error
 * envelope. Only count is numeric and only flag_info.is_diabetes is boolean; distance, is_joined
 * and the rest are strings.
 */
package com.midelin.healthcontrol.model;

/**
 * 扫描二维码
 */
public class ScanQrCodeModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public int count;
        public String distance;

        public String name;
        public String img_url;
        public String place;
        public String place_poi;
        public String introduce;
        public String is_joined;
        public String join_option;
        public String im_group_id;
        public Flag_Info flag_info;

        public class Flag_Info {

            public boolean is_diabetes;
        }
    }
}
