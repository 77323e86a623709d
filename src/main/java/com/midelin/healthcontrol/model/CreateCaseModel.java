package com.midelin.healthcontrol.model;

import java.io.Serializable;

/**
 * 病历中的一张图片：photo_id 为空表示本地新加、尚未上传
 */
public class CreateCaseModel implements Serializable {
    /**
     * Serializable so it can travel in an Intent or Bundle. No serialVersionUID is declared, so
     * changing fields changes the serialized form.
     */
    private String photo_id;
    private String photo_url;

    public CreateCaseModel(String photo_id, String photo_url) {
        this.photo_id = photo_id;
        this.photo_url = photo_url;
    }

    public String getPhoto_id() {
        return photo_id;
    }

    public String getPhoto_url() {
        return photo_url;
    }
}
