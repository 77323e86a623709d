/*
 * Carries one integer flag that the constructor sets; the field stays public and mutable.
 */
package com.midelin.healthcontrol.event;

/**
 * 绑定医生成功后 更新中心 我的页面
 * */
public class BindDoctorEvent {
    public int flag ;

    public BindDoctorEvent(int flag) {
        this.flag = flag;
    }
}
