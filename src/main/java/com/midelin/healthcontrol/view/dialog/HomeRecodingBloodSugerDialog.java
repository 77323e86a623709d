/*
 * Shows a bottom-anchored dialog where the user records a blood sugar value by scrolling a
 * horizontal scale, picks a measurement type from a grid, and can delete or re-time today's
 * record. onCreate binds the views and sets visibility by mode, then initData starts the type-list
 * request. Its callback picks the type whose time window contains the current time and calls
 * getBloodSugerData. That request positions the scale, the delete row and the monitor-time label.
 * Saving either posts the value or, in isHideDel mode, only hands it to the listener. The network
 * callbacks all read and overwrite the shared fields newtype, type, cDate, recordDate and
 * recordTime.
 */
package com.midelin.healthcontrol.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.webactivity.AllMemberSugerDataWebActivity;
import com.midelin.healthcontrol.model.BloodSugerTypeModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.UserBloodSugerModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.EnableLinearLayout;
import com.midelin.healthcontrol.view.LoadingButton;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.MediumBoldTextView;
import com.totcy.salelibrary.HorizontalScaleScrollView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the scale's scroll listener so that every scale movement writes the current reading
 * into tv_data, which is the text that save sends.
 */
public class HomeRecodingBloodSugerDialog extends Dialog implements HorizontalScaleScrollView.OnScrollListener {

    private Context context;
    /**
     * When true, the type grid, history button, delete row and monitor-time row are hidden, and
     * save returns the value to the listener instead of posting it.
     */
    private boolean isHideDel = false;
    /**
     * Chooses what the statistics link does: 1 opens the web page for this group, 2 delegates to
     * the listener, and any other value does nothing.
     */
    private int flag;
    private String groud_id;//团队id
    private ImageView img_close;
    private RecyclerView recyclerView;//血糖类型列表

    private TimePickerDialog timePickerDialog;

    Calendar cal;

    private MyAdapter myAdapter;
    /**
     * Index of the last type whose time window contains the current time, used to scroll the grid
     * to it; it stays 0 when no window matches.
     */
    private int position;
    /**
     * Controls the type sent on save: 1 sends the constant 1, 2 sends the selected type, and any
     * other value sends no type key.
     */
    private int timeType;

    private String statrTimes[];//开始时间
    private String endTimes[];//结束时间
    private String type;//血糖类型
    private Button btn_del, btn_history;
    private String num;//血糖数值
    /**
     * Type sent with save and delete; when the caller passes none, it is filled from the
     * time-window match after the type list loads.
     */
    private String newtype = null;
    private String id;
    LoadingButton btn_save;
    private TextView tv_data, tv_title, tv_recodeing, tv_statistics, tv_tixing;
    /**
     * Date of today's record for the selected type, filled by getBloodSugerData; delete sends it
     * as start_time and the time picker uses it as its date.
     */
    private String cDate;
    private OnDialogButtonClickListener buttonClickListner;
    private EnableLinearLayout isClickLinearLayout;
    private View view;

    private List<BloodSugerTypeModel.Data.TypeList> list = new ArrayList<>();
    private QuitClockInDialog quitClockInDialog;
    private HorizontalScaleScrollView multHorizontalScaleScrollView;
    private MediumBoldTextView tvMonitorTime;

    private LinearLayout llRemind, llDel, llMonitorTime;

    /**
     * Start time sent on save; it is set by the caller or by the time picker, and an empty value
     * falls back to the current time.
     */
    private String recordTime;// 记录时间
    /**
     * Entry source; the value 1 hides the history button.
     */
    private int whereFrom;// 进入来源
    /**
     * Timestamp that seeds the time picker; it holds the matched record's date, or the current
     * time when today has no record for the type.
     */
    private String recordDate;

    public HomeRecodingBloodSugerDialog(Context context, int theme, String groud_id,
                                        int flag, String num, String newtype,
                                        boolean isHideDel, String id, int timeType) {
        super(context, theme);
        this.context = context;
        this.groud_id = groud_id;
        this.flag = flag;
        this.num = num;
        this.newtype = newtype;
        this.isHideDel = isHideDel;
        this.id = id;
        this.timeType = timeType;
    }

    /**
     * Same as the first constructor plus entry source and a preset record time; the first
     * constructor leaves whereFrom at 0, so the history button shows.
     */
    public HomeRecodingBloodSugerDialog(Context context, int theme, String groud_id,
                                        int flag, String num, String newtype,
                                        boolean isHideDel, String id, int timeType, int whereFrom, String recordTime) {
        super(context, theme);
        this.context = context;
        this.groud_id = groud_id;
        this.flag = flag;
        this.num = num;
        this.newtype = newtype;
        this.isHideDel = isHideDel;
        this.id = id;
        this.timeType = timeType;
        this.whereFrom = whereFrom;
        this.recordTime = recordTime;
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because show() sets the window size directly.
        view = View.inflate(context, R.layout.dialog_recodeing_bloodsuger, null);
        setContentView(view);
        img_close = findViewById(R.id.img_close);
        isClickLinearLayout = findViewById(R.id.isClickLinearLayout);
        recyclerView = findViewById(R.id.rv_times);
        tv_data = findViewById(R.id.tv_data);
        tv_title = findViewById(R.id.tv_title);
        btn_save = findViewById(R.id.btn_save);
        btn_del = findViewById(R.id.btn_del);
        btn_history = findViewById(R.id.btn_history);
        tv_recodeing = findViewById(R.id.tv_recodeing);
        tv_statistics = findViewById(R.id.tv_statistics);
        tv_tixing = findViewById(R.id.tv_tixing);
        llRemind = findViewById(R.id.ll_remind);
        multHorizontalScaleScrollView = findViewById(R.id.hsScale2);
        // Registered before any data arrives, so the scroll calls that getBloodSugerData makes
        // already update tv_data.
        multHorizontalScaleScrollView.setScrollListener(this);
        llDel = findViewById(R.id.ll_del);
        tvMonitorTime = findViewById(R.id.tv_monitor_time);
        llMonitorTime = findViewById(R.id.ll_monitor_time);
        // Record-only mode: just the value scale and the remind row stay visible.
        if (isHideDel) {
            llRemind.setVisibility(View.VISIBLE);
            tv_recodeing.setText("\u5f55\u5165\u6307\u5c16\u8840\u53c2\u6bd4\u503c");
            recyclerView.setVisibility(View.GONE);
            btn_del.setVisibility(View.GONE);
            btn_history.setVisibility(View.GONE);
            llDel.setVisibility(View.GONE);
            llMonitorTime.setVisibility(View.GONE);
        } else {
            tv_recodeing.setText("\u8bb0\u8840\u7cd6");
            btn_del.setVisibility(View.GONE);
            llRemind.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (whereFrom == 1) {
                btn_history.setVisibility(View.GONE);
            } else {
                btn_history.setVisibility(View.VISIBLE);
            }
        }
        // The confirmation dialog is built once and reused for every delete tap; confirming it
        // runs delBloodSugar.
        quitClockInDialog = new QuitClockInDialog(context, R.style.MyDialog, 8);
        quitClockInDialog.indexName = " \u8840\u7cd6";
        initData();
        initListener();
    }

    private void initListener() {
        quitClockInDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int userId) {
                // Reads cDate and newtype when the user confirms, so they reflect the most recent
                // getBloodSugerData response; before that response arrives, cDate is still unset.
                delBloodSugar(cDate, newtype);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_save.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isHideDel) {
                    if (!NetworkUtils.isConnected(context)) {
                        ToastUtils.showShort(context, "\u7f51\u7edc\u9519\u8bef,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                        // Returns the button to its idle state so the user can retry after
                        // reconnecting.
                        btn_save.loadingComplete();
                    } else {
                        // Blocks taps on the form while the save is pending; both the response and
                        // the error callbacks re-enable it.
                        isClickLinearLayout.setNoClick(true);
                        btn_save.startLoading(context);
                        // The request starts 1500 ms after the loading animation begins, and
                        // tv_data is read when the runnable runs, so the scale value at that
                        // moment is what gets saved.
                        btn_save.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                commitBloodSuger(groud_id, newtype, tv_data.getText().toString());
                            }
                        }, 1500);
                    }
                } else {
                    if (buttonClickListner != null) {
                        // No request is made in this mode, so the record date passed back is
                        // empty.
                        buttonClickListner.okButtonClick(tv_data.getText().toString(), newtype, "");
                    }
                }

            }
        });
        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitClockInDialog.show();
            }
        });
        tv_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 needs the network because it opens a web page carrying the group id and
                // closes this dialog.
                if (flag == 1) {
                    if (!NetworkUtils.isConnected(context)) {
                        ToastUtils.showShort(context, "\u7f51\u7edc\u9519\u8bef,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    } else {
                        Intent intent = new Intent(context, AllMemberSugerDataWebActivity.class);
                        intent.putExtra("group_id", groud_id);
                        intent.putExtra("flag", 1);
                        context.startActivity(intent);
                        dismiss();
                    }
                } else if (flag == 2) {
                    if (buttonClickListner != null) {
                        buttonClickListner.statistics();
                    }
                }
            }
        });
        btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.showShort(context, "\u7f51\u7edc\u9519\u8bef,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                } else {
                    // Unlike the statistics link, this opens the web page with no group id or flag
                    // extras.
                    Intent intent = new Intent(context, AllMemberSugerDataWebActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        llMonitorTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择时间
                String chooseTime;
                try {
                    // The picker starts at recordDate converted to milliseconds, or at the current
                    // time when recordDate is empty; a parse failure passes an empty string
                    // instead.
                    chooseTime = DateUtils.getTime(StringUtils.safeString(recordDate).equals("") ? System.currentTimeMillis() : Long.valueOf(DateUtils.dateToStamp(recordDate)).longValue());
                } catch (ParseException e) {
                    e.printStackTrace();
                    chooseTime = "";
                }
                timePickerDialog = new TimePickerDialog(context, R.style.MyDialog,
                        chooseTime, StringUtils.safeString(cDate).equals("") ? DateUtils.getDate() : cDate);
                timePickerDialog.show();
                timePickerDialog.setOnButtonClickListener(new TimePickerDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String data) {
                        recordTime = data;
                        // The first four characters of the picked string are compared with the
                        // current year, so the string must start with a four-digit year. A past
                        // year shows the full year, month, hour and minute; the current year uses
                        // the chat-style short format.
                        if (!recordTime.substring(0, 4).equals(DateUtils.getYears())) {
                            tvMonitorTime.setText("\u76d1\u6d4b\u65f6\u95f4\uff1a" + DateUtils.getYearAndMonthAndHoursAndMinute(DateUtils.parseServerTime(recordTime, "")));
                        } else {
                            tvMonitorTime.setText("\u76d1\u6d4b\u65f6\u95f4\uff1a" + DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(recordTime, ""), false));
                        }
                    }
                });

            }
        });


    }

    /**
     * 删除血糖查询
     */
    private void delBloodSugar(String startTime, String type) {
        HashMap<String, Object> params = new HashMap<>();
        // The record to delete is identified by its start time and type, not by its id.
        params.put("start_time", startTime);
        params.put("type", type);
        HttpImpl.postParams().url(UrlConstant.DEL_BLOOD_SUGAR)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel model) {
                        // On success both dialogs close; a non-zero error code shows the server's
                        // message and leaves both open.
                        if (model.error_code == 0) {
                            quitClockInDialog.dismiss();
                            ToastUtils.showImageToast(context,"\u5220\u9664\u6210\u529f");
                            dismiss();
                        } else {
                            ToastUtils.showShort(context, model.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }
                });
    }

    /**
     * 去录入血糖
     */
    private void commitBloodSuger(String group_id, String type, String num) {
        HashMap<String, Object> params = new HashMap<>();
        // Example: with timeType 1 the type is always 1, whatever type the user picked in the
        // grid.
        if (timeType == 1) {
            params.put("type", 1);
        } else if (timeType == 2) {
            params.put("type", type);
        }
        params.put("num", num);
        // An empty recordTime means the user never picked a time, so the current timestamp is
        // sent.
        params.put("start_time", StringUtils.safeString(recordTime).equals("") ? DateUtils.getDateYMDHMS() : recordTime);
        HttpImpl.postParams().url(UrlConstant.RECORD_BLOOD_SUGER)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel model) {
                        // Re-enabled before the result is checked, so the form becomes clickable
                        // again on both success and failure.
                        isClickLinearLayout.setNoClick(false);
                        if (model.error_code == 0) {
                            if (buttonClickListner != null) {
                                btn_save.loadingComplete();
                                // The type here is the newtype value captured when save was
                                // tapped, and the record date comes from the server response.
                                buttonClickListner.okButtonClick(num, type, model.data.record_date);
                            }
                            dismiss();
                        } else {
                            btn_save.loadingComplete();
                            new HintDialog.Builder(context)
                                    .setIcon(R.drawable.error_ic)
                                    .setMessage("\u4fdd\u5b58\u5931\u8d25")
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        isClickLinearLayout.setNoClick(false);
                        btn_save.loadingComplete();
                        new HintDialog.Builder(context)
                                .setIcon(R.drawable.error_ic)
                                .setMessage("\u4fdd\u5b58\u5931\u8d25")
                                .show();
                    }
                });
    }

    /**
     * 血糖类型列表请求
     */
    private void getSugarData() {
        HashMap<String, Object> params = new HashMap<>();
        HttpImpl.get().url(UrlConstant.BLOOD_SUGER_DATA)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<BloodSugerTypeModel>() {
                    @Override
                    public void onResponse(BloodSugerTypeModel model) {
                        // The list is used only when the status code is 200 and the error code is
                        // 0.
                        if (model.code == 200 && model.error_code == 0) {
                            if (model.data.list.size() != 0) {
                                // Appends to the list; initData triggers this request once for
                                // each onCreate.
                                list.addAll(model.data.list);
                                for (int i = 0; i < list.size(); i++) {
                                    // Each window bound is split on ':' and parsed as hour and
                                    // minute, e.g. "06:30" gives 6 and 30. A bound without a colon
                                    // or with non-numeric parts throws.
                                    statrTimes = list.get(i).start_time.split(":");
                                    endTimes = list.get(i).end_time.split(":");
                                    // Every matching entry is flagged as selected, but type,
                                    // position and the intro title end up taken from the last
                                    // match.
                                    if (isCurrentInTimeScope(Integer.parseInt(statrTimes[0]), Integer.parseInt(statrTimes[1]), Integer.parseInt(endTimes[0]), Integer.parseInt(endTimes[1]))) {
                                        type = list.get(i).type;
                                        position = i;
                                        list.get(i).isSelect = true;
                                        if (list.get(i).intro.equals("")) {
                                            tv_title.setVisibility(View.INVISIBLE);
                                        } else {
                                            tv_title.setVisibility(View.VISIBLE);
                                            tv_title.setText(list.get(i).intro);
                                        }
                                    } else {
                                        list.get(i).isSelect = false;
                                    }
                                }

                                // The adapter is attached only now, after the list is filled, and
                                // the grid scrolls to the matched type.
                                recyclerView.setAdapter(myAdapter);
                                recyclerView.scrollToPosition(position);
                                // A type supplied by the caller overrides the time-based highlight
                                // through setSelect; otherwise the time-matched type becomes the
                                // one used for save and delete.
                                if (!TextUtils.isEmpty(newtype)) {
                                    myAdapter.setSelect(num, newtype);
                                } else {
                                    newtype = type;
                                }
                                getBloodSugerData(newtype);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                    }
                });
    }

    /**
     * Each grid cell is a single button showing one type's name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private Button tv_title;

        public ViewHolder(final View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);

        }
    }

    private void initData() {
        cal = Calendar.getInstance();
        String current_time = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The type grid uses four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);//4代表列数
        recyclerView.setLayoutManager(gridLayoutManager);
        myAdapter = new MyAdapter();
        // Called last, because its response handler attaches myAdapter and so needs it created
        // first.
        getSugarData();
    }

    /**
     * okButtonClick receives the value, the type and the record date (an empty date in isHideDel
     * mode); statistics is invoked for flag 2.
     */
    public interface OnDialogButtonClickListener {
        void okButtonClick(String num, String type, String recordDate);
        void statistics();
        void delSuccess();
    }

    private int getWindowHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        // Anchors the window to the bottom edge at full width with content height; zero decor
        // padding removes the theme's inset so the content reaches the screen edges.
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        View decorView = getWindow().getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        getWindow().setAttributes(localLayoutParams);
    }

    /**
     * Binds the type list to the grid; the selection lives in each model's isSelect field, not in
     * the adapter.
     */
    class MyAdapter extends RecyclerView.Adapter<HomeRecodingBloodSugerDialog.ViewHolder> {

        @Override
        public HomeRecodingBloodSugerDialog.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_blood_suger_times, null);
            HomeRecodingBloodSugerDialog.ViewHolder vh = new HomeRecodingBloodSugerDialog.ViewHolder(view);
            return vh;
        }


        public void onBindViewHolder(@NonNull final HomeRecodingBloodSugerDialog.ViewHolder holder, final int position) {
            //绑定数据
            holder.tv_title.setText(list.get(position).name);
            // The selected type is shown in bold and the others in normal weight.
            if (!list.get(position).isSelect) {
                holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//普通字体
            } else {
                holder.tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗字体
            }

            // A tap makes only the tapped entry selected, sets both newtype and type to it,
            // re-fetches today's data for that type, updates the intro title and redraws every
            // cell.
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelect = false;
                        list.get(position).isSelect = true;
                        newtype = list.get(position).type;
                        type = list.get(position).type;
                    }
                    getBloodSugerData(type);
                    if (TextUtils.isEmpty(list.get(position).intro)) {
                        tv_title.setVisibility(View.INVISIBLE);
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText(list.get(position).intro);
                    }
                    notifyDataSetChanged();
                }
            });
            // The selected state drives the button's state-based background.
            if (list.get(position).isSelect) {
                holder.tv_title.setSelected(true);//改变状态
            } else {
                holder.tv_title.setSelected(false);//改变状态
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Marks each entry whose type is a substring of the given type. For example, the given
         * type "12" selects the entries of type "1", "2" and "12". The num argument is not used.
         */
        public void setSelect(String num, String type) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelect = false;
                if (type.contains(list.get(i).type)) {
                    list.get(i).isSelect = true;
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * 判断现在时间在不在这个时间区域内.
     *
     * @param startHour   开始小时
     * @param startMinute 开始分钟
     * @param endHour     结束小时
     * @param endMinute   结束分钟
     */
    public static boolean isCurrentInTimeScope(int startHour, int startMinute, int endHour, int endMinute) {
        boolean result = false;
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);

        startTime.hour = startHour;
        startTime.minute = startMinute;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMinute;

        if (!startTime.before(endTime)) {
            // Shifts the start back one day in milliseconds so that the early-morning part of a
            // wrapping window can be tested against today's end.
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime); // 跨天的特殊情况(比如22:00-8:00)
            Time startTimeInThisDay = new Time();
            // Rebuilds today's start, so times after the start on the same evening also count as
            // inside the window.
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // 普通情况(比如 8:00 - 14:00)
            result = !now.before(startTime) && !now.after(endTime);
        }
        return result;
    }

    /**
     * 血糖监测时间查询
     */
    private void getBloodSugerData(String type) {
        // No parameters are sent: the request returns all of today's records, and the type
        // argument only selects among them in the callback.
        HashMap<String, Object> params = new HashMap<>();
        HttpImpl.get().url(UrlConstant.USER_ONDAY_BLOOD_SUGER_DATA)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<UserBloodSugerModel>() {
                    @Override
                    public void onResponse(UserBloodSugerModel model) {
                        if (model != null && model.error_code==0) {
                            // A successful but empty list leaves the scale, the delete row and the
                            // label unchanged.
                            if(model.data.list!=null&&model.data.list.size()!=0 ){
                                String format_num = "";
                                for (int i=0;i<model.data.list.size();i++){
                                    // If several records share the type, the last one supplies the
                                    // value, cDate and the record date.
                                    if(type.equals(model.data.list.get(i).type)){
                                        format_num = model.data.list.get(i).format_num;
                                        cDate = model.data.list.get(i).cdate;
                                        recordDate = model.data.list.get(i).record_date;
                                    }
                                }
                                // A record found for the type moves the scale to its value and
                                // shows the delete row; otherwise the scale is cleared, the delete
                                // row hidden and the current time used.
                                if (!StringUtils.safeString(format_num).equals("")){
                                    multHorizontalScaleScrollView.scroll(format_num, true);
                                    try {
                                        isShowDelLayout(true, recordDate);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    multHorizontalScaleScrollView.scroll("", true);
                                    isShowDelLayout(false, DateUtils.getDateYMDHMS());
                                    recordDate = DateUtils.getDateYMDHMS();
                                }
                            }

                        }else {
                            // A null model or a non-zero error code falls back to a scale value of
                            // 5.0 and to recordTime, or to the current time when recordTime is
                            // empty.
                            isShowDelLayout(false, StringUtils.isEmpty(recordTime) ? DateUtils.getDateYMDHMS() : recordTime);
                            recordDate = StringUtils.isEmpty(recordTime) ? DateUtils.getDateYMDHMS() : recordTime;
                            multHorizontalScaleScrollView.scroll("5.0", true);
                        }
                    }

                    @Override
                    public void onError(Exception ex) {

                    }
                });
    }

    /**
     * 控制删除按钮的显示与隐藏以及监测时间的显示
     * @param isShow
     * @param recordDate
     */
    private void isShowDelLayout(boolean isShow, String recordDate) {
        // In isHideDel mode the delete row keeps the hidden state set in onCreate, while the
        // monitor-time label is still updated.
        if (!isHideDel){
            if (isShow){
                llDel.setVisibility(View.VISIBLE);
            }else {
                llDel.setVisibility(View.GONE);
            }
        }
        // Always uses the chat-style short format, unlike the picker callback, which adds the year
        // for past years.
        tvMonitorTime.setText( "\u76d1\u6d4b\u65f6\u95f4\uff1a" +  DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(recordDate, ""), false));
    }

    @Override
    public void onScaleScroll(int scale) {

    }

    /**
     * The reading is written as its float string, e.g. 5.6 becomes "5.6", and that text is what
     * save sends as the value; the int overload does nothing.
     */
    @Override
    public void onScaleScroll(float scale) {
        tv_data.setText(scale + "");
    }
}
