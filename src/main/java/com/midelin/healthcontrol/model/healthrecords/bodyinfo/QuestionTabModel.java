/*
 * Turns one health-record question into a picker model. The constructor copies the question's id,
 * text, score, type and description, then initAnswerInfo picks the answer that carries rules. It
 * expands that answer's numeric range into a list of option strings, stepping by 0.1, 0.01 or 1,
 * and records the index of the default value. Equality and hashing depend on qId alone.
 */
package com.midelin.healthcontrol.model.healthrecords.bodyinfo;

import android.text.TextUtils;

import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 问题 TabLayout 界面 实体类
 */
public class QuestionTabModel {
    /*  问题 id qId  */
    public String qId;

    /*  问题名称  */
    public String questionName;

    /*  答案单位  */
    public String unit;

    /*  问题 分值  */
    public int score;

    /*  问题类型  */
    public int type;

    /*  默认答案选中 position  */
    public int defaultValuePosition;

    /*  id值  */
    public String aId;

    /*  描述  */
    public String qDescribe;

    /*  需要放入 TabLayout 数据 队列轮  */
    public List<String> answerTextList;


    public QuestionTabModel(HealthRecordsQuestionModel.Data.Question question) {
        this.qId = question.getId();
        this.questionName = question.getQ_text();
        // Both score and choose must be integer strings, or Integer.parseInt throws
        // NumberFormatException.
        this.score = Integer.parseInt(question.getScore());
        this.type = Integer.parseInt(question.getChoose());
        /*  答案与 规则 注入  */
        List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answerBeanList = question.getAnswer_list();
        // Starting unit at "" means it is never null, even when no answer has rules.
        this.unit = "";
        /*  题目描述  */
        this.qDescribe = question.getQ_intro();
        /*  初始化 答案 相关信息  */
        initAnswerInfo(answerBeanList);
    }

    /**
     * 初始化 答案 相关信息
     *
     * @param answerBeanList answerBeanList
     */
    private void initAnswerInfo(List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answerBeanList) {
        // A null or empty list leaves unit as "", aId and answerTextList null, and
        // defaultValuePosition at 0.
        if (answerBeanList != null && answerBeanList.size() > 0) {
            /*  如果只有一个答案  */
            HealthRecordsQuestionModel.Data.Question.AnswerBean answerBean = null;
            // A single answer is taken even if its rules are null; the check further down then
            // skips it.
            if (answerBeanList.size() == 1) {
                answerBean = answerBeanList.get(0);
            } else {
                /*  大于 一个答案，找 规则 不为 空 的答案  */
                for (HealthRecordsQuestionModel.Data.Question.AnswerBean answerBeanTemp : answerBeanList) {
                    // Among several answers, only the first one with non-null rules is used.
                    if (answerBeanTemp.getRules() != null) {
                        answerBean = answerBeanTemp;
                        break;
                    }
                }
            }
            if (answerBean != null && answerBean.getRules() != null) {
                this.unit = TextUtils.isEmpty(answerBean.getRules().getUnit()) ? "" : answerBean.getRules().getUnit().trim();
                /*  初始注入相关规则的 默认 值、单位、以及范围  */
                String defaultValue = answerBean.getRules().getDefault_value();
                String stepUnit = answerBean.getRules().getStep_unit();
                String rangeValue = answerBean.getRules().getText_range();
                // A step and a range are both required; without either, aId and answerTextList
                // stay null.
                if (!TextUtils.isEmpty(stepUnit) && !TextUtils.isEmpty(rangeValue)) {
                    this.aId = answerBean.getId();
                    /*  该规则下的整体数据化的值  */
                    answerTextList = new ArrayList<>();
                    // The range has the form "start_end". For example, "30_40" gives startIndex 30
                    // and endIndex 40, and both parts must parse as ints.
                    String[] strArr = rangeValue.split("_");
                    int startIndex = Integer.parseInt(strArr[0]);
                    int endIndex = Integer.parseInt(strArr[1]);
                    float defaultValuePositionFloat;
                    // With no default value, the default falls back to the range start, which is
                    // position 0.
                    defaultValuePositionFloat = (float) startIndex;
                    if (!TextUtils.isEmpty(defaultValue)) {
                        defaultValuePositionFloat = Float.parseFloat(defaultValue);
                    }
                    switch (stepUnit.trim()) {
                        case "0.1":
                            for (float j = (float) startIndex; j <= endIndex; j += 0.1) {
                                answerTextList.add(String.format("%.1f", j));
                                // The match compares one-decimal strings. For example, range "1_2"
                                // with default "1.5" yields "1.0", "1.1" and so on, and "1.5" is
                                // added sixth, so defaultValuePosition becomes 5.
                                if (String.format("%.1f", j).equals(String.format("%.1f", defaultValuePositionFloat))) {
                                    this.defaultValuePosition = answerTextList.size() - 1;
                                }
                            }
                            break;
                        case "0.01":
                            for (float j = (float) startIndex; j <= (float) endIndex; j += 0.01) {
                                answerTextList.add(String.format("%.2f", j));
                                // This case works like the 0.1 case but formats to two decimals,
                                // so it produces about a hundred entries per whole unit of range.
                                if (String.format("%.2f", j).equals(String.format("%.2f", defaultValuePositionFloat))) {
                                    this.defaultValuePosition = answerTextList.size() - 1;
                                }
                            }
                            break;
                        default:
                            // Any other step is treated as 1. For example, range "150_152" with
                            // default "151.6" rounds to 152, which is the third entry, so the
                            // position is 2.
                            for (int j = startIndex; j <= endIndex; j++) {
                                answerTextList.add(String.valueOf(j));
                                if (j == Math.round(defaultValuePositionFloat)) {
                                    this.defaultValuePosition = answerTextList.size() - 1;
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuestionTabModel that = (QuestionTabModel) o;
        // Two models are equal when their question ids match, whatever their answers; qId must be
        // non-null here.
        return qId.equals(that.qId);
    }

    @Override
    public int hashCode() {
        // The hash uses qId to stay consistent with equals.
        return Objects.hash(qId);
    }

}
