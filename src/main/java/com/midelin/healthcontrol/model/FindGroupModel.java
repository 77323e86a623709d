/*
 * Mirrors a response listing groups, each with name, image, place, distance, member count, join
 * state and a diabetes flag.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class FindGroupModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;
    public class Data {
        public List<GroupInfo> list;

        public class GroupInfo {
            public String is_joined;
            public String name;
            public String img_url;
            public String place;
            public String distance;
            /**
             * count is the only numeric field of a group; every other value, distance included, is
             * a string.
             */
            public int count;
            public String introduce;
            public String im_owner_name;
            public String im_group_id;
            public String status;
            public String place_poi;
            public String join_option;
            public Flag_Info flag_info;
            public class Flag_Info {
                public boolean is_diabetes;
            }
        }

}
}
