/*
 * Shows today's continuous blood glucose readings for the stored user and sensor batch, and keeps
 * a device connection icon in step with Bluetooth events. On start it reads the connection state
 * from the launching intent, registers for EventBus events, configures the chart and requests
 * today's curve from the server. A successful response fills the latest value, the glycated
 * hemoglobin figure and the chart, and is echoed on the bus as a flag "1007" module. Other bus
 * flags update the shared status field and icon or trigger a new fetch, and status is handed to
 * the connection screen when it is opened. A fingertip blood dialog saves a calibration reading
 * locally and posts it to the server.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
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
import com.midelin.healthcontrol.activity.HomeConnectionStatusActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.BlueToothConnectStatusEvent;
import com.midelin.healthcontrol.event.CancelBlueToothConnectEvent;
import com.midelin.healthcontrol.event.CloseActEvent;
import com.midelin.healthcontrol.home_service.HomeServiceToFragmentModule;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.LineDataModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.SemiBoldTextView;
import com.midelin.healthcontrol.view.dialog.HomeRecodingBloodSugerDialog;
import com.midelin.healthcontrol.view.dialog.RecodingBloodSugerFinishDialog;
import com.midelin.healthcontrol.view.homechartline.ILineChart;
import com.midelin.healthcontrol.view.lineview.CustomXAxisRenderer;
import com.midelin.healthcontrol.view.lineview.IValueFormatter;
import com.midelin.healthcontrol.view.lineview.SelfMarkerView;
import com.midelin.healthcontrol.view.lineview.ValueBean;
import com.midelin.healthcontrol.view.lineview.XAxisValueFormatter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener: initListener attaches it to six views and onClick dispatches on
 * the view id.
 */
public class DynamicBloodGlucoseDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    MediumBoldTextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRightTitle;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.title_bottom_line)
    View titleBottomLine;
    @BindView(R.id.click_view)
    View clickView;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_devices_name)
    TextView tvDevicesName;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_calibration_time)
    TextView tvCalibrationTime;
    @BindView(R.id.tv_calibration)
    MediumBoldTextView tvCalibration;
    @BindView(R.id.tv_today_last_sugar_time)
    TextView tvTodayLastSugarTime;
    @BindView(R.id.tv_latest_blood_sugar_level)
    SemiBoldTextView tvLatestBloodSugarLevel;
    @BindView(R.id.tv_hemoglobin)
    SemiBoldTextView tvHemoglobin;
    @BindView(R.id.linechart)
    ILineChart linechart;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rl_lottie)
    RelativeLayout rlLottie;
    @BindView(R.id.tv_repack_num)
    SemiBoldTextView tvRepackNum;
    @BindView(R.id.tv_repack_time)
    TextView tvRepackTime;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    /**
     * 左侧y轴
     */
    private YAxis leftYAxis;
    /**
     * 右侧y轴数据
     */
    private YAxis rightYaxis;
    /**
     * x轴数据
     */
    private XAxis xAxis;
    /**
     * Visible glucose curve, built from filler points followed by the day's readings.
     */
    private LineDataSet lineDataSet;
    /**
     * Transparent placeholder line drawn beneath the curve so the x range spans the full 480
     * slots.
     */
    private LineDataSet lineDataSet2;
    /**
     * 数据源
     */
    private List<Entry> entries;
    /**
     * Labels handed to XAxisValueFormatter; recreated only when the server returns a non-empty
     * reading list.
     */
    private List<ValueBean> xValue;
    /**
     * 底层占位数据（480个点）
     */
    private List<Entry> entries2;
    private CountDownTimer timer;

    /**
     * Intent extra key for the starting connection state; when it is absent, status starts at 0
     * (connecting).
     */
    public static String CONNECTION_STATE = "connection_state";
    /**
     * 蓝牙连接状态枚举
     * 0--连接中
     * 1--已连接
     * 2--重连中
     * 3--断连
     */
    private int status = 0;
    /**
     * 记录指尖血dialog
     */
    private HomeRecodingBloodSugerDialog recodingBloodSugerDialog;
    /**
     * 校准完成dialog
     */
    private RecodingBloodSugerFinishDialog recodingBloodSugerFinishDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_blood_glucose_data;
    }

    @Override
    protected void initView() {
        // Read before setConnectionStateImage is called further down, which uses it for the first
        // icon.
        status = getIntent().getIntExtra(CONNECTION_STATE, 0);
        // Paired with the unregister in onDestroy, so the three @Subscribe handlers below stop
        // receiving once the screen is destroyed.
        EventBus.getDefault().register(this);
        tvTitle.setText("动态血糖仪");
        tvRightTitle.setText("佩戴记录");
        imgClose.setImageResource(R.mipmap.icon_white_back);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvRightTitle.setTextColor(getResources().getColor(R.color.white));
        titleBottomLine.setVisibility(View.GONE);
        tvDevicesName.setText(BizSharedPreferencesUtils.getDevicesName());
        try {
            // An empty stored calibration time means no fingertip reading has been saved yet, so
            // the label is hidden. Otherwise the stored value is parsed and shown as relative time
            // text. A parse failure is only logged and leaves the label as laid out.
            if (BizSharedPreferencesUtils.getRecodeBloodSugerTime().equals("")) {
                tvCalibrationTime.setVisibility(View.GONE);
            } else {
                tvCalibrationTime.setText("上次指尖血校准（" + TimeUtil.getTimeFormatText(TimeUtil.toDate(BizSharedPreferencesUtils.getRecodeBloodSugerTime())) + "）");
                tvCalibrationTime.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Must run before any data arrives, because setLineDataView adds limit lines to leftYAxis
        // and sets the formatter on xAxis, both assigned here.
        initChartConfig();
        getLineData(false, "", "");
        initListener();
        setConnectionStateImage(status);
        recodingBloodSugerFinishDialog = new RecodingBloodSugerFinishDialog(this, R.style.MyDialog);
    }

    /**
     * Maps status to an icon. Values 1 and 2 share the normal icon, and any value outside 0..3
     * leaves the current image in place.
     */
    private void setConnectionStateImage(int status) {
        if (status == 0) {//连接中
            ivStatus.setImageResource(R.mipmap.icon_connecting);
        } else if (status == 1) {//已连接
            ivStatus.setImageResource(R.mipmap.icon_connection_normal);
        } else if (status == 2) {//重连中
            ivStatus.setImageResource(R.mipmap.icon_connection_normal);
        } else if (status == 3) {//断连
            ivStatus.setImageResource(R.mipmap.icon_connection_abnormal);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        tvRightTitle.setOnClickListener(this);
        rlInfo.setOnClickListener(this);
        rlTop.setOnClickListener(this);
        tvCalibration.setOnClickListener(this);
        clickView.setOnClickListener(this);
    }

    @Override
    protected void styleBar() {
        super.styleBar();
        // Colors the status bar to match the header and makes the navigation bar fully
        // transparent.
        immersionBar
                .statusBarColor(R.color.color_02b5ac)
                .init();
        immersionBar.navigationBarAlpha(0.0f);
    }

    /**
     * 初始化图表的配置
     */
    private void initChartConfig() {
        // Adds 40 units of space under the plot area for the x labels.
        linechart.setExtraBottomOffset(40f);
        linechart.getDescription().setEnabled(false);//禁用描述标签
        linechart.setDrawGridBackground(false);//是否显示表格颜色
        linechart.animateY(500);//Y轴动画
        linechart.animateX(600);//X轴动画
        linechart.setDrawBorders(false);//禁用绘制图表边框的线
        // Touch, drag and scaling are all turned off here, so the chart is display-only.
        linechart.setScaleEnabled(false);// 禁止缩放
        linechart.setDragEnabled(false);//设置是否能拖动
        linechart.setTouchEnabled(false); //设置是否可以触摸
        linechart.setScaleYEnabled( false);//y轴禁止缩放
        linechart.setAutoScaleMinMaxEnabled(true);//设置为true，以启用在调用setVisibleXRange时自动计算Y轴的最小值/最大值的功能
        linechart.setNoDataText("");//设置没有数据提示语
        linechart.setBackgroundColor(0);//设置背景
        linechart.setNoDataTextColor(ContextCompat.getColor(this, R.color.color_red));
        xAxis = linechart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置显示于底部
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(Color.parseColor("#000000"));//X轴文字颜色
        xAxis.setGridColor(0);
        xAxis.setGranularity(1f);//间距
        xAxis.setDrawAxisLine(false);
        // Forces exactly four x labels, evenly spaced across the axis range.
        xAxis.setLabelCount(4, true);
        xAxis.setAxisLineColor(Color.parseColor("#F7B422"));

        rightYaxis = linechart.getAxisRight();
        rightYaxis.setEnabled(false);//设置不显示
        rightYaxis.setAxisLineWidth(1.5f);//设置Y轴线宽
        leftYAxis = linechart.getAxisLeft();
        // Transparent color and zero text size hide the left axis labels; the reference values are
        // shown as limit-line labels instead.
        leftYAxis.setTextColor(0);
        leftYAxis.setGridColor(0);
        leftYAxis.setTextSize(0f);
        leftYAxis.setLabelCount(4, false);//label数量
        leftYAxis.setDrawZeroLine(false);//是否显示0刻度线
        leftYAxis.setAxisLineWidth(1f);//设置Y轴线宽
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setAxisLineColor(0);
        Legend legend = linechart.getLegend();//设置标示，就是那个一组y的value的
        legend.setForm(Legend.LegendForm.LINE);//样式
        legend.setTextSize(12f);//字体
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//显示位置:底部
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//靠左
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//水平排列
        // The legend is turned off, so the two data sets are drawn without keys.
        legend.setEnabled(false);//禁用图例
        legend.setDrawInside(false);
    }

    /**
     * 获取今日血糖曲线数据
     */
    private void getLineData(boolean isRepack, String value, String format_time) {
        HashMap<String, Object> lineDataMap = new HashMap<>();
        lineDataMap.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        lineDataMap.put("batch_id", BizSharedPreferencesUtils.getBatchNum());
        lineDataMap.put("type", "1");
        lineDataMap.put("start_date", DateUtils.getDate() + " 00:00:00");
        lineDataMap.put("end_date", DateUtils.getDate() + " 23:59:59");
        HttpImpl.get().url(UrlConstant.LINE_DATA)
                .request(new OkHttpBaseRequest(lineDataMap))
                .build()
                .enqueue(new OkRequestCallback<LineDataModel>() {
                    @Override
                    public void onResponse(LineDataModel model) {
                        // A null model or any non-zero error_code falls through to the no-data
                        // branch.
                        if (model != null && model.error_code == 0) {
                            rlLottie.setVisibility(View.GONE);
                            rlData.setBackgroundResource(R.drawable.bg_white_radius_6);
                            rlLottie.setVisibility(View.GONE);
                            rlData.setBackgroundResource(R.drawable.bg_white_radius_6);
                            ivNoData.setVisibility(View.GONE);
                            // Relies on count_data and last_val being present whenever error_code
                            // is 0.
                            tvTodayLastSugarTime.setText("最新血糖值(" + model.data.count_data.last_val.format_time + ")");
                            tvLatestBloodSugarLevel.setText(model.data.count_data.last_val.format_num);//最新血糖
                            tvHemoglobin.setText(model.data.count_data.saccharifies_info.saccharifies_num);//糖化血红蛋白
                            setLineDataView(model);
                            // Broadcasts the latest value and time with flag "1007" and a final
                            // "1"; the no-data branch sends the same flag with empty values and a
                            // final "3", so listeners can tell the two outcomes apart.
                            EventBus.getDefault().post(new HomeServiceToFragmentModule("1007",
                                    model.data.count_data.last_val.format_num + "",
                                    model.data.count_data.last_val.format_time + "", "", "", "1"));
                        } else {
                            // Only a repack request shows the overlay; a normal fetch with no data
                            // just shows the empty state.
                            if (isRepack) {
                                rlLottie.setVisibility(View.VISIBLE);
                                rlData.setBackgroundResource(R.drawable.bg_20black_radius_6);
                                tvRepackNum.setText(value);
                                try {
                                    // format_time is turned into a millisecond string, parsed to a
                                    // long and reformatted for display; a ParseException leaves
                                    // the previous repack time text.
                                    tvRepackTime.setText(DateUtils.getCurrentTime(Long.parseLong(DateUtils.dateToStamp(format_time))));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            ivNoData.setVisibility(View.VISIBLE);
                            tvTodayLastSugarTime.setText("今日暂无最新血糖值");
                            tvLatestBloodSugarLevel.setText("-");//最新血糖
                            tvHemoglobin.setText("-");//糖化血红蛋白
                            EventBus.getDefault().post(new HomeServiceToFragmentModule("1007", "", "", "", "", "3"));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Builds two data sets on a 480-slot x axis, one slot per 3 minutes, so 480 × 3 = 1440 minutes
     * covers a whole day. The hidden placeholder set fixes the axis width, while the visible set
     * starts with filler points from midnight up to the first reading and then lists the readings
     * in server order. It relies on leftYAxis and xAxis from initChartConfig and replaces the
     * chart data on each call.
     */
    private void setLineDataView(LineDataModel model) {
        // xValue is recreated only when readings exist; the new list goes to XAxisValueFormatter
        // as is.
        if (model.data.list != null && model.data.list.size() != 0) {
            xValue = new ArrayList<>();
        }
        entries2 = new ArrayList<>();
        entries2.clear();
        List<ValueBean> list = new ArrayList<>();
        list.clear();
        // All placeholder points sit at y = 10 across x 0..479.
        for (int i = 0; i < 480; i++) {
            entries2.add(new Entry(i, 10f));
        }
        entries = new ArrayList<>();
        entries.clear();
        for (int i = 0; i < model.data.list.size(); i++) {
            // format_num is parsed as a float; each ValueBean keeps the display time, value and
            // record time, and the list is later given to the marker view.
            list.add(new ValueBean(model.data.list.get(i).format_time, Float.valueOf(model.data.list.get(i).format_num), model.data.list.get(i).record_time));
        }
        try {
            // The first reading's record_time and today's midnight are both turned into timestamp
            // strings so their difference can be counted in 3-minute steps.
            String recordTimeStamp0 = DateUtils.dateToStamp(model.data.list.get(0).record_time);
            String zeroTimeStamp0 = DateUtils.dateToStamp(DateUtils.getDate() + " 00:00:00");
            // 从零点到第一条数据之间的3分钟间隔数，用占位点填充
            int count0 = (int) ((Long.parseLong(recordTimeStamp0) - Long.parseLong(zeroTimeStamp0)) / 1000 / 60 / 3);
            // Worked example: a first reading at 01:30:00 is 5,400,000 ms after midnight, which is
            // 90 minutes, giving count0 = 30. The integer divisions truncate, so 01:31:30 also
            // gives 30. A first reading at or before midnight gives 0 or less, and the readings
            // then start at x = 0 with no filler.
            if (count0 <= 0) {
                for (int j = 0; j < list.size(); j++) {
                    entries.add(new Entry(j, list.get(j).yVal));
                }
            } else {
                for (int j = 0; j < count0; j++) {
                    // Filler points are drawn at 3.9, the lower reference line, and carry true as
                    // entry data, while real points carry false.
                    entries.add(new Entry(j, 3.9f, true));
                }
                for (int j = 0; j < list.size(); j++) {
                    // Each real x is one past the current list size, so with 30 fillers the first
                    // reading lands at 31 and the next at 32, leaving slot 30 empty.
                    entries.add(new Entry(entries.size() + 1, list.get(j).yVal, false));
                }
                Log.e(TAG, "组装完的数据：" + entries.size() + "---零点时间戳：" + zeroTimeStamp0 + "---第一条时间戳：" + recordTimeStamp0 + "----需填充条数：" + count0);
            }
        } catch (ParseException e) {
            // If either time cannot be parsed, no entries are added and an empty curve is still
            // set on the chart.
            e.printStackTrace();
        }
        lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setValueFormatter(new IValueFormatter());
        lineDataSet.setColor(ContextCompat.getColor(this, R.color.colorLoginBtn));
        lineDataSet.setFormLineWidth(4f);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setFormSize(15f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(4f);
        lineDataSet.setHighLightColor(ContextCompat.getColor(this, R.color.colorLoginBtn));
        lineDataSet.setDrawFilled(true);
        // The curve is filled with a drawable from the line down.
        lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.bg_dynamic_blood_glucose_data_linechart));

        // 设置最底层的透明占位线
        lineDataSet2 = new LineDataSet(entries2, "");
        lineDataSet2.setValueFormatter(new IValueFormatter());
        // Transparent color and no fill keep the placeholder invisible while it still stretches
        // the x range to 480 slots.
        lineDataSet2.setColor(Color.TRANSPARENT);
        lineDataSet2.setLineWidth(2f);
        lineDataSet2.setFormLineWidth(2f);
        lineDataSet2.setFormSize(15f);
        lineDataSet2.setDrawCircles(false);
        lineDataSet2.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet2.setDrawHorizontalHighlightIndicator(false);
        lineDataSet2.setHighlightLineWidth(1f);
        lineDataSet2.setHighLightColor(Color.TRANSPARENT);
        lineDataSet2.setDrawFilled(false);
        // Cleared first because this runs on every fetch; without it each refresh would stack
        // another copy of the five reference lines.
        leftYAxis.removeAllLimitLines();
        // The line at 0 gets a white label, and 3.9, 7.8, 10.0 and 13.9 get grey labels.
        leftYAxis.addLimitLine(setLimitLine(0f, "0.0", "#ffffff"));
        leftYAxis.addLimitLine(setLimitLine(3.9f, "3.9", "#666666"));
        leftYAxis.addLimitLine(setLimitLine(7.8f, "7.8", "#666666"));
        leftYAxis.addLimitLine(setLimitLine(10f, "10.0", "#666666"));
        leftYAxis.addLimitLine(setLimitLine(13.9f, "13.9", "#666666"));

        // The placeholder set is passed first, so it is drawn beneath the real curve.
        LineData data = new LineData(lineDataSet2, lineDataSet);
        xAxis.setValueFormatter(new XAxisValueFormatter(xValue));
        float axisWidth = entries2.size();
        float viewPortWidth = 480;
        // axisWidth is the placeholder count of 480, so x = 480 / 480 = 1 and the zoom leaves the
        // scale unchanged. Changing the placeholder count alone would change this zoom factor.
        float x = axisWidth / viewPortWidth;
        linechart.zoom(x, 1f, 0f, 0f);
        this.linechart.setDragDecelerationEnabled(true);// 设置可拖动
        this.linechart.setHighlightPerDragEnabled(true); // 设置拖动时候允许高亮
        // The custom x-axis renderer uses the left axis transformer, the same one the data sets
        // are plotted against.
        linechart.setXAxisRenderer(new CustomXAxisRenderer(linechart.getViewPortHandler(), linechart.getXAxis(), linechart.getTransformer(YAxis.AxisDependency.LEFT)));

        // The marker is built from the same ValueBean list as the plotted readings.
        SelfMarkerView mv = new SelfMarkerView(this, list);
        mv.setChartView(linechart); // For bounds control
        linechart.setMarker(mv); // Set the marker to the chart

        // Data is set last, after the axes, renderer and marker are in place.
        this.linechart.setData(data);
    }

    /**
     * Builds one horizontal reference line at value with the given label text and label color. All
     * lines share the width, the top-left label position, the text size, a translucent grey line
     * color and the semibold typeface.
     */
    private LimitLine setLimitLine(float value, String label, String valueColor) {
        LimitLine Llimit01 = new LimitLine(value, label);
        Llimit01.setLineWidth(0.5f);//点线宽度
        Llimit01.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP); //标签显示在左上角
        Llimit01.setTextSize(10f);//线名字体大小
        Llimit01.setLineColor(Color.parseColor("#20b0b0b0"));//点线的颜色
        Llimit01.setTextColor(Color.parseColor(valueColor));
        Llimit01.setTypeface(MyApplication.TEXT_SEMIBOLD);
        return Llimit01;
    }

    @Override
    public void onClick(View view) {
        // rl_info and rl_top both open the connection status screen with the current status, so it
        // starts from the same state shown here. click_view opens the meter screen for the stored
        // batch with flag 0.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_righttitle:
                Intent intent1 = new Intent(DynamicBloodGlucoseDataActivity.this, WearRecodeActivity.class);
                intent1.putExtra(WearRecodeActivity.IS_HIDE_WEAR, 1);
                startActivity(intent1);
                break;
            case R.id.rl_info:
            case R.id.rl_top:
                Intent intent = new Intent(DynamicBloodGlucoseDataActivity.this, HomeConnectionStatusActivity.class);
                intent.putExtra(HomeConnectionStatusActivity.WHERE_FORM, status);
                intent.putExtra("devices_name", BizSharedPreferencesUtils.getDevicesName());
                startActivity(intent);
                break;
            case R.id.tv_calibration:
                showRecordFingerBloodDialog();
                break;
            case R.id.click_view:
                Intent intent3 = new Intent(DynamicBloodGlucoseDataActivity.this, DynamicBloodGlucoseMeterActivity.class);
                intent3.putExtra("batch_id", BizSharedPreferencesUtils.getBatchNum());
                intent3.putExtra("flag", 0);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * 录入指尖血
     */
    private void showRecordFingerBloodDialog() {
        // A new dialog is created on each tap and kept in recodingBloodSugerDialog so
        // setFingerBlood can dismiss it once the server accepts the reading.
        recodingBloodSugerDialog = new HomeRecodingBloodSugerDialog(this, R.style.MyDialog, "",
                2, "5.0", "", true, "", 1);
        recodingBloodSugerDialog.show();
        recodingBloodSugerDialog.setOnButtonClickListener(new HomeRecodingBloodSugerDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(String mmol, String time, String position) {
                //录入
                BizSharedPreferencesUtils.setJniRealBlood(mmol);
                BizSharedPreferencesUtils.setRecodeBloodSugerTime(System.currentTimeMillis() + "");
                setFingerBlood(BizSharedPreferencesUtils.getBatchNum(), mmol);
                try {
                    tvCalibrationTime.setText("上次指尖血校准（" + TimeUtil.getTimeFormatText(TimeUtil.toDate(BizSharedPreferencesUtils.getRecodeBloodSugerTime())) + "）");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void delSuccess() {

            }

            @Override
            public void statistics() {

            }
        });
    }

    /**
     * 录入指尖血
     */
    private void setFingerBlood(String batchCode, String num) {
        // Posts the reading against the batch. Only code 200 together with error_code 0 counts as
        // saved, and only then is the dialog closed and the toast shown.
        HashMap<String, Object> fingerBloodMap = new HashMap<>();
        fingerBloodMap.put("batch_code", batchCode);
        fingerBloodMap.put("num", num);
        HttpImpl.postParams().url(UrlConstant.FINGERTIP_BLOOD).request(new OkHttpBaseRequest(fingerBloodMap)).build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel model) {
                if (model.code == 200 && model.error_code == 0) {
                    if (recodingBloodSugerDialog != null) {
                        recodingBloodSugerDialog.dismiss();
                        showDialog();
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 保存成功
     */
    private void showDialog() {
        ToastUtils.showImageToast(DynamicBloodGlucoseDataActivity.this, "保存成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(HomeServiceToFragmentModule moduleBean) {
        Log.e(TAG, "连接状态：" + moduleBean.getFlag());
        switch (moduleBean.getFlag()) {
            case "10"://已连接
                ivStatus.setImageResource(R.mipmap.icon_connection_normal);
                status = 1;
                break;
            case "11"://断连
                ivStatus.setImageResource(R.mipmap.icon_connection_abnormal);
                status = 3;
                break;
            // Resets the panel to its normal look before fetching again, so an earlier repack
            // overlay does not stay visible.
            case "12"://重新获取曲线图数据
                rlLottie.setVisibility(View.GONE);
                rlData.setBackgroundResource(R.drawable.bg_white_radius_6);
                getLineData(false, "", "");
                break;
            case "15"://断连
                ivStatus.setImageResource(R.mipmap.icon_connection_abnormal);
                status = 3;
                break;
            case "18"://设备开始连接
                // status is set before it is rebroadcast, so the BlueToothConnectStatusEvent
                // carries 0.
                status = 0;
                ivStatus.setImageResource(R.mipmap.icon_connecting);
                EventBus.getDefault().post(new BlueToothConnectStatusEvent(status));
                break;
            case "19"://补包 发请求
                ivStatus.setImageResource(R.mipmap.icon_connection_normal);
                status = 1;
                Log.e(TAG, "补包");
                // Marks the device connected and refetches in repack mode; the repacked value and
                // time appear in the overlay only if the server returns no data.
                getLineData(true, moduleBean.value, moduleBean.format_time);
                break;
            case "21"://电量不足
                // Only the icon changes; status keeps the last connection state, so the connection
                // screen still receives that state.
                ivStatus.setImageResource(R.mipmap.icon_devices_low_battery);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelConnect(CancelBlueToothConnectEvent event) {
        // Forces the disconnected state before broadcasting it, then updates the icon and posts
        // flag "1002" for other listeners.
        status = 3;
        EventBus.getDefault().post(new BlueToothConnectStatusEvent(status));
        ivStatus.setImageResource(R.mipmap.icon_connection_abnormal);
        EventBus.getDefault().post(new HomeServiceToFragmentModule("1002"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseThis(CloseActEvent closeActEvent) {
        // Closes this screen whenever any CloseActEvent is posted on the bus.
        finish();
    }
}
