/*
 * Holds a list of course videos under a status header of code, error_code and error_msg. Each
 * ListBean carries the title, intro, cover image, duration, a feel_tired value and an
 * AuthorInfoBean with the author's nick_name. Fields are private, with getters and no setters, so
 * instances are read-only to callers.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class CourseVideoModel {
    private int code;
    private int error_code;
    private String error_msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String brief_intro;
            private String cover_image;
            /**
             * duration and feel_tired are strings, so callers parse them if they need numbers.
             */
            private String duration;
            private String feel_tired;
            /**
             * author_info stays null when not set, so getAuthor_info().getNick_name() needs a null
             * check first.
             */
            private AuthorInfoBean author_info;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getBrief_intro() {
                return brief_intro;
            }

            public String getCover_image() {
                return cover_image;
            }

            public String getDuration() {
                return duration;
            }

            public String getFeel_tired() {
                return feel_tired;
            }

            public AuthorInfoBean getAuthor_info() {
                return author_info;
            }

            public static class AuthorInfoBean {
                private String nick_name;

                public String getNick_name() {
                    return nick_name;
                }
            }
        }
    }
}
