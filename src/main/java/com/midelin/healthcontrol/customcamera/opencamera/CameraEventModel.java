/*
 * Carries a photo result through EventBus: path holds a single captured photo's file path and
 * photoList a set of picked images; CameraNewActivity sends only path, with photoList null.
 */
package com.midelin.healthcontrol.customcamera.opencamera;

import java.util.ArrayList;

/**
 * 拍照/选图完成后发给页面的结果：path 刚拍的一张，photoList 从相册选的多张
 */
public class CameraEventModel {
    private String path;
    private ArrayList<String> photoList;

    public CameraEventModel(String path, ArrayList<String> photoList) {
        this.path = path;
        this.photoList = photoList;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<String> getPhotoList() {
        return photoList;
    }
}
