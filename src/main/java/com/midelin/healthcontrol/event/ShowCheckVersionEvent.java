package com.midelin.healthcontrol.event;

/**
 * 检测到新版本用来显示升级dialog
 * */
public class ShowCheckVersionEvent {
}
