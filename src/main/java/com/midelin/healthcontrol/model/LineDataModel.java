/*
 * Mirrors a response holding a list of measurement points and a count_data summary. The summary
 * bundles a last-value record with a point's fields, plus single-string entries for an average, a
 * high, a low and a saccharifies number. Every value is a string, so callers must parse numbers
 * themselves.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class LineDataModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data {
        public List<Line> list;
        public CountData count_data;

        public class Line {
            public String id;
            public String user_id;
            public String batch_id;
            public String cdate;
            public String status;
            public String package_id;
            public String value;
            public String diff_value;
            public String record_time;
            public String created_at;
            public String format_diff_num;
            public String format_time;
            public String format_num;
        }
        public class CountData {
            public LastVal last_val;
            public AvgInfo avg_info;
            public MaxInfo max_info;
            public MinInfo min_info;
            public SaccharifiesInfo saccharifies_info;
            /**
             * LastVal repeats each Line field except created_at; it is a separate class, so a Line
             * object can't be stored here directly.
             */
            public class LastVal {
                public String id;
                public String user_id;
                public String batch_id;
                public String cdate;
                public String status;
                public String package_id;
                public String value;
                public String diff_value;
                public String record_time;
                public String format_diff_num;
                public String format_time;
                public String format_num;
            }
            public class AvgInfo {
                public String avg_num;
            }
            public class MaxInfo {
                public String high_num;
            }
            public class MinInfo {
                /**
                 * The low entry uses low_value while the high one uses high_num, so the two names
                 * do not follow one pattern.
                 */
                public String low_value;
            }
            public class SaccharifiesInfo {
                public String saccharifies_num;
            }
        }
    }
}
