package com.midelin.healthcontrol.consultation.model;

/**
 * desc   : 刷新处方详情的eventbus事件
 */

public class ToRefreshPrescriptionDetailsEvent {

}
