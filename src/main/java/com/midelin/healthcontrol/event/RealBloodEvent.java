package com.midelin.healthcontrol.event;

/**
 * 血糖测量结果显示
 * */
public class RealBloodEvent {
}
