/*
 * Carries a batch of device blood sugar readings: a type tag plus a list of
 * PostBloodSugerModelData entries, each a flat record of one reading with its user, time, value,
 * package and batch fields. Both classes implement Comparable, but every comparison returns 0.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

/**
 * 上传设备测量血糖log
 */
public class PostBloodSugerModel implements Comparable<PostBloodSugerModel> {

    public String type;
    public List<PostBloodSugerModelData> data;

    /**
     * Any two models compare as equal, so a stable sort such as Collections.sort leaves their
     * order as it was.
     */
    @Override
    public int compareTo(PostBloodSugerModel o) {
        return 0;
    }

    public static class PostBloodSugerModelData implements Comparable<PostBloodSugerModelData> {

        /**
         * Prints all nine fields; package_id and timestamp appear unquoted as numbers, and the
         * rest are quoted.
         */
        @Override
        public String toString() {
            return "PostBloodSugerModelData{" +
                    "user_id='" + user_id + '\'' +
                    ", time='" + time + '\'' +
                    ", num='" + num + '\'' +
                    ", diff_num='" + diff_num + '\'' +
                    ", package_id=" + package_id +
                    ", batch_code='" + batch_code + '\'' +
                    ", code='" + code + '\'' +
                    ", timestamp=" + timestamp +
                    ", ratio='" + ratio + '\'' +
                    '}';
        }

        public long timestamp;

        public String user_id;
        public String time;
        public String num;
        public int package_id;
        public String batch_code;
        public String diff_num;

        // 特殊人群标识
        public String ratio;

        // 测量类型
        public String code;

        @Override
        public int compareTo(PostBloodSugerModelData o) {
            return 0;
        }
    }
}
