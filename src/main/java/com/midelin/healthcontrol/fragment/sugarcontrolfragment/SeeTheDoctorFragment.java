/*
 * Shows one month of blood sugar readings as a table: one row per key returned by the server, with
 * eight columns under a fixed header. The month comes from the title text, which is set on
 * startup, by the previous/next arrows, or by a SelectDateEvent from EventBus. Every month change
 * calls getData, which asks the server for that month and hands the rows to MyAdapter. The arrow
 * handlers also post a SelectMonthEvent so that other subscribers can follow the month shown here.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.event.SelectDateEvent;
import com.midelin.healthcontrol.event.SelectMonthEvent;
import com.midelin.healthcontrol.fragment.sugarcontrolfragment.view.BloodSugarTypeModel;
import com.midelin.healthcontrol.fragment.sugarcontrolfragment.view.HeadLayout;
import com.midelin.healthcontrol.model.UserMonthBloodSugarModel;
import com.midelin.healthcontrol.utils.ActivityManager;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.BloodGlucoseControlRangeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeeTheDoctorFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.last_month)
    ImageView lastMonth;

    @BindView(R.id.day_titleText)
    MediumBoldTextView dayTitleText;

    @BindView(R.id.next_month)
    ImageView nextMonth;


    @BindView(R.id.tv_control_range)
    MediumBoldTextView tvControlRange;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.head_layout)
    HeadLayout headLayout;



    /**
     * Holds the last successful response, keyed by row; its keys supply the row labels in getData.
     */
    private LinkedHashMap<String, Map<String, BloodSugarTypeModel>> list;


    @Override
    protected void initView() {
        // Registering here is balanced by the unregister in onDestroy, so reload only receives
        // events while the fragment exists.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before any request can finish, because getData's callback calls
        // myAdapter.setList.
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        initListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it writes to views; the event supplies both the title text
     * and the month string sent to the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(SelectDateEvent bean) {
        dayTitleText.setText(bean.showDate);
        isHideNextMonthLayout(dayTitleText.getText().toString());
        getData(bean.requestDate);
    }

    private void initListener() {
        lastMonth.setOnClickListener(this);
        nextMonth.setOnClickListener(this);
        tvControlRange.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Sets the fixed column header; each row's HeadLayout is later filled with eight values in
        // the same column order.
        headLayout.setBackgroundColor(0xFFFFFFFF);
        headLayout.setValuesTextColor(0xFF000000);
        headLayout.showLine(false);
        headLayout.setValuesBackgroundRes(R.drawable.shape_gray);
        headLayout.setValuesTextSize(9);
        headLayout.setValues(new String[]{"凌晨", "空腹", "早餐后", "午餐前",
                "午餐后", "晚餐前", "晚餐后", "睡前"});
        // The title starts at the current month, so isHideNextMonthLayout hides the next arrow on
        // first load.
        dayTitleText.setText(DateUtils.getYearAndMonth());
        isHideNextMonthLayout(dayTitleText.getText().toString());
        getData(DateUtils.getDataYearAndMonth());
    }

    /**
     * month_date is sent as is; the arrow handlers build it with the pattern yyyy-MM.
     */
    private void getData(String month_date) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("month_date", month_date);
        HttpImpl.get(UrlConstant.GET_MONTH_BLOOD_SUGAR_DATA)
                .bind(ActivityManager.getAppInstance().currentActivity())
                .load(null)
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<UserMonthBloodSugarModel>() {
                    @Override
                    public void onResponse(UserMonthBloodSugarModel response) {
                        // Only error_code 0 replaces the rows; any other code, and onError, leave
                        // the table showing the previous month's data.
                        if (response.error_code == 0) {
                            list = new LinkedHashMap<>();
                            list = response.data.list;
                            bloodSugarModelList = new ArrayList<>();
                            for (String key : list.keySet()) {
                                BloodSugarModel model = new BloodSugarModel();
                                // The title has the form yyyy年MM月, so characters 5 and 6 are the
                                // two month digits; the row label is those digits, a hyphen and
                                // the key.
                                model.date = dayTitleText.getText().toString().substring(5, 7) + "-" + key;
                                // Row values follow the iteration order of the inner map, and
                                // onBindViewHolder relies on that order by position.
                                model.dataBeanList = list.get(key).values().stream().collect(Collectors.toList());
                                bloodSugarModelList.add(model);
                            }
                            myAdapter.setList(bloodSugarModelList);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }


                });

    }


    /**
     * Rebuilt from scratch on each successful response before being copied into the adapter.
     */
    List<BloodSugarModel> bloodSugarModelList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_doctor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.last_month:
                getLastMonth();
                break;
            case R.id.next_month:
                getNextMonth();
                break;
            case R.id.tv_control_range:
                // Opens the dialog for the blood glucose control range; nothing here reads a
                // result back from it.
                new BloodGlucoseControlRangeDialog(getActivity(), R.style.MyDialog).show();
                break;
        }
    }

    /**
     * Created in initView and reused for every month; only its list is replaced.
     */
    private MyAdapter myAdapter;

    private void getLastMonth() {
        Calendar c = Calendar.getInstance();
        try {
            // The title text is the only record of the current month, so a failed parse goes to
            // the catch before the title changes and nothing is fetched.
            c.setTime(DateUtils.parseServerTime(dayTitleText.getText().toString(), "yyyy年MM月"));
            //上一个月
            c.add(Calendar.MONTH, -1);
            //设置为该月第一天
            c.set(Calendar.DATE, c.getActualMinimum(Calendar.DATE));
            Date d1 = c.getTime();
            // The day was set to the first of the month, but the output pattern holds only year
            // and month, so the day has no effect on the text.
            dayTitleText.setText(DateUtils.getFormatDate(d1,"yyyy年MM月"));
            Date date = DateUtils.parseServerTime(dayTitleText.getText().toString(), "yyyy年MM月");
            // Converts the title back to the server form yyyy-MM, which getData and the posted
            // event both receive.
            String dStr2 = new SimpleDateFormat("yyyy-MM").format(date);
            getData(dStr2);
            isHideNextMonthLayout(DateUtils.getFormatDate(d1,"yyyy年MM月"));
            EventBus.getDefault().post(new SelectMonthEvent(dayTitleText.getText().toString(), dStr2));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors getLastMonth, moving one month ahead; the arrow is hidden on the current month, so
     * this can't be reached from there.
     */
    private void getNextMonth() {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateUtils.parseServerTime(dayTitleText.getText().toString(), "yyyy年MM月"));
            //下一个月
            c.add(Calendar.MONTH, 1);
            //设置为该月最后一天
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
            Date d1 = c.getTime();
            dayTitleText.setText(DateUtils.getFormatDate(d1,"yyyy年MM月"));
            Date date = DateUtils.parseServerTime(dayTitleText.getText().toString(), "yyyy年MM月");
            String dStr2 = new SimpleDateFormat("yyyy-MM").format(date);
            getData(dStr2);
            isHideNextMonthLayout(DateUtils.getFormatDate(d1,"yyyy年MM月"));
            EventBus.getDefault().post(new SelectMonthEvent(dayTitleText.getText().toString(), dStr2));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares strings, so the date must be in the same form that DateUtils.getYearAndMonth
     * returns for the arrow to hide.
     */
    private void isHideNextMonthLayout(String date) {
        if (date.equals(DateUtils.getYearAndMonth())) {
            nextMonth.setVisibility(View.GONE);
        } else {
            nextMonth.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Each row's data is reordered when it is bound, so the stored models keep the server's order.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ItemHolder> {
        private List<BloodSugarModel> list;
        private Map<String, Object> map;

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {
            // Inflating with a null parent drops the layout params on the item's root view.
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_month_blood_sugar_data, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Even positions get a light gray background and odd positions get white, giving
            // striped rows.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(Color.parseColor("#f8f9fb"));
            } else {
                holder.itemView.setBackgroundColor(0xffffffff);
            }
            holder.headLayout.setDate(list.get(position).date);
            // work on a copy so rebinding the same row does not rotate the data again
            List<BloodSugarTypeModel> values = new ArrayList<>(list.get(position).dataBeanList);
            BloodSugarTypeModel model = new BloodSugarTypeModel();
            // Needs at least eight values per row, or get(7) throws. For values v0 to v7 the row
            // shows v7, v0, v1, and so on through v6, matching the header, which starts with the
            // early-morning column.
            model = values.get(7);
            //将list中position为7的数据移动到首位
            values.remove(7);
            values.add(0, model);
            holder.headLayout.setValues(values);

        }

        /**
         * The argument must not be null; its items are copied into a new list, and every row is
         * redrawn.
         */
        public void setList(List<BloodSugarModel> list) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Before the first successful response list is null, so the table shows no rows.
            return list == null ? 0 : list.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            HeadLayout headLayout;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                // Each item layout must contain a HeadLayout with id item_l1; the cast fails for
                // any other view type.
                headLayout = (HeadLayout) itemView.findViewById(R.id.item_l1);
            }
        }
    }

}
