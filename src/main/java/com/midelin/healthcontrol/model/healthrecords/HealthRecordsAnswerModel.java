/*
 * Saved health-record answers grouped by question. data.answers_format is a list where each entry
 * carries a question id and an rs list. Each rs element pairs an answer id with a value string.
 * All ids and values are strings; no field is parsed here.
 */
package com.midelin.healthcontrol.model.healthrecords;

import java.util.List;

public class HealthRecordsAnswerModel {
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
         * The JSON key is answers_format exactly; it is null if absent.
         */
        private List<AnswersFormatBean> answers_format;

        public List<AnswersFormatBean> getAnswers_format() {
            return answers_format;
        }

        public static class AnswersFormatBean {
            private String q_id;
            /**
             * Holds several results for one question, e.g. two checked options give two RsBean
             * entries.
             */
            private List<RsBean> rs;

            public String getQ_id() {
                return q_id;
            }

            public List<RsBean> getRs() {
                return rs;
            }

            /**
             * a_id names the chosen option and val holds its text or entered value.
             */
            public static class RsBean {
                private String a_id;
                private String val;

                public String getA_id() {
                    return a_id;
                }

                public String getVal() {
                    return val;
                }
            }
        }
    }
}
