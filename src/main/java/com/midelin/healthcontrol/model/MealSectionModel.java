/*
 * Mirrors a response listing meal sections, each a type and a name.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class MealSectionModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public static class Data{
        public List<MealSection> list;

        /**
         * MealSection is inner within static Data, so it needs a Data instance.
         */
        public class MealSection{
            public String type;
            public String name;
        }

    }

}
