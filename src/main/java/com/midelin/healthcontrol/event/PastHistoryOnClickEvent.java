/*
 * Carries two positions, one for a questionnaire item and one for an entry inside it, behind
 * getters and setters. The constructor takes the outer item position first, then the inner one.
 * Both are plain ints with no bounds check, so code that indexes lists with them must validate
 * them itself.
 */
package com.midelin.healthcontrol.event;

/**
 * 发送选中跟问卷中的哪一个 Intem
 * */
public class PastHistoryOnClickEvent {
    private int queItemPosition;
    private int queInfoItemPosition;

    public PastHistoryOnClickEvent(int queItemPosition, int queInfoItemPosition) {
        this.queItemPosition = queItemPosition;
        this.queInfoItemPosition = queInfoItemPosition;
    }

    public int getQueItemPosition() {
        return queItemPosition;
    }

    public void setQueItemPosition(int queItemPosition) {
        this.queItemPosition = queItemPosition;
    }

    public int getQueInfoItemPosition() {
        return queInfoItemPosition;
    }

    public void setQueInfoItemPosition(int queInfoItemPosition) {
        this.queInfoItemPosition = queInfoItemPosition;
    }
}
