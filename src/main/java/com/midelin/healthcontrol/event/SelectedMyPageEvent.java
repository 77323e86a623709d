package com.midelin.healthcontrol.event;

/**
 * 点击我的页面的时候刷新数据
 * */
public class SelectedMyPageEvent {
}
