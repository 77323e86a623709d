/*
 * Response envelope with error_code, error_msg and code; its data holds order_id, used_num and
 * num, all kept as strings.
 */
package com.midelin.healthcontrol.model;

public class AllServiceModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data{

        public String order_id;
        public String used_num;
        public String num;
    }


}
