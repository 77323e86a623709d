/*
 * Holds an inquiry-order response: a code, an error code and a message around a DataBean for one
 * order. The order carries amounts, payment and lifecycle times, patient details, an illness
 * description with images, and nested doctor, format and team records. Every class in the tree
 * implements Serializable, including the DoctorInfoModel it embeds, as Java serialization of the
 * whole response requires. Fields have getters only, so values come in by reflection.
 */
package com.midelin.healthcontrol.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * code, error_code and error_msg sit beside data, so a caller can check them before reading data,
 * which may be null.
 */
public class InquiryOrderMode implements Serializable {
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

    /**
     * Every value is a String, including amounts, statuses and times. Comparisons and arithmetic
     * therefore need parsing by the caller, and any value never filled is null.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String order_no;
        private String user_id;
        private String doctor_id;
        private String social_id;
        private String status;
        /**
         * total_amount and total_amount_format are separate values from the response; nothing here
         * derives one from the other.
         */
        private String total_amount;
        private String total_amount_format;
        private String pay_status;
        private String pay_type;
        /**
         * The *_at fields and now are kept as raw Strings; no parsing or time comparison happens
         * in this class.
         */
        private String created_at;
        private String payment_at;
        private String delivered_at;
        private String expired_at;
        private String rev_expired_at;
        private String refused_at;
        private String now;
        private String sumup;
        private String patient_name;
        private String patient_gender;
        private String patient_age;
        private String illness_desc;
        /**
         * Both lists use IllnessImgListBean, so each element is an id plus a uri. Either list is
         * null, not empty, when it was never filled.
         */
        private List<IllnessImgListBean> illness_img_list;
        private List<IllnessImgListBean> list;
        /**
         * Embeds the shared DoctorInfoModel, whose flags are public fields rather than getters.
         * That class must stay Serializable for this one to serialize.
         */
        private DoctorInfoModel doctor_info;
        private DrsInfoFormatBean drs_info_format;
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

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_amount_format() {
            return total_amount_format;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPayment_at() {
            return payment_at;
        }

        public String getDelivered_at() {
            return delivered_at;
        }

        public String getExpired_at() {
            return expired_at;
        }

        public String getRev_expired_at() {
            return rev_expired_at;
        }

        public String getRefused_at() {
            return refused_at;
        }

        public String getNow() {
            return now;
        }

        public String getSumup() {
            return sumup;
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

        public List<IllnessImgListBean> getIllness_img_list() {
            return illness_img_list;
        }

        public List<IllnessImgListBean> getList() {
            return list;
        }

        public DoctorInfoModel getDoctor_info() {
            return doctor_info;
        }

        public DrsInfoFormatBean getDrs_info_format() {
            return drs_info_format;
        }

        public TeamInfoBean getTeam_info() {
            return team_info;
        }

        /**
         * Serializable for the same reason as DataBean: a non-serializable nested type would make
         * serializing the order fail.
         */
        public static class IllnessImgListBean implements Serializable {
            private String id;
            private String uri;

            public String getId() {
                return id;
            }

            public String getUri() {
                return uri;
            }
        }

        /**
         * Also Serializable so the order tree stays serializable; id, type and title are plain
         * Strings with getters only.
         */
        public static class DrsInfoFormatBean implements Serializable {
            private String id;
            private String type;
            private String title;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Serializable like its siblings. im_group_id is a separate String from the team id, and
         * nothing here links the two.
         */
        public static class TeamInfoBean implements Serializable {
            private String id;
            private String name;
            private String im_group_id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIm_group_id() {
                return im_group_id;
            }
        }
    }
}
