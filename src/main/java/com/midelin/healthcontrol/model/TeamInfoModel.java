/*
 * Holds a team's type and a flag_info whose is_clockin is the only non-string value. It sits three
 * inner classes deep, under data.team.
 */
package com.midelin.healthcontrol.model;

public class TeamInfoModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public TeamInfo team;

        public class TeamInfo {

            public String type;
            public FlagInfo flag_info;

            public class FlagInfo {

                public boolean is_clockin;
            }
        }
    }
}
