/*
 * Builds a checkable option by copying the id and text from a question's AnswerBean; isChecked
 * starts false.
 */
package com.midelin.healthcontrol.model.healthrecords.medical;

import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;

/**
 * 病史多选题的一个答案选项
 */
public class MedicalAnswerModel {
    /*  答案 id  */
    public String aId;
    /*  答案文字  */
    public String aText;
    /*  是否选中  */
    public boolean isChecked;

    /**
     * bean must be non-null, or the first getter call throws NullPointerException.
     */
    public MedicalAnswerModel(HealthRecordsQuestionModel.Data.Question.AnswerBean bean) {
        this.aId = bean.getId();
        this.aText = bean.getA_text();
    }
}
