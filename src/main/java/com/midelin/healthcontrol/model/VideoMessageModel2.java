/*
 * Models a course detail response as a deep tree. DataBean holds the course metadata, an
 * equipment_info wrapper around a list of named items, and a list of series sections. Each section
 * wraps a list of SeriesListBean, whose series_info holds a title, intro, images and a list of
 * videos. MultiCourseDetailModel flattens this tree into display fields and a flat video list.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class VideoMessageModel2 {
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
        private String id;
        private String title;
        private String brief_intro;
        private String intro;
        private String cover_image;
        /**
         * MultiCourseDetailModel uses bg_image for the background and falls back to cover_image
         * when this is null or empty.
         */
        private String bg_image;
        /**
         * Copied unchanged into MultiCourseDetailModel.timeMinuteNum.
         */
        private String duration;
        /**
         * Parsed by MultiCourseDetailModel as an integer fatigue level; only 1 to 10 yields a
         * description.
         */
        private String feel_tired;
        /**
         * Copied unchanged into MultiCourseDetailModel.qikaNum.
         */
        private String fat_burn;
        /**
         * An object that wraps the list, not the list itself, so both it and its inner list can be
         * null.
         */
        private EquipmentInfoBean equipment_info;
        /**
         * A list of sections, each with its own inner list; MultiCourseDetailModel walks both
         * levels in order.
         */
        private List<CourseSeriesInfoBean> course_series_info;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBrief_intro() {
            return brief_intro;
        }

        public String getIntro() {
            return intro;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getDuration() {
            return duration;
        }

        public String getFeel_tired() {
            return feel_tired;
        }

        public String getFat_burn() {
            return fat_burn;
        }

        public EquipmentInfoBean getEquipment_info() {
            return equipment_info;
        }

        public List<CourseSeriesInfoBean> getCourse_series_info() {
            return course_series_info;
        }

        public static class EquipmentInfoBean {
            private List<EquipmentListBean> list;

            public List<EquipmentListBean> getList() {
                return list;
            }

            public static class EquipmentListBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class CourseSeriesInfoBean {
            private List<SeriesListBean> list;

            public List<SeriesListBean> getList() {
                return list;
            }

            /**
             * Its own id is separate from series_info.id; MultiCourseDetailModel reads only
             * series_info.
             */
            public static class SeriesListBean {
                private String id;
                private SeriesInfoBean series_info;

                public String getId() {
                    return id;
                }

                public SeriesInfoBean getSeries_info() {
                    return series_info;
                }

                public static class SeriesInfoBean {
                    private String id;
                    private String title;
                    private String intro;
                    private String cover_image;
                    /**
                     * Used as the paused-video background, with cover_image as the fallback when
                     * this is empty.
                     */
                    private String action_image;
                    /**
                     * MultiCourseDetailModel reads only the first element and skips a series whose
                     * list is null or empty.
                     */
                    private List<VideoInfoBean> video_info;

                    public String getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getIntro() {
                        return intro;
                    }

                    public String getCover_image() {
                        return cover_image;
                    }

                    public String getAction_image() {
                        return action_image;
                    }

                    public List<VideoInfoBean> getVideo_info() {
                        return video_info;
                    }

                    public static class VideoInfoBean {
                        private String video_id;
                        /**
                         * Copied as text into CourseVideoInfo.videoSecondNum without parsing.
                         */
                        private String video_duration;

                        public String getVideo_id() {
                            return video_id;
                        }

                        public String getVideo_duration() {
                            return video_duration;
                        }
                    }
                }
            }
        }
    }
}
