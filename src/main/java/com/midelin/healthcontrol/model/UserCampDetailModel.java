/*
 * Holds one camp record: an id, a BatchInfo with name, start and end time, status and camp_id, a
 * TeamInfo with name, im_group_id and status, and to_expire_team_at.
 */
package com.midelin.healthcontrol.model;

public class UserCampDetailModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String id;
        public BatchInfo batch_info;
        public TeamInfo team_info;
        public String to_expire_team_at;

        public class BatchInfo {

            public String id;
            public String batch_name;
            public String start_time;
            public String end_time;
            public String status;
            public String camp_id;
        }

        public class TeamInfo {

            public String name;
            public String im_group_id;
            public String status;
        }
    }
}
