/*
 * Carries an IM group id and a society group id, both fixed at construction with no setters, so a
 * receiver can match on either identifier.
 */
package com.midelin.healthcontrol.main.model;

/**
 * 通知刷新社群群聊的未读数
 */
public class TorefreshCommunityUnReadModel {
    private String imGroupId;
    private String societyGroupId;

    public TorefreshCommunityUnReadModel(String imGroupId, String societyGroupId) {
        this.imGroupId = imGroupId;
        this.societyGroupId = societyGroupId;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getSocietyGroupId() {
        return societyGroupId;
    }
}
