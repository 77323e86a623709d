/*
 * Response carrying a list of event entries in data.list. Each entry has time fields (start_time,
 * end_time, cdate, time_type_lang), value and remark, plus fields such as sport_name, calorie and
 * project. It also holds a diet_info list. All of these values are strings.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class BloodSugerEventDetailsModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {
        public List<EventTypesDetails> list;

        public class EventTypesDetails {

            public String time_type_lang;
            public String start_time;
            public String value;
            public String remark;

            public String cdate;
            public String project;
            public String project_text;
            public String end_time;
            public String calorie;
            public String sport_name;
            
            /**
             * Each element holds food_name, unit and num as strings, so num must be parsed before
             * any arithmetic.
             */
            public List<DietInfo> diet_info;


            public class DietInfo{

                public String food_name;
                public String unit;
                public String num;
            }
        }
    }
}
