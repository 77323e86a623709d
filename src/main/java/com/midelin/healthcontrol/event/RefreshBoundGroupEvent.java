package com.midelin.healthcontrol.event;

/**
 * 监听关注列表的变化
 * */
public class RefreshBoundGroupEvent {
}
