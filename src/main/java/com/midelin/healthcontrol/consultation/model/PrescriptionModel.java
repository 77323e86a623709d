/*
 * Holds a prescription-list response: a code, an error code and a message, plus a DataBean
 * wrapping a list of entries, each with an id, status and creation time as Strings.
 */
package com.midelin.healthcontrol.consultation.model;

import java.util.List;

public class PrescriptionModel {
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
         * The list sits one level under data, so reading it needs both getData() and getList() to
         * return non-null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String status;
            private String created_at;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
