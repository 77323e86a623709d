/*
 * Describes one medical photo as a serializable bean of nine string fields covering its URL, kind,
 * time, message, source, position, ids and data. Objects come either fully filled by the
 * nine-argument constructor or holding only the image URL, and each field can be changed later
 * through its setter.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;

public class DoctorMedicalPhotoMessageModel implements Serializable{
    private String image_url;
    private String image_kind;
    private String image_time;
    private String image_message;
    private String image_from;
    private String image_url_position;
    private String image_id;
    private String cate_id;
    private String image_data;

    /**
     * Arguments are assigned in the order given, so callers must pass them in exactly this
     * sequence; because all nine are Strings, swapping two of them still compiles and stores the
     * values under the wrong fields.
     */
    public DoctorMedicalPhotoMessageModel(String image_url, String image_kind, String image_time, String image_message, String image_from, String image_url_position,String image_id,String cate_id,String image_data) {
        this.image_url = image_url;
        this.image_kind = image_kind;
        this.image_time = image_time;
        this.image_message = image_message;
        this.image_from = image_from;
        this.image_url_position = image_url_position;
        this.image_id=image_id;
        this.cate_id=cate_id;
        this.image_data=image_data;
    }

    /**
     * Sets only image_url; the other eight fields stay null until their setters are called, so
     * readers of such an object must expect nulls.
     */
    public DoctorMedicalPhotoMessageModel(String image_url) {
        this.image_url = image_url;
    }


    public String getImage_data() {
        return image_data;
    }

    public void setImage_data(String image_data) {
        this.image_data = image_data;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_kind() {
        return image_kind;
    }

    public void setImage_kind(String image_kind) {
        this.image_kind = image_kind;
    }

    public String getImage_time() {
        return image_time;
    }

    public void setImage_time(String image_time) {
        this.image_time = image_time;
    }

    public String getImage_message() {
        return image_message;
    }

    public void setImage_message(String image_message) {
        this.image_message = image_message;
    }

    public String getImage_from() {
        return image_from;
    }

    public void setImage_from(String image_from) {
        this.image_from = image_from;
    }

    public String getImage_url_position() {
        return image_url_position;
    }

    public void setImage_url_position(String image_url_position) {
        this.image_url_position = image_url_position;
    }
}
