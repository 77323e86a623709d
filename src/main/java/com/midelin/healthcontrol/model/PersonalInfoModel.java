/*
 * Mirrors a response with one user's profile: ids, names, intro, avatar, phone, age, gender,
 * region names, certification with height and weight, and a list of named index values with units.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class PersonalInfoModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;
    public class Data{
        public String user_id;
        public String flag;
        public String nick_name;
        public String real_name;
        public String intro;
        public String avatar;
        public String phone_num;
        public String age;
        public String gender;
        public AdditionInfo addition_info;
        public List<UserIndexList> user_index_list;
        public String province_name;
        public String city_name;
        public String distrct_name;



        public class AdditionInfo {
            public String is_certified;
            public String identity;
            public String is_certified_desc;
            public String height;
            public String weight;
        }
        /**
         * Each index entry keeps a name, a second name field, a unit and a value, all as strings,
         * so a value must be parsed before any arithmetic.
         */
        public class UserIndexList{
            public String index_name;
            public String index_name_lang;
            public String index_unit;
            public String index_value;
        }
    }

}
