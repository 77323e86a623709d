/*
 * Holds a login reply: a numeric code and error fields, plus a non-static nested Data whose token
 * and expiry fields are all strings.
 */
package com.midelin.healthcontrol.model;

public class WeiXinLoginModel {
    public int code;
    public Data data;
    public  int error_code;
    public String error_msg;

    public class Data {
        public String token_type;
        public String expires_in;
        public String access_token;
        public String refresh_token;
        public String openid;
        public String hash_code;
    }
}
