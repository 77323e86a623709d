/*
 * Shows one continuous glucose monitoring batch: a scrollable line chart of readings, summary
 * numbers, the latest value with a status label, and the events that affect blood sugar. onCreate
 * binds the views and calls initView, which picks a title mode from the "flag" extra, configures
 * the chart axes and tap listener, then asks the server for the batch named by the "batch_id"
 * extra. The line-data callback fills the summary views, builds data1 and the chart entries, and
 * requests the event count for the whole recorded span; tapping a chart point requests the events
 * near that reading and lists them. initChartConfig must run before that response is handled,
 * because the callback reuses the axis handles it stores, and the click handlers open related
 * screens using the intent extras or the stored start and end times.
 */
package com.midelin.healthcontrol.bloodglucosemeter.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.AllBloodSugerEventActivity;
import com.midelin.healthcontrol.activity.webactivity.AllMemberSugerDataWebActivity;
import com.midelin.healthcontrol.adapter.BloodSugerEventAdapter;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.RefreshHomeLineEvent;
import com.midelin.healthcontrol.model.BloodSugerEventDetailsModel;
import com.midelin.healthcontrol.model.LineDataModel;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.lineview.CustomXAxisRenderer;
import com.midelin.healthcontrol.view.lineview.IValueFormatter;
import com.midelin.healthcontrol.view.lineview.SelfMarkerView;
import com.midelin.healthcontrol.view.lineview.ValueBean;
import com.midelin.healthcontrol.view.lineview.XAxisValueFormatter;
import com.tencent.qcloud.tim.uikit.utils.MyFrontTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicBloodGlucoseMeterActivity extends AppCompatActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_devices_name)
    LinearLayout llDevicesName;
 @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.tv_devices_name)
    TextView tvDevicesName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvnum1)
    MyFrontTextView tvnum1;
    @BindView(R.id.tvnum2)
    MyFrontTextView tvnum2;
    @BindView(R.id.tvnum3)
    MyFrontTextView tvnum3;
    @BindView(R.id.tvnum4)
    MyFrontTextView tvnum4;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.chart)
    LineChart lineChart;

    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_bloodsuger_status)
    TextView tvBloodsugerStatus;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_fullscreen)
    ImageView imgFullscreen;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.ll_new_bloodsuger)
    RelativeLayout ll_new_bloodsuger;
    @BindView(R.id.tv_new_bloodsuger)
    MyFrontTextView tvNewBloodsuger;
    @BindView(R.id.img_heart)
    ImageView imgHeart;
    @BindView(R.id.tv_new_time)
    TextView tvNewTime;
    @BindView(R.id.ll_event_num)
    RelativeLayout llEventNum;
    @BindView(R.id.tv_event_num)
    TextView tvEventNum;
    @BindView(R.id.rv_blood_event)
    RecyclerView rvBloodEvent;

    /**
     * Readings of the current batch in list order; the x value of each chart entry is its index
     * into this list, and the tap listener, the x-axis formatter and the marker view are all given
     * this list. It is null until the first successful line-data response.
     */
    List<ValueBean> data1;

    ImmersionBar immersionBar;
    SelfMarkerView mv;
    private LineDataSet lineDataSet;
    /**
     * Chart points built from data1 with x equal to the list index; initView checks it for null to
     * decide whether the chart still has to be configured.
     */
    private List<Entry> entries;
    private int eventNum;
    /**
     * Axis handles stored by initChartConfig and reused by the line-data callback to set the label
     * formatter and the limit lines.
     */
    private XAxis xAxis;
    private YAxis rightYaxis;
    private YAxis leftYAxis;

    private String maxNum;
    /**
     * First and last record_time of the loaded readings, handed to the all-events screen; both are
     * still null if no readings have loaded.
     */
    private String startTime;
    private String endTime;

    private BloodSugerEventAdapter bloodSugerEventAdapter;
    /**
     * Resets the configuration to defaults on every lookup, so values such as the user's font
     * scale go back to the default of 1 and text in this screen does not follow the system
     * font-size setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the fields, and initView needs the bound
        // views, so these three steps must stay in this order.
        setContentView(R.layout.activity_dynamic_blood_glucose);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        initView();
    }

    private void initView() {
        // A flag of 0, which is also the default when the extra is missing, shows the monitoring
        // screen with the wear-record link; 1 shows a single wear record with the device name from
        // the "devicesName" extra. Any other value leaves the layout's default visibility.
        if (getIntent().getIntExtra("flag", 0) == 0) {
            tvTitle.setText("动态血糖");
            tvRighttitle.setText("佩戴记录");
            tvRighttitle.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            llDevicesName.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("flag", 0) == 1) {
            tvTitle.setText("佩戴记录");
            tvRighttitle.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            llDevicesName.setVisibility(View.VISIBLE);
            tvDevicesName.setText(getIntent().getStringExtra("devicesName"));
        }

        // entries is assigned only in the line-data callback, so on first setup it is null and the
        // chart gets configured before any data arrives.
        if (entries == null) {
            initChartConfig();
        } else {
            lineChart.notifyDataSetChanged();
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvBloodEvent.setLayoutManager(layoutManager);

        // The load is asynchronous; the summary views and the chart keep their layout defaults, or
        // the no-data text, until the response comes back.
        getLineData();
    }

    //绘制折线图
    private void initChartConfig() {
        //控制图表内容的绘制偏移像素，避免在图表四周边缘处的数据显示不完全问题
        lineChart.setExtraBottomOffset(40);
        lineChart.getDescription().setEnabled(false);//不设置描述文本
        lineChart.setDrawGridBackground(false); //图表绘制区域有无背景
        lineChart.animateY(500);//x/y轴动画显示时间
        lineChart.animateX(600);
        lineChart.setDrawBorders(false);//绘制图表边框
        lineChart.setScaleEnabled(true);// 是否可以缩放
        // Only horizontal scaling is allowed, so a pinch stretches the time axis while the glucose
        // axis keeps its range.
        lineChart.setScaleYEnabled(false);// 是否可以缩放
        lineChart.setDragEnabled(true);// 是否可以拖动
        lineChart.setTouchEnabled(true);// 是否可以触摸
        lineChart.setBackgroundColor(Color.WHITE);// 背景颜色
        //表格数据为空时的提示文本内容
        lineChart.setNoDataText("暂无数据");
        //当拖拽等手势处理后是否自适应y轴数据大小范围
        lineChart.setAutoScaleMinMaxEnabled(true);
        //设置表格无数据时显示文本的颜色
        lineChart.setNoDataTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        //X轴设置-一般在折线图中比较常用
        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//将x轴设置在底部方向显示
        // X values are list indexes starting at 0, and a granularity of 1 keeps labels from
        // landing between two readings.
        xAxis.setAxisMinimum(0);
        xAxis.setTextColor(Color.parseColor("#858585"));
        xAxis.setGridColor(Color.TRANSPARENT);
        xAxis.setGranularity(1.0f);
        xAxis.setDrawAxisLine(false);//不绘制坐标轴线
        //X轴y轴设置
        rightYaxis = lineChart.getAxisRight();//获取右边y轴
        // The right axis gets a range but is disabled, so the visible scale and grid come from the
        // left axis.
        rightYaxis.setAxisMinimum(3.9f); //设置y轴的最小值
        rightYaxis.setAxisMaximum(13.9f);
        rightYaxis.setEnabled(false);//不绘制y轴
        rightYaxis.setAxisLineWidth(1.5f);

        leftYAxis = lineChart.getAxisLeft();//获取左边y轴
        leftYAxis.setTextSize(12f);
        leftYAxis.setTextColor(Color.parseColor("#999999"));
        leftYAxis.setGridColor(Color.parseColor("#3002B5AC"));
        // Asks for about four left-axis labels without forcing the exact count, so the chart may
        // choose rounded steps.
        leftYAxis.setLabelCount(4, false);
        leftYAxis.setDrawZeroLine(false);
        leftYAxis.setAxisLineWidth(1.0f);
        leftYAxis.setZeroLineColor(Color.parseColor("#1002B5AC"));
        leftYAxis.setAxisLineColor(Color.parseColor("#3002B5AC"));


        //图例 标签 设置-一般在折线图中比较常用
        Legend mLegend = lineChart.getLegend();//设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setTextSize(12f);//设置文字
        //显示位置 左下方
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setEnabled(false);
        mLegend.setDrawInside(false);


        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
              // The entry x runs from 0 to size-1, so the modulo leaves it unchanged; with 5
              // readings a tap at x 3 reads index 3. The same record time is passed as start and
              // end, so the query covers that reading plus 180 seconds, and isHide true shows the
              // result in the list.
              getBloodSugerEvent(true,data1.get((int) (e.getX() % data1.size())).times+"", data1.get((int) (e.getX() % data1.size())).times+"","");
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Requests the blood-sugar events between two record times. With isHide false, only the event
     * count row is shown, and only when the list is non-empty. With isHide true, the recycler view
     * gets a new adapter holding the returned list. A non-zero error code hides the list, and
     * network errors change nothing on screen.
     */
    private void getBloodSugerEvent(boolean isHide,String startTime,String endTime,String project){
        try {
            SimpleDateFormat startSimpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            // Both strings must match the yy-MM-dd HH:mm:ss pattern; if one does not, the
            // ParseException is caught below and no request is sent.
            Date dateStart = startSimpleDateFormat.parse(startTime);
            Date dateEnd = startSimpleDateFormat.parse(endTime);
            //起始时间戳
            long ts1 = dateStart.getTime()/1000;
            //计算终止时间戳，设定时间范围
            long ts2 = dateEnd.getTime()/1000+180;
            HashMap<String,Object> param=new HashMap<>();
            param.put("start_time", TimeUtil.getCurrentTime(ts1));
            param.put("end_time", TimeUtil.getCurrentTime(ts2));
            param.put("project", project);
            HttpImpl.get().url(UrlConstant.BEHAVIOR_DETAILS)
                    .request(new OkHttpBaseRequest(param))
                    .build()
                    .enqueue(new OkRequestCallback<BloodSugerEventDetailsModel>() {
                        @Override
                        public void onResponse(BloodSugerEventDetailsModel model) {
                            if(model!=null&&model.error_code==0){
                                if(isHide==false&&model.data.list.size()!=0){
                                    llEventNum.setVisibility(View.VISIBLE);
                                    tvEventNum.setText("已记录"+model.data.list.size()+"个影响血糖的事件");
                                }else{
                                    if(isHide){
                                        rvBloodEvent.setVisibility(View.VISIBLE);
                                        // A new adapter is created on every tap, so the list shows
                                        // only the events for the most recently tapped reading.
                                        bloodSugerEventAdapter=new BloodSugerEventAdapter(model.data.list);
                                        rvBloodEvent.setAdapter(bloodSugerEventAdapter);
                                    }
                                }


                            }else {
                                rvBloodEvent.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_righttitle)
    public void toH5(){
        Intent intent=new Intent(this, AllMemberSugerDataWebActivity.class);
        intent.putExtra("flag",2);
        intent.putExtra("batch_id",getIntent().getStringExtra("batch_id"));
        startActivity(intent);
    }
    @OnClick(R.id.ll_back)
    public void finishThis() {
        EventBus.getDefault().post(new RefreshHomeLineEvent(2));
        finish();
    }

    @OnClick(R.id.img_fullscreen)
    public void toFullScreen() {
        Intent intent = new Intent(this, FullScreenBloodGlucoseMeterActivity.class);
        intent.putExtra("batch_id", getIntent().getStringExtra("batch_id"));
        startActivity(intent);
    }

    @OnClick(R.id.img_right)
    public void toWearRecode() {
        startActivity(new Intent(this, WearRecodeActivity.class));
    }

    @OnClick(R.id.tv_event_num)
    public void toAllEventDetails(){
        Intent intent=new Intent(this, AllBloodSugerEventActivity.class);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        startActivity(intent);
    }

    /**
     * Loads the readings and summary of the batch for the current user. The type is "3" for flag 1
     * and "2" for flag 0; any other flag sends no type. Only a response with error code 0 and at
     * least one reading fills the screen.
     */
    private void getLineData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        param.put("batch_id", getIntent().getStringExtra("batch_id"));

        if (getIntent().getIntExtra("flag", 0) == 1) {
            param.put("type", "3");
        } else if (getIntent().getIntExtra("flag", 0) == 0) {
            param.put("type", "2");
        }

        HttpImpl.get().url(UrlConstant.LINE_DATA)
                .request(new OkHttpBaseRequest(param))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<LineDataModel>() {
                    @Override
                    public void onResponse(LineDataModel model) {
                        if (model != null && model.error_code == 0 && model.data.list.size() != 0) {
                            // The list is treated as ordered by time: its first and last
                            // record_time bound the whole span, and the same span is used to count
                            // events for the entire batch.
                            startTime=model.data.list.get(0).record_time;
                            endTime=model.data.list.get(model.data.list.size()-1).record_time;
                            if(model.data.list.size()!=0){
                                getBloodSugerEvent(false,model.data.list.get(0).record_time,model.data.list.get(model.data.list.size()-1).record_time,"");
                            }
                            imgFullscreen.setVisibility(View.VISIBLE);
                            maxNum = model.data.count_data.max_info.high_num;
                            // "".contains(s) is true only when s is the empty string, so an empty
                            // summary value is shown as a dash instead of as blank text.
                            if ("".contains(model.data.count_data.saccharifies_info.saccharifies_num)) {
                                tvnum1.setText("-");
                            } else {
                                tvnum1.setText(model.data.count_data.saccharifies_info.saccharifies_num);

                            }
                            if ("".contains(model.data.count_data.avg_info.avg_num)) {
                                tvnum2.setText("-");
                            } else {
                                tvnum2.setText(model.data.count_data.avg_info.avg_num);

                            }
                            if ("".contains(model.data.count_data.min_info.low_value)) {
                                tvnum3.setText("-");
                            } else {
                                tvnum3.setText(model.data.count_data.min_info.low_value);

                            }
                            if ("".contains(model.data.count_data.max_info.high_num)) {
                                tvnum4.setText("-");
                            } else {
                                tvnum4.setText(model.data.count_data.max_info.high_num);

                            }

                            tvStart.setText("开始上传:" + model.data.list.get(0).format_time);
                            tvLast.setText("最后上传:" + model.data.list.get(model.data.list.size() - 1).format_time);
                            tvNewBloodsuger.setText(model.data.count_data.last_val.format_num);
                            tvNewTime.setText("最新血糖值(" + model.data.count_data.last_val.format_time + ")");
                            // Sorts the latest value into five bands: below 3.0, 3.0 up to 3.9,
                            // 3.9 through 10.0, above 10.0 through 13.9, and above 13.9. For
                            // example, 3.5 gives 偏低 with the down heart icon, while 10.0 still
                            // counts as 正常, which hides the status row.
                            float f = Float.valueOf(model.data.count_data.last_val.format_num);
                            llStatus.setVisibility(View.VISIBLE);
                            if (f < 3.0) {
                                tvBloodsugerStatus.setText("低血糖");
                                imgHeart.setImageResource(R.mipmap.heart_down);
                            } else if (f < 3.9 && f >= 3.0) {
                                tvBloodsugerStatus.setText("偏低");
                                imgHeart.setImageResource(R.mipmap.heart_down);
                            } else if (f > 10.0 && f <= 13.9) {
                                tvBloodsugerStatus.setText("偏高");
                                imgHeart.setImageResource(R.mipmap.icon_yellow_heart);
                            } else if (f > 13.9) {
                                tvBloodsugerStatus.setText("高血糖");
                                imgHeart.setImageResource(R.mipmap.icon_yellow_heart);
                            } else if (f >= 3.9 && f <= 10.0) {
                                tvBloodsugerStatus.setText("正常");
                                llStatus.setVisibility(View.GONE);
                            }


                            // data1 is rebuilt from scratch on each response. Each reading keeps
                            // its display time, its numeric value and its record time, and reading
                            // i becomes the entry with x = i, so the formatter and the tap
                            // listener can find it by index.
                            entries = new ArrayList<Entry>();
                            data1 = new ArrayList<>();
                            data1.clear();
                            for (int i = 0; i < model.data.list.size(); i++) {
                                data1.add(new ValueBean(model.data.list.get(i).format_time
                                        , Float.valueOf(model.data.list.get(i).format_num)
                                        ,model.data.list.get(i).record_time));
                            }
                            for (int i = 0; i < data1.size(); i++) {
                                entries.add(new Entry(i, data1.get(i).yVal));
                            }
                            //一个LineDataSet就是一条线
                            lineDataSet = new LineDataSet(entries, "");
                            lineDataSet.setValueFormatter(new IValueFormatter());
                            lineDataSet.setColor(ContextCompat.getColor(DynamicBloodGlucoseMeterActivity.this, R.color.colorLoginBtn));
                            lineDataSet.setLineWidth(1.0f);
                            lineDataSet.setFormLineWidth(2.0f);
                            lineDataSet.setFormSize(15.0f);
                            lineDataSet.setDrawCircles(false);

                            lineDataSet.setMode(LineDataSet.Mode.LINEAR);//渲染类型 LINEAR 直线
                            lineDataSet.setDrawHorizontalHighlightIndicator(false);
                            lineDataSet.setHighlightLineWidth(1.0f);
                            lineDataSet.setHighLightColor(Color.parseColor("#02B5AC"));
                            lineDataSet.setHighLightColor(ContextCompat.getColor(DynamicBloodGlucoseMeterActivity.this, R.color.colorLoginBtn));
                            lineDataSet.setDrawFilled(true);
                            // getResources here is the override above, so the default
                            // configuration is applied again before the fill drawable is loaded.
                            lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.bg_linechart));
                            LineData lineData = new LineData(lineDataSet);

                            xAxis.setValueFormatter(new XAxisValueFormatter(data1));
                            // On a chart at its initial scale, this zoom fits about 480 readings
                            // in the viewport; with 960 readings, a is 2 and the x zoom doubles.
                            // moveViewToX then scrolls to the newest end of the line.
                            float a = data1.size() / 480f;
                            //放大视图
                            lineChart.zoom(a, 1f, 0, 0);//缩短长度
                            //初始化坐标
                            lineChart.moveViewToX(data1.size());

                            // Dragging stops where the finger lifts instead of coasting on.
                            lineChart.setDragDecelerationEnabled(false);//拖拽滚动时，手放开是否会持续滚动，默认是true（false是拖到哪是哪，true拖拽之后还会有缓冲）
                            lineChart.setDragDecelerationFrictionCoef(0.8f);//与上面那个属性配合，持续滚动时的速度快慢，[0,1) 0代表立即停止。
                            lineChart.setHighlightPerDragEnabled(true);//能否拖拽高亮线(数据点与坐标的提示线)，默认是true
                            // The custom renderer is given the chart's own viewport handler, x
                            // axis and left-axis transformer.
                            lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));


                            // Dashed reference lines at 3.9, 7.8, 10 and 13.9 all share one style;
                            // 3.9, 10 and 13.9 are the same bounds used for the status bands
                            // above. They are added to the left axis on every successful response.
                            LimitLine line39 = new LimitLine(3.9f, "3.9");

                            line39.setLineWidth(.5f);
                            line39.enableDashedLine(12, 12, 0);
                            line39.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            line39.setTextSize(12f);
                            line39.setLineColor(Color.parseColor("#6002B5AC"));
                            line39.setTextColor(Color.parseColor("#60999999"));
                            line39.setTypeface(MyApplication.TEXT_TYPE);
                            leftYAxis.addLimitLine(line39);

                            LimitLine line765 = new LimitLine(7.8f, "7.8");

                            line765.setLineWidth(.5f);
                            line765.enableDashedLine(12, 12, 0);
                            line765.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            line765.setTextSize(12f);
                            line765.setTypeface(MyApplication.TEXT_TYPE);
                            line765.setLineColor(Color.parseColor("#6002B5AC"));
                            line765.setTextColor(Color.parseColor("#60999999"));
                            leftYAxis.addLimitLine(line765);

                            LimitLine line10 = new LimitLine(10, "10");

                            line10.setLineWidth(.5f);
                            line10.enableDashedLine(12, 12, 0);
                            line10.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            line10.setTextSize(12f);
                            line10.setTypeface(MyApplication.TEXT_TYPE);
                            line10.setLineColor(Color.parseColor("#6002B5AC"));
                            line10.setTextColor(Color.parseColor("#60999999"));
                            leftYAxis.addLimitLine(line10);

                            LimitLine line139 = new LimitLine(13.9f, "13.9");

                            line139.setLineWidth(.5f);
                            line139.enableDashedLine(12, 12, 0);
                            line139.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                            line139.setTextSize(12f);
                            line139.setTypeface(MyApplication.TEXT_TYPE);
                            line139.setLineColor(Color.parseColor("#6002B5AC"));
                            line139.setTextColor(Color.parseColor("#60999999"));
                            leftYAxis.addLimitLine(line139);
                            // The marker is given the same data1 list as the axis formatter and
                            // the tap listener. setData comes last, after the formatter, renderer,
                            // limit lines and marker are in place.
                            mv = new SelfMarkerView(DynamicBloodGlucoseMeterActivity.this, data1);
                            mv.setChartView(lineChart); // For bounds control
                            lineChart.setMarker(mv); // Set the marker to the chart
                            lineChart.setData(lineData);
                        } else {
                            // When the model is null, the error code is non-zero or there are no
                            // readings, only the full-screen button is hidden and the other views
                            // keep their earlier content.
                            imgFullscreen.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar that onCreate created and initialised.
        immersionBar.destroy();
    }
}
