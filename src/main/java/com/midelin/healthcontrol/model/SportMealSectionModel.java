/*
 * Holds a list of MealSection entries, each with an id, sport name, introduction and strength as
 * strings. Data and MealSection are static, so they can be built without an outer instance.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class SportMealSectionModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public static class Data {
        public List<MealSection> list;

        public static class MealSection {

            public String id;
            public String sport_name;
            public String sport_introduction;
            public String sport_strength;
        }
    }
}
