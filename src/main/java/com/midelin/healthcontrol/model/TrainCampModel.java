/*
 * Wraps a single status string in the code/data/error envelope.
 */
package com.midelin.healthcontrol.model;

public class TrainCampModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String status;
    }
}
