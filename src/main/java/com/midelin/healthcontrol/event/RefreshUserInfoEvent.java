/*
 * No constructor is declared, so avatar stays null until a caller assigns it.
 */
package com.midelin.healthcontrol.event;

/**
 * 刷新用户中心的 用户信息
 * */
public class RefreshUserInfoEvent {

    public String avatar;
}
