/*
 * A plain mutable bean with no logic. sortLetters is the key PinyinComparator orders by, SideBar
 * filters its letters by and SortAdapter groups rows by; name is transliterated for tie-breaks and
 * matched against the search keyword, and url is passed to GlideUtils for the head image.
 */
package com.midelin.healthcontrol.view.pinyinsort;

/**
 * 按拼音首字母排序的群成员
 */
public class SortModel {

    private String id;
    private String name;
    private String url;
    private String identity;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
