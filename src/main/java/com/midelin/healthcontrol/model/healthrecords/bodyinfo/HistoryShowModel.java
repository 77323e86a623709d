/*
 * Turns one history record into a display row of id, time, answer value and unit. Only the first
 * answer in the record is read. Value and unit fall back to empty strings when the answer list,
 * the answer, its rules or the fields themselves are missing, so neither is null after
 * construction. Rows sort newest first by parsing the time text with the "yyyy-MM-dd HH:mm:ss"
 * pattern. A row whose time cannot be parsed compares as equal to the other row.
 */
package com.midelin.healthcontrol.model.healthrecords.bodyinfo;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description: 问题 历史记录实体类
 */
public class HistoryShowModel implements Comparable<HistoryShowModel> {

    /*  记录 id  */
    public String id;
    /*  答案 value  */
    public String value;

    /*  答案 单位  */
    public String unit;

    /*  回答的时间  */
    public String time;

    /**
     * Each row owns its own formatter, and compareTo uses the receiver's formatter to parse both
     * times.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public HistoryShowModel(HistoryInfoFullModel.DataBean.ListBean listBean) {

        this.id = listBean.getId();
        this.time = listBean.getCreated_at();
        List<HistoryInfoFullModel.DataBean.ListBean.AnswersInfoBean> answersInfoBeanList = listBean.getAnswers_info();
        if (answersInfoBeanList != null && answersInfoBeanList.size() > 0) {
            // Later answers in the record are ignored; the row shows just the first.
            HistoryInfoFullModel.DataBean.ListBean.AnswersInfoBean answerBean = answersInfoBeanList.get(0);
            if (answerBean == null) {
                this.value = "";
                this.unit = "";
                return;
            }
            this.value = TextUtils.isEmpty(answerBean.getVal()) ? "" : answerBean.getVal();
            HistoryInfoFullModel.DataBean.ListBean.AnswersInfoBean.RulesBean rulesBean = answerBean.getRules();
            // With no rules, the value is kept but the unit becomes "".
            if (rulesBean == null) {
                this.unit = "";
                return;
            }
            this.unit = TextUtils.isEmpty(rulesBean.getUnit()) ? "" : rulesBean.getUnit();
            return;
        }
        this.value = "";
        this.unit = "";
    }

    @Override
    public String toString() {
        return "HistoryShowModel{" +
                "id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", value='" + value + '\'' +
                ", unit='" + unit + '\'' +
                '}';
    }

    /*  按时间倒序排列  */
    @Override
    public int compareTo(HistoryShowModel historyShowModel) {

        long thisDateTime;
        long otherTime;
        // A null argument or a comparison with itself counts as equal, with no parsing done.
        if (historyShowModel == null || historyShowModel == this) {
            return 0;
        }
        try {
            thisDateTime = format.parse(this.time).getTime();
            otherTime = format.parse(historyShowModel.time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is logged and treated as a tie, so such rows keep no fixed place in
            // the order.
            return 0;
        }
        // Arguments are reversed to get newest first: if this time is earlier, otherTime is
        // larger, the result is positive, and this row sorts after the other.
        return Long.compare(otherTime, thisDateTime);
    }
}
