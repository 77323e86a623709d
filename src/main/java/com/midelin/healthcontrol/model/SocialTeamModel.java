/*
 * Read-only team entry that pairs an id with two nested profiles. One is the user's avatar, nick
 * name, real name and identity; the other is the doctor's avatar, professional title, department
 * and hospital. Without setters or constructors, the fields are filled only by reflection. A
 * nested bean stays null when its JSON key is absent.
 */
package com.midelin.healthcontrol.model;

public class SocialTeamModel {
    private String id;
    /**
     * Snake-case names with no annotation, so the JSON keys must be user_info and doctor_info
     * exactly.
     */
    private UserInfoBean user_info;
    private DoctorInfoBean doctor_info;

    public String getId() {
        return id;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public DoctorInfoBean getDoctor_info() {
        return doctor_info;
    }

    /**
     * Both nick_name and real_name are kept side by side; this class does not choose between them.
     */
    public static class UserInfoBean {
        private String avatar;
        private String nick_name;
        private String real_name;
        /**
         * identity is a raw string with no set of allowed values defined here.
         */
        private String identity;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIdentity() {
            return identity;
        }
    }

    /**
     * Has its own avatar, separate from UserInfoBean's avatar, so the two images are read
     * independently.
     */
    public static class DoctorInfoBean {
        private String avatar;
        private String doctor_professional_title;
        private String doctor_department;
        private String doctor_hospital;

        public String getAvatar() {
            return avatar;
        }

        public String getDoctor_professional_title() {
            return doctor_professional_title;
        }

        public String getDoctor_department() {
            return doctor_department;
        }

        public String getDoctor_hospital() {
            return doctor_hospital;
        }
    }
}
