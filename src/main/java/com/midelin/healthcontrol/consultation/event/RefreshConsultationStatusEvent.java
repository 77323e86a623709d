package com.midelin.healthcontrol.consultation.event;

/**
 * 刷新问诊状态
 */
public class RefreshConsultationStatusEvent {
}
