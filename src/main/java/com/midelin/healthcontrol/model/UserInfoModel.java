/*
 * Holds a user's profile: names, phone, gender, birthday and age, and city, province and district
 * each given as a plain field and a _name field. It also has intro, avatar and flag, plus
 * AdditionInfo body measures and AdvisorInfo details.
 */
package com.midelin.healthcontrol.model;

/**
 * 获取用户信息
 */
public class UserInfoModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public static class Data {

        public String user_id;
        public String nick_name;
        public String phone_num;
        public String gender;
        public String birthday;
        public String real_name;
        public String age;
        public String city;
        public String city_name;
        public String province;
        public String province_name;
        public String district;
        public String district_name;
        public String intro;
        public String avatar;
        public String flag;
        public String created_at;
        public AdditionInfo addition_info;
        public AdvisorInfo advisor_info;

        /**
         * Data is static, but AdditionInfo and AdvisorInfo are inner, so building one by hand
         * needs a Data instance, as in data.new AdditionInfo().
         */
        public class AdditionInfo {

            /**
             * height, weight, bmi and waist_hip_ratio are strings, so arithmetic on them needs
             * parsing first.
             */
            public String height;
            public String weight;
            public String bmi;
            public String waist_hip_ratio;
            public String identity;
        }

        public class AdvisorInfo {

            public String advisor_id;
            public String avatar;
            public String nick_name;
            public String real_name;
        }
    }
}
