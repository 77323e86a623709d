/*
 * Holds a consultation-invite response: a code, an error code and a message, plus a DataBean with
 * an id, type, status and end time, all Strings.
 */
package com.midelin.healthcontrol.consultation.model;

public class InviteConsultationDetailsModel {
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

    public static class DataBean {
        /**
         * These fields are public as well as having getters, so any caller can read or overwrite
         * them directly.
         */
        public String id;
        public String type;
        public String status;
        public String end_at;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getEnd_at() {
            return end_at;
        }
    }
}
