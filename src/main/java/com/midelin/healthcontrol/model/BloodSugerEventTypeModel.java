/*
 * Response listing event types in data.list, each a type code and a type_name string.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class BloodSugerEventTypeModel {

    public int error_code;
    public String error_msg;
    public Data data;
    public int code;

    public class Data {
        public List<EventType> list;

        public class EventType{

            public String type;
            public String type_name;
        }
    }
}
