package com.midelin.healthcontrol.event;

/**
 * 在搜索进群界面  更新后更新搜索界面
 * */
public class RefreshGroupEvent {
}
