/*
 * Turns a VideoMessageModel2.DataBean into display fields in one constructor pass. It chooses a
 * background with fallback and copies the title, intro, calories and duration. It maps the fatigue
 * level to a word and joins equipment names. It then flattens every series that has videos into
 * courseVideoList, reading only each series' first video.
 */
package com.midelin.healthcontrol.model.multicourse;

import android.text.TextUtils;

import com.midelin.healthcontrol.model.VideoMessageModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多节课程的详情，由课程详情接口的数据（VideoMessageModel2）整理成页面要显示的样子
 */
public class MultiCourseDetailModel {
    /**
     * Ten entries: level n maps to index n - 1, so level 1 gives the first word and 10 the last.
     */
    private static final String[] FEEL_DESCRIBE = {"无感觉", "很弱", "温和", "稍强", "强", "中强", "很强", "非常强", "超强", "极强"};

    public String bgUrl;
    public String courseName;
    public String courseShortIntro;
    /** 消耗（千卡） */
    public String qikaNum;
    /** 时长（分钟） */
    public String timeMinuteNum;
    /** 疲劳感等级 1-10 */
    public String feelNum;
    public String feelDescribe;
    /** 所需器材，以“、”分隔 */
    public String equipments;
    public String courseIntroduce;
    /**
     * Initialised at declaration, so it is never null even when the constructor returns early.
     */
    public List<CourseVideoInfo> courseVideoList = new ArrayList<>();

    /**
     * data must be non-null; every field read starts from it.
     */
    public MultiCourseDetailModel(VideoMessageModel2.DataBean data) {
        // TextUtils.isEmpty treats null and "" alike, so either one picks cover_image.
        bgUrl = TextUtils.isEmpty(data.getBg_image()) ? data.getCover_image() : data.getBg_image();
        courseName = data.getTitle();
        courseShortIntro = data.getBrief_intro();
        qikaNum = data.getFat_burn();
        timeMinuteNum = data.getDuration();
        feelNum = data.getFeel_tired();
        // Preset to empty so that unparsable or out-of-range levels still leave a non-null string.
        feelDescribe = "";
        // For example, "3" parses to 3, passes the 1 to 10 check and picks index 2. "0", "11" or
        // null leave the empty string, because Integer.parseInt(null) also throws
        // NumberFormatException.
        try {
            int level = Integer.parseInt(feelNum);
            if (level >= 1 && level <= FEEL_DESCRIBE.length) {
                feelDescribe = FEEL_DESCRIBE[level - 1];
            }
        } catch (NumberFormatException ignored) {
        }
        // The separator goes only before non-first names, e.g. three names give A、B、C; a null or
        // empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (data.getEquipment_info() != null && data.getEquipment_info().getList() != null) {
            for (VideoMessageModel2.DataBean.EquipmentInfoBean.EquipmentListBean equipment : data.getEquipment_info().getList()) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(equipment.getName());
            }
        }
        equipments = sb.toString();
        courseIntroduce = data.getIntro();
        // Returning here keeps every field set above but leaves courseVideoList empty.
        if (data.getCourse_series_info() == null) {
            return;
        }
        // Sections and their items are appended in received order, producing one flat list across
        // all sections.
        for (VideoMessageModel2.DataBean.CourseSeriesInfoBean section : data.getCourse_series_info()) {
            if (section.getList() == null) {
                continue;
            }
            for (VideoMessageModel2.DataBean.CourseSeriesInfoBean.SeriesListBean item : section.getList()) {
                VideoMessageModel2.DataBean.CourseSeriesInfoBean.SeriesListBean.SeriesInfoBean series = item.getSeries_info();
                // Skips a series with no videos, so the list can be shorter than the number of
                // series.
                if (series == null || series.getVideo_info() == null || series.getVideo_info().isEmpty()) {
                    continue;
                }
                CourseVideoInfo info = new CourseVideoInfo();
                // Only the first video of each series is used; any later ones are ignored.
                info.videoId = series.getVideo_info().get(0).getVideo_id();
                info.videoSecondNum = series.getVideo_info().get(0).getVideo_duration();
                info.videoName = series.getTitle();
                info.videoIntroduce = series.getIntro();
                info.bgUrl = series.getCover_image();
                // Same fallback rule as the course background: an empty action image uses the
                // cover.
                info.pauseBgUrl = TextUtils.isEmpty(series.getAction_image()) ? series.getCover_image() : series.getAction_image();
                // Copies the course name and short intro into each video, so a single
                // CourseVideoInfo can be passed on its own.
                info.courseName = courseName;
                info.courseShortIntro = courseShortIntro;
                courseVideoList.add(info);
            }
        }
    }

    /**
     * 课程中的一节视频
     */
    public static class CourseVideoInfo implements Serializable {
        public String videoId;
        public String videoName;
        /** 视频介绍（HTML） */
        public String videoIntroduce;
        /** 视频时长（秒） */
        public String videoSecondNum;
        /** 列表中显示的封面 */
        public String bgUrl;
        /** 暂停时显示的背景图 */
        public String pauseBgUrl;
        /** 所属课程的名称和简介 */
        public String courseName;
        public String courseShortIntro;
    }
}
