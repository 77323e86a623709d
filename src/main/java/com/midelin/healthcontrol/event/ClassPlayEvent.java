/*
 * Holds title, intro, image and id strings for a course; all start null.
 */
package com.midelin.healthcontrol.event;

/**
 * 保存播放课程数据
 * */
public class ClassPlayEvent {
    public String title;
    public String intro;
    public String action_img;
    public String id;
}
