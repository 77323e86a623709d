// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.event): EventBus event of a tap on a
// "measure your blood sugar" card, with its group.
package com.tencent.qcloud.tim.uikit.modules.event;

public class TIMMessageCustomEvent {
    public String groupid;

    public TIMMessageCustomEvent(String groupid) {
        this.groupid = groupid;
    }
}
