/*
 * Health-record questionnaire response. data.list holds Question entries, each with two ids, name,
 * text, image, intro, score, choose and widget strings, and an answer_list of options. Each
 * AnswerBean has ids, text, score, a defaultValue and a RulesBean with unit, default value, step
 * and text range strings. MedicalAnswerModel is built from AnswerBean id and text.
 */
package com.midelin.healthcontrol.model.healthrecords;

import java.util.List;

public class HealthRecordsQuestionModel {
    private int code;
    private int error_code;
    private String error_msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Question> list;

        public List<Question> getList() {
            return list;
        }

        public static class Question {
            /**
             * id and que_id are two separate keys; this class does not derive one from the other.
             */
            private String id;
            private String que_id;
            private String que_name;
            private String q_text;
            private String q_img_url;
            private String q_intro;
            private String score;
            /**
             * choose and widget are raw strings with no set of allowed values defined in this
             * class.
             */
            private String choose;
            private String widget;
            /**
             * Null when the key is absent; MedicalAnswerModel needs a non-null bean per element.
             */
            private List<AnswerBean> answer_list;

            public String getId() {
                return id;
            }

            public String getQue_id() {
                return que_id;
            }

            public String getQue_name() {
                return que_name;
            }

            public String getQ_text() {
                return q_text;
            }

            public String getQ_img_url() {
                return q_img_url;
            }

            public String getQ_intro() {
                return q_intro;
            }

            public String getScore() {
                return score;
            }

            public String getChoose() {
                return choose;
            }

            public String getWidget() {
                return widget;
            }

            public List<AnswerBean> getAnswer_list() {
                return answer_list;
            }

            /**
             * One option of a question; MedicalAnswerModel copies its id and a_text.
             */
            public static class AnswerBean {
                private String id;
                private String q_id;
                private String a_text;
                private String score;
                /**
                 * Its camelCase name has no annotation, so Gson fills it only from a key spelled
                 * defaultValue, not from rules.default_value. Its setter, the only one in this
                 * file, lets code store a value after parsing.
                 */
                private String defaultValue;
                private RulesBean rules;

                public String getId() {
                    return id;
                }

                public String getQ_id() {
                    return q_id;
                }

                public String getA_text() {
                    return a_text;
                }

                public String getScore() {
                    return score;
                }

                public String getDefaultValue() {
                    return defaultValue;
                }

                public void setDefaultValue(String defaultValue) {
                    this.defaultValue = defaultValue;
                }

                public RulesBean getRules() {
                    return rules;
                }

                /**
                 * All rule values are strings, e.g. a step or range must be parsed before use;
                 * this class does not validate them.
                 */
                public static class RulesBean {
                    private String unit;
                    private String default_value;
                    private String step_unit;
                    /**
                     * text_range is kept as one unparsed string.
                     */
                    private String text_range;

                    public String getUnit() {
                        return unit;
                    }

                    public String getDefault_value() {
                        return default_value;
                    }

                    public String getStep_unit() {
                        return step_unit;
                    }

                    public String getText_range() {
                        return text_range;
                    }
                }
            }
        }
    }
}
