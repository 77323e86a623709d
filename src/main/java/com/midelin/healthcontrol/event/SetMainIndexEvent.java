/*
 * Carries one boolean, isBind, supplied to the constructor and publicly mutable.
 */
package com.midelin.healthcontrol.event;

/**
 * 重新绑定医生 切换页面到首页
 * */
public class SetMainIndexEvent {
    public boolean isBind;

    public SetMainIndexEvent(boolean isBind) {
        this.isBind = isBind;
    }
}
