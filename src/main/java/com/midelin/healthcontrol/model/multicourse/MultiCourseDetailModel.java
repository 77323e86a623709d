package com.midelin.healthcontrol.model.multicourse;

public class MultiCourseDetailModel {
}
