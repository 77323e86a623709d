package com.midelin.healthcontrol.event;

/**
 * 关闭健康检测 所有界面
 * 跳转八大体质检测结果中
 * */
public class OverWearEvent {
}
