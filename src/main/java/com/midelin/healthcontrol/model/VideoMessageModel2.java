package com.midelin.healthcontrol.model;

public class VideoMessageModel2 {
}
