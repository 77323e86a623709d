package com.midelin.healthcontrol.event;

/**
 * 通知用户支付宝回显
 * */
public class ZfbInEvent {
}
