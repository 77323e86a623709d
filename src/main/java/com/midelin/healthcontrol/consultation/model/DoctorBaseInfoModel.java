/*
 * Maps a doctor-profile response with Gson. The top level holds a code, an error code, a message
 * and a DataBean. The DataBean carries the doctor's name, avatar, hospital, department, title and
 * a nested flag object. There are getters only, so Gson fills the private fields by reflection.
 */
package com.midelin.healthcontrol.consultation.model;

import com.google.gson.annotations.SerializedName;

public class DoctorBaseInfoModel {
    private int code;
    /**
     * Gson reads this field from the snake_case key. Unannotated fields such as code, data, id and
     * avatar use their own field name as the key under Gson's default naming.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        @SerializedName("real_name")
        private String realName;
        private String avatar;
        @SerializedName("doctor_hospital")
        private String doctorHospital;
        @SerializedName("doctor_department")
        private String doctorDepartment;
        @SerializedName("doctor_professional_title")
        private String doctorProfessionalTitle;
        @SerializedName("doctor_flag_info")
        private DoctorFlagInfoBean doctorFlagInfo;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDoctorHospital() {
            return doctorHospital;
        }

        public String getDoctorDepartment() {
            return doctorDepartment;
        }

        public String getDoctorProfessionalTitle() {
            return doctorProfessionalTitle;
        }

        public DoctorFlagInfoBean getDoctorFlagInfo() {
            return doctorFlagInfo;
        }

        public static class DoctorFlagInfoBean {
            /**
             * This stays false when the key is absent, since Gson leaves the field at its default;
             * isDrService then reports false.
             */
            @SerializedName("is_dr_service")
            private boolean drService;

            public boolean isDrService() {
                return drService;
            }
        }
    }
}
