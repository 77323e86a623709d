/*
 * Models a daily blood sugar response. DataBean carries a total count, a list of individual
 * readings, and user statistics held as a list of lists of name/value pairs. Each reading keeps
 * its id, index name and value with unit, field name, time, source and status, all as strings.
 * Nothing is parsed or validated here.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class SugarDayModel {
    private int code;
    private int error_code;
    private String error_msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * total is an independent int from the server; nothing here checks that it equals
         * list.size().
         */
        private int total;
        private List<ListBean> list;
        /**
         * A nested list: Gson needs a JSON array of arrays here, and each inner list is one group
         * of name/value statistics.
         */
        private List<List<UserStaticsDataBean>> user_statics_data;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<List<UserStaticsDataBean>> getUser_statics_data() {
            return user_statics_data;
        }

        /**
         * One recorded reading. Value and unit are separate strings, e.g. value "6.1" with its
         * unit held apart.
         */
        public static class ListBean {
            private String id;
            private String index_name;
            private String index_value;
            private String index_unit;
            /**
             * field_name sits alongside index_name; the two are distinct keys and neither is
             * derived from the other.
             */
            private String field_name;
            /**
             * Time is kept as unparsed text, so any sorting or date math must parse it first.
             */
            private String occurred_time;
            private String index_source;
            /**
             * status is a raw string with no set of allowed values defined here.
             */
            private String status;

            public String getId() {
                return id;
            }

            public String getIndex_name() {
                return index_name;
            }

            public String getIndex_value() {
                return index_value;
            }

            public String getIndex_unit() {
                return index_unit;
            }

            public String getField_name() {
                return field_name;
            }

            public String getOccurred_time() {
                return occurred_time;
            }

            public String getIndex_source() {
                return index_source;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * A minimal name/value pair; inner lists of user_statics_data are made of these.
         */
        public static class UserStaticsDataBean {
            private String index_name;
            private String index_value;

            public String getIndex_name() {
                return index_name;
            }

            public String getIndex_value() {
                return index_value;
            }
        }
    }
}
