/*
 * Holds an image id as an int and a url string in the code/data/error envelope.
 */
package com.midelin.healthcontrol.model;

public class UploadGroupImgModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public int id;
        public String url;
    }
}
