/*
 * Carries one integer flag, set through the constructor and publicly writable.
 */
package com.midelin.healthcontrol.event;

/**
 * 健康检测结束后回到首页刷新标记位
 * */
public class RefreshHomeLineEvent {
    public int flag ;

    public RefreshHomeLineEvent(int flag) {
        this.flag = flag;
    }
}
