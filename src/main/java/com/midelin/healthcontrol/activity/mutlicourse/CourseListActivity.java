/*
 * Shows every video of a course as a vertical list, taking the list from the intent extra
 * "courseList" and handing it to a CourseAllAdapter on the RecyclerView. The layout comes from
 * getLayoutId and all setup happens in initView, which uses the inherited immersionBar for a
 * transparent bar with dark status text. A missing or empty list closes the screen at once. The
 * close icon finishes with a fade-out exit.
 */
package com.midelin.healthcontrol.activity.mutlicourse;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.multicourse.CourseAllAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;

import java.util.List;

/**
 * description:全部课程列表页面
 */
public class CourseListActivity extends BaseActivity {

    @BindView(R.id.rlv_course)
    RecyclerView rlvCourse;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initView() {
        immersionBar.titleBarMarginTop(getWindow().getDecorView())
                .barColor(R.color.transparent)
                .statusBarDarkFont(true).keyboardEnable(false).init();
        // The cast is unchecked: if the extra is not a List this throws ClassCastException, and
        // element types are only checked when items are used.
        List<MultiCourseDetailModel.CourseVideoInfo> courseList = (List<MultiCourseDetailModel.CourseVideoInfo>) getIntent().getSerializableExtra("courseList");
        // With nothing to show, the screen finishes and returns before any listener or adapter is
        // set up.
        if (courseList == null || courseList.size() == 0) {
            finish();
            return;
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish() so that it applies to this exit: zero for the screen being
                // revealed and a fade-out for this one.
                overridePendingTransition(0,R.anim.act_fade_out);
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rlvCourse.setLayoutManager(layoutManager);
        CourseAllAdapter adapter=new CourseAllAdapter(courseList);
        rlvCourse.setAdapter(adapter);
    }

}
