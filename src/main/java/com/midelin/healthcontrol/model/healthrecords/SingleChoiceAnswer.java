/*
 * Wraps one candidate answer as a picker row, carrying the answer's id and text together with the
 * ids of the question it belongs to. The picker library reads the row label through
 * getPickerViewText, which gives the trimmed answer text.
 */
package com.midelin.healthcontrol.model.healthrecords;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Description: 单选项实体类，方便联动适配器
 */
public class SingleChoiceAnswer implements IPickerViewData {

    /*  答案 id  */
    public String id;

    /*  答案 aText  */
    public String aText;

    /*  问题 qId  */
    public String qId;

    /*  问题 queId  */
    public String queId;

    /**
     * queId and qId come from the caller rather than from the answer bean, so the caller decides
     * which question the option is linked to.
     */
    public SingleChoiceAnswer(HealthRecordsQuestionModel.Data.Question.AnswerBean answerBean, String queId, String qId) {
        this.id = answerBean.getId();
        this.aText = answerBean.getA_text();
        this.queId = queId;
        this.qId = qId;
    }

    @Override
    public String getPickerViewText() {
        // Trimmed so stray whitespace in the answer text does not show in the picker; a null aText
        // throws here.
        return this.aText.trim();
    }

    @Override
    public String toString() {
        return "SingleChoiceAnswer{" +
                "id='" + id + '\'' +
                ", aText='" + aText + '\'' +
                ", qId='" + qId + '\'' +
                ", queId='" + queId + '\'' +
                '}';
    }
}
