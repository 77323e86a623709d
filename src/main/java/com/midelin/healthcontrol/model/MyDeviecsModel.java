/*
 * Holds a device list response: status code, error code and message, plus a data object whose list
 * has one entry per device with id, type, name, model, image and status.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class MyDeviecsModel {
    public int code;
    public int error_code;
    public String error_msg;
    public Data data;

    public static class Data {
        public List<DevicesList> list;

        public static class DevicesList {
            public String device_id;
            public String device_type;
            public String device_name;
            public String device_model;
            public String device_img;
            public String status;
        }
    }
}
