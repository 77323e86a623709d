package com.midelin.healthcontrol.event;

/**
 * 用来刷新历史记录
 * */
public class RefreshHistoryEvent {
}
