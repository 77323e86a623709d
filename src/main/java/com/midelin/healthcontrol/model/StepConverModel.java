/*
 * Holds a kcal value and one EqFood with the food's image, name, unit, kcal and eq_food_num. All
 * of these are strings, so any comparison or sum needs parsing first.
 */
package com.midelin.healthcontrol.model;

public class StepConverModel {

    public int code;
    public Data data;
    public int error_code;
    public String error_msg;

    public class Data {

        public String kcal;
        public EqFood eq_food;

        public class EqFood {

            public String food_image;
            public String food_name;
            public String food_unit;
            public String food_kcal;
            public String eq_food_num;
        }
    }
}
