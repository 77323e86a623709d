/*
 * Wraps one group record from the joined-social model, given at construction and replaceable
 * through its setter; the getter hands back that same reference rather than a copy.
 */
package com.midelin.healthcontrol.event;

import com.midelin.healthcontrol.model.UserJoinSocialModel;

public class BoundGroupRefreshEvent {
    private UserJoinSocialModel.DataBean dataBean;

    public BoundGroupRefreshEvent(UserJoinSocialModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public UserJoinSocialModel.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(UserJoinSocialModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
