package com.midelin.healthcontrol.activity.mutlicourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MyFrontTextView;

/**
 * Connects the eighteen annotated views of MultiCourseHomeActivity to its fields by resource id
 * and releases them in unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set; the other searches any source view given. Each lookup is
 * required, so a missing id or a view of the wrong type fails at once with a message naming the
 * field; tv_start_train fills btnStartTrain, and rl_course_title is bound as a LinearLayout.
 * unbind nulls target before the fields, so a second call throws IllegalStateException instead of
 * clearing twice.
 */
public class MultiCourseHomeActivity_ViewBinding implements Unbinder {
    private MultiCourseHomeActivity target;

    public MultiCourseHomeActivity_ViewBinding(MultiCourseHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MultiCourseHomeActivity_ViewBinding(MultiCourseHomeActivity target, View source) {
        this.target = target;

        target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
        target.tvCourseShortIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_short_intro, "field 'tvCourseShortIntro'", TextView.class);
        target.ivCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_course_introduce, "field 'ivCourseIntroduce'", ImageView.class);
        target.numQianka = Utils.findRequiredViewAsType(source, R.id.num_qianka, "field 'numQianka'", MyFrontTextView.class);
        target.numTime = Utils.findRequiredViewAsType(source, R.id.num_time, "field 'numTime'", MyFrontTextView.class);
        target.numFile = Utils.findRequiredViewAsType(source, R.id.num_file, "field 'numFile'", MyFrontTextView.class);
        target.fileTv = Utils.findRequiredViewAsType(source, R.id.file_tv, "field 'fileTv'", TextView.class);
        target.fellLayout = Utils.findRequiredViewAsType(source, R.id.fell_layout, "field 'fellLayout'", RelativeLayout.class);
        target.llCourseAll = Utils.findRequiredViewAsType(source, R.id.ll_course_all, "field 'llCourseAll'", LinearLayout.class);
        target.rlvCourse = Utils.findRequiredViewAsType(source, R.id.rlv_course, "field 'rlvCourse'", RecyclerView.class);
        target.tvCourseEquipment = Utils.findRequiredViewAsType(source, R.id.tv_course_equipment, "field 'tvCourseEquipment'", TextView.class);
        target.btnStartTrain = Utils.findRequiredViewAsType(source, R.id.tv_start_train, "field 'btnStartTrain'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlCourseTitle = Utils.findRequiredViewAsType(source, R.id.rl_course_title, "field 'rlCourseTitle'", LinearLayout.class);
        target.nsvCourse = Utils.findRequiredViewAsType(source, R.id.nsv_course, "field 'nsvCourse'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        MultiCourseHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCourseBg = null;
        target.ivBack = null;
        target.tvCourseName = null;
        target.tvCourseShortIntro = null;
        target.ivCourseIntroduce = null;
        target.numQianka = null;
        target.numTime = null;
        target.numFile = null;
        target.fileTv = null;
        target.fellLayout = null;
        target.llCourseAll = null;
        target.rlvCourse = null;
        target.tvCourseEquipment = null;
        target.btnStartTrain = null;
        target.llBack = null;
        target.tvTitle = null;
        target.rlCourseTitle = null;
        target.nsvCourse = null;
    }
}
