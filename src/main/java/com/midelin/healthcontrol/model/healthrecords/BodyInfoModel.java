/*
 * Turns one server question into a body-info entry holding its ids, text, icon, score, type and an
 * answer unit; the answer field is left unset for later filling. Two entries count as equal when
 * both qId and queId match, and the hash uses the same pair.
 */
package com.midelin.healthcontrol.model.healthrecords;

import java.util.List;
import java.util.Objects;

/**
 * Description: 问答 身体信息 界面 实体类
 */
public class BodyInfoModel {

    /*  问题 qId  */
    public String qId;

    /*  问题 queId  */
    public String queId;

    /*  答案 aText  */
    public String answer;

    /*  问题名称  */
    public String questionName;

    /*  问题头像链接  */
    public String iconUrl;

    /*  答案单位  */
    public String unit;

    /*  问题 分值  */
    public int score;

    /*  问题类型  */
    public int type;

    /**
     * Score and type come from numeric strings via Integer.parseInt, so a non-numeric value throws
     * NumberFormatException and no model is built.
     */
    public BodyInfoModel(HealthRecordsQuestionModel.Data.Question question) {
        this.qId = question.getId();
        this.queId = question.getQue_id();
        this.questionName = question.getQ_text();
        this.iconUrl = question.getQ_img_url();
        this.score = Integer.parseInt(question.getScore());
        this.type = Integer.parseInt(question.getChoose());
        List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answers = question.getAnswer_list();
        if (answers != null && answers.size() > 0) {
            /*  取第一个带规则的答案的单位  */
            for (HealthRecordsQuestionModel.Data.Question.AnswerBean answersBean : answers) {
                // Answers without rules are skipped; if none has rules, unit stays null.
                if (answersBean.getRules() != null) {
                    this.unit = answersBean.getRules().getUnit();
                    break;
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BodyInfoModel that = (BodyInfoModel) o;
        // Only the two ids decide equality, so entries that differ in answer or text still match
        // in sets and maps.
        return qId.equals(that.qId) &&
                queId.equals(that.queId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qId, queId);
    }
}
