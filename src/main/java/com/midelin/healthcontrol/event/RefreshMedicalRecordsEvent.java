package com.midelin.healthcontrol.event;

/**
 * 刷新病历本
 * */
public class RefreshMedicalRecordsEvent {
}
