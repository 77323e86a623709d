package com.midelin.healthcontrol.model;

public class PracticeVideoModel {
}
