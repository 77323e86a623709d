/*
 * Holds the fields for sharing a video: id, image with its height and width as strings, duration,
 * title, author nickname, nickname and avatar.
 */
package com.midelin.healthcontrol.model;

public class VideoShareToGroupModel {

    public String id;
    public String videoImage;
    public String videoImageHeight;
    public String videoImageWidth;
    public String videoTimeDuration;
    public String shareTitle;
    public String authorNickName;
    public String nickName;
    public String avatar;
}
