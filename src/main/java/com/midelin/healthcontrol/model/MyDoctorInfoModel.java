/*
 * Mirrors a response holding one doctor record with record, user and doctor ids, names, avatar,
 * professional and hospital details, a phone number, certification info and an office-time flag.
 */
package com.midelin.healthcontrol.model;

public class MyDoctorInfoModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;
    public class Data{
        public String id;
        public String user_id;
        public String doctor_id;
        public String flag;
        public String nick_name;
        public String real_name;
        public String avatar;
        public String doctor_certified;
        public String doctor_professional_title;
        public String doctor_version;
        public String doctor_qualified;
        public String doctor_specialist;
        public String doctor_department;
        public String doctor_hospital;
        public String doctor_work_card;
        public String doctor_status;
        public String phone_num;
        public AdditionInfo addition_info;
        public DoctorFlagInfo doctor_flag_info;
        /**
         * Only is_officetime is mapped here, as a primitive boolean that reads false when absent;
         * DoctorFlagInfoBean carries four such flags.
         */
        public class DoctorFlagInfo {
            public boolean is_officetime;
        }

        public class AdditionInfo {
            public String is_certified;
            public String identity;
            public String is_certified_desc;
        }

    }

}
