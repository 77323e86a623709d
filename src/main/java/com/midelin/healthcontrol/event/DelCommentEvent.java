/*
 * Carries two integers, a position and a list size, taken by the constructor in that order;
 * swapped arguments still compile.
 */
package com.midelin.healthcontrol.event;

/**
 * 删除评论成功后 刷新评论列表
 * */
public class DelCommentEvent {
    public int posttion;
    public int list_size;

    public DelCommentEvent(int posttion, int list_size) {
        this.posttion = posttion;
        this.list_size = list_size;
    }
}
