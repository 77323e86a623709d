package com.midelin.healthcontrol.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a doctor's consultation offer response: a status code, an error code and a message wrap
 * data with a total, a list of service entries and the doctor's info. Each entry has id, price,
 * status, type, a type description and a nested flag object with one boolean. The whole tree
 * implements Serializable so it can be passed in Intent extras as one object.
 */
public class ConsultationDoctorInfoModel implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * A separate number, not derived from the list's size here, so the two can differ.
         */
        private int total;
        private List<ListBean> list;
        /**
         * Its type is DoctorInfoModel, which must also be Serializable for this object to
         * serialize.
         */
        private DoctorInfoModel doctor_info;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public DoctorInfoModel getDoctor_info() {
            return doctor_info;
        }

        public static class ListBean implements Serializable {
            private String id;
            /**
             * Price stays text; any arithmetic on it needs parsing first.
             */
            private String price;
            private String status;
            private String type;
            private String type_desc;
            /**
             * May be null, so callers should check it before reading the flag.
             */
            private DrFlagInfoBean dr_flag_info;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getType_desc() {
                return type_desc;
            }

            public DrFlagInfoBean getDr_flag_info() {
                return dr_flag_info;
            }

            public static class DrFlagInfoBean implements Serializable {
                /**
                 * Defaults to false when no value is stored.
                 */
                private boolean is_dr_drug;

                public boolean isIs_dr_drug() {
                    return is_dr_drug;
                }
            }
        }
    }
}
