/*
 * Full-screen screen that shows one batch of blood glucose records as a scrollable line chart,
 * with four summary values and the first and last upload times. onCreate inflates the layout,
 * binds views through ButterKnife, hides the status bar, and then calls initView. initView styles
 * the chart once and starts an asynchronous GET for the batch named by the "batch_id" intent
 * extra. The response callback fills the summary texts, turns each record into a chart entry at
 * its list index, adds limit lines and a marker, and hands the data to the chart last. The summary
 * row opens a web page for the same batch, and the close icon finishes the activity.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.webactivity.AllMemberSugerDataWebActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.LineDataModel;
import com.midelin.healthcontrol.view.lineview.CustomXAxisRenderer;
import com.midelin.healthcontrol.view.lineview.IValueFormatter;
import com.midelin.healthcontrol.view.lineview.SelfMarkerView;
import com.midelin.healthcontrol.view.lineview.ValueBean;
import com.midelin.healthcontrol.view.lineview.XAxisValueFormatter;
import com.tencent.qcloud.tim.uikit.utils.MyFrontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 全屏血糖条
 */

@SuppressLint("Registered")
public class FullScreenBloodGlucoseMeterActivity extends AppCompatActivity {
    /**
     * tvnum1 to tvnum4 receive the saccharifies, average, lowest and highest values from the
     * response, in that order; each shows "-" when its value is empty.
     */
    @BindView(R.id.tvnum1)
    MyFrontTextView tvnum1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.tvnum2)
    MyFrontTextView tvnum2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.tvnum4)
    MyFrontTextView tvnum4;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.tvnum3)
    MyFrontTextView tvnum3;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    /**
     * tvStart and tvLast show the format_time of the first and last record in the response list.
     */
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * A tap on this row runs toH5 through the listener set up in the generated binding.
     */
    @BindView(R.id.ll_new_bloodsuger)
    RelativeLayout llNewBloodsuger;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.chart)
    LineChart lineChart;/*曲线图*/
    private YAxis rightYaxis;
    private YAxis leftYAxis;
    /**
     * These axis handles are cached by initChartConfig and reused by the response callback, so
     * initChartConfig must run before any data arrives.
     */
    private XAxis xAxis;
    private String maxNum;
    /**
     * Stays null until the first successful response; initView relies on this to choose between
     * the one-time chart setup and notifyDataSetChanged.
     */
    private List<Entry> entries;
    private LineDataSet lineDataSet;

    /**
     * Resets the configuration to defaults on every call, so resources fetched through this
     * activity use the default font scale of 1 instead of the system font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_bloodglucosemeter);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        // initView touches lineChart, so it must run after ButterKnife.bind; before binding that
        // field is still null.
        initView();
    }

    private void initView() {
        // On the first call entries is still null, so the chart gets its full setup; the data
        // request then starts in both branches.
        if (entries == null) {
            initChartConfig();
        } else {
            lineChart.notifyDataSetChanged();
        }
        getLineData();
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.ll_new_bloodsuger)
    public void toH5() {
        // Passes flag 2 and the same batch_id extra this activity was started with, so the web
        // page shows the same batch.
        Intent intent = new Intent(this, AllMemberSugerDataWebActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("batch_id", getIntent().getStringExtra("batch_id"));
        startActivity(intent);
    }

    @OnClick(R.id.img_close)
    public void finishThis() {
        finish();

    }

    /**
     * Sets the data-independent chart options once; the 40f adds space below the plot area, where
     * the x labels are drawn.
     */
    private void initChartConfig() {
        lineChart.setExtraBottomOffset(40f);
        lineChart.getDescription().setEnabled(false);
        lineChart.setDrawGridBackground(false);
        //执行动画
        lineChart.animateY(500);
        lineChart.animateX(600);
        lineChart.setDrawBorders(false);

        lineChart.setScaleEnabled(true);

        // Scaling stays on while Y scaling is off, so pinch zoom works only along the x axis.
        lineChart.setScaleYEnabled(false);
        lineChart.setDragEnabled(true);//允许拖拽
        lineChart.setTouchEnabled(true);
        lineChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        lineChart.setNoDataText("暂无数据");
        // The y range is recomputed from the entries inside the current viewport as the user drags
        // or zooms.
        lineChart.setAutoScaleMinMaxEnabled(true);
        lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置最小值
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(Color.parseColor("#858585"));
        // Color 0 is fully transparent, which hides the vertical grid lines.
        xAxis.setGridColor(0);//x竖线颜色
        // A granularity of 1 keeps x labels on whole numbers, matching the integer record indices
        // used as entry x values.
        xAxis.setGranularity(1f);

        xAxis.setDrawAxisLine(false);
        rightYaxis = lineChart.getAxisRight();
        rightYaxis.setAxisMinimum(3.9f);//网格线上下限
        rightYaxis.setAxisMaximum(13.9f);//网格线上下限
        // The right axis gets a 3.9–13.9 range but is disabled, so labels and limit lines appear
        // only on the left axis.
        rightYaxis.setEnabled(false);
        rightYaxis.setAxisLineWidth(1.5f);
        leftYAxis = lineChart.getAxisLeft();
        //标签文字大小
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(Color.parseColor("#999999"));
        leftYAxis.setGridColor(Color.parseColor("#3002B5AC"));//左侧网格线颜色
        // Passing false asks for about four labels without forcing exactly four.
        leftYAxis.setLabelCount(4, false);//就是图标左侧有几个label
        leftYAxis.setDrawZeroLine(false);
        leftYAxis.setAxisLineWidth(1f);//设置坐标轴轴线宽度
        leftYAxis.setZeroLineColor(Color.parseColor("#1002B5AC"));
        leftYAxis.setAxisLineColor(Color.parseColor("#3002B5AC"));//坐标左竖线的颜色
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        //设置文字大小
        l.setTextSize(12f);
        //setDrawInside(false): Legend在ContentRect外
        //setDrawInside(true)：Legend在ContentRect里
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend is styled above but then disabled, so none of those settings show on screen.
        l.setEnabled(false);
        l.setDrawInside(false);
    }

    @SuppressLint("SetTextI18n")
    private void getLineData() {
        //填充一些曲线数据
        HashMap<String, Object> hashMap = new HashMap<>();
        // Query parameters: the user id from the stored login info, the batch_id from the
        // launching intent, and the fixed type "3".
        hashMap.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        hashMap.put("batch_id", getIntent().getStringExtra("batch_id"));
        hashMap.put("type", "3");
        HttpImpl.get()
                .url(UrlConstant.LINE_DATA)
                .request(new OkHttpBaseRequest(hashMap))
                .build()
                .enqueue(new OkRequestCallback<LineDataModel>() {
                    // Nothing is done on failure, so the chart keeps showing its no-data text.
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(LineDataModel result) {
                        // Only a non-null result with error_code 0 updates the screen; any other
                        // result leaves every view as it was.
                        if (null != result && result.error_code == 0) {
                            maxNum = result.data.count_data.max_info.high_num;
                            // "".contains(v) is true only when v is itself empty, so an empty
                            // value shows "-" rather than a blank.
                            if ("".contains(result.data.count_data.saccharifies_info.saccharifies_num)) {
                                tvnum1.setText("-");
                            } else {
                                tvnum1.setText(result.data.count_data.saccharifies_info.saccharifies_num);
                            }
                            if ("".contains(result.data.count_data.avg_info.avg_num)) {
                                tvnum2.setText("-");
                            } else {
                                tvnum2.setText(result.data.count_data.avg_info.avg_num);
                            }
                            if ("".contains(result.data.count_data.min_info.low_value)) {
                                tvnum3.setText("-");
                            } else {
                                tvnum3.setText(result.data.count_data.min_info.low_value);
                            }
                            if ("".contains(result.data.count_data.max_info.high_num)) {
                                tvnum4.setText("-");
                            } else {
                                tvnum4.setText(result.data.count_data.max_info.high_num);
                            }
                            // The first and last records are read directly, so the list needs at
                            // least one record here.
                            tvStart.setText("开始上传:" + result.data.list.get(0).format_time);
                            tvLast.setText("最后上传:" + result.data.list.get(result.data.list.size() - 1).format_time);
                            float countNum = Float.valueOf(result.data.count_data.last_val.format_num);//最新血糖
                            //绘制曲线
                            entries = new ArrayList<>();
                            List<ValueBean> testBeans = new ArrayList<>();
                            // Each record becomes a ValueBean holding its time label, its parsed
                            // reading and its record time; Float.valueOf throws
                            // NumberFormatException for a non-numeric format_num.
                            for (int i = 0; i < result.data.list.size(); i = i + 1) {
                                testBeans.add(new ValueBean(result.data.list.get(i).format_time, Float.valueOf(result.data.list.get(i).format_num), result.data.list.get(i).record_time));
                            }
                            // x is the record's index, not its time, so points are evenly spaced;
                            // for example, three readings plot at x = 0, 1 and 2 however far apart
                            // they were taken.
                            for (int i = 0; i < testBeans.size(); i++) {
                                entries.add(new Entry(i, testBeans.get(i).yVal));
                            }
                            lineDataSet = new LineDataSet(entries, "");
                            lineDataSet.setValueFormatter(new IValueFormatter());
                            lineDataSet.setColor(ContextCompat.getColor(FullScreenBloodGlucoseMeterActivity.this, R.color.colorLoginBtn));
                            lineDataSet.setLineWidth(1f);
                            lineDataSet.setFormLineWidth(2f);
                            lineDataSet.setFormSize(15f);
                            // Draws straight segments with no point circles, and a highlight shows
                            // only its vertical line.
                            lineDataSet.setDrawCircles(false);
                            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                            lineDataSet.setDrawHorizontalHighlightIndicator(false);
                            lineDataSet.setHighlightLineWidth(1f);
                            lineDataSet.setHighLightColor(Color.parseColor("#02B5AC"));
                            lineDataSet.setHighLightColor(ContextCompat.getColor(FullScreenBloodGlucoseMeterActivity.this, R.color.colorLoginBtn));
                            lineDataSet.setDrawFilled(true);//数据线下层的填充
                            //设置渐变样式
                            lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart));
                            // The chart receives this single data set only at the end of the
                            // callback, after its formatter, renderer, limit lines and marker are
                            // in place.
                            LineData data = new LineData(lineDataSet);
                            //设置x轴对应文字
                            xAxis.setValueFormatter(new XAxisValueFormatter(testBeans));
                            // The zoom factor is the record count divided by 480; for example, 960
                            // records give 2 and 1200 give 2.5, so roughly 480 records fit on
                            // screen; fewer than 480 give a factor below 1.
                            float scaleXNum = testBeans.size()/480f;
                            lineChart.zoom(scaleXNum, 1, 0, 0);
                            // Scrolling to x = record count brings the right end, the newest
                            // records, into view first.
                            lineChart.moveViewToX(testBeans.size());
                            //设置减速摩擦系数
                            lineChart.setDragDecelerationEnabled(false);
                            lineChart.setDragDecelerationFrictionCoef(0.8f);
                            // 允许在拖动期间点击突出显示标准
                            lineChart.setHighlightPerDragEnabled(true);
                            // The renderer is built from the chart's own viewport handler, x axis
                            // and left-axis transformer, and replaces the default x label drawing.
                            lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));

                            //限制线
                            LimitLine limitLine = new LimitLine(3.9f, "3.9");
                            // Four dashed reference lines at 3.9, 7.8, 10 and 13.9 share the same
                            // width, dash, colors and typeface; each successful response adds them
                            // to the left axis again.
                            limitLine.setLineWidth(0.5f);
                            limitLine.enableDashedLine(12f, 12f, 0f);
                            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            limitLine.setTextSize(12f);
                            limitLine.setLineColor(Color.parseColor("#6002B5AC"));
                            limitLine.setTextColor(Color.parseColor("#60999999"));
                            limitLine.setTypeface(MyApplication.TEXT_TYPE);
                            leftYAxis.addLimitLine(limitLine);
                            //第二条
                            LimitLine limitLine2 = new LimitLine(7.8f, "7.8");
                            limitLine2.setLineWidth(0.5f);
                            limitLine2.enableDashedLine(12f, 12f, 0f);
                            limitLine2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            limitLine2.setTextSize(12f);
                            limitLine2.setTypeface(MyApplication.TEXT_TYPE);
                            limitLine2.setLineColor(Color.parseColor("#6002B5AC"));
                            limitLine2.setTextColor(Color.parseColor("#60999999"));
                            leftYAxis.addLimitLine(limitLine2);
                            //第3条
                            LimitLine limitLine3 = new LimitLine(10f, "10");
                            limitLine3.setLineWidth(0.5f);
                            limitLine3.enableDashedLine(12f, 12f, 0f);
                            limitLine3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            limitLine3.setTextSize(12f);
                            limitLine3.setTypeface(MyApplication.TEXT_TYPE);
                            limitLine3.setLineColor(Color.parseColor("#6002B5AC"));
                            limitLine3.setTextColor(Color.parseColor("#60999999"));
                            leftYAxis.addLimitLine(limitLine3);
                            LimitLine limitLine4 = new LimitLine(13.9f, "13.9");
                            limitLine4.setLineWidth(0.5f);
                            limitLine4.enableDashedLine(12f, 12f, 0f);
                            limitLine4.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            limitLine4.setTextSize(12f);
                            limitLine4.setTypeface(MyApplication.TEXT_TYPE);
                            limitLine4.setLineColor(Color.parseColor("#6002B5AC"));
                            limitLine4.setTextColor(Color.parseColor("#60999999"));
                            leftYAxis.addLimitLine(limitLine4);
                            //点击时的提示框
                            SelfMarkerView mv = new SelfMarkerView(FullScreenBloodGlucoseMeterActivity.this, testBeans);
                            // The marker gets the same testBeans list the entries were built from
                            // and is attached to the chart before being set as its marker.
                            mv.setChartView(lineChart);
                            lineChart.setMarker(mv);
                            //设置数据
                            lineChart.setData(data);
                        }
                    }

                });
    }


}
