/*
 * Turns a list of weekly-report entries into RecyclerView rows, each showing one health indicator
 * as a chart with guidance text. getItemViewType reads each entry's type string and passes it to
 * the MPChartDrawLinesUtils singleton, which maps it to a view type. onCreateViewHolder asks the
 * same singleton to build the holder for that view type, so the type mapping and holder creation
 * must stay in step. onBindViewHolder branches on the holder class: single-line rows read
 * getOneLineDataBeans, the TBR, TAR and blood-pressure rows read getThreeLineDataBeans, and the
 * pentagon row reads getFiveCornerBeans. Each branch fills its labels and then hands drawing to
 * the singleton; the adapter keeps only the caller's list and context as state.
 */
package com.midelin.healthcontrol.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineData;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.holder.WeekHolder;
import com.midelin.healthcontrol.model.ListBean;
import com.midelin.healthcontrol.model.WeekReportListModel;
import com.midelin.healthcontrol.utils.MPChartDrawLinesUtils;
import com.midelin.healthcontrol.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use many WeekHolder subclasses, so the adapter is typed on plain RecyclerView.ViewHolder
 * and each bind branch casts only after its instanceof check.
 */
public class WeekReportItemDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * The constructor stores this reference directly, without copying. Each element is one row,
     * and its type field selects the row's layout.
     */
    private List<WeekReportListModel> list;//总的数据集合
    /**
     * Used both for building holders and as the first argument of every chart-drawing call.
     */
    private Context mContext;

    /**
     * Neither argument is checked; a null list simply makes getItemCount report zero rows.
     */
    public WeekReportItemDetailAdapter(Context mContext, List<WeekReportListModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Holder creation is fully delegated: viewType comes from getItemViewType below, and the
     * singleton picks the WeekHolder subclass for it. The parent viewGroup is not passed on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return  MPChartDrawLinesUtils.getInstance().onCreateViewHolder(mContext,viewType);
    }

    /**
     * Most branches follow one pattern: guard the data, build limit-line values as strings, set
     * label visibility and text, then draw. Inner collections are also indexed with the adapter
     * position. For row n, the entry's bean list (and detail list where used) must therefore hold
     * at least n+1 elements, or get throws IndexOutOfBoundsException. A holder matching no branch
     * is left unbound.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        // Fasting-glucose row: the range and source lines are fixed strings; only the comment text
        // and the chart come from the entry.
        if(holder instanceof WeekHolder.EmptySugarHolder){
            if(list==null&&list.size()==0){
                return;
            }
            // An early return here leaves the holder showing whatever labels and chart it already
            // had, whether from its layout or from an earlier bind.
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            // A null or empty point list also returns before any label is set, so no empty chart
            // is drawn.
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            // Limit values are passed as strings in this order, unchanged, to drawOneLineAll. The
            // value 7 matches the upper end of the range text below.
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("3.9");
            limitLineList.add("7");
            limitLineList.add("13.9");
            WeekHolder.EmptySugarHolder emptySugarHolder =(WeekHolder.EmptySugarHolder)holder;
            emptySugarHolder.sugarUseInfoTv.setVisibility(View.GONE);
            emptySugarHolder.sugarRangeTv.setText("建议空腹血糖介于4.4-7.0mmol/L之间");
            emptySugarHolder.sugarFromTv.setText("来自《中国2型糖尿病防治指南(2017年版)》");
            emptySugarHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            // The comment line is the selected bean's getText. The draw call that follows passes
            // the points, the least-squares value, the chart, the limit list, an empty tag and the
            // final argument 1.
            emptySugarHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
        MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
            list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),emptySugarHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.AfterBreakfastHolder){
            // After-breakfast row: same guards, limit values and hidden lines as the fasting row;
            // only the range text differs.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("3.9");
            limitLineList.add("7");
            limitLineList.add("13.9");
            WeekHolder.AfterBreakfastHolder afterBreakfastHolder =(WeekHolder.AfterBreakfastHolder)holder;
            afterBreakfastHolder.sugarUseInfoTv.setVisibility(View.GONE);
            afterBreakfastHolder.sugarRangeTv.setText("建议餐后2小时血糖不超过10.0mmol/L");
            afterBreakfastHolder.sugarFromTv.setText("来自《中国2型糖尿病防治指南(2017年版)》");
            afterBreakfastHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            afterBreakfastHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),afterBreakfastHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.BloodDiffHolder){
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            // Only two limit values here; 4.4 is the daily swing ceiling quoted in the range text.
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("4.4");
            WeekHolder.BloodDiffHolder bloodDiffHolder =(WeekHolder.BloodDiffHolder)holder;
            // Unlike the two glucose rows, this row shows the use-info line and the detail line,
            // which gives the formula daily maximum minus daily minimum.
            bloodDiffHolder.sugarUseInfoTv.setVisibility(View.VISIBLE);
            bloodDiffHolder.sugarUseInfoTv.setText("用于评估一天内的最大血糖波动幅度");
            bloodDiffHolder.sugarRangeTv.setText("推荐糖尿病每日最大血糖波动小于4.4mmol/L");
            bloodDiffHolder.sugarFromTv.setText("来自《糖尿病患者血糖波动管理专家共识(2017年版)》");
            bloodDiffHolder.sugarCommentDetailTv.setVisibility(View.VISIBLE);
            bloodDiffHolder.sugarCommentDetailTv.setText("· 血糖波动程度：日内最高血糖值 - 日内最低血糖值");
            bloodDiffHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),bloodDiffHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.Hba1cHolder){
            // HbA1c row: same guards as the other single-line rows.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            // The value 7 matches the 7% target in the range text.
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("7");
            WeekHolder.Hba1cHolder hba1cHolder =(WeekHolder.Hba1cHolder)holder;
            hba1cHolder.sugarUseInfoTv.setVisibility(View.GONE);
            hba1cHolder.sugarRangeTv.setText("建议HbA1c小于7%");
            hba1cHolder.sugarFromTv.setText("来自《中国2型糖尿病防治指南(2017年版)》");
            hba1cHolder.sugarCommentDetailTv.setVisibility(View.VISIBLE);
            hba1cHolder.sugarCommentDetailTv.setText("· 模拟HbA1c：即模拟糖化血红蛋白，由24小时平均血糖值计算得出");
            // The draw call that follows is the only single-line call whose final argument is 2
            // instead of 1.
            hba1cHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),hba1cHolder.linechart1,limitLineList,"",2);
        }else if(holder instanceof WeekHolder.TbrHolder){
            // TBR row: it has no early-return guards. getThreeLineDataBeans, its detail list and
            // the three index objects must all be non-null and hold an entry at position before
            // any label is set.
            StringBuffer sb = new StringBuffer();
            String tbr_one = list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails().get(position).
                getIndex_statics_blood_tbr().getText();
            String tbr_first = list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails().get(position).
                getIndex_statics_blood_one_tbr().getText();
            String tbr_second = list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails().get(position).
                getIndex_statics_blood_two_tbr().getText();
            // TextUtils.equals compares by content, so only the exact empty string is skipped.
            // Worked example: texts "A", "", "C" give "A，C". Texts "A", "B", "" give "A，B，",
            // because a comma follows each of the first two non-empty texts whatever comes after.
            if(!TextUtils.equals("",tbr_one)){
                sb.append(tbr_one+"，");
            }
            if(!TextUtils.equals("",tbr_first)){
                sb.append(tbr_first+"，");
            }
            if(!TextUtils.equals("",tbr_second)){
                sb.append(tbr_second);
            }
            WeekHolder.TbrHolder tbrHolder = (WeekHolder.TbrHolder)holder;
            tbrHolder.sugarCommentTv.setText(sb.toString());
            // 15 and 60 are the level-2 and level-1 minute ceilings stated in the range text
            // below.
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("15");
            limitLineList.add("60");
            // This row sets the three tab labels itself; the blood-pressure row reuses the same
            // tab views with other text.
            tbrHolder.tabName1.setText("1级TBR");
            tbrHolder.tabName2.setText("2级TBR");
            tbrHolder.tabName3.setText("TBR");
            tbrHolder.sugarRangeTv.setText("推荐1级TBR每天小于60分钟，2级TBR每天小于15分钟");
            tbrHolder.sugarFromTv.setText("来自《葡萄糖目标范围内时间国际共识》");
            tbrHolder.sugarCommentDetailTv.setVisibility(View.VISIBLE);
            tbrHolder.sugarCommentDetailTv.setText("· 1级TBR：每天血糖处于 3.0-3.9mmol/L的时长（分钟）\n" +
                "· 2级TBR：每天血糖低于 3.0mmol/L的时长（分钟）\n" +
                "· TBR每天血糖低于3.9mmol/L的总时长（分钟），等于1级TBR+2级TBR");

            //绘制三根折线图
            WeekReportListModel.ThreeLineDataBean.ThreeLineDataDetail threeLineDataDetail = list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails().get(position);
            // drawThreeLinesMethod gets the true flag, the total TBR least-squares value and null
            // for the second one. It then gets the total, level-1 and level-2 lists, and their
            // texts in the same order. sugarCommentTv, whose text was just set, is also handed
            // over.
            LineData lineData = MPChartDrawLinesUtils.getInstance().drawThreeLinesMethod(mContext,tbrHolder.sugarCommentTv,true,
                tbrHolder.linechart1,limitLineList,threeLineDataDetail.getIndex_statics_blood_tbr().getLeast_squares(),null,
                threeLineDataDetail.getIndex_statics_blood_tbr().getList(),threeLineDataDetail.getIndex_statics_blood_one_tbr().getList(),
                threeLineDataDetail.getIndex_statics_blood_two_tbr().getList(),threeLineDataDetail.getIndex_statics_blood_tbr().getText(),
                threeLineDataDetail.getIndex_statics_blood_one_tbr().getText(),threeLineDataDetail.getIndex_statics_blood_two_tbr().getText());
            // The LineData returned above is attached to the chart only here; the single-line rows
            // use no result from drawOneLineAll.
            tbrHolder.linechart1.setData(lineData);
        }else if(holder instanceof WeekHolder.TorHolder){
            // TOR row: the only single-line row that passes "tor" instead of the empty string as
            // the sixth argument of drawOneLineAll.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            // 432 matches the minute ceiling in the range text.
            limitLineList.add("432");
            WeekHolder.TorHolder torHolder =(WeekHolder.TorHolder)holder;
            torHolder.sugarUseInfoTv.setVisibility(View.GONE);
            torHolder.sugarRangeTv.setText("推荐TOR小于432分钟");
            torHolder.sugarFromTv.setText("来自《葡萄糖目标范围内时间国际共识》");
            torHolder.sugarCommentDetailTv.setVisibility(View.VISIBLE);
            torHolder.sugarCommentDetailTv.setText("· TOR = TAR + TBR");
            torHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),torHolder.linechart1,limitLineList,"tor",1);
        }else if(holder instanceof WeekHolder.TarHolder){
            // TAR row: it returns early on null three-line beans or a null detail list. The
            // get(position) calls below still need an entry at that index.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getThreeLineDataBeans()==null){
                return;
            }
            if(list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails()==null){
                return;
            }
            // 72 and 360 are the level-2 and level-1 minute ceilings from the range text.
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("72");
            limitLineList.add("360");
            // This branch sets no text on sugarCommentTv and leaves sugarUseInfoTv untouched;
            // sugarCommentTv is only handed to drawThreeLinesMethod.
            WeekHolder.TarHolder tarHolder = (WeekHolder.TarHolder)holder;
            tarHolder.sugarRangeTv.setText("推荐1级TAR每天小于360分钟，2级TAR每天小于72分钟");
            tarHolder.sugarFromTv.setText("来自《葡萄糖目标范围内时间国际共识》");
            tarHolder.sugarCommentDetailTv.setVisibility(View.VISIBLE);
            tarHolder.sugarCommentDetailTv.setText("· 1级TAR：每天血糖处于 10.1-13.9mmol/L的时长（分钟）\n" +
                "· 2级TAR：每天血糖高于 13.9mmol/L的时长（分钟）\n" +
                "· TAR每天血糖高于10.0mmol/L的总时长（分钟），等于1级TAR+2级TAR");
           //绘制三根折线图
            WeekReportListModel.ThreeLineDataBean.ThreeLineDataDetail threeLineDataDetail = list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails().get(position);
            // Same argument layout as the TBR call, built from the tar, one_tar and two_tar index
            // objects, with a null second least-squares value.
            LineData lineData = MPChartDrawLinesUtils.getInstance().drawThreeLinesMethod(mContext,tarHolder.sugarCommentTv,true,
                tarHolder.linechart1,limitLineList,threeLineDataDetail.getIndex_statics_blood_tar().getLeast_squares(),null,
                threeLineDataDetail.getIndex_statics_blood_tar().getList(),threeLineDataDetail.getIndex_statics_blood_one_tar().getList(),
                threeLineDataDetail.getIndex_statics_blood_two_tar().getList(),threeLineDataDetail.getIndex_statics_blood_tar().getText(),
                threeLineDataDetail.getIndex_statics_blood_one_tar().getText(),threeLineDataDetail.getIndex_statics_blood_two_tar().getText());
            tarHolder.linechart1.setData(lineData);
        }else if(holder instanceof WeekHolder.FiveCornerHolder){
            // Pentagon row: compares two records side by side, each with a date, an area label and
            // a radar chart.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getFiveCornerBeans()==null){
                return;
            }
            // Past this guard, each of the six lists read below must hold at least two ListBean
            // entries, since indices 0 and 1 are used. Every value must also parse as a double, or
            // Double.valueOf throws NumberFormatException.
            if(list.get(position).getFiveCornerBeans().get(position).getList().get(position)==null||list.get(position).getFiveCornerBeans().get(position).getList().size()==0){
                return;
            }

            //获取后台返回的所有值
            List<ListBean> listAreas = list.get(position).getFiveCornerBeans().get(position).getList().get(position).getIndex_statics_blood_pentagon_area().getList();//获取面积list
            List<ListBean> listGlucose = list.get(position).getFiveCornerBeans().get(position).getList().get(position).getIndex_statics_blood_pentagon_avg_glucose().getList();//获取平均血糖list
            List<ListBean> listCV  = list.get(position).getFiveCornerBeans().get(position).getList().get(position).getIndex_statics_blood_pentagon_cv().getList();//获取变异系数list
            List<ListBean> listHyper = list.get(position).getFiveCornerBeans().get(position).getList().get(position).getIndex_statics_blood_pentagon_int_hyper().getList();//获取血糖过高占比
            List<ListBean> listHypo = list.get(position).getFiveCornerBeans().get(position).getList().get(position).getIndex_statics_blood_pentagon_int_hypo().getList();//获取血糖过低占比
            List<ListBean> listTor= list.get(position).getFiveCornerBeans().get(position).getList().get(position).getIndex_statics_blood_pentagon_tor().getList();//获取tor list
            // Both the date and the area of a record come from the area list, so the six lists are
            // assumed to line up by index. The area is shown through Double's toString: a value
            // "12" displays as 12.0, and "12.5" as 12.5.
            String timeOne = TimeUtil.getDayInfoStr(listAreas.get(0).getCdate());
            Double areaDataOne = Double.valueOf(listAreas.get(0).getValue());
            WeekHolder.FiveCornerHolder fiveCornerHolder= (WeekHolder.FiveCornerHolder)holder;
            fiveCornerHolder.firstRangeTv.setText("面积："+areaDataOne);
            fiveCornerHolder.firstTimeTv.setText(timeOne);
            // The other five values of record 0 feed radarChartOne; the area is shown only as text
            // and never charted.
            Double torDataOne = Double.valueOf(listTor.get(0).getValue());
            Double cvDataOne = Double.valueOf(listCV.get(0).getValue());
            Double hypoDataOne = Double.valueOf(listHypo.get(0).getValue());
            Double hyperDataOne  = Double.valueOf(listHyper.get(0).getValue());
            Double glucoseDataOne = Double.valueOf(listGlucose.get(0).getValue());



            // Record 1 mirrors record 0, reading index 1 of every list, and feeds radarChartTwo.
            String timeTwo = TimeUtil.getDayInfoStr(listAreas.get(1).getCdate());
            Double areaDataTwo = Double.valueOf(listAreas.get(1).getValue());
            fiveCornerHolder.secondRangeTv.setText("面积："+areaDataTwo);
            fiveCornerHolder.secondTimeTv.setText(timeTwo);
            Double torDataTwo = Double.valueOf(listTor.get(1).getValue());
            Double cvDataTwo = Double.valueOf(listCV.get(1).getValue());
            Double hypoDataTwo = Double.valueOf(listHypo.get(1).getValue());
            Double hyperDataTwo  = Double.valueOf(listHyper.get(1).getValue());
            Double glucoseDataTwo = Double.valueOf(listGlucose.get(1).getValue());


            // Both charts are made visible and initialised before any data is set. getPlanNum
            // takes its values in the order tor, cv, hypo, hyper, glucose.
            fiveCornerHolder.radarChartOne.setVisibility(View.VISIBLE);
            fiveCornerHolder.radarChartTwo.setVisibility(View.VISIBLE);
            //五维图初始化
            MPChartDrawLinesUtils.getInstance().initRadarChart(fiveCornerHolder.radarChartOne,mContext);
            MPChartDrawLinesUtils.getInstance().initRadarChart(fiveCornerHolder.radarChartTwo,mContext);
            //给第一个五维图赋值
            MPChartDrawLinesUtils.getInstance().getPlanNum(mContext,torDataOne,cvDataOne,hypoDataOne,hyperDataOne,glucoseDataOne,fiveCornerHolder.radarChartOne);
            // The first chart is filled at once; the second through a Runnable posted on
            // radarChartTwo. It runs on the UI thread 800 ms later, after onBindViewHolder has
            // returned, using the Double values captured at bind time.
            fiveCornerHolder.radarChartTwo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //延迟后在主线程给第二个五维图赋值
                    MPChartDrawLinesUtils.getInstance().getPlanNum(mContext,torDataTwo,cvDataTwo,hypoDataTwo,hyperDataTwo,
                        glucoseDataTwo,fiveCornerHolder.radarChartTwo);
                }
            }, 800);

        }else if(holder instanceof WeekHolder.WeightHolder){
            // Weight row: its limit values run from 0 to 200 in steps of 50.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("50");
            limitLineList.add("100");
            limitLineList.add("150");
            limitLineList.add("200");
            WeekHolder.WeightHolder weightHolder =(WeekHolder.WeightHolder)holder;
            // The use-info line shows the unit here. The range, source and detail lines are all
            // hidden, so only the comment text and the chart remain.
            weightHolder.sugarUseInfoTv.setVisibility(View.VISIBLE);
            weightHolder.sugarUseInfoTv.setText("单位：斤");
            weightHolder.sugarRangeTv.setVisibility(View.GONE);
            weightHolder.sugarFromTv.setVisibility(View.GONE);
            weightHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            weightHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
           MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
               list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),weightHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.BodyFatTatioHolder){
            // Body-fat row: 25 matches the male threshold in the range text; the source line is
            // hidden.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("25");
            limitLineList.add("50");
            WeekHolder.BodyFatTatioHolder bodyFatTatioHolder =(WeekHolder.BodyFatTatioHolder)holder;
            bodyFatTatioHolder.sugarUseInfoTv.setVisibility(View.GONE);
            bodyFatTatioHolder.sugarRangeTv.setText("推荐体脂率成年男性应小于25%，女性应小于30%");
            bodyFatTatioHolder.sugarFromTv.setVisibility(View.GONE);
            bodyFatTatioHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            bodyFatTatioHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),bodyFatTatioHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.BloodPressureHolder){
            // Blood-pressure row: it draws through drawThreeLinesMethod but shows two lines. Its
            // guards match the TAR row.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getThreeLineDataBeans()==null){
                return;
            }
            if(list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails()==null){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            // 90 and 140 match the 140/90 target in the range text.
            limitLineList.add("90");
            limitLineList.add("140");
            WeekHolder.BloodPressureHolder bloodPressureHolder = (WeekHolder.BloodPressureHolder)holder;
            // tabName1 labels systolic and tabName3 diastolic. tabName1's icon is switched to
            // yellow_circle, and tab 2 with its icon is hidden.
            bloodPressureHolder.tabName3.setText("舒张压(低压)");
            bloodPressureHolder.tabName1.setText("收缩压(高压)");
            bloodPressureHolder.tabName1Img.setImageResource(R.mipmap.yellow_circle);
            bloodPressureHolder.tabName2.setVisibility(View.GONE);
            bloodPressureHolder.tabName2Img.setVisibility(View.GONE);
            bloodPressureHolder.sugarRangeTv.setText("一般患者血压目标需控制到140/90mmHg 以下");
            bloodPressureHolder.sugarFromTv.setVisibility(View.GONE);
            bloodPressureHolder.sugarCommentDetailTv.setVisibility(View.GONE);

            //绘制2根折线图
            WeekReportListModel.ThreeLineDataBean.ThreeLineDataDetail threeLineDataDetail = list.get(position).getThreeLineDataBeans().get(position).getThreeLineDataDetails().get(position);
            // Called with the false flag. The diastolic least-squares value comes first and the
            // systolic second; the total list is null and its text "". The diastolic list and text
            // fill the first slot of each pair, the systolic ones the second.
            LineData lineData = MPChartDrawLinesUtils.getInstance().drawThreeLinesMethod(mContext,bloodPressureHolder.sugarCommentTv,false,
                bloodPressureHolder.linechart1,limitLineList,threeLineDataDetail.getIndex_diastolic_pressure().getLeast_squares(),threeLineDataDetail.getIndex_systolic_pressure().getLeast_squares(),
                null,threeLineDataDetail.getIndex_diastolic_pressure().getList(),threeLineDataDetail.getIndex_systolic_pressure().getList(),"",
                threeLineDataDetail.getIndex_diastolic_pressure().getText(),threeLineDataDetail.getIndex_systolic_pressure().getText());
            bloodPressureHolder.linechart1.setData(lineData);
        }else if(holder instanceof WeekHolder.WaistHolder){
            // Waist row: limit values 0 to 150 in steps of 50, with range and source text but no
            // detail line.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("50");
            limitLineList.add("100");
            limitLineList.add("150");
            WeekHolder.WaistHolder waistHolder=(WeekHolder.WaistHolder)holder;
            waistHolder.sugarUseInfoTv.setVisibility(View.GONE);
            waistHolder.sugarRangeTv.setText("推荐男性腰围小于90cm，女性腰围小于85cm");
            waistHolder.sugarFromTv.setText("来自《中国2型糖尿病合并肥胖综合管理专家共识(2016)》");
            waistHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            waistHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());

            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),waistHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.HiplineHolder){
            // Hipline row: every label except the comment line is hidden, so it shows just the
            // comment and the chart.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("50");
            limitLineList.add("100");
            limitLineList.add("150");
            WeekHolder.HiplineHolder hiplineHolder =(WeekHolder.HiplineHolder)holder;
            hiplineHolder.sugarUseInfoTv.setVisibility(View.GONE);
            hiplineHolder.sugarRangeTv.setVisibility(View.GONE);
            hiplineHolder.sugarFromTv.setVisibility(View.GONE);
            hiplineHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            hiplineHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());
            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),hiplineHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.WaistToHipRatioHolder){
            // Waist-to-hip ratio row: limit values 0, 0.5 and 1.0, in the same units as the ratio
            // thresholds in the range text.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("0.5");
            limitLineList.add("1.0");
            WeekHolder.WaistToHipRatioHolder waistToHipRatioHolder=(WeekHolder.WaistToHipRatioHolder)holder;
            waistToHipRatioHolder.sugarUseInfoTv.setVisibility(View.GONE);
            waistToHipRatioHolder.sugarRangeTv.setText("男性腰臀比大于0.9，女性腰臀比大于0.8，可诊断为中心性肥胖");
            waistToHipRatioHolder.sugarFromTv.setVisibility(View.GONE);
            waistToHipRatioHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            waistToHipRatioHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());

            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),waistToHipRatioHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.MonksAndPriestsHolder){
            // Morning-pulse row: sugarFromTv holds a rating scale here rather than a source line.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("25");
            limitLineList.add("50");
            limitLineList.add("75");
            limitLineList.add("100");
            WeekHolder.MonksAndPriestsHolder monksAndPriestsHolder = (WeekHolder.MonksAndPriestsHolder)holder;
            monksAndPriestsHolder.sugarUseInfoTv.setVisibility(View.GONE);
            monksAndPriestsHolder.sugarRangeTv.setText("成年人的晨脉一般在45-76次/分钟");
            monksAndPriestsHolder.sugarFromTv.setText("45~55优，56~65良，66~75合格，≥76不合格");
            monksAndPriestsHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            monksAndPriestsHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());

            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),monksAndPriestsHolder.linechart1,limitLineList,"",1);
        }else if(holder instanceof WeekHolder.UricAcidHolder){
            // Uric-acid row: 420 and 360 match the male and female ceilings in the range text,
            // listed in that order.
            if(list==null&&list.size()==0){
                return;
            }
            if(list.get(position).getOneLineDataBeans()==null){
                return;
            }
            if(list.get(position).getOneLineDataBeans().get(position).getList()==null||list.get(position).getOneLineDataBeans().get(position).getList().size()==0){
                return;
            }
            List<String> limitLineList =new ArrayList<>();
            limitLineList.add("0");
            limitLineList.add("420");
            limitLineList.add("360");
            WeekHolder.UricAcidHolder uricAcidHolder = (WeekHolder.UricAcidHolder)holder;
            uricAcidHolder.sugarUseInfoTv.setVisibility(View.GONE);
            uricAcidHolder.sugarRangeTv.setText("男性尿酸浓度不应超过420umol/L，女性不应超过360umol/L。");
            uricAcidHolder.sugarFromTv.setVisibility(View.GONE);
            uricAcidHolder.sugarCommentDetailTv.setVisibility(View.GONE);
            uricAcidHolder.sugarCommentTv.setText(list.get(position).getOneLineDataBeans().get(position).getText());

            //绘制折线图
            MPChartDrawLinesUtils.getInstance().drawOneLineAll(mContext,list.get(position).getOneLineDataBeans().get(position).getList(),
                list.get(position).getOneLineDataBeans().get(position).getLeast_squares(),uricAcidHolder.linechart1,limitLineList,"",1);
        }
    }

    /**
     * Zero is returned for a null or empty list, so RecyclerView never binds a row or asks for a
     * view type in that case.
     */
    @Override
    public int getItemCount() {
        if (list!=null&&list.size()>0){
            return list.size();
        }else {
            return 0;
        }
    }
    // 根据不同的数据来确定，当前是第几个分类
    @Override
    public int getItemViewType(int position) {
        // The public type field is read directly. RecyclerView asks only for positions below
        // getItemCount, so list is non-null here. The mapped value must be one that
        // onCreateViewHolder can turn into a holder.
        String  type =list.get(position).type;//这是类型
        return MPChartDrawLinesUtils.getInstance().getItemViewType(type);
    }

}
