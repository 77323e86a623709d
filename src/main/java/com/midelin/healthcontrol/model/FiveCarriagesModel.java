/*
 * Holds a response with error fields, a status code and a data payload of grouped resource lists
 * plus a flat category list. Every nested class is also Serializable, so the whole tree can pass
 * through Java serialization.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;
import java.util.List;

public class FiveCarriagesModel implements Serializable {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data implements Serializable {
        public List<AllList> list;
        public List<CateList> cate_list;
        /**
         * One group, with its own type, name and id and the resource items it lists.
         */
        public class AllList implements Serializable{
            public String type;
            public String name;
            public String id;
            public List<TypeList> list;
            /**
             * A single resource entry; every value, score and status included, is kept as a
             * String.
             */
            public class TypeList implements Serializable {
                public String resource_id;
                public String resource_type;
                public String title;
                public String sub_title;
                public String type;
                public String url;
                public String status;
                public String ename;
                public String name;
                public String parent_id;
                public String cover_img_src;
                public String score;
                public OtherInfo other_info;
                /**
                 * Extra details for one resource entry, a position and an expert, both as strings.
                 */
                public class OtherInfo implements Serializable {
                    public String position;
                    public String expert;
                }
            }
        }

        public class CateList implements Serializable {
            public String id;
            public String name;
        }

    }
}
