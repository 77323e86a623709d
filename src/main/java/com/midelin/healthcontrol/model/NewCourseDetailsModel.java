/*
 * Mirrors a response describing one training course: headline texts and images, video info, an
 * equipment list, and course series grouped into named sections. Each section lists series entries
 * with timing values and a series_info block holding that entry's own videos and equipment images.
 * Numbers are kept as strings, and every nested class is inner, so creating one needs an enclosing
 * instance.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class NewCourseDetailsModel {
    public int error_code;
    public String error_msg;
    public int code;
    public Data data;

    public class Data {
        public String id;
        public String title;
        public String difficulty;
        public String duration;
        public String immediate_effect;
        public String secular_effect;
        public String feel_tired;
        public String fat_burn;
        public String intro;
        public String brief_intro;
        public String cover_image;
        public String bg_image;
        public VideoInfo video_info;
        public EquipmentInfo equipment_info;
        /**
         * course_series_count is a separate string; nothing here ties it to the size of
         * course_series_info.
         */
        public String course_series_count;
        public List<CourseSeriesInfo> course_series_info;
        public class VideoInfo{
            public String video_feed;
            public String video_time_duration;
            public String video_size;
        }
        public class EquipmentInfo{
            public List<EquipmentList> list;
            public class EquipmentList{
                public String equipment_img;
                public String name;
                public String introduce;
                public String method;
                public String alternative;
            }
        }
        public class CourseSeriesInfo{
            public String section_name;
            public List<SeriesList> list;
            public class SeriesList{
                public String id;
                public String series_id;
                public String course_id;
                public String section;
                public String count_down_time;
                public String train_count;
                public String train_time;
                public String count_start_time;
                public String count_start_decrease_time;
                public String interval_time;
                public SeriesInfo series_info;
                public class SeriesInfo{
                    public String id;
                    public String title;
                    public String intro;
                    public String action_image;
                    public String cover_image;
                    /**
                     * Inside SeriesInfo, VideoInfo names the nested SeriesInfo.VideoInfo below,
                     * which shadows Data.VideoInfo, so these entries carry video_id and video_type
                     * rather than video_feed.
                     */
                    public List<VideoInfo> video_info;
                    public EquInfo equ_info;

                    public class VideoInfo{
                        public String video_id;
                        public String video_duration;
                        public String video_type;
                        public String video_size;
                    }
                    /**
                     * EquInfo keeps only an image per equipment entry, unlike the fuller
                     * EquipmentList of the course.
                     */
                    public class EquInfo{
                        public List<EquList> list;
                        public class EquList{
                            public String equipment_img;
                        }
                    }

                }

                /**
                 * Lists each scalar field in quotes, so a null field prints as 'null'; series_info
                 * is appended through its own toString, which SeriesInfo does not override, so it
                 * shows the class name and hash code, or null.
                 */
                @Override
                public String toString() {
                    return "SeriesList{" +
                            "id='" + id + '\'' +
                            ", series_id='" + series_id + '\'' +
                            ", course_id='" + course_id + '\'' +
                            ", section='" + section + '\'' +
                            ", count_down_time='" + count_down_time + '\'' +
                            ", train_count='" + train_count + '\'' +
                            ", train_time='" + train_time + '\'' +
                            ", count_start_time='" + count_start_time + '\'' +
                            ", count_start_decrease_time='" + count_start_decrease_time + '\'' +
                            ", interval_time='" + interval_time + '\'' +
                            ", series_info=" + series_info +
                            '}';
                }
            }
        }
    }
}
