/*
 * Holds a page of social-circle posts under a status header of code, error_code and error_msg.
 * DataBean pairs a total with a list of posts. Each post carries a type and a title, a view count,
 * video thumbnail data, a VideoInfoBean with the duration, an AuthorInfoBean with the author's
 * name and avatar, and a list of image URLs. Visibility is mixed: post fields and img_url are
 * public, while the other nested fields are private behind getters.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class DoctorSocialcircleModel {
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
        /**
         * total is independent of list.size(); a page may hold fewer items than total.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * These fields are public as well as having getters, so any code can overwrite them
             * directly, and the getters then return the new value.
             */
            public String id;
            public String type;
            public String title;
            public String view_count;
            public String video_thumbnail_img;
            /**
             * Thumbnail width and height are strings; an aspect ratio needs parsing first, e.g.
             * "640" and "360" give 640/360 ≈ 1.78.
             */
            public String video_thumbnail_width;
            public String video_thumbnail_height;
            /**
             * video_info, author_info and img_list default to null when not set, so each needs a
             * check before use.
             */
            public VideoInfoBean video_info;
            public AuthorInfoBean author_info;
            public List<ImgListBean> img_list;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getView_count() {
                return view_count;
            }

            public String getVideo_thumbnail_img() {
                return video_thumbnail_img;
            }

            public String getVideo_thumbnail_width() {
                return video_thumbnail_width;
            }

            public String getVideo_thumbnail_height() {
                return video_thumbnail_height;
            }

            public VideoInfoBean getVideo_info() {
                return video_info;
            }

            public AuthorInfoBean getAuthor_info() {
                return author_info;
            }

            public List<ImgListBean> getImg_list() {
                return img_list;
            }

            public static class VideoInfoBean {
                private String video_time_duration;

                public String getVideo_time_duration() {
                    return video_time_duration;
                }
            }

            public static class AuthorInfoBean {
                private String nick_name;
                private String avatar;

                public String getNick_name() {
                    return nick_name;
                }

                public String getAvatar() {
                    return avatar;
                }
            }

            public static class ImgListBean {
                /**
                 * img_url is the only member and has no getter, so it is read as a field.
                 */
                public String img_url;
            }
        }
    }
}
