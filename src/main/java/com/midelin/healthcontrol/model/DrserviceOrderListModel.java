/*
 * Holds a page of doctor-service orders under a status header of code, error_code and error_msg.
 * DataBean pairs a total with a list of orders. Each order carries ids, a status, several time
 * strings, patient details, and three nested beans: the doctor's profile, the service item with
 * its type and price, and the team with its IM group id. Every class in the tree implements
 * Serializable, because Java serialization needs every object reached from the root to be
 * serializable. Fields are private with getters only.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared at any level, so the JVM derives one from each class's shape;
 * adding or removing a field makes copies serialized earlier fail to deserialize.
 */
public class DrserviceOrderListModel implements Serializable {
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
        private int total;
        /**
         * The list must be a serializable List implementation at runtime for the whole model to
         * serialize.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String order_no;
            private String user_id;
            private String doctor_id;
            private String social_id;
            /**
             * status is kept as a raw string; callers compare it against the values they expect,
             * since no enum or constants are defined here.
             */
            private String status;
            private String created_at;
            private String delivered_at;
            private String rev_expired_at;
            /**
             * now is stored with the record as a string, like created_at, delivered_at and
             * rev_expired_at; comparing it with rev_expired_at needs both parsed in the same
             * format.
             */
            private String now;
            private String patient_name;
            private String patient_gender;
            private String patient_age;
            private String illness_desc;
            /**
             * doctor_id appears both on the order and inside DoctorInfoBean, and nothing in this
             * class keeps the two equal.
             */
            private DoctorInfoBean doctor_info;
            private DrsInfoFormatBean drs_info_format;
            /**
             * Any of the three nested beans stays null when not set, so check each before reading
             * through it.
             */
            private TeamInfoBean team_info;

            public String getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getDoctor_id() {
                return doctor_id;
            }

            public String getSocial_id() {
                return social_id;
            }

            public String getStatus() {
                return status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getDelivered_at() {
                return delivered_at;
            }

            public String getRev_expired_at() {
                return rev_expired_at;
            }

            public String getNow() {
                return now;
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

            public String getIllness_desc() {
                return illness_desc;
            }

            public DoctorInfoBean getDoctor_info() {
                return doctor_info;
            }

            public DrsInfoFormatBean getDrs_info_format() {
                return drs_info_format;
            }

            public TeamInfoBean getTeam_info() {
                return team_info;
            }

            public static class DoctorInfoBean implements Serializable {
                private String id;
                private String doctor_id;
                private String nick_name;
                private String real_name;
                private String avatar;
                private String doctor_professional_title;
                private String doctor_department;
                private String doctor_hospital;

                public String getId() {
                    return id;
                }

                public String getDoctor_id() {
                    return doctor_id;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public String getReal_name() {
                    return real_name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getDoctor_professional_title() {
                    return doctor_professional_title;
                }

                public String getDoctor_department() {
                    return doctor_department;
                }

                public String getDoctor_hospital() {
                    return doctor_hospital;
                }
            }

            public static class DrsInfoFormatBean implements Serializable {
                private String id;
                private String type;
                private String title;
                private String type_desc;
                /**
                 * price is a string; parse it into a decimal type before arithmetic, e.g. new
                 * BigDecimal("19.90") keeps the value exactly, which a double cannot.
                 */
                private String price;

                public String getId() {
                    return id;
                }

                public String getType() {
                    return type;
                }

                public String getTitle() {
                    return title;
                }

                public String getType_desc() {
                    return type_desc;
                }

                public String getPrice() {
                    return price;
                }
            }

            public static class TeamInfoBean implements Serializable {
                private String id;
                private String name;
                private String img_url;
                /**
                 * im_group_id is the team's chat group identifier, held as a string alongside the
                 * team's own id.
                 */
                private String im_group_id;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getIm_group_id() {
                    return im_group_id;
                }
            }
        }
    }
}
