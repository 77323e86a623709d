/*
 * Carries a phone number string exactly as given; the constructor neither validates nor normalizes
 * it.
 */
package com.midelin.healthcontrol.event;

/**
 * 手机号码绑定成功的事件 需要登录事件 让IM获取接口 调用登录
 * */
public class SetPhoneNumEvent {
    public String phone_num;

    public SetPhoneNumEvent(String phone_num) {
        this.phone_num = phone_num;
    }
}
