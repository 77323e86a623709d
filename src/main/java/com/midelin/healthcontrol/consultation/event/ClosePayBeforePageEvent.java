package com.midelin.healthcontrol.consultation.event;

/**
 * 通知支付前的页面关闭
 */
public class ClosePayBeforePageEvent {
}
