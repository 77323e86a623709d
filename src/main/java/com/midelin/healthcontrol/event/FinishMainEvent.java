package com.midelin.healthcontrol.event;

/**
 * 退出登录后关闭 MainActivity
 * */
public class FinishMainEvent {

}
