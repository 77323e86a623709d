/*
 * Holds a patient-list response: a code, an error code and a message, plus a DataBean with a list
 * of patients. Each patient has an id, age, id number, name, gender, user id, birthday, phone,
 * status, and creation and deletion times. Every class implements Serializable, so a response or a
 * single patient entry can be serialized whole.
 */
package com.midelin.healthcontrol.consultation.model;

import java.io.Serializable;
import java.util.List;

public class SelectPatientListModel implements Serializable {
    private int code;
    private int error_code;
    private String error_msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when absent, so reading a patient needs getData() and getList() both non-null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Unlike the other list entries, every field here has a setter, so a caller can build or
         * change an entry. Each setter stores the value as given, with no checks.
         */
        public static class ListBean implements Serializable {
            private String id;
            /**
             * age is a String next to birthday, and nothing here keeps the two consistent.
             */
            private String age;
            private String patient_id_no;
            private String name;
            private String gender;
            private String user_id;
            private String birthday;
            /**
             * The phone number and patient_id_no are Strings, so leading zeros and separators are
             * kept exactly as given.
             */
            private String phone_num;
            private String status;
            private String created_at;
            /**
             * deleted_at is only a stored String; no filtering of deleted entries happens in this
             * class.
             */
            private String deleted_at;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getPatient_id_no() {
                return patient_id_no;
            }

            public void setPatient_id_no(String patient_id_no) {
                this.patient_id_no = patient_id_no;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getPhone_num() {
                return phone_num;
            }

            public void setPhone_num(String phone_num) {
                this.phone_num = phone_num;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getDeleted_at() {
                return deleted_at;
            }

            public void setDeleted_at(String deleted_at) {
                this.deleted_at = deleted_at;
            }
        }
    }
}
