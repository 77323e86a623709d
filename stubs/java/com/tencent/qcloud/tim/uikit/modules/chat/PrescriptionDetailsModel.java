// Stand-in for TUIKit's copy (com.tencent.qcloud.tim.uikit.modules.chat) of the prescription detail reply: its status.
package com.tencent.qcloud.tim.uikit.modules.chat;

public class PrescriptionDetailsModel {
    private int error_code;
    private String error_msg;
    private DataBean data;

    public int getErrorCode() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
