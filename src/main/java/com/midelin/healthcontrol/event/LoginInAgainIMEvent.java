package com.midelin.healthcontrol.event;

/**
 * 在消息页面 长时间得不到消息 重新登录
 * */
public class LoginInAgainIMEvent {
}
