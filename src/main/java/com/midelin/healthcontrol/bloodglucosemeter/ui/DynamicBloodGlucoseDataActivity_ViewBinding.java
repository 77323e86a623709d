/*
 * Binds the views of DynamicBloodGlucoseDataActivity: it looks up each view by resource id in a
 * source view and stores it in the matching activity field. unbind() later clears the same fields.
 * No click listeners are attached here, so unbinding only needs to null the references.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.SemiBoldTextView;
import com.midelin.healthcontrol.view.homechartline.ILineChart;

/**
 * 血糖仪历史数据
 */

public class DynamicBloodGlucoseDataActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); unbind() uses null to detect a second call.
     */
    private DynamicBloodGlucoseDataActivity target;

    public DynamicBloodGlucoseDataActivity_ViewBinding(DynamicBloodGlucoseDataActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicBloodGlucoseDataActivity_ViewBinding(DynamicBloodGlucoseDataActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is missing
        // or the view is not of the given class. The quoted field text appears in that error
        // message.
        target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", ILineChart.class);
        // Bound as a plain View, so no type check is made for this field.
        target.titleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'titleBottomLine'");
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", MediumBoldTextView.class);
        target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRightTitle'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvCalibration = Utils.findRequiredViewAsType(source, R.id.tv_calibration, "field 'tvCalibration'", MediumBoldTextView.class);
        target.tvCalibrationTime = Utils.findRequiredViewAsType(source, R.id.tv_calibration_time, "field 'tvCalibrationTime'", TextView.class);
        target.tvTodayLastSugarTime = Utils.findRequiredViewAsType(source, R.id.tv_today_last_sugar_time, "field 'tvTodayLastSugarTime'", TextView.class);
        target.tvLatestBloodSugarLevel = Utils.findRequiredViewAsType(source, R.id.tv_latest_blood_sugar_level, "field 'tvLatestBloodSugarLevel'", SemiBoldTextView.class);
        target.tvHemoglobin = Utils.findRequiredViewAsType(source, R.id.tv_hemoglobin, "field 'tvHemoglobin'", SemiBoldTextView.class);
        target.rlLottie = Utils.findRequiredViewAsType(source, R.id.rl_lottie, "field 'rlLottie'", RelativeLayout.class);
        target.tvRepackTime = Utils.findRequiredViewAsType(source, R.id.tv_repack_time, "field 'tvRepackTime'", TextView.class);
        target.tvRepackNum = Utils.findRequiredViewAsType(source, R.id.tv_repack_num, "field 'tvRepackNum'", SemiBoldTextView.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        // Bound as a plain View, like titleBottomLine.
        target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");

    }

    @Override
    public void unbind() {
        DynamicBloodGlucoseDataActivity target = this.target;
        // A second unbind() fails fast instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the activity first, and the local copy is then used to clear each
        // field.
        this.target = null;

        // Nulling every bound field releases the activity's hold on the views after they are
        // destroyed. Any code that runs after unbind() must not read these fields.
        target.linechart = null;
        target.titleBottomLine = null;
        target.llBack = null;
        target.imgClose = null;
        target.tvTitle = null;
        target.tvDevicesName = null;
        target.tvRightTitle = null;
        target.ivStatus = null;
        target.rlInfo = null;
        target.rlTop = null;
        target.tvCalibration = null;
        target.tvCalibrationTime = null;
        target.tvTodayLastSugarTime = null;
        target.tvLatestBloodSugarLevel = null;
        target.tvHemoglobin = null;
        target.rlLottie = null;
        target.tvRepackTime = null;
        target.tvRepackNum = null;
        target.rlData = null;
        target.ivNoData = null;
        target.clickView = null;

    }
}
