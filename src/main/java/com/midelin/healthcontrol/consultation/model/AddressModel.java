/*
 * Holds a paged address-list response. Status codes sit at the top, paging counts sit in Data, and
 * there is one AddressList per address with every value, flags included, kept as a string. All
 * fields are public and have no accessors.
 */
package com.midelin.healthcontrol.consultation.model;

import java.util.List;

public class AddressModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {

        public int total;
        public int pagesize;
        public int page;
        public List<AddressList> list;

        /**
         * Non-static inner class, so creating an instance needs an enclosing Data.
         */
        public class AddressList {

            public String id;
            public String status;
            public String deleted_at;
            public String created_at;
            public String updated_at;
            public String user_id;
            public String name;
            public String phone_num;
            public String province;
            public String city;
            public String district;
            public String province_name;
            public String city_name;
            public String district_name;
            public String is_default;
            public String detail_address;
        }

    }

}
