/*
 * Holds one team entry: ids, image and name, last time and content, an unread count, an at-message
 * text, three flags and six inquiry fields. It is a plain bean. Every field is private and is read
 * or written only through its getter and setter, with no checks and no derived values.
 */
package com.midelin.healthcontrol.model;

public class TeamGroupListModel {
    private String team_id;
    private String im_group_id;
    private String team_image;
    private String team_name;
    /**
     * The last time is kept as a string, so any ordering of entries by time has to parse it.
     */
    private String team_last_time;
    private String team_last_content;
    /**
     * Starts at 0 and is stored exactly as the setter receives it, with no range check.
     */
    private long team_un_read;
    private String atMessage;
    /**
     * The three flags stay false until their setters are called.
     */
    private boolean isInquiry;
    private boolean receiveNotNotify;
    private boolean isGroup;

    private String inquiry_doctor_name;//咨询医生名称
    private String inquiry_state;//咨询状态
    private String inquiry_created_at;//咨询开始时间
    private String inquiry_doctor_avatra;//医生头像
    private String consultation_over_time;//结束天数
    private String order_id;//咨询id

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getConsultation_over_time() {
        return consultation_over_time;
    }

    public void setConsultation_over_time(String consultation_over_time) {
        this.consultation_over_time = consultation_over_time;
    }

    public String getInquiry_doctor_avatra() {
        return inquiry_doctor_avatra;
    }

    public void setInquiry_doctor_avatra(String inquiry_doctor_avatra) {
        this.inquiry_doctor_avatra = inquiry_doctor_avatra;
    }

    public String getInquiry_created_at() {
        return inquiry_created_at;
    }

    public void setInquiry_created_at(String inquiry_created_at) {
        this.inquiry_created_at = inquiry_created_at;
    }

    public String getInquiry_state() {
        return inquiry_state;
    }

    public void setInquiry_state(String inquiry_state) {
        this.inquiry_state = inquiry_state;
    }

    public String getInquiry_doctor_name() {
        return inquiry_doctor_name;
    }

    public void setInquiry_doctor_name(String inquiry_doctor_name) {
        this.inquiry_doctor_name = inquiry_doctor_name;
    }

    /**
     * With the getter isInquiry() and the setter setInquiry, the JavaBeans property is named
     * inquiry while the field is isInquiry. Tools that map by property see one name, and tools
     * that map by field see the other.
     */
    public boolean isInquiry() {
        return isInquiry;
    }

    public void setInquiry(boolean inquiry) {
        isInquiry = inquiry;
    }

    /**
     * isGroup has the same naming split: the property is group and the field is isGroup.
     */
    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * Here the field has no is-prefix, so the property and the field share the name
     * receiveNotNotify.
     */
    public boolean isReceiveNotNotify() {
        return receiveNotNotify;
    }

    public void setReceiveNotNotify(boolean receiveNotNotify) {
        this.receiveNotNotify = receiveNotNotify;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getIm_group_id() {
        return im_group_id;
    }

    public void setIm_group_id(String im_group_id) {
        this.im_group_id = im_group_id;
    }

    public String getTeam_image() {
        return team_image;
    }

    public void setTeam_image(String team_image) {
        this.team_image = team_image;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_last_time() {
        return team_last_time;
    }

    public void setTeam_last_time(String team_last_time) {
        this.team_last_time = team_last_time;
    }

    public String getTeam_last_content() {
        return team_last_content;
    }

    public void setTeam_last_content(String team_last_content) {
        this.team_last_content = team_last_content;
    }

    public long getTeam_un_read() {
        return team_un_read;
    }

    public void setTeam_un_read(long team_un_read) {
        this.team_un_read = team_un_read;
    }

    public String getAtMessage() {
        return atMessage;
    }

    public void setAtMessage(String atMessage) {
        this.atMessage = atMessage;
    }

}
