/*
 * Holds the response to adding a patient: a status code, an error code and a message wrap one
 * patient record. The record holds ids, name, gender, age, birthday, phone number, status and
 * created and deleted times. Every record value is a String, and no getter converts or checks one.
 * The classes are Serializable, which lets them travel in Intent extras or Bundles.
 */
package com.midelin.healthcontrol.consultation.model;

import java.io.Serializable;

public class AddPatientModel implements Serializable {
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

    /**
     * It must be Serializable as well, because serializing the outer object also writes this
     * field; otherwise that would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * Age is stored as text, separately from birthday, and neither is computed from the other
         * here.
         */
        private String age;
        private String patient_id_no;
        private String name;
        private String gender;
        private String user_id;
        private String birthday;
        private String phone_num;
        private String status;
        private String created_at;
        /**
         * Read-only like the other fields; it is null whenever the response carries no value for
         * it.
         */
        private String deleted_at;

        public String getId() {
            return id;
        }

        public String getAge() {
            return age;
        }

        public String getPatient_id_no() {
            return patient_id_no;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDeleted_at() {
            return deleted_at;
        }
    }
}
