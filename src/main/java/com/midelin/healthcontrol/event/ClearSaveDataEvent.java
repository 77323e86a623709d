package com.midelin.healthcontrol.event;

/**
 * 清除数据
 * */
public class ClearSaveDataEvent {
}
