package com.midelin.healthcontrol.event;

/**
 * 及时更新八大体质的 tab标题
 * */
public class InitHealthTabEvent {
}
