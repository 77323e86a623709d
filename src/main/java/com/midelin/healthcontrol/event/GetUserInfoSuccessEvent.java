/*
 * Carries one string, isRegister, given at construction; it is a String, not a boolean.
 */
package com.midelin.healthcontrol.event;

/**
 * 在登录接口成功后调用个人信息接口 成功后通知 登录成功接口可以跳转到首页
 * */
public class GetUserInfoSuccessEvent{
    public String isRegister;

    public GetUserInfoSuccessEvent(String isRegister) {
        this.isRegister = isRegister;
    }
}
