package com.midelin.healthcontrol.event;

/**
 * 用于关闭首页抽屉优惠看报的活动内容添加数据界面
 * */
public class CloseActEvent {

}
