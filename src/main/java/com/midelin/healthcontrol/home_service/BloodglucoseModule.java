/*
 * Response model for uploading a blood glucose meter data packet: top-level code and error fields,
 * plus a DataBean describing the uploaded reading. Fields have getters only, so nothing in this
 * class sets them.
 */
package com.midelin.healthcontrol.home_service;

/**
 * 上传血糖仪数据包（BLOODGLUCOSE_MONITO）的结果
 */
public class BloodglucoseModule {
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
        private String user_id;
        private String batch_id;
        private String package_id;
        /**
         * Both the value and its difference are kept as preformatted strings, so no numeric
         * formatting happens here.
         */
        private String value_format;
        private String diff_value_format;
        private String record_time;

        public String getUser_id() {
            return user_id;
        }

        public String getBatch_id() {
            return batch_id;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getValue_format() {
            return value_format;
        }

        public String getDiff_value_format() {
            return diff_value_format;
        }

        public String getRecord_time() {
            return record_time;
        }
    }
}
