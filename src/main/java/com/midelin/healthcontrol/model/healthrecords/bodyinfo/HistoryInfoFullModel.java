/*
 * Past body-info records. data.list holds entries with an id, a creation time and answers_info.
 * Each answer has a value string and a RulesBean that keeps only its unit.
 */
package com.midelin.healthcontrol.model.healthrecords.bodyinfo;

import java.util.List;

public class HistoryInfoFullModel {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            /**
             * created_at is unparsed text.
             */
            private String created_at;
            private List<AnswersInfoBean> answers_info;

            public String getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public List<AnswersInfoBean> getAnswers_info() {
                return answers_info;
            }

            public static class AnswersInfoBean {
                /**
                 * The value and rules.unit are stored apart; a caller joins them to show, e.g., a
                 * reading with its unit.
                 */
                private String val;
                private RulesBean rules;

                public String getVal() {
                    return val;
                }

                public RulesBean getRules() {
                    return rules;
                }

                /**
                 * Only unit is declared, and Gson ignores other keys in the rules object, so extra
                 * rule fields are dropped.
                 */
                public static class RulesBean {
                    private String unit;

                    public String getUnit() {
                        return unit;
                    }
                }
            }
        }
    }
}
