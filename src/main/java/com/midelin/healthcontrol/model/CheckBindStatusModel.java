/*
 * Response whose data carries two int flags, is_bind and is_register.
 */
package com.midelin.healthcontrol.model;

public class CheckBindStatusModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {

        public int is_bind;
        public int is_register;
    }
}
