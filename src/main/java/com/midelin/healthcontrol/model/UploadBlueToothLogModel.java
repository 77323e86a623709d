/*
 * Carries a batch of device log entries: a type tag and a list of UpLoadBlueToothLog records. Each
 * record holds user, token, device and app fields, plus act_ fields for one logged action, all as
 * strings.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class UploadBlueToothLogModel implements Comparable<UploadBlueToothLogModel.UpLoadBlueToothLog>{

    public String type;
    public List<UpLoadBlueToothLog> data;

    /**
     * The outer class is declared comparable to an entry rather than to another
     * UploadBlueToothLogModel, and this method always returns 0.
     */
    @Override
    public int compareTo(UpLoadBlueToothLog o) {
        return 0;
    }

    public static class UpLoadBlueToothLog implements Comparable<UpLoadBlueToothLog>{

        /**
         * Entries always compare as equal, so a stable sort keeps their order.
         */
        @Override
        public int compareTo(UpLoadBlueToothLog o) {
            return 0;
        }

        public String user_id;
        public String token;
        public String device_id;
        public String app_version;
        public String act_type;
        public String act_batch_id;
        public String act_device_mac;
        public String act_package_id;
        public String act_signal;
        public String act_content;
        public String act_status;
        public String act_error_msg;
        public String act_electric_current;
        public String act_electricity;
        public String act_time;


        /**
         * Prints user_id, act_batch_id and the device, package, signal, content, status, error and
         * power fields. It leaves out token, device_id, app_version, act_type and act_time.
         */
        @Override
        public String toString() {
            return "UpLoadBlueToothLog{" +
                    "user_id='" + user_id + '\'' +
                    ", act_batch_id='" + act_batch_id + '\'' +
                    ", act_device_mac='" + act_device_mac + '\'' +
                    ", act_package_id='" + act_package_id + '\'' +
                    ", act_signal='" + act_signal + '\'' +
                    ", act_content='" + act_content + '\'' +
                    ", act_status='" + act_status + '\'' +
                    ", act_error_msg='" + act_error_msg + '\'' +
                    ", act_electric_current='" + act_electric_current + '\'' +
                    ", act_electricity='" + act_electricity + '\'' +
                    '}';
        }
    }
}
