package com.midelin.healthcontrol.event;

/**
 * 关闭病程随访 详情页面
 * */
public class FinishCaseDetaiActivity {
}
