package com.midelin.healthcontrol.model;

public class CourseVideoModel {
}
