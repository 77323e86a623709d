package com.midelin.healthcontrol.event;

/**
 * 监听血糖仪页面是否应该红点
 * */
public class ChangeBloodSugerDataEvent {
}
