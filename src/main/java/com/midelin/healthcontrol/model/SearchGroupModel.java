/*
 * Holds one page of group search results. Page, pagesize and total describe the paging, and list
 * carries GroupInfo entries with name, place and join details, plus a Flag_Info whose is_diabetes
 * is the only boolean.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class SearchGroupModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public int pagesize;
        public int page;
        public int total;
        public List<GroupInfo> list;

        /**
         * GroupInfo repeats the fields of ScanQrCodeModel.Data and adds status and im_owner_name,
         * but it is a separate class.
         */
        public class GroupInfo {

            public int count;
            public String distance;
            public String status;
            public String name;
            public String img_url;
            public String place;
            public String introduce;
            public String join_option;
            public String im_group_id;
            public Flag_Info flag_info;
            public String im_owner_name;
            public String place_poi;
            public String is_joined;

            public class Flag_Info {
                public boolean is_diabetes;
            }
        }
    }
}
