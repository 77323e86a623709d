/*
 * Binds the views of DynamicBloodGlucoseMeterActivity and connects five of them to activity
 * methods on click: back to finishThis, the right title to toWearRecode, the latest-glucose block
 * to toH5, the fullscreen icon to toFullScreen, and the event-count row to toAllEventDetails. Each
 * clickable view is also kept in a field of the binding, so unbind() can detach its listener after
 * clearing the activity's view fields.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.midelin.healthcontrol.R;
import com.tencent.qcloud.tim.uikit.utils.MyFrontTextView;

/**
 * 血糖仪首页业务逻辑页面
 */

public class DynamicBloodGlucoseMeterActivity_ViewBinding implements Unbinder {
    private DynamicBloodGlucoseMeterActivity target;

    /**
     * These five fields keep the views that have click listeners. unbind() needs them after the
     * activity's own fields are nulled.
     */
    private View viewLlBack;
    private View viewTvRighttitle;
    private View viewLlNewBloodsuger;
    private View viewImgFullscreen;
    private View viewLlEventNum;

    public DynamicBloodGlucoseMeterActivity_ViewBinding(DynamicBloodGlucoseMeterActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public DynamicBloodGlucoseMeterActivity_ViewBinding(final DynamicBloodGlucoseMeterActivity target, View source) {
        this.target = target;

        View view;
        // The view is first fetched as a plain View so the same reference can be cast for the
        // field and also kept for its listener. If the id is missing, the lookup throws
        // IllegalStateException with the quoted description.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'finishThis'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        viewLlBack = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishThis();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The right title is clickable and opens the wear record through toWearRecode().
        view = Utils.findRequiredView(source, R.id.tv_righttitle, "field 'tvRighttitle' and method 'toWearRecode'");
        target.tvRighttitle = Utils.castView(view, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
        viewTvRighttitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toWearRecode();
            }
        });
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.tvNewBloodsuger = Utils.findRequiredViewAsType(source, R.id.tv_new_bloodsuger, "field 'tvNewBloodsuger'", MyFrontTextView.class);
        target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
        target.imgHeart = Utils.findRequiredViewAsType(source, R.id.img_heart, "field 'imgHeart'", ImageView.class);
        target.tvBloodsugerStatus = Utils.findRequiredViewAsType(source, R.id.tv_bloodsuger_status, "field 'tvBloodsugerStatus'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvnum1 = Utils.findRequiredViewAsType(source, R.id.tvnum1, "field 'tvnum1'", MyFrontTextView.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", LinearLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tvnum2 = Utils.findRequiredViewAsType(source, R.id.tvnum2, "field 'tvnum2'", MyFrontTextView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
        target.tvnum3 = Utils.findRequiredViewAsType(source, R.id.tvnum3, "field 'tvnum3'", MyFrontTextView.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", LinearLayout.class);
        target.tvnum4 = Utils.findRequiredViewAsType(source, R.id.tvnum4, "field 'tvnum4'", MyFrontTextView.class);
        target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", LinearLayout.class);
        // The field name keeps underscores, and the description text matches it exactly.
        view = Utils.findRequiredView(source, R.id.ll_new_bloodsuger, "field 'll_new_bloodsuger' and method 'toH5'");
        target.ll_new_bloodsuger = Utils.castView(view, R.id.ll_new_bloodsuger, "field 'll_new_bloodsuger'", RelativeLayout.class);
        viewLlNewBloodsuger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toH5();
            }
        });
        target.tvDevicesName = Utils.findRequiredViewAsType(source, R.id.tv_devices_name, "field 'tvDevicesName'", TextView.class);
        target.llDevicesName = Utils.findRequiredViewAsType(source, R.id.ll_devices_name, "field 'llDevicesName'", LinearLayout.class);
        // The layout id is chart while the field is lineChart, so renaming either side must keep
        // this mapping.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChart.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_fullscreen, "field 'imgFullscreen' and method 'toFullScreen'");
        target.imgFullscreen = Utils.castView(view, R.id.img_fullscreen, "field 'imgFullscreen'", ImageView.class);
        viewImgFullscreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFullScreen();
            }
        });
        target.rvBloodEvent = Utils.findRequiredViewAsType(source, R.id.rv_blood_event, "field 'rvBloodEvent'", RecyclerView.class);
        target.tvEventNum = Utils.findRequiredViewAsType(source, R.id.tv_event_num, "field 'tvEventNum'", TextView.class);
        // The view is cast to RelativeLayout, so the layout must declare ll_event_num as that type
        // or the cast throws.
        view = Utils.findRequiredView(source, R.id.ll_event_num, "field 'llEventNum' and method 'toAllEventDetails'");
        target.llEventNum = Utils.castView(view, R.id.ll_event_num, "field 'llEventNum'", RelativeLayout.class);
        viewLlEventNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAllEventDetails();
            }
        });

    }

    @Override
    public void unbind() {
        DynamicBloodGlucoseMeterActivity target = this.target;
        // A second unbind() throws instead of hitting the already-nulled listener views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field on the activity. After this, the activity must not touch these
        // fields.
        target.llBack = null;
        target.tvTitle = null;
        target.tvRighttitle = null;
        target.imgClose = null;
        target.titleBar = null;
        target.tvNewBloodsuger = null;
        target.tvNewTime = null;
        target.imgHeart = null;
        target.tvBloodsugerStatus = null;
        target.llTop = null;
        target.tvStart = null;
        target.tvLast = null;
        target.imgRight = null;
        target.tv1 = null;
        target.tvnum1 = null;
        target.layout1 = null;
        target.tv2 = null;
        target.tvnum2 = null;
        target.layout2 = null;
        target.tvnum3 = null;
        target.layout3 = null;
        target.tvnum4 = null;
        target.layout4 = null;
        target.ll_new_bloodsuger = null;
        target.tvDevicesName = null;
        target.llDevicesName = null;
        target.lineChart = null;
        target.llStatus = null;
        target.imgFullscreen = null;
        target.rvBloodEvent = null;
        target.tvEventNum = null;
        target.llEventNum = null;

        // Removing each listener breaks the reference from the view to the captured activity, and
        // the stored view is then dropped.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewTvRighttitle.setOnClickListener(null);
        viewTvRighttitle = null;
        viewLlNewBloodsuger.setOnClickListener(null);
        viewLlNewBloodsuger = null;
        viewImgFullscreen.setOnClickListener(null);
        viewImgFullscreen = null;
        viewLlEventNum.setOnClickListener(null);
        viewLlEventNum = null;
    }
}
