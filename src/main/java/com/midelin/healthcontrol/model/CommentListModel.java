/*
 * Paged comment response: data holds total, page, pagesize and a list of top-level comments. Each
 * comment carries counters and status as strings, its author in comment_user_info and its replies
 * in reply_list. Each reply adds reply_to_user_info for the user it answers. Data and CommentList
 * are static nested classes, while ReplyList and the user info classes are inner classes, so
 * creating them by hand needs an enclosing instance.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class CommentListModel{

    public int code;
    public Data data;
    public int error_code;

    public String error_msg;

    public static class Data {

        /**
         * Paging fields are ints, unlike the string counters on each comment.
         */
        public int total;
        public List<CommentList> list;
        public int page;
        public int pagesize;

        public static class CommentList {

            public String id;
            public String content;
            public String resource_id;
            public String commented_id;
            public String comment_user_id;
            public String reply_to_user_id;
            public String comment_count;
            public String like_count;
            public String type;
            public String parent_id;
            public String status;
            public String created_at;
            public String like_status;

            /**
             * An int total on each comment, separate from comment_count, which is a string.
             */
            public int total;

            public CommentUserInfo comment_user_info;
            public List<ReplyList> reply_list;


            /**
             * Inner, not static, so a new ReplyList requires an enclosing CommentList instance.
             */
            public class ReplyList {

                public String id;
                public String content;
                public String resource_id;
                public String commented_id;
                public String comment_user_id;
                public String reply_to_user_id;
                public String comment_count;
                public String comment_type;
                public String like_count;
                public String type;
                public String parent_id;
                public String status;
                public String created_at;
                public String like_status;
                
                public CommentUserInfo comment_user_info;
                public ReplyToUserInfo reply_to_user_info;

                @Override
                public String toString() {
                    // The nested user info objects have no toString of their own, so they print as
                    // Object's default class name and hash text.
                    return "ReplyList{" +
                            "id='" + id + '\'' +
                            ", content='" + content + '\'' +
                            ", resource_id='" + resource_id + '\'' +
                            ", commented_id='" + commented_id + '\'' +
                            ", comment_user_id='" + comment_user_id + '\'' +
                            ", reply_to_user_id='" + reply_to_user_id + '\'' +
                            ", comment_count='" + comment_count + '\'' +
                            ", comment_type='" + comment_type + '\'' +
                            ", like_count='" + like_count + '\'' +
                            ", type='" + type + '\'' +
                            ", parent_id='" + parent_id + '\'' +
                            ", status='" + status + '\'' +
                            ", created_at='" + created_at + '\'' +
                            ", like_status='" + like_status + '\'' +
                            ", comment_user_info=" + comment_user_info +
                            ", reply_to_user_info=" + reply_to_user_info +
                            '}';
                }

                /**
                 * Inside ReplyList this name shadows CommentList.CommentUserInfo. The two classes
                 * have the same fields but are distinct types, so one cannot be assigned to the
                 * other.
                 */
                public class CommentUserInfo {

                    public String nick_name;
                    public String avatar;
                    public String intro;
                    public AdditionInfo addition_info;

                    public class AdditionInfo {

                        public String is_certified;
                        public String is_certified_desc;
                    }
                }

                /**
                 * Same fields as CommentUserInfo, describing the user identified by
                 * reply_to_user_id.
                 */
                public class ReplyToUserInfo {

                    public String nick_name;
                    public String avatar;
                    public String intro;
                    public AdditionInfo addition_info;

                    public class AdditionInfo {

                        public String is_certified;
                        public String is_certified_desc;
                    }
                }
            }

            /**
             * This is the type CommentDetailsModel uses for its comment_user_info.
             */
            public class CommentUserInfo {

                public String nick_name;
                public String avatar;
                public String intro;
                public AdditionInfo addition_info;

                public class AdditionInfo {

                    /**
                     * The certification flag and its description are both strings.
                     */
                    public String is_certified;
                    public String is_certified_desc;
                }
            }
        }
    }
}
