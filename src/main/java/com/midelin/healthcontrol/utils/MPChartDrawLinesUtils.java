/*
 * Builds and styles charts for health report screens, and picks list item layouts by index type.
 * It maps index type strings to view type codes and holders, and draws single-line charts (values
 * plus a least-squares trend line) and three-series line charts. It also draws a five-axis radar
 * chart of glucose scores. Values flow from ListBean lists to string lists, with "" for missing
 * readings, then to Entry lists whose Boolean data hides placeholder labels, then to styled
 * LineDataSets combined into LineData. Axis setup must run before data is set, and the radar label
 * formatters depend on instance flags shared through the single instance.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.holder.WeekHolder;
import com.midelin.healthcontrol.model.ListBean;
import com.midelin.healthcontrol.model.WeekReportListModel;
import com.midelin.healthcontrol.view.homechartline.CutLineChartRenderer;
import com.midelin.healthcontrol.view.homechartline.ILineChart;

import java.util.ArrayList;
import java.util.List;

public class MPChartDrawLinesUtils {
    /**
     * Lazily created shared instance. The isFive flags below live on it, so every radar chart
     * drawn through getInstance shares them.
     */
    private static MPChartDrawLinesUtils mpChartDrawLinesUtils;

    /**
     * 条目视图类型
     */
    private static final int AFTER_BREAKFAST_BLOOD_EMPTY = 1;
    private static final int AFTER_BREAKFAST_BLOOD = 2;
    private static final int STATICS_BLOOD_DIFF = 3;
    private static final int STATICS_BLOOD_HBA1C = 4;
    private static final int STATICS_BLOOD_TAR = 5;
    private static final int STATICS_BLOOD_TBR = 6;
    private static final int STATICS_BLOOD_TOR = 7;
    private static final int STATICS_BLOOD_AREA = 8;
    private static final int WEIGHT = 9;
    private static final int BODY_FAT_TATIO = 10;
    private static final int BLOOD_PRESSURE = 11;
    private static final int WAIST = 12;
    private static final int HIPLINE = 13;
    private static final int WAIST_TO_HIP_RATIO = 14;
    /**
     * Returned for the "index_morning_pulse" type string and paired with MonksAndPriestsHolder in
     * onCreateViewHolder.
     */
    private static final int MONKS_AND_PRIESTS = 15;
    private static final int URIC_ACID = 16;

    /**
     * Each flag tells one radar value formatter in setOneRadarChart to restart its label index at
     * 0 after five labels, so each redraw of the five vertices starts from the first label again.
     * isFive serves the score set, isFive1 the reference set and isFive2 the grade line set.
     */
    private boolean isFive = false;
    private boolean isFive1 = false;
    private boolean isFive2 = false;

    /**
     * The null check and creation both run inside the class lock, so concurrent first calls still
     * create only one instance.
     */
    public static MPChartDrawLinesUtils getInstance() {
        synchronized (MPChartDrawLinesUtils.class) {
            if (mpChartDrawLinesUtils == null) {
                mpChartDrawLinesUtils = new MPChartDrawLinesUtils();
            }
        }
        return mpChartDrawLinesUtils;
    }


    /**
     * Exact, null-safe string match from a report index type to a view type code. Note that
     * "index_diastolic_pressure" gives BLOOD_PRESSURE. A null or unmatched string, for example
     * "index_unknown", falls through to STATICS_BLOOD_AREA (8), the five-corner chart.
     */
    public int getItemViewType(String type) {
        if (TextUtils.equals("index_fasting_blood", type)) {
            return AFTER_BREAKFAST_BLOOD_EMPTY;
        } else if (TextUtils.equals("index_after_breakfast_blood", type)) {
            return AFTER_BREAKFAST_BLOOD;
        } else if (TextUtils.equals("index_statics_blood_diff", type)) {
            return STATICS_BLOOD_DIFF;
        } else if (TextUtils.equals("index_statics_blood_hba1c", type)) {
            return STATICS_BLOOD_HBA1C;
        } else if (TextUtils.equals("index_statics_blood_tar", type)) {
            return STATICS_BLOOD_TAR;
        } else if (TextUtils.equals("index_statics_blood_tbr", type)) {
            return STATICS_BLOOD_TBR;
        } else if (TextUtils.equals("index_statics_blood_tor", type)) {
            return STATICS_BLOOD_TOR;
        } else if (TextUtils.equals("index_statics_blood_pentagon_area", type)) {
            return STATICS_BLOOD_AREA;
        } else if (TextUtils.equals("index_weight", type)) {
            return WEIGHT;
        } else if (TextUtils.equals("index_body_fat_ratio", type)) {
            return BODY_FAT_TATIO;
        } else if (TextUtils.equals("index_diastolic_pressure", type)) {
            return BLOOD_PRESSURE;
        } else if (TextUtils.equals("index_the_waist", type)) {
            return WAIST;
        } else if (TextUtils.equals("index_hipline", type)) {
            return HIPLINE;
        } else if (TextUtils.equals("index_waist_hip_ratio", type)) {
            return WAIST_TO_HIP_RATIO;
        } else if (TextUtils.equals("index_morning_pulse", type)) {
            return MONKS_AND_PRIESTS;
        } else if (TextUtils.equals("index_uric_acid", type)) {
            return URIC_ACID;
        }
        return STATICS_BLOOD_AREA;
    }

    /**
     * Inflates one of three layouts per view type: empty_sugar for most single-value indices, tar
     * for TAR, TBR and blood pressure, and five_corner for the area chart. Inflating with a null
     * root means the layout root's own layout params are not applied until RecyclerView attaches
     * the view.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, int viewType) {
        if (viewType == AFTER_BREAKFAST_BLOOD_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.EmptySugarHolder(view);
        } else if (viewType == AFTER_BREAKFAST_BLOOD) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.AfterBreakfastHolder(view);
        } else if (viewType == STATICS_BLOOD_DIFF) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.BloodDiffHolder(view);
        } else if (viewType == STATICS_BLOOD_HBA1C) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.Hba1cHolder(view);
        } else if (viewType == STATICS_BLOOD_TAR) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_tar_item, null, false);
            return new WeekHolder.TarHolder(view);
        } else if (viewType == STATICS_BLOOD_TBR) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_tar_item, null, false);
            return new WeekHolder.TbrHolder(view);
        } else if (viewType == STATICS_BLOOD_TOR) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.TorHolder(view);
        } else if (viewType == STATICS_BLOOD_AREA) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_five_corner_item, null, false);
            return new WeekHolder.FiveCornerHolder(view);
        } else if (viewType == WEIGHT) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.WeightHolder(view);
        } else if (viewType == BODY_FAT_TATIO) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.BodyFatTatioHolder(view);
        } else if (viewType == BLOOD_PRESSURE) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_tar_item, null, false);
            return new WeekHolder.BloodPressureHolder(view);
        } else if (viewType == WAIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.WaistHolder(view);
        } else if (viewType == HIPLINE) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.HiplineHolder(view);
        } else if (viewType == WAIST_TO_HIP_RATIO) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.WaistToHipRatioHolder(view);
        } else if (viewType == MONKS_AND_PRIESTS) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.MonksAndPriestsHolder(view);
        } else if (viewType == URIC_ACID) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_empty_sugar_item, null, false);
            return new WeekHolder.UricAcidHolder(view);
        }

        return new WeekHolder.FiveCornerHolder(null);
    }


    /**
     * Convenience overload that always uses the large style. Axis setup runs before setData so the
     * renderer, limit lines and x label formatter are in place when the data is drawn. list1 must
     * be non-empty because initOneLineChart1 parses its last element as the axis ceiling.
     */
    public void drawOneLineAll(Context context, List<ListBean> objList, WeekReportListModel.OneLineDataBean.LeastSquaresBean coefficients, ILineChart line_chart, List<String> list1, String tag, int percentType) {
        // 设置轴
        initOneLineChart1(context, objList, line_chart, list1, list1.size(), tag, percentType, true);
        LineData lineData = initOneLineChartData(context, objList, coefficients, tag, true);
        line_chart.setData(lineData);
    }

    /**
     * Same as the overload above, but isFull selects the style. True gives a chart_bg background,
     * solid limit lines, day-style x labels and a filled data line. False gives dashed limit
     * lines, raw cdate labels, three x labels and a thin line with invisible value text.
     */
    public void drawOneLineAll(Context context, List<ListBean> objList, WeekReportListModel.OneLineDataBean.LeastSquaresBean coefficients, ILineChart line_chart, List<String> list1, String tag, int percentType, boolean isFull) {
        // 设置轴
        initOneLineChart1(context, objList, line_chart, list1, list1.size(), tag, percentType, isFull);
        LineData lineData = initOneLineChartData(context, objList, coefficients, tag, isFull);
        line_chart.setData(lineData);
    }

    /**
     * Turns a string list into entries whose x is the list index. A "" becomes a placeholder at
     * y=1 tagged with data false, so the value formatters print no label for it. Any other string
     * is parsed and tagged true, so a non-numeric string throws NumberFormatException. For
     * example, ["5.6","","7.1"] gives (0,5.6,true), (1,1,false), (2,7.1,true). A null or empty
     * list gives an empty result.
     */
    public List<Entry> addToList(List<String> list) {
        List<Entry> lineEntryList = new ArrayList<>();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if ("".equals(list.get(i))) {
                    Entry entry = new Entry(i, Float.valueOf(1).floatValue(), false);
                    lineEntryList.add(entry);
                } else {
                    Entry entry = new Entry(i, Float.valueOf(list.get(i)).floatValue(), true);
                    lineEntryList.add(entry);
                }
            }
        }
        return lineEntryList;
    }


    /**
     * type picks the line, circle, value and highlight colour: 1 gives colorLoginBtn, 2 gives
     * TarTwo_bg and anything else gives Tar_bg. isLarge halves the legend form size from 12 to 6.
     * With isLarge, tag "" turns on the bg_linechart gradient fill, while "tor" turns fill off.
     * Other tags leave the dataset's default fill setting, so tag must not be null when isLarge is
     * true.
     */
    public LineDataSet drawLineMethod(Context context, List<Entry> lineEntryList, int type,
                                      String title, boolean isLarge, String tag) {
        LineDataSet lineDataSet = new LineDataSet(lineEntryList, title);
        //判断折线图的颜色
        int color;
        if (1 == type) {
            color = R.color.colorLoginBtn;
        } else if (2 == type) {
            color = R.color.TarTwo_bg;
        } else {
            color = R.color.Tar_bg;
        }
        float fomsize = 12;
        if (isLarge) {
            fomsize = 6;
            if (tag.equals("")) {
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillDrawable(context.getResources().getDrawable(R.drawable.bg_linechart));
            } else if (tag.equals("tor")) {
                lineDataSet.setDrawFilled(false);
            }
        } else {
            lineDataSet.setDrawFilled(false);
        }


        //设置折线颜色
        lineDataSet.setColor(ContextCompat.getColor(context, color));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setFormLineWidth(2);
        lineDataSet.setFormSize(fomsize);
        lineDataSet.setDrawCircles(true);

        //设置小圆点颜色
        lineDataSet.setCircleColor(ContextCompat.getColor(context, color));

        lineDataSet.setLineWidth(1f);
        //设置值的颜色
        lineDataSet.setValueTextColor(ContextCompat.getColor(context, color));
        //设置值的大小
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        // 设置水平交点高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1);
        lineDataSet.setHighLightColor(ContextCompat.getColor(context, color));
        //空值占位点不显示数值
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                if (entry.getData() != null && entry.getData() instanceof Boolean) {
                    boolean dd = (boolean) entry.getData();
                    if (!dd) return "";
                }

                return super.getPointLabel(entry);
            }
        });
        return lineDataSet;
    }

    /**
     * Sugar-style data line with a fixed colorLoginBtn colour, no circles and a circle radius of
     * 0, so only the polyline is visible. The fill rules for isLarge and tag match drawLineMethod.
     */
    public LineDataSet drawLineMethodSugar(Context context, List<Entry> lineEntryList, int type
            , String title, boolean isLarge, String tag) {
        LineDataSet lineDataSet = new LineDataSet(lineEntryList, title);

        float fomsize = 12;
        if (isLarge) {
            fomsize = 6;
            if (tag.equals("")) {
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillDrawable(context.getResources().getDrawable(R.drawable.bg_linechart));
            } else if (tag.equals("tor")) {
                lineDataSet.setDrawFilled(false);
            }
        } else {
            lineDataSet.setDrawFilled(false);
        }


        //设置折线颜色
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.colorLoginBtn));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setFormLineWidth(2);
        lineDataSet.setFormSize(fomsize);
        lineDataSet.setDrawCircles(false);

        //设置小圆点颜色
        lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.colorLoginBtn));

        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(0);
        //设置值的颜色
        lineDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.transparent));
        //设置值的大小
        lineDataSet.setValueTextSize(12f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        //设置水平交点高亮线
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighlightLineWidth(1);
        lineDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.colorLoginBtn));
        //空值占位点不显示数值
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                if (entry.getData() != null && entry.getData() instanceof Boolean) {
                    boolean dd = (boolean) entry.getData();
                    if (!dd) return "";
                }
                return super.getPointLabel(entry);
            }
        });
        return lineDataSet;
    }

    /**
     * Dashed trend line (10 px on, 15 px off) with no circles, fill or value text. Unlike the data
     * lines it keeps the horizontal highlight indicator. Titles passed here only appear in a
     * legend, which every setup method in this class disables.
     */
    public LineDataSet drawTrendLineMethod(Context context, List<Entry> lineEntryList, String title) {
        LineDataSet largeSet = new LineDataSet(lineEntryList, title);
        //设置折线颜色
        largeSet.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        largeSet.setLineWidth(1.5f);
        largeSet.setFormLineWidth(2);
        largeSet.setFormSize(15);
        largeSet.setDrawCircles(false);
        largeSet.setDrawFilled(false);
        largeSet.enableDashedLine(10, 15, 0);//- ----设置虚线
        largeSet.enableDashedHighlightLine(10, 15, 0);//选中后 垂直显示的虚线样式 十字交叉
        largeSet.setDrawValues(false);
        largeSet.setMode(LineDataSet.Mode.LINEAR);
        //设置水平交点高亮线
        largeSet.setDrawHorizontalHighlightIndicator(true);
        //设置点击交点后显示高亮线宽
        largeSet.setHighlightLineWidth(1);
        //空值占位点不显示数值
        largeSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                if (entry.getData() != null && entry.getData() instanceof Boolean) {
                    boolean dd = (boolean) entry.getData();
                    if (!dd) return "";
                }
                return super.getPointLabel(entry);
            }
        });
        return largeSet;
    }


    /**
     * list1 holds the reference values as numeric strings. Each one becomes a labelled limit line,
     * and the last one is treated as the top reference when fixing the Y maximum. dataObj1 must be
     * non-null and type non-null, because both are used without checks. labelCount sets the
     * left-axis label count, although those labels are made invisible below.
     */
    public void initOneLineChart1(Context context, List<ListBean> dataObj1, ILineChart oneLineChart, List<String> list1, int labelCount, String type, int percentType, boolean isLarge) {

        oneLineChart.setRenderer(new com.midelin.healthcontrol.view.homechartline.CutLineChartRenderer(oneLineChart, oneLineChart.getAnimator(), oneLineChart.getViewPortHandler()));
         // Extra bottom offset reserves space under the plot area for the x-axis labels.
         oneLineChart.setExtraBottomOffset(40f);
        // 不显示图表的说明 默认在右下角
        oneLineChart.getDescription().setEnabled(false);
        // 网格
        oneLineChart.setDrawGridBackground(false);
        oneLineChart.setDrawBorders(false);
        oneLineChart.setScaleEnabled(false);
        oneLineChart.setScaleYEnabled(false);
        oneLineChart.setDragEnabled(false);
        // With touch, drag and scaling off, the chart is display-only, so highlight lines are
        // never triggered by the user.
        oneLineChart.setTouchEnabled(false);
        if (isLarge) {
            oneLineChart.setBackgroundColor(ContextCompat.getColor(context, R.color.chart_bg));
        }
         oneLineChart.setNoDataText("暂无数据");
         oneLineChart.setAutoScaleMinMaxEnabled(true);
        oneLineChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

         // 获取此图表的x轴 隐藏左轴 隐藏掉了左轴和右轴的label和坐标线
        XAxis xAxis = oneLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴数据在底部
        // The x axis starts at 0 to match addToList, which uses list indexes starting at 0 as x
        // values.
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(Color.parseColor("#999999"));//X轴字体颜色
        xAxis.setGridColor(0);//设置网格线颜色（设置成透明 ）
        xAxis.setGranularity(1f);// 设置x轴坐标之间的最小间隔
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(9);
        // The small chart forces exactly three evenly spaced x labels, whatever the number of
        // points. The large chart leaves label placement to the library.
        if (!isLarge) {
            xAxis.setLabelCount(3, true);
        }
        YAxis yAxisRight = oneLineChart.getAxisRight();
        yAxisRight.setAxisMinimum(0f);//设置最小值为0

        yAxisRight.setEnabled(false);
        yAxisRight.setAxisLineWidth(1.5f);

        YAxis mLeftAxis = oneLineChart.getAxisLeft();// 左侧Y轴
        // Left-axis labels and grid are made invisible with zero size and transparent colours. The
        // labelled limit lines added below act as the visible value scale.
        mLeftAxis.setTextSize(0f);
        mLeftAxis.setTextColor(Color.parseColor("#00ffffff"));
        mLeftAxis.setGridColor(Color.parseColor("#00ffffff"));//设置网格线颜色（设置成白色透明 ）
        mLeftAxis.setDrawZeroLine(false);
        mLeftAxis.setAxisLineWidth(1.0f);
        mLeftAxis.setDrawAxisLine(false);
        mLeftAxis.setAxisLineColor(Color.TRANSPARENT);
        mLeftAxis.setAxisMinimum(0f);
        mLeftAxis.removeAllLimitLines();
        mLeftAxis.setLabelCount(labelCount,false);


        // Largest real reading, with "" skipped. It is 0 when there are no readings.
        float maxConnect = getMaxConnect(setYLineData(dataObj1));
        Log.e("TAG", "initOneLineChart: 足最大值" + maxConnect);
        int maxConnect1 = 0;
        // Headroom added above the top reference value, chosen by band of the data maximum: up to
        // 30 gives 5, up to 50 gives 15, up to 100 gives 20, up to 150 gives 30, up to 250 gives
        // 40, up to 350 gives 60, and above that 110.
        if (maxConnect <= 30) {
            maxConnect1 = 5;
        } else if (maxConnect > 30 && maxConnect <= 50) {
            maxConnect1 = 15;
        } else if (maxConnect > 50 && maxConnect <= 100) {
            maxConnect1 = 20;
        } else if (maxConnect > 100 && maxConnect <= 150) {
            maxConnect1 = 30;
        } else if (maxConnect > 150 && maxConnect <= 250) {
            maxConnect1 = 40;
        } else if (maxConnect > 250 && maxConnect <= 350) {
            maxConnect1 = 60;
        } else {
            maxConnect1 = 110;
        }

        float offSet = 20f;
        mLeftAxis.setSpaceTop(offSet);
        // The ceiling is fixed only when the data stays below the last reference value. For
        // example, max 42 with a last reference of 60 gives a ceiling of 60 + 15 = 75, or 60 + 100
        // = 160 when type is "TOR" or "TAR". Otherwise auto-scaling plus the 20 percent space-top
        // keeps the peak inside the chart.
        if (maxConnect < Float.parseFloat(list1.get(list1.size() - 1))) {
            if (type.equals("TOR") || type.equals("TAR")) {
                maxConnect1 = 100;
            }
            mLeftAxis.setAxisMaximum(Float.parseFloat(list1.get(list1.size() - 1)) + maxConnect1);
        }
        mLeftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                return super.getAxisLabel(value, axis);
            }
        });

        mLeftAxis.removeAllLimitLines();

        // One limit line per reference value, added after removeAllLimitLines so reconfiguring a
        // recycled chart does not stack duplicate lines.
        for (int i = 0; i < list1.size(); i++) {
            LimitLine line = null;
            // For percentType 2, labels get a "%" suffix except for values that parse to zero. For
            // example, "0" stays "0" and "70" becomes "70%".
            if (percentType == 2) {
                if (Float.parseFloat(list1.get(i)) == 0) {
                    line = new LimitLine(Float.valueOf(list1.get(i)).floatValue(), list1.get(i));
                } else {
                    line = new LimitLine(Float.valueOf(list1.get(i)).floatValue(), list1.get(i) + "%");
                }
            } else {
                line = new LimitLine(Float.valueOf(list1.get(i)).floatValue(), list1.get(i));
            }

            // The large style uses solid light lines with labels at the left top. The small style
            // uses translucent dashed lines (10 on, 10 off) with labels at the right top.
            if (isLarge) {
                line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                line.setLineColor(Color.parseColor("#E2E8EA"));
                line.setTextColor(Color.parseColor("#999999"));
            } else {
                line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                line.setLineColor(Color.parseColor("#6602B5AC"));
                line.setTextColor(Color.parseColor("#6602B5AC"));
                line.enableDashedLine(10, 10, 0);
            }
            line.setLineWidth(0.5f);
            line.setTextSize(9f);
            line.setTypeface(MyApplication.TEXT_TYPE);
            mLeftAxis.addLimitLine(line);
        }
        // The large chart labels days through TimeUtil.getDayInfo on cdate, while the small chart
        // shows cdate as stored. Both lists keep the same order as the values, so index i labels
        // point i.
        List<String> finalList = null;
        if (isLarge) {
            finalList = setOneLineXData(dataObj1);
        } else {
            finalList = setOneLineXSugarData(dataObj1);
        }

        // An effectively final copy is needed so the anonymous formatter below can capture the
        // list.
        List<String> finalList1 = finalList;
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is truncated to an int and made non-negative before lookup. Any
                // index past the end is caught and gives an empty label. For example, value 2.0
                // shows label 2, and value 7 with seven labels shows "".
                int position = (int) value;
                Log.e("getAxisLabel", "value: " + value + " , position : " + Math.abs(position));
                try {
                    return finalList1.get(Math.abs(position));
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                    return "";
                }
            }
        });
        // 获取底部图例 设置图例显示样式

        Legend legend = oneLineChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);//正方形，圆形或线
        legend.setFormSize(2.0f);
        legend.setTextSize(12);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); //设置显示位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); //设置显示方式
        legend.setFormToTextSpace(5f);// 文字偏移量
        legend.setEnabled(false);
        legend.setDrawInside(false);
    }

    /**
     * Keeps one string per bean so indexes stay aligned with the x labels. A missing or empty
     * value becomes "", which addToList later turns into a hidden placeholder. dataObj1 must be
     * non-null.
     */
    public List<String> setYLineData(List<ListBean> dataObj1) {
        List<String> dataList1 = new ArrayList<>();
        // 因为血糖有 部分为空的情况，那么 需要填充哪部分 设置 空字符串
        for (int i = 0; i < dataObj1.size(); i++) {
            String value = dataObj1.get(i).getValue();
            if (value != null && !value.equals("")) {
                dataList1.add(value);
            } else {
                dataList1.add("");
            }
        }
        return dataList1;
    }

    /**
     * getCoefficients() is used as the slope k and getIntercept() as the intercept b. Positions
     * from the first to the last non-empty reading get y = k*i + b, and positions outside that
     * range get "", so the trend spans only the measured range. For example, ["","5","","7",""]
     * with k=0.5 and b=4 gives ["","4.5","5.0","5.5",""]. Missing or blank coefficients return an
     * empty list, so no trend line is drawn.
     */
    public List<String> setTrendLineData(List<String> dataList1, WeekReportListModel.OneLineDataBean.LeastSquaresBean coefficients) {
        List<String> rightList = new ArrayList<>();

        // 首个和末个非空值的位置，全为空时为 -1
        int frontNullValueIndex = -1, behindNullValueIndex = -1;
        for (int i = 0; i < dataList1.size(); i++) {
            if (!dataList1.get(i).equals("")) {
                frontNullValueIndex = i;
                break;
            }
        }
        for (int i = dataList1.size() - 1; i >= 0; i--) {
            if (!dataList1.get(i).equals("")) {
                behindNullValueIndex = i;
                break;
            }
        }
        if (coefficients != null && coefficients.getCoefficients() != null && coefficients.getIntercept() != null && !TextUtils.equals("", coefficients.getIntercept()) && !TextUtils.equals("", coefficients.getCoefficients())) {
            Float coefficients1 = Float.valueOf(coefficients.getIntercept());
            Float coefficients0 = Float.valueOf(coefficients.getCoefficients());
            // With no readings at all, the result is a single "", which addToList turns into one
            // hidden placeholder at x=0.
            if (behindNullValueIndex == -1) {
                rightList.add("");
            } else {
                if (frontNullValueIndex == 0 && behindNullValueIndex == dataList1.size()) {
                    for (int i = 0; i < dataList1.size(); i++) {
                        rightList.add(i * coefficients0 + coefficients1 + "");//y=kx+b
                    }
                } else {
                    for (int i = 0; i < dataList1.size(); i++) {
                        if (i >= frontNullValueIndex && i <= behindNullValueIndex) {
                            rightList.add(i * coefficients0 + coefficients1 + "");//y=kx+b
                        } else {
                            rightList.add("");
                        }
                    }
                }
            }
        }
        return rightList;
    }

    /**
     * One day label per bean, formatted by TimeUtil.getDayInfo, in the same order as setYLineData.
     */
    public List<String> setOneLineXData(List<ListBean> dataObj1) {
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < dataObj1.size(); i++) {
            dateList.add(TimeUtil.getDayInfo(dataObj1.get(i).getCdate()));
        }
        return dateList;
    }

    /**
     * Uses cdate unchanged as the label, one per bean.
     */
    public List<String> setOneLineXSugarData(List<ListBean> dataObj1) {
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < dataObj1.size(); i++) {
            dateList.add(dataObj1.get(i).getCdate());
        }
        return dateList;
    }

    /**
     * Converts five raw metrics into radar scores, always in the order TOR, CV, TBR, HBA1c, TAR.
     * At the raw reference values 0, 17, 0, 0 and 90, the first four formulas each give 14
     * (pow(0,x)=0 plus 14, (17-17)*0.92+14, and e^0+13). TAR at or below 90 scores 0. A negative
     * TOR or HBA1c makes Math.pow return NaN because of the fractional exponent.
     */
    public void getPlanNum(Context mContext, double TOR, double CV, double TBR, double HBA1c, double TAR, RadarChart radarChart){
        double TOR_score = Math.pow(0.00614 * TOR, 1.581) + 14;
        double CV_score = (CV - 17) * 0.92 + 14;
        double TBR_score = Math.pow(2.718281828, TBR * 0.00057) + 13;
        double HBA1c_score = Math.pow(0.000115 * HBA1c, 1.51) + 14;
        double TAR_score;
        if (TAR <= 90) {
            TAR_score = 0;
        } else {
            TAR_score = Math.pow((TAR - 90) * 0.0217, 2.63) + 14;
        }

        List<String> referenceScores = new ArrayList<>();
        List<String> showList = new ArrayList<>();
        referenceScores.clear();
        showList.clear();
        referenceScores.add(TOR_score + "");
        referenceScores.add(CV_score + "");
        referenceScores.add(TBR_score + "");
        referenceScores.add(HBA1c_score + "");
        referenceScores.add(TAR_score + "");

        // Raw values become the vertex labels. Double concatenation yields text such as "5.0" for
        // 5.
        showList.add(TOR + "");
        showList.add(CV + "");
        showList.add(TBR + "");
        showList.add(HBA1c + "");
        showList.add(TAR + "");

        setOneRadarChart(mContext,referenceScores,showList,radarChart);
    }

    /**
     * list supplies the score radius of each vertex and aucList the label printed there; both need
     * at least five elements. Four rings are built: the actual scores, a reference ring at 14, a
     * grade ring at 42 and an outer ring at 76. initRadarChart caps the Y axis at 76, so the outer
     * ring reaches the chart edge.
     */
    public void setOneRadarChart(Context mContext, List<String> list, List<String> aucList, final RadarChart radarChart) {
        ArrayList<String> referenceScores = new ArrayList<>();
        ArrayList<String> showList = new ArrayList<>();
        ArrayList<String> referenceScores2 = new ArrayList<>();
        ArrayList<String> showList2 = new ArrayList<>();
        ArrayList<String> referenceScores3 = new ArrayList<>();

        referenceScores.clear();
        showList.clear();
        referenceScores2.clear();
        showList2.clear();
        referenceScores3.clear();

        // 参考得分
        referenceScores.add("14");
        referenceScores.add("14");
        referenceScores.add("14");
        referenceScores.add("14");
        referenceScores.add("14");

        // 参考值
        showList.add("0");
        showList.add("17");
        showList.add("0");
        showList.add("0");
        showList.add("90");

        // 等级线得分
        referenceScores2.add("42");
        referenceScores2.add("42");
        referenceScores2.add("42");
        referenceScores2.add("42");
        referenceScores2.add("42");

        // 等级线数值
        showList2.add("1340");
        showList2.add("47");
        showList2.add("5907");
        showList2.add("79010");
        showList2.add("253");

        // 外层得分
        referenceScores3.add("76");
        referenceScores3.add("76");
        referenceScores3.add("76");
        referenceScores3.add("76");
        referenceScores3.add("76");

        ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
        ArrayList<RadarEntry> entries1 = new ArrayList<RadarEntry>();
        ArrayList<RadarEntry> entries2 = new ArrayList<RadarEntry>();
        ArrayList<RadarEntry> entries3 = new ArrayList<RadarEntry>();

        // Only the first five elements of each list are read; a shorter list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            entries.add(new RadarEntry(Float.valueOf(list.get(i))));
            entries1.add(new RadarEntry(Float.valueOf(referenceScores.get(i))));
            entries2.add(new RadarEntry(Float.valueOf(referenceScores2.get(i))));
            entries3.add(new RadarEntry(Float.valueOf(referenceScores3.get(i))));
        }

        //实际得分，数值显示原始值
        RadarDataSet last_week_set = new RadarDataSet(entries, "Last Week");
        last_week_set.setColor(Color.rgb(247, 182, 6));
        last_week_set.setFillColor(Color.rgb(254, 246, 223));
        last_week_set.setValueTextSize(12f);
        last_week_set.setDrawFilled(true);
        last_week_set.setDrawValues(true);
        last_week_set.setFillAlpha(100);
        last_week_set.setLineWidth(1.5f);
        last_week_set.setValueTypeface(Typeface.DEFAULT_BOLD);
        last_week_set.setValueTextColor(Color.rgb(180, 136, 40));
        // The score itself is ignored; labels come from aucList by call count, which relies on the
        // renderer asking for labels in vertex order, five per draw. Calls 1 to 5 return
        // aucList[0..4]. The fifth sets isFive, so call 6 resets the index and returns aucList[0]
        // again.
        last_week_set.setValueFormatter(new ValueFormatter() {
            int index = 0;


            @Override
            public String getFormattedValue(float value) {
                if (isFive) {
                    index = 0;
                    isFive = false;
                }
                String data = aucList.get(index);
                index++;
                if (index == 5) {
                    isFive = true;
                }
                return data;
            }
        });

        //参考值区域
        RadarDataSet this_week_set = new RadarDataSet(entries1, "This Week");
        this_week_set.setColor(ContextCompat.getColor(mContext, R.color.colorLoginBtn));
        this_week_set.setFillColor(Color.rgb(225, 236, 212));
        this_week_set.setDrawFilled(true);
        this_week_set.setDrawValues(false);
        this_week_set.setFillAlpha(80);
        this_week_set.setLineWidth(0.5f);
        this_week_set.setValueTypeface(Typeface.DEFAULT_BOLD);
        this_week_set.setValueTextColor(ContextCompat.getColor(mContext, R.color.partTranslucent));
        this_week_set.setValueFormatter(new ValueFormatter() {
            int index = 0;

            @Override
            public String getFormattedValue(float value) {
                if (isFive1) {
                    index = 0;
                    isFive1 = false;
                }
                String data = showList.get(index);
                index++;
                if (index == 5) {
                    isFive1 = true;
                }
                return data;
            }
        });

        //等级线及其数值
        RadarDataSet set2 = new RadarDataSet(entries2, "This Week");
        set2.setColor(ContextCompat.getColor(mContext, R.color.five_line));
        set2.setDrawFilled(false);
        set2.setValueTextSize(10f);
        set2.setLineWidth(0.3f);
        set2.setValueTextColor(ContextCompat.getColor(mContext, R.color.partTranslucent));

        set2.setValueFormatter(new ValueFormatter() {
            int index = 0;

            @Override
            public String getFormattedValue(float value) {
                if (isFive2) {
                    index = 0;
                    isFive2 = false;
                }
                String data = showList2.get(index);
                index++;
                if (index == 5) {
                    isFive2 = true;
                }
                return data;
            }
        });

        //外层线条白色填充
        RadarDataSet set3 = new RadarDataSet(entries3, "This Week");
        set3.setColor(ContextCompat.getColor(mContext, R.color.five_line));
        set3.setFillColor(Color.WHITE);
        set3.setDrawFilled(true);
        set3.setLineWidth(0.3f);

        set3.setDrawValues(false);
        set3.setFillAlpha(200);


        // Datasets are drawn in list order: the white outer fill first, then the reference area,
        // then the actual scores, and the grade ring last on top.
        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set3);
        sets.add(this_week_set);
        sets.add(last_week_set);
        sets.add(set2);

        RadarData data = new RadarData(sets);

        radarChart.setData(data);
        // posting the invalidate puts the redraw on the view's UI thread message queue, so this
        // method can be called from a worker thread.
        radarChart.post(new Runnable() {// 运行在UI线程里的，直接更新UI
            @Override
            public void run() {
                radarChart.invalidate();
            }
        });
    }

    /**
     * Fixes the Y range to 0..76 to match the ring scores used by setOneRadarChart, and turns off
     * touch, description, legend and Y labels. The five axis titles follow the same index order as
     * the scores built in getPlanNum.
     */
    public void initRadarChart(RadarChart radarChart, Context mContext) {
        radarChart.getDescription().setEnabled(false);
        radarChart.setBackgroundColor(ContextCompat.getColor(mContext, R.color.chart_bg));
        radarChart.setTouchEnabled(false);
        radarChart.setWebLineWidth(1.0f);
        radarChart.setDrawingCacheBackgroundColor(Color.WHITE);

        //卷轴线条颜色设置
        radarChart.setWebColor(ContextCompat.getColor(mContext, R.color.five_line));
        radarChart.setWebColorInner(ContextCompat.getColor(mContext, R.color.five_line));
        radarChart.setWebLineWidthInner(0.3f);
        radarChart.setWebAlpha(254);

        final String[] mActivities = new String[]{
                "TOR(分钟)", "CV（%）", "低血糖强度", "高血糖强度", "平均血糖(mg/dl)"};

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setYOffset(0);//调节Y轴偏移
        xAxis.setXOffset(0);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // value is the vertex index; the modulo keeps it inside the five titles.
                return mActivities[(int) value % mActivities.length];
            }
        });
        xAxis.setTextColor(Color.BLACK);

        YAxis yAxis = radarChart.getYAxis();
        yAxis.setLabelCount(0, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(76f);
        yAxis.setDrawLabels(false);
        Legend l = radarChart.getLegend();
        l.setEnabled(false);
        l.setDrawInside(false);
    }


    /**
     * 单折线 初始化LineData
     */
    public LineData initOneLineChartData(Context context, List<ListBean> dataObj1, WeekReportListModel.OneLineDataBean.LeastSquaresBean coefficients, String type, boolean isLarge) {
        // The pipeline is beans to value strings, then trend strings, then Entry lists, then two
        // datasets. isLarge only chooses between the filled, circled data style and the thin sugar
        // style; both calls pass true so the smaller legend form size and the fill rules for type
        // apply.
        List<String> dataList1 = setYLineData(dataObj1);// 生成Y轴的值
        List<String> dataLine = setTrendLineData(dataList1, coefficients);// 生成趋势线的值
        List<Entry> yLineEntryList = addToList(dataList1);
        List<Entry> yLineTendencyList = addToList(dataLine);
        LineDataSet largset = null;

        if (isLarge) {
            largset = drawLineMethod(context, yLineEntryList, 1, "一级TAR", true, type);
        } else {
            largset = drawLineMethodSugar(context, yLineEntryList, 1, "一级TAR", true, type);
        }

        LineDataSet largset1 = drawTrendLineMethod(context, yLineTendencyList, "趋势线");
        List<String> list1 = setOneLineXData(dataObj1);
        String[] xIndex = new String[5000];
        for (int i = 0; i < list1.size(); i++) {
            xIndex[i] = list1.get(i);
        }

        // The data line comes first and the dashed trend line second, so the trend is drawn over
        // the readings.
        LineData data = new LineData(largset, largset1);
        return data;
    }

    /**
     * 折线图 画线
     */
    public LineData drawThreeLinesMethod(final Context context, TextView textView, boolean isLarge, ILineChart chart,
                                         List<String> list1, WeekReportListModel.OneLineDataBean.LeastSquaresBean coefficients,
                                         WeekReportListModel.OneLineDataBean.LeastSquaresBean coefficients1, List<ListBean> dataObj1,
                                         List<ListBean> dataObj2, List<ListBean> dataObj3,
                                         String date1, String date2, String date3) {
        // Collects up to three series from dataObj1 to dataObj3, writes their non-empty captions
        // to textView, sets up the axes with initLineChart1, then builds the datasets. Any of the
        // three bean lists may be null; that series is then empty.
        List<Entry> yLineTendencyList = null;

        List<String> dataList2 = new ArrayList<>();

        List<String> dataList3 = new ArrayList<>();
        List<String> dataList1 = new ArrayList<>();
        // 因为血糖有 部分为空的情况，那么 需要填充哪部分 设置 空字符串
        List<String> date = new ArrayList<>();
        // Captions are joined with a full-width comma. For example, date1 "A", date2 "" and date3
        // "C" show "A，C"; date3 never gets a trailing comma.
        StringBuffer sb = new StringBuffer();
        if (dataObj1 != null) {
            if (!TextUtils.equals("", date1)) {
                sb.append(date1 + "，");
            }
            // date is cleared for each non-null series, so the x labels come from the last
            // non-null series (dataObj3 when present).
            date.clear();
            for (int i = 0; i < dataObj1.size(); i++) {
                String value1 = dataObj1.get(i).getValue();
                if (value1 != null && !value1.equals("")) {
                    dataList1.add(value1);
                } else {
                    dataList1.add("");
                }
                date.add(TimeUtil.getDayInfo(dataObj1.get(i).getCdate()));
            }
        }

        if (dataObj2 != null) {
            if (!TextUtils.equals("", date2)) {
                sb.append(date2 + "，");
            }
            date.clear();
            for (int i = 0; i < dataObj2.size(); i++) {
                String value2 = dataObj2.get(i).getValue();
                if (value2 != null && !value2.equals("")) {
                    dataList2.add(value2);
                } else {
                    dataList2.add("");
                }
                date.add(TimeUtil.getDayInfo(dataObj2.get(i).getCdate()));
            }
        }

        if (dataObj3 != null) {
            if (!TextUtils.equals("", date3)) {
                sb.append(date3);
            }
            date.clear();
            for (int i = 0; i < dataObj3.size(); i++) {
                String value3 = dataObj3.get(i).getValue();
                if (value3 != null && !value3.equals("")) {
                    dataList3.add(value3);
                } else {
                    dataList3.add("");
                }
                date.add(TimeUtil.getDayInfo(dataObj3.get(i).getCdate()));
            }
        }
        textView.setText(sb.toString());
        List<Entry> referenceEntryList1 = null;
        List<Entry> referenceEntryList2 = null;
        List<Entry> referenceEntryList3 = null;
        List<Entry> yLineTendencyList1 = null;
        List<Entry> yLineTendencyList2 = null;
        // In large mode, series 1 is the main line with the trend from coefficients, and series 2
        // and 3 are extra lines. Otherwise series 1 is not plotted; series 2 gets its trend from
        // coefficients and series 3 from coefficients1.
        if (isLarge) {
            List<String> dataLine = setTrendLineData(dataList1, coefficients);// 生成趋势线的值
            referenceEntryList1 = addToList(dataList2);
            referenceEntryList2 = addToList(dataList3);
            referenceEntryList3 = addToList(dataList1);
            yLineTendencyList = addToList(dataLine);
        } else {
            List<String> referenceValues2 = setTrendLineData(dataList2, coefficients);// 生成趋势线的值
            List<String> referenceValues3 = setTrendLineData(dataList3, coefficients1);// 生成趋势线的值
            referenceEntryList1 = addToList(dataList2);
            referenceEntryList2 = addToList(dataList3);
            yLineTendencyList1 = addToList(referenceValues2);
            yLineTendencyList2 = addToList(referenceValues3);
        }
        // Flag "" means the TOR/TAR ceiling rule in initLineChart1 never applies here, and
        // percentType 1 leaves reference labels without "%".
        initLineChart1(context, chart, 3, list1, "", 1, dataList1, dataList2, dataList3, date);
        // referenceEntryList1 and referenceEntryList2 are passed twice on purpose, filling both
        // the large-mode and the normal-mode parameter positions. Each branch of
        // drawThreeLineMethod reads only its own pair.
        LineData lineData = drawThreeLineMethod(context, isLarge, referenceEntryList1, referenceEntryList2,
                referenceEntryList3, yLineTendencyList, referenceEntryList1, referenceEntryList2, yLineTendencyList1, yLineTendencyList2);
        return lineData;
    }

    /**
     * Maps an x value to a label by truncating it to an int index; the value must lie within the
     * list's indices. Used by initLineChart1 with the date labels of the last non-null series.
     */
    public class StringAxisValueFormatter extends ValueFormatter {
        private List<String> mTimeList;

        public StringAxisValueFormatter(List<String> timeList) {
            this.mTimeList = timeList;
        }

        @Override
        public String getFormattedValue(float value) {
            return mTimeList.get((int) value);
        }
    }

    /**
     * Returns the largest parsed value, skipping "". It starts from 0, so an empty, null or
     * all-negative list gives 0. For example, ["3","","12.5"] gives 12.5. Non-numeric entries
     * throw NumberFormatException.
     */
    public float getMaxConnect(List<String> dataList1) {
        float far = 0;
        float smallFar = 0;
        if (dataList1 != null && dataList1.size() > 0) {
            for (int i = 0; i < dataList1.size(); i++) {
                if (!dataList1.get(i).equals("")) {
                    if (smallFar > Float.parseFloat(dataList1.get(i))) {
                        smallFar = Float.parseFloat(dataList1.get(i));
                    }
                    if (far < Float.parseFloat(dataList1.get(i))) {
                        far = Float.parseFloat(dataList1.get(i));
                    }
                }
            }
        }
        return far;
    }

    /**
     * Three-series version of initOneLineChart1, always in the large style: chart_bg background,
     * solid grey limit lines and x labels taken from date1. list1 must be non-empty and flag
     * non-null. The data maximum is taken over all three value lists.
     */
    public void initLineChart1(Context context, ILineChart lineChart, int labelCount, List<String> list1, String flag, int percentType, List<String> dataList1, List<String> dataList2, List<String> dataList3, List<String> date1) {

        lineChart.setRenderer(new CutLineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
        lineChart.setExtraBottomOffset(40f);
        // 不显示图表的说明 默认在右下角
        lineChart.getDescription().setEnabled(false);
        // 网格
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);

        lineChart.setBackgroundColor(ContextCompat.getColor(context, R.color.chart_bg));
        lineChart.setNoDataText("暂无数据");
        lineChart.setAutoScaleMinMaxEnabled(true);
        lineChart.setNoDataTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // 获取此图表的x轴 隐藏左轴 隐藏掉了左轴和右轴的label和坐标线
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴数据在底部
        xAxis.setAxisMinimum(0f);
        xAxis.setTextColor(Color.parseColor("#858585"));//X轴字体颜色
        xAxis.setGridColor(0);//设置网格线颜色（设置成透明 ）
        xAxis.setGranularity(1f);// 设置x轴坐标之间的最小间隔
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(9);

        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setAxisMinimum(0f);//设置最小值为0

        yAxisRight.setEnabled(false);
        yAxisRight.setAxisLineWidth(1.5f);

        YAxis mLeftAxis = lineChart.getAxisLeft();// 左侧Y轴
        mLeftAxis.setTextSize(0f);
        mLeftAxis.setTextColor(Color.parseColor("#00ffffff"));
        mLeftAxis.setGridColor(Color.parseColor("#00ffffff"));//设置网格线颜色（设置成白色透明 ）
        mLeftAxis.setDrawZeroLine(false);
        mLeftAxis.setAxisLineWidth(1.0f);
        mLeftAxis.setDrawAxisLine(false);
        mLeftAxis.setAxisLineColor(Color.TRANSPARENT);
        mLeftAxis.setAxisMinimum(0f);
        mLeftAxis.removeAllLimitLines();
        mLeftAxis.setLabelCount(labelCount,false);

        float max1 = 0;
        float max2 = 0;
        float max3 = 0;
        float maxConnect = 0;
        if (dataList1 != null && dataList1.size() > 0) {
            max1 = getMaxConnect(dataList1);
        }
        if (dataList2 != null && dataList2.size() > 0) {
            max2 = getMaxConnect(dataList2);
        }
        if (dataList3 != null && dataList3.size() > 0) {
            max3 = getMaxConnect(dataList3);
        }
        // maxConnect becomes the largest of the three series maxima.
        if (max1 > max2) {
            maxConnect = max1;
        } else {
            maxConnect = max2;
        }

        if (maxConnect < max3) {
            maxConnect = max3;
        }
        int maxConnect1 = 0;
        // Headroom bands: up to 30 gives 5, up to 50 gives 15, up to 100 gives 20, up to 150 gives
        // 30, up to 250 gives 40, up to 300 gives 60, and above that 100. For example, a max of
        // 120 with a last reference of 140 sets the ceiling to 170. When the data exceeds the last
        // reference, auto-scaling decides the top.
        if (maxConnect <= 30) {
            maxConnect1 = 5;
        } else if (maxConnect > 30 && maxConnect <= 50) {
            maxConnect1 = 15;
        } else if (maxConnect > 50 && maxConnect <= 100) {
            maxConnect1 = 20;
        } else if (maxConnect > 100 && maxConnect <= 150) {
            maxConnect1 = 30;
        } else if (maxConnect > 150 && maxConnect <= 250) {
            maxConnect1 = 40;
        } else if (maxConnect > 250 && maxConnect <= 300) {
            maxConnect1 = 60;
        } else {
            maxConnect1 = 100;
        }

        if (maxConnect < Float.parseFloat(list1.get(list1.size() - 1))) {
            if (flag.equals("TOR") || flag.equals("TAR")) {
                mLeftAxis.setAxisMaximum(Float.parseFloat(list1.get(list1.size() - 1)) + 100);
            } else {
                mLeftAxis.setAxisMaximum(Float.parseFloat(list1.get(list1.size() - 1)) + maxConnect1);

            }
        }

        mLeftAxis.removeAllLimitLines();

        for (int i = 0; i < list1.size(); i++) {
            LimitLine line = null;
            // Here percentType 2 appends "%" to every reference label, zero included, so "0" shows
            // as "0%".
            if (percentType == 2) {
                line = new LimitLine(Float.valueOf(list1.get(i)).floatValue(), list1.get(i) + "%");
            } else {
                line = new LimitLine(Float.valueOf(list1.get(i)).floatValue(), list1.get(i));
            }
            line.setLineWidth(0.5f);

            line.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            line.setTextSize(9f);
            line.setLineColor(Color.parseColor("#E2E8EA"));
            line.setTextColor(Color.parseColor("#999999"));
            line.setTypeface(MyApplication.TEXT_TYPE);
            mLeftAxis.addLimitLine(line);
        }
        String[] xxa = new String[50];
        for (int i = 0; i < date1.size(); i++) {
            xxa[i] = date1.get(i);
        }

        // Labels come from date1 by index; the chart's x values are the series indexes from
        // addToList.
        xAxis.setValueFormatter(new StringAxisValueFormatter(date1));
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Builds four datasets, always without fill (isLarge false inside drawLineMethod). In normal
     * mode they are two lines coloured by type 1 and type 3, plus their two dashed trends. In
     * large mode they are series 1, 2 and 3 coloured by types 1, 2 and 3, plus one trend built
     * from series 1. Dataset order is drawing order, so each trend line sits over the data lines.
     */
    private LineData drawThreeLineMethod(Context context, boolean isLarge, List<Entry> yOTedOneBloodEntryList, List<Entry> yOTedTwoBloodEntryList,
                                         List<Entry> yBloodEntryList, List<Entry> yLineTendencyList, List<Entry> referenceEntryList1, List<Entry> referenceEntryList2,
                                         List<Entry> yLineTendencyList1, List<Entry> yLineTendencyList2) {
        LineData data = null;

        if (!isLarge) {
            LineDataSet refeenceDataset1 = drawLineMethod(context, referenceEntryList1, 1, "LowPressure", false, "");
            LineDataSet refeenceDataset2 = drawLineMethod(context, referenceEntryList2, 3, "highPressure", false, "");
            LineDataSet trendDataset1 = drawTrendLineMethod(context, yLineTendencyList1, " 舒张压(低压)趋势线");
            LineDataSet trendDataset2 = drawTrendLineMethod(context, yLineTendencyList2, "收缩压(高压)趋势线");
            data = new LineData(refeenceDataset1, refeenceDataset2, trendDataset1, trendDataset2);
        } else {
            LineDataSet yOTedTwoBloodDataset = drawLineMethod(context, yBloodEntryList, 1, "TAR", false, "");
            LineDataSet yBloodDataset1 = drawLineMethod(context, yOTedOneBloodEntryList, 2, "1级TAR", false, "");
            LineDataSet yBloodDataset2 = drawLineMethod(context, yOTedTwoBloodEntryList, 3, "2级TAR", false, "");
            LineDataSet yLineTendencyDataset1 = drawTrendLineMethod(context, yLineTendencyList, "TBR趋势线");
            data = new LineData(yOTedTwoBloodDataset, yBloodDataset1, yBloodDataset2, yLineTendencyDataset1);
        }
        // 设置 数据
        return data;
    }
}
