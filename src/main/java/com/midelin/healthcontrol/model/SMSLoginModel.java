/*
 * Wraps login tokens in the code/data/error envelope; expires_in is a string, so time arithmetic
 * on it needs parsing first.
 */
package com.midelin.healthcontrol.model;

public class SMSLoginModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String access_token;
        public String refresh_token;
        public String expires_in;
        public String token_type;
    }
}
