/*
 * Mirrors a response whose data holds two strings, tyep and content.
 */
package com.midelin.healthcontrol.model;

public class GetQrCodeModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data {
        public String tyep;
        public String content;
    }

}
