/*
 * Holds a list of TeamList entries with id, im_group_id, image, name and introduction inside the
 * code/data/error envelope. Data and TeamList are static and can be built directly.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

/**
 * 建议加入的团队
 */
public class SupportTeamModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public static class Data {

        public List<TeamList> list;

        public static class TeamList {

            public String id;
            public String im_group_id;
            public String img_url;
            public String name;
            public String introduce;
        }
    }
}
