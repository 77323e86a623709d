package com.midelin.healthcontrol.consultation.event;

/**
 * desc   : 用户取消支付问诊订单 的eventbus事件
 */
public class CancelConsultationPayEvent {
}
