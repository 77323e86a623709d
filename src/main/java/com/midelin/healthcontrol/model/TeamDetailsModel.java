/*
 * Response with public fields. Data and Team are non-static inner classes, so building one in Java
 * code needs an enclosing instance, e.g. model.new Data().
 */
package com.midelin.healthcontrol.model;

/**
 * 小组详情 (群资料页)
 */
public class TeamDetailsModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public Team team;

        public class Team {

            public String name;
            public String img_url;
            public String introduce;
            public String group_id_en;
        }
    }
}
