package com.midelin.healthcontrol.event;

/**
 * 更新签到状态
 * */
public class ClockInEvent {
}
