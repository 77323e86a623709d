/*
 * Turns one server question into a dietary-habit entry with its id, text, numeric type and score,
 * and builds one candidate answer object per answer in the response, each with its own parsed
 * score. The list of chosen answers starts empty and is filled later, so it is never null. The
 * candidate list, by contrast, stays null when the question has no answers. Entries sort by score
 * from high to low. Both the question score and every answer score go through Integer.parseInt, so
 * one bad numeric string makes construction throw.
 */
package com.midelin.healthcontrol.model.healthrecords.dietary;

import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:饮食习惯 问答 界面 实体类
 */
public class DietaryQuestionModel implements Comparable<DietaryQuestionModel> {


    /*  题目 Id  */
    public String qId;

    /*  题目 文本  */
    public String qText;

    /*  题目 分值  */
    public int score;

    /*  题目 类型  */
    public int type;

    /*  备选答案 list  */
    public List<AlternativeAnswer> answerList;

    /*  已选中的答案  */
    public List<String> choosedAnswerList = new ArrayList<>(1 << 3);

    /**
     * answerList is built only when answers exist; with none it stays null, while
     * choosedAnswerList is already an empty list.
     */
    public DietaryQuestionModel(HealthRecordsQuestionModel.Data.Question question) {
        this.qId = question.getId();
        this.qText = question.getQ_text();
        this.type = Integer.parseInt(question.getChoose());
        this.score = Integer.parseInt(question.getScore());
        List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answers = question.getAnswer_list();
        if (answers != null && answers.size() > 0) {
            this.answerList = new ArrayList<>(1 << 3);
            for (HealthRecordsQuestionModel.Data.Question.AnswerBean bean : answers) {
                AlternativeAnswer item = new AlternativeAnswer(bean);
                this.answerList.add(item);
            }
        }
    }

    /*  按分值降序排列  */
    @Override
    public int compareTo(DietaryQuestionModel d) {
        // Subtracting in reverse order gives descending score: this score 2 against another of 5
        // yields 3, which is positive, so this entry sorts after the higher-scored one; a null
        // argument counts as equal.
        return d == null ? 0 : d.score - score;
    }

    @Override
    public String toString() {
        return "DietaryQuestionModel{" +
                "qId='" + qId + '\'' +
                ", qText='" + qText + '\'' +
                ", type=" + type +
                ", score=" + score +
                ", answerList=" + answerList +
                ", choosedAnswerList=" + choosedAnswerList +
                '}';
    }

    /**
     * Static nested class, so an answer object can exist without an enclosing question.
     */
    public static class AlternativeAnswer {
        /*  答案 Id  */
        public String aId;

        /*  答案 文本  */
        public String aText;

        /*  问题 qId  */
        public String qId;

        /*  答案 分值  */
        public int score;

        public AlternativeAnswer(HealthRecordsQuestionModel.Data.Question.AnswerBean bean) {
            this.aId = bean.getId();
            this.aText = bean.getA_text();
            this.qId = bean.getQ_id();
            // Each answer has its own score, parsed the same way as the question's, and throws on
            // a non-numeric value.
            this.score = Integer.parseInt(bean.getScore());
        }

        @Override
        public String toString() {
            return "AlternativeAnswer{" +
                    "aId='" + aId + '\'' +
                    ", aText='" + aText + '\'' +
                    ", qId='" + qId + '\'' +
                    ", score=" + score +
                    '}';
        }
    }
}
