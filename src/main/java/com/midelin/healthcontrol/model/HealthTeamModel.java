/*
 * Mirrors a response with one team's details and a list of its members, each carrying nickname,
 * avatar and certification info.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class HealthTeamModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data {

        public TeamInfo team_info;
        public List<TeamList> list;

        public class TeamInfo {
            public String id;
            public String name;
            public String img_url;
            public String introduce;
            public String im_group_id;
        }

        public class TeamList {
            public String nick_name;
            public String avatar;
            public AdditionInfo addition_info;
            /**
             * Holds identity plus certification both as a raw is_certified value and as a
             * description, all as strings.
             */
            public class AdditionInfo{
                public String identity;
                public String is_certified_desc;
                public String is_certified;
            }


        }


    }
}
