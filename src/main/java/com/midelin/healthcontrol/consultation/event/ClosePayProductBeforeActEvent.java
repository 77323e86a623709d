/*
 * Event holding one int flag for whoever posts and receives it.
 */
package com.midelin.healthcontrol.consultation.event;

/**
 * 通知商品支付前的页面关闭
 */
public class ClosePayProductBeforeActEvent {
    public int flag;
}
