/*
 * Three-level region tree: Data holds a version_flag and a list of Regions, each Regions holds
 * City children and each City holds District children. The same code, name and selectde fields
 * repeat at every level. All fields are public and mutable, so selectde can be flipped in place on
 * any node.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class CityListModel {
    public int code;
    public int error_code;
    public String error_msg;
    public Data data;

    public static class Data {
        public String version_flag;
        public List<Regions> regions;

        public static class Regions {
            public String code;
            public String name;
            public boolean selectde;
            public List<City> children;

            public static class City {
                public String code;
                public String name;
                public boolean selectde;
                public List<District> children;

                public static class District {
                    public String code;
                    public String name;
                    public boolean selectde;
                }
            }
        }
    }
}
