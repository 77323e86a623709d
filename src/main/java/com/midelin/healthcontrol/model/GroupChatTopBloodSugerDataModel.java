/*
 * Mirrors a response summarising a group's measurements: a total, an average rate, the current
 * active count with top users' avatars, and a team flag.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class GroupChatTopBloodSugerDataModel {

    public int error_code;
    public String error_msg;
    public int code;
    public Data data;


    public class Data{
        public String measure_total;
        public String avg_qualified_rate ;
        public CurrentActiveUser current_active_user;
        public TeamInfo team_info;

        public class CurrentActiveUser {
            public String current_count;
            public List<TopActiveUser> top_active_user;

            public class TopActiveUser {
                public String avatar;
            }
        }

        public class TeamInfo {
            public FlagInfo flag_info;

            public class FlagInfo {
                /**
                 * is_diabetes is a primitive boolean, so it reads false whenever it was never set.
                 */
                public boolean is_diabetes;
            }
        }

    }

}
