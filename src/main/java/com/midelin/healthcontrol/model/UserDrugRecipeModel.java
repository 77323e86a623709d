/*
 * A response whose data carries two identifiers, id and case_id, both as strings and exposed only
 * through getters.
 */
package com.midelin.healthcontrol.model;

public class UserDrugRecipeModel {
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
        private String id;
        private String case_id;

        public String getId() {
            return id;
        }

        public String getCase_id() {
            return case_id;
        }
    }
}
