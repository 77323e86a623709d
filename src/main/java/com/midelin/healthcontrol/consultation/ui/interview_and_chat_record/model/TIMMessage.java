/*
 * Mutable wrapper around one Tencent IM message element, set by the constructor or the setter and
 * returned as stored.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.model;

import com.tencent.imsdk.v2.V2TIMElem;

public class TIMMessage {

    public V2TIMElem timElem;

    public V2TIMElem getTimElem() {
        return timElem;
    }

    public void setTimElem(V2TIMElem timElem) {
        this.timElem = timElem;
    }


    public TIMMessage (V2TIMElem timElem) {
        this.timElem = timElem;
    }
}
