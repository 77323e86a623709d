/*
 * Serializable blood sugar feedback response. Gson annotations map snake_case keys onto camelCase
 * fields. Data holds a type, a scenario and three advice texts: doctor, diet and sport.
 */
package com.midelin.healthcontrol.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Java serialization walks the whole object graph, so DataBean must also implement Serializable.
 * Otherwise writing a response with non-null data fails with NotSerializableException.
 */
public class SugarFeedModel implements Serializable {
    private int code;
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

    public static class DataBean implements Serializable {
        private String type;
        private String scenario;
        /**
         * The three advice fields each read only the key named in their annotation; type and
         * scenario use their field names as keys.
         */
        @SerializedName("doctor_advice")
        private String doctorAdvice;
        @SerializedName("diet_advice")
        private String dietAdvice;
        @SerializedName("sport_advice")
        private String sportAdvice;

        public String getType() {
            return type;
        }

        public String getScenario() {
            return scenario;
        }

        public String getDoctorAdvice() {
            return doctorAdvice;
        }

        public String getDietAdvice() {
            return dietAdvice;
        }

        public String getSportAdvice() {
            return sportAdvice;
        }
    }
}
