/*
 * Mirrors a paged drug list response: a total count and a list of drug entries held as strings.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class DrugsModel {


    /**
     * error_code : 0
     * code : 200
     * error_msg :
     * data : {}
     */

    public int error_code;
    public int code;
    public String error_msg;
    public Data data;

    /**
     * Data and DrugsList are inner, not static, classes, so each instance needs an enclosing one,
     * as in outer.new Data().
     */
    public class Data {
        public int total;
        public List<DrugsList> list;

        public class DrugsList{
            public String id;
            public String name;
            public String diabetes_type;
            public String norm;
            public String brand_name;
            public String unit;
            public String dosage_form;

        }
    }
}
