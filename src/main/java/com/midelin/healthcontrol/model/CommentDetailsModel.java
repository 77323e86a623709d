/*
 * Response for one comment. data holds the comment's own fields, its author info, its reply list,
 * and total, page and pagesize. The author and reply types come from CommentListModel, so reply
 * elements here are the same type as in CommentListModel.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class CommentDetailsModel {

    public int code;
    public CommentDetailsModel.Data data;
    public int error_code;
    public String error_msg;

    /**
     * Sits beside the response fields and stays 0 unless code assigns it.
     */
    public int position;

    public class Data{

        public String id;
        public String content;
        public String resource_id;
        public String commented_id;
        public String comment_user_id;
        public String reply_to_user_id;
        public String like_count;
        public String type;
        public String parent_id;
        public String status;
        public String created_at;
        public String like_status;
        /**
         * Uses CommentList.CommentUserInfo, not ReplyList's own nested CommentUserInfo, which is a
         * different type with the same fields.
         */
        public CommentListModel.Data.CommentList.CommentUserInfo comment_user_info;
        public List<CommentListModel.Data.CommentList.ReplyList> reply_list;

        public int total;
        public int page;
        public int pagesize;
        
    }
}
