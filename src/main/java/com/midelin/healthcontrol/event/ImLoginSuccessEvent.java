/*
 * Carries one integer flag, set by its constructor and publicly mutable.
 */
package com.midelin.healthcontrol.event;

/**
 * im登录成功 是否继续直接 进入
 * */
public class ImLoginSuccessEvent {
    public int flag;

    public ImLoginSuccessEvent(int flag) {
        this.flag = flag;
    }
}
