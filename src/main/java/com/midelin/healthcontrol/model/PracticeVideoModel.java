package com.midelin.healthcontrol.model;

/**
 * 居家练习视频列表，与课程视频列表同一结构
 */
public class PracticeVideoModel extends CourseVideoModel {
}
