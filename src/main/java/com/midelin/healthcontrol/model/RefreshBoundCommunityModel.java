/*
 * Immutable event value: the constructor fixes flag and id, and they are exposed only through
 * getters.
 */
package com.midelin.healthcontrol.model;

/**
 * 通知首页刷新已绑定社群：flag 0 刷新，2 切换到 id 对应的社群，-1 没有社群
 */
public class RefreshBoundCommunityModel {
    private int flag;
    private String id;

    public RefreshBoundCommunityModel(int flag, String id) {
        this.flag = flag;
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }
}
