/*
 * Holds a list of Bean entries, each giving an index's source, name, value and occurred_time as
 * strings. Bean is static, so it can be built directly.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

/**
 * 上传用户指数
 */
public class UploadUserIndexModel {


    public List<Bean> list;

    public static class Bean {

        public String index_source;
        public String index_name;
        public String index_value;
        public String occurred_time;
    }
}
