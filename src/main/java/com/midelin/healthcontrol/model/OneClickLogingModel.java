/*
 * Read-only holder for a login result. It has the status and error fields plus a DataBean with an
 * access token and a registration flag. There are no setters or constructors, so the fields can
 * only be filled by reflection, such as a JSON mapper.
 */
package com.midelin.healthcontrol.model;

public class OneClickLogingModel {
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
        private String access_token;
        /**
         * isRegister is kept as a String, not a boolean, so callers compare its text rather than
         * test a flag.
         */
        private String isRegister;

        public String getAccess_token() {
            return access_token;
        }

        public String getIsRegister() {
            return isRegister;
        }
    }
}
