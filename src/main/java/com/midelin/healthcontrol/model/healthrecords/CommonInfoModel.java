/*
 * Turns one server question into a basic-info entry for the question-and-answer screen. The
 * constructor copies ids, names, text, icon, intro and three numeric codes (score, type, widget).
 * For type 1 or 2 it indexes every candidate answer by its aId, and for any question it remembers
 * the first answer's id. The map of per-question single-choice options is not filled here and
 * stays null until set through its setter. Equality and hash use qId and queId only.
 */
package com.midelin.healthcontrol.model.healthrecords;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Description: 问答 基本信息 界面 实体类
 */
public class CommonInfoModel {

    /*  问题 qId  */
    public String qId;

    /*  问题 queId  */
    public String queId;

    /*  问题名称  */
    public String questionName;

    /*  问题 queName  */
    public String queName;

    /*  第一个备选答案的 aId  */
    public String otherMedicalAId;

    /*  答案 aText 单个答案  */
    public String answer;

    /*  存储备选答案的 aId、qId、aText  */
    public Map<String, AlternateAnswer> alternateAnswerMap;

    /*  存储题目对应备选答案  */
    public Map<String, List<SingleChoiceAnswer>> answerMap;

    /*  问题头像链接  */
    public String iconUrl;

    /*  题目说明  */
    public String intro;

    /*  答案单位  */
    public String unit;

    /*  问题 分值  */
    public int score;

    /*  问题类型  */
    public int type;

    /*  答案控件类型  */
    public int widget;

    public String getAnswer() {
        return answer;
    }

    /**
     * Null unless setAnswerMap has been called.
     */
    public Map<String, List<SingleChoiceAnswer>> getAnswerMap() {
        return answerMap;
    }

    public void setAnswerMap(Map<String, List<SingleChoiceAnswer>> answerMap) {
        this.answerMap = answerMap;
    }

    public CommonInfoModel(HealthRecordsQuestionModel.Data.Question question) {
        this.qId = question.getId();
        this.queId = question.getQue_id();
        this.queName = question.getQue_name();
        this.questionName = question.getQ_text();
        this.iconUrl = question.getQ_img_url();
        this.intro = question.getQ_intro();
        this.score = Integer.parseInt(question.getScore());
        this.type = Integer.parseInt(question.getChoose());
        // Score, type and widget all go through Integer.parseInt, so a null or non-numeric value
        // throws and stops construction.
        this.widget = Integer.parseInt(question.getWidget());
        /*  存储备选答案的 aId、qId、aText  */
        List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answerBeanList = question.getAnswer_list();
        // Only types 1 and 2 get the candidate-answer index; for any other type alternateAnswerMap
        // stays null.
        if (type == 1 || type == 2) {
            if (answerBeanList != null && answerBeanList.size() > 0) {
                // 1 << 3 is an initial capacity of 8; the map grows as needed.
                this.alternateAnswerMap = new HashMap<>(1 << 3);
                AlternateAnswer alternateAnswer;
                for (HealthRecordsQuestionModel.Data.Question.AnswerBean bean : answerBeanList) {
                    alternateAnswer = new AlternateAnswer();
                    alternateAnswer.aId = bean.getId();
                    alternateAnswer.aText = bean.getA_text();
                    alternateAnswer.qId = bean.getQ_id();
                    // Keyed by aId, so two answers with the same id leave only the later one.
                    alternateAnswerMap.put(alternateAnswer.aId, alternateAnswer);
                }
            }
        }
        // The check only rules out an empty name; a null questionName still passes because
        // "".equals(null) is false.
        if (!"".equals(questionName) && answerBeanList != null && answerBeanList.size() > 0) {
            this.otherMedicalAId = answerBeanList.get(0).getId();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommonInfoModel that = (CommonInfoModel) o;
        return qId.equals(that.qId) && queId.equals(that.queId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qId, queId);
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing CommonInfoModel.
     */
    public class AlternateAnswer {
        /*  答案 aId  */
        public String aId;

        /*  答案 aText  */
        public String aText;

        /*  问题 qId  */
        public String qId;
    }
}
