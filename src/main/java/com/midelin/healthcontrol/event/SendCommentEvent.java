/*
 * Wraps one comment record; only data is set by the constructor, while code, error_code and
 * error_msg keep their defaults of 0 or null unless assigned directly.
 */
package com.midelin.healthcontrol.event;

import com.midelin.healthcontrol.model.CommentListModel;

import java.util.List;

/**
 * 发表评论成功
 * 回显评论生活列表
 * */
public class SendCommentEvent {
    public int code;
    public SendCommentEvent.Data data;
    public int error_code;
    public String error_msg;

    public SendCommentEvent(Data data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * SendCommentEvent; like_count and like_status are strings while page, pagesize and total are
     * ints, and user info and replies reuse the comment list model's types.
     */
    public class Data {
        public String comment_user_id;
        public CommentListModel.Data.CommentList.CommentUserInfo comment_user_info;
        public String commented_id;
        public String content;
        public String created_at;
        public String id;
        public String like_count;
        public String like_status;
        public int page;
        public int pagesize;
        public String parent_id;
        public List<CommentListModel.Data.CommentList.ReplyList> reply_list;
        public String reply_to_user_id;
        public String resource_id;
        public String status;
        public int total;
        public String type;

    }
}
