package com.midelin.healthcontrol.event;

/**
 * 关闭聊天界面
 * */
public class CloseChatEvent {
}
