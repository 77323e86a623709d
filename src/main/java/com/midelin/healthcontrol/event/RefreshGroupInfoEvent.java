package com.midelin.healthcontrol.event;

/**
 * 用来更变群组列表数据
 * 目前所用退群后
 * */
public class RefreshGroupInfoEvent {
}
