/*
 * Mirrors an invitation list response: code and error fields at the top, and under data a list of
 * entries, each with ids, a type, an end time and a nested doctor record. Only getters are shown,
 * so values reach the private fields by some means other than constructors or setters.
 */
package com.midelin.healthcontrol.main.model;

import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import java.util.List;

public class InviteEnquiryModel {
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
        private List<ListBean> list;

        /**
         * Returns the list as held; it is null when nothing sets it, so callers should check
         * before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String doctor_id;
            private String type;
            /**
             * Kept as the raw string; any date parsing and its failure on empty or malformed text
             * are left to the caller.
             */
            private String end_at;
            private DoctorInfoModel doctor_info;

            public String getId() {
                return id;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getType() {
                return type;
            }

            public String getEnd_at() {
                return end_at;
            }

            /**
             * Returns the nested record as held; null if the entry carries no doctor.
             */
            public DoctorInfoModel getDoctor_info() {
                return doctor_info;
            }
        }
    }
}
