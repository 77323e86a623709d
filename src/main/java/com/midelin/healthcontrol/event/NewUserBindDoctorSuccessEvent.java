package com.midelin.healthcontrol.event;

/**
 * 新用户绑定医生成功
 * */
public class NewUserBindDoctorSuccessEvent {
}
