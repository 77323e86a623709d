package com.midelin.healthcontrol.activity.mutlicourse;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

/**
 * Binds the two annotated views of CourseListActivity to its fields by resource id, searching the
 * window's decor view unless another source view is given, and releases them in unbind. Each
 * lookup is required, so a layout lacking iv_close or rlv_course, or holding a view of another
 * type there, fails at construction with a message naming the field. unbind nulls target before
 * the fields, so a second call throws IllegalStateException instead of clearing twice.
 */
public class CourseListActivity_ViewBinding implements Unbinder {
    private CourseListActivity target;

    public CourseListActivity_ViewBinding(CourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rlvCourse = Utils.findRequiredViewAsType(source, R.id.rlv_course, "field 'rlvCourse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rlvCourse = null;
    }
}
