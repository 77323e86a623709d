/*
 * Holds the detail of one consultation order: status codes at the top and, in Data, the patient,
 * order, doctor and team values plus a list of illness images. Every scalar value, including
 * status, pay status, age and times, is kept as a string and is never parsed here. Data's fields
 * are public and also have plain getters and setters, except illness_img_list, which is private
 * and reached only through its accessors. The nested DoctorInfo and TeamInfo expose only public
 * fields.
 */
package com.midelin.healthcontrol.consultation.model;

import java.util.List;

public class ConsultationOrderDetailModel {

    public int code;
    public int error_code;
    public String error_msg;
    public Data data;

    public class Data {

        public String id;
        public String doctor_id;
        public String patient_name;
        public String illness_desc;
        public String patient_gender;
        public String patient_age;
        public String order_no;
        public String social_id;
        public String rev_expired_at;
        public String team_id;
        public String status;
        public String now;
        public DoctorInfo doctor_info;
        public TeamInfo team_info;
        /**
         * The only private field in Data, so other code must go through getIllness_img_list or
         * setIllness_img_list; it is null until assigned.
         */
        private List<illnessImgListBean> illness_img_list;
        public String pay_status;

        public String getPay_status() {
            return pay_status;
        }

        /**
         * Like every setter here, this stores the value as given, without checking for null or
         * format.
         */
        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getIllness_desc() {
            return illness_desc;
        }

        public void setIllness_desc(String illness_desc) {
            this.illness_desc = illness_desc;
        }

        public String getPatient_gender() {
            return patient_gender;
        }

        public void setPatient_gender(String patient_gender) {
            this.patient_gender = patient_gender;
        }

        public String getPatient_age() {
            return patient_age;
        }

        public void setPatient_age(String patient_age) {
            this.patient_age = patient_age;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getSocial_id() {
            return social_id;
        }

        public void setSocial_id(String social_id) {
            this.social_id = social_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public DoctorInfo getDoctor_info() {
            return doctor_info;
        }

        public void setDoctor_info(DoctorInfo doctor_info) {
            this.doctor_info = doctor_info;
        }

        /**
         * now is a plain string, and nothing in this class compares it with rev_expired_at.
         */
        public String getNow() {
            return now;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public String getRev_expired_at() {
            return rev_expired_at;
        }

        public void setRev_expired_at(String rev_expired_at) {
            this.rev_expired_at = rev_expired_at;
        }

        /**
         * Returns null when no image list was set, since there is no empty-list default.
         */
        public List<illnessImgListBean> getIllness_img_list() {
            return illness_img_list;
        }

        public void setIllness_img_list(List<illnessImgListBean> illness_img_list) {
            this.illness_img_list = illness_img_list;
        }

        /**
         * Returns the team object itself, so changes made through it show in this Data.
         */
        public TeamInfo getTeam_info() {
            return team_info;
        }

        public void setTeam_info(TeamInfo team_info) {
            this.team_info = team_info;
        }

        /**
         * These are inner, non-static classes, so creating a DoctorInfo, TeamInfo or
         * illnessImgListBean needs an enclosing Data instance.
         */
        public class DoctorInfo {

            public String doctor_id;
            public String real_name;
            public String nick_name;
            public String avatar;
        }

        /**
         * Holds the team's name, image, status and group id as strings, with no accessors.
         */
        public class TeamInfo {

            public String name;
            public String img_url;
            public String status;
            public String im_group_id;
        }

        /**
         * One image entry with rid and uri strings, each with a getter and setter.
         */
        public class illnessImgListBean {

            public String rid;
            public String uri;

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }
    }

}
