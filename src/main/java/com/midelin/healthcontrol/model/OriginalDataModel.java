/*
 * Groups a type string with a list of data records, each carrying user, batch and data codes, raw
 * and interpreted data, a millisecond timestamp and a connection flag.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class OriginalDataModel implements Comparable<PostBloodSugerModel>{
    public String type;
    public List<PostBloodSugerModelData> data;

    public static class PostBloodSugerModelData implements Comparable<PostBloodSugerModelData>{

        public String user_id;    //设备所属用户id
        public String batch_code;  //血糖仪型号编码
        public String code;       //血糖仪数据编码
        public String raw_data;   //原始数据数据(transform=0)或解析数据(transform=1)
        public String interpreting_data;  //  解析数据(transform=0)或原始数据(transform=1)
        public long timestamp;  //毫秒时间戳(统一返回13位毫秒时间戳)
        public boolean is_connect;

        /**
         * Leaves out raw_data, interpreting_data and is_connect, printing only the ids and the
         * timestamp.
         */
        @Override
        public String toString() {
            return "PostBloodSugerModelData{" +
                    "user_id='" + user_id + '\'' +
                    ", batch_code='" + batch_code + '\'' +
                    ", code='" + code + '\'' +
                    ", timestamp=" + timestamp +
                    '}';
        }

        /**
         * Returns 0 for any argument, so all records compare as equal and a stable sort such as
         * Collections.sort keeps their order.
         */
        @Override
        public int compareTo(PostBloodSugerModelData o) {
            return 0;
        }

    }

    /**
     * Likewise returns 0 for any argument.
     */
    @Override
    public int compareTo(PostBloodSugerModel o) {
        return 0;
    }
}
