/*
 * Holds one page of prescription records under a status header of code, error_code and error_msg.
 * Callers walk data, then its list of prescriptions, then each record's patient fields, its
 * DoctorBean and its GoodsBean entries. Every field is private, with a getter and no setter or
 * constructor that takes values, so values get in only by reflection or from inside the class.
 */
package com.midelin.healthcontrol.main.model;

import java.util.List;

public class MedicinePrescriptionModel {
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
         * Nothing ties total to the size of list, so callers must not assume the two match.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String status;
            private String diagnosis;
            private String patient_name;
            private String patient_gender;
            /**
             * patient_age and created_at are strings, so any arithmetic or date comparison needs
             * the caller to parse them first.
             */
            private String patient_age;
            private String created_at;
            /**
             * doctor and goods stay null when not set, so check both before calling getReal_name
             * or iterating goods.
             */
            private DoctorBean doctor;
            private List<GoodsBean> goods;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getDiagnosis() {
                return diagnosis;
            }

            public String getPatient_name() {
                return patient_name;
            }

            public String getPatient_gender() {
                return patient_gender;
            }

            public String getPatient_age() {
                return patient_age;
            }

            public String getCreated_at() {
                return created_at;
            }

            public DoctorBean getDoctor() {
                return doctor;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class DoctorBean {
                private String real_name;

                public String getReal_name() {
                    return real_name;
                }
            }

            public static class GoodsBean {
                private String goods_alias;

                public String getGoods_alias() {
                    return goods_alias;
                }
            }
        }
    }
}
