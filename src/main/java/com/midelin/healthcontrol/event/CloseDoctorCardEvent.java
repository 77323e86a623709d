package com.midelin.healthcontrol.event;

/**
 * 关闭优惠看报页面
 * */
public class CloseDoctorCardEvent {
}
