/*
 * A bottom-anchored dialog for entering or editing one blood pressure reading, made of a systolic
 * value on the top scale and a diastolic value on the bottom scale. Each scale's scroll listener
 * copies the current value into a text view. Saving reads those text views, builds a two-entry
 * JSON array that shares one occurrence time, and posts it. Deleting is offered in edit mode after
 * a confirmation dialog, and it removes the two entries in sequence. isEdit and the bean are read
 * in onCreate, so isEdit must be set and the bean must be non-null before the first show.
 */
package com.midelin.healthcontrol.activity.healthfile.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.UploadUserIndexModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.SemiBoldTextView;
import com.midelin.healthcontrol.view.dialog.QuitClockInDialog;
import com.midelin.healthcontrol.view.dialog.TimePickerDialog;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.MediumBoldTextView;
import com.totcy.salelibrary.HorizontalScaleScrollView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the values of a single list bean: the plain index fields feed the top scale and the custom
 * index fields feed the bottom scale.
 */
public class BloodPressureInputDialog extends Dialog implements View.OnClickListener {
    private OnDialogButtonClickListener buttonClickListner;
    private View view;
    private TextView tvData;
    private SemiBoldTextView tvUnit;
    private TextView tvBottomData;
    private SemiBoldTextView tvBottomUnit;
    private MediumBoldTextView tvMonitorTime;
    private ImageView ivClose;
    private Button btnSave;
    private Button btnHistory;
    private TextView tvTitle;
    private LinearLayout llMonitorTime;
    /**
     * Holds the date string chosen in the time picker. It stays null until a pick is made, and
     * fromJson then falls back to the current time.
     */
    private String recordTime;
    /**
     * Holds the part of the bean's occurred time before the first space, which the time picker
     * uses as its date.
     */
    private String cDate;
    private LinearLayout llDel;
    private ImageView editValueImgView;
    /**
     * This is read in onCreate to set the delete row, the edit icon and whether the time can be
     * picked, so it must be assigned before the first show.
     */
    public boolean isEdit;
    private boolean isShowHistoryBtn = false;
    /**
     * Holds the bean's full occurred time string, which seeds the time picker's initial time.
     */
    private String recordDate;
    private TimePickerDialog timePickerDialog;
    private UserIndexModel.DataBean.ListBean bean;
    private Context context;
    private QuitClockInDialog quitClockInDialog;
    /**
     * These six limits and defaults are assigned only in initScaleView.
     */
    private float systolicBloodPressureMinValue;
    private float systolicBloodPressureMaxValue;
    private float diastolicBloodPressureDefultValue;
    private float diastolicBloodPressureMinValue;
    private float diastolicBloodPressureMaxValue;
    private float systolicBloodPressureDefultValue;
    private HorizontalScaleScrollView scaleView;
    private HorizontalScaleScrollView scaleViewBottom;


    /**
     * When the bean has no occurred time, cDate and recordDate stay null, and the picker then
     * falls back to the current date and time.
     */
    public BloodPressureInputDialog(Context context, int theme, UserIndexModel.DataBean.ListBean bean) {
        super(context, theme);
        this.bean = bean;
        this.context = context;
        if (bean != null) {
            String recodeTime = bean.getOccurred_time();
            if (!StringUtils.isEmpty(recodeTime)) {
                String[] sourceTime = recodeTime.split(" ");
                cDate = sourceTime[0];
                this.recordDate = bean.getOccurred_time();
            }
        }
    }

    /**
     * This works like the three-argument constructor, and it also decides whether the history
     * button is shown.
     */
    public BloodPressureInputDialog(Context context, int theme, UserIndexModel.DataBean.ListBean bean, boolean isShowHistoryBtn) {
        super(context, theme);
        this.bean = bean;
        this.context = context;
        this.isShowHistoryBtn = isShowHistoryBtn;
        if (bean != null) {
            String recodeTime = bean.getOccurred_time();
            if (!StringUtils.isEmpty(recodeTime)) {
                String[] sourceTime = recodeTime.split(" ");
                cDate = sourceTime[0];
                this.recordDate = bean.getOccurred_time();
            }
        }
    }

    /**
     * 设置监听
     *
     * @param buttonClickListner
     */
    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_blood_pressure_input, null);
        setContentView(view);
        initView();
        initListener();

    }

    private void initListener() {
        ivClose.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        llDel.setOnClickListener(this);
        // The monitor time is only editable for new entries. In edit mode, fromJson keeps the
        // bean's original occurred time.
        if (!isEdit) {
            llMonitorTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String time = "";
                    try {
                        // The picker starts at now when recordDate is empty, and otherwise at
                        // recordDate converted to a timestamp. If parsing fails, time stays as an
                        // empty string.
                        time = DateUtils.getTime(StringUtils.safeString(recordDate).equals("") ? System.currentTimeMillis() : Long.valueOf(DateUtils.dateToStamp(recordDate)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The picker date is today when cDate is empty.
                    timePickerDialog = new TimePickerDialog(context, R.style.MyDialog, time, StringUtils.safeString(cDate).equals("") ? DateUtils.getDate() : cDate);
                    timePickerDialog.show();
                    timePickerDialog.setOnButtonClickListener(new TimePickerDialog.OnDialogButtonClickListener() {//弹窗点击事件
                        @Override
                        public void okButtonClick(String date) {
                            recordTime = date;
                            // The first four characters are compared with the current year. A
                            // reading from another year shows the year in its label, while one
                            // from the same year uses the shorter chat-style text. This assumes
                            // the picked string starts with a four-digit year.
                            if (!recordTime.substring(0, 4).equals(DateUtils.getYears())) {
                                tvMonitorTime.setText("监测时间：" + DateUtils.getYearAndMonthAndHoursAndMinute(DateUtils.parseServerTime(recordTime, "")));
                            } else {
                                tvMonitorTime.setText("监测时间：" + DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(recordTime, ""), false));
                            }
                        }
                    });
                }
            });
        }


    }

    private void initView() {
        // The confirmation dialog is built once per onCreate, and confirming it starts the
        // two-step delete.
        quitClockInDialog = new QuitClockInDialog(context, R.style.MyDialog, 8);
        quitClockInDialog.indexName = bean.getField_name();
        quitClockInDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int position) {
                deleteRecord();
            }
        });
        ivClose = findViewById(R.id.img_close);
        btnSave = findViewById(R.id.btn_save);
        btnHistory = findViewById(R.id.btn_history);

        tvTitle = findViewById(R.id.tv_title);

        tvData = findViewById(R.id.tv_top_data);
        tvUnit = findViewById(R.id.tv_top_unit);
        scaleView = findViewById(R.id.hsScale2);


        tvBottomData = findViewById(R.id.tv_bottom_data);
        tvBottomUnit = findViewById(R.id.tv_bottom_unit);
        scaleViewBottom = findViewById(R.id.bottom_hsScale);


        tvMonitorTime = findViewById(R.id.tv_monitor_time);
        llDel = findViewById(R.id.ll_del);
        // The delete row is visible only when editing an existing reading.
        if (isEdit) {
            llDel.setVisibility(View.VISIBLE);
        } else {
            llDel.setVisibility(View.GONE);
        }
        editValueImgView = findViewById(R.id.edit_value);
        if (isEdit) {
            editValueImgView.setVisibility(View.GONE);
        }
        llMonitorTime = findViewById(R.id.ll_monitor_time);

        // The top unit comes from index_unit and the bottom unit from index_unit_custom, which
        // matches the systolic and diastolic pairing that fromJson uses.
        tvUnit.setText(bean.getIndex_unit());
        tvBottomUnit.setText(bean.getIndex_unit_custom());

        // With no occurred time the label shows the current time in the same-year format.
        // Otherwise it uses the same year test as the picker callback.
        if (StringUtils.isEmpty(bean.getOccurred_time())) {
            tvMonitorTime.setText("监测时间：" + DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(DateUtils.getDateYMDHMS(), ""), false));
        } else {
            if (!bean.getOccurred_time().substring(0, 4).equals(DateUtils.getYears())) {
                tvMonitorTime.setText("监测时间：" + DateUtils.getYearAndMonthAndHoursAndMinute(DateUtils.parseServerTime(bean.getOccurred_time(), "")));
            } else {
                tvMonitorTime.setText("监测时间：" + DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(bean.getOccurred_time(), ""), false));
            }
        }
        if (isShowHistoryBtn) {
            btnHistory.setVisibility(View.VISIBLE);
        } else {
            btnHistory.setVisibility(View.GONE);
        }
        initScaleView();
    }

    private void initScaleView() {
        // Both overloads write the value into the text view. fromJson reads that text view rather
        // than the scale, so the saved value is whatever the scale last reported.
        scaleViewBottom.setScrollListener(new HorizontalScaleScrollView.OnScrollListener() {
            @Override
            public void onScaleScroll(float value) {
                tvBottomData.setText(value + "");
            }

            @Override
            public void onScaleScroll(int value) {
                tvBottomData.setText(value + "");
            }
        });


        scaleView.setScrollListener(new HorizontalScaleScrollView.OnScrollListener() {
            @Override
            public void onScaleScroll(float value) {
                tvData.setText(value + "");
            }

            @Override
            public void onScaleScroll(int value) {
                tvData.setText(value + "");
            }
        });

        // The systolic scale runs from 70 to 250 with a default of 120, and the diastolic scale
        // runs from 40 to 200 with a default of 80.
        systolicBloodPressureDefultValue = 120;
        systolicBloodPressureMinValue = 70;
        systolicBloodPressureMaxValue = 250;

        diastolicBloodPressureDefultValue = 80;
        diastolicBloodPressureMinValue = 40;
        diastolicBloodPressureMaxValue = 200;

        // The scales are marked integral before their range is set and before they are scrolled to
        // the bean's value.
        scaleView.setIsIntegarl(true);
        scaleView.setMinAndMaxScale(systolicBloodPressureMinValue, systolicBloodPressureMaxValue);
        // The top scale is positioned from the bean's index value, with 120 passed as the default.
        // The bottom scale is handled the same way using the custom value and 80.
        scaleView.scroll(bean.getIndex_value(), systolicBloodPressureDefultValue, false);

        scaleViewBottom.setIsIntegarl(true);
        scaleViewBottom.setMinAndMaxScale(diastolicBloodPressureMinValue, diastolicBloodPressureMaxValue);
        scaleViewBottom.scroll(bean.getIndex_value_custom(), diastolicBloodPressureDefultValue, false);


    }

    @Override
    public void onClick(View view) {
        // Buttons are routed by view id. Close only dismisses the dialog, and nothing is saved.
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.btn_save:
                setUserIndex();
                break;
            case R.id.btn_history:
                if (buttonClickListner != null) {
                    buttonClickListner.historyButtonClick();
                }
                break;
            case R.id.ll_del:
                // Deleting always goes through the confirmation dialog first, and its OK button
                // calls deleteRecord.
                quitClockInDialog.show();
                break;

        }

    }


    /**
     * okButtonClick fires after a successful save or a successful delete. historyButtonClick fires
     * when the history button is tapped.
     */
    public interface OnDialogButtonClickListener {
        //确认按钮回调事件
        void okButtonClick();

        void historyButtonClick();

    }

    /**
     * Builds a JSON array of two entries with the systolic entry first. Each value is the text
     * shown above its scale, for example "120" and "80" at the defaults.
     */
    public String fromJson() {
        List<UploadUserIndexModel.Bean> data = new ArrayList<>();
        UploadUserIndexModel.Bean bloodPressureSystolic = new UploadUserIndexModel.Bean();
        bloodPressureSystolic.index_name = bean.getIndex_name();
        bloodPressureSystolic.index_value = tvData.getText().toString();
        bloodPressureSystolic.index_source = "5";
        // Time selection follows this order: the original occurred time when editing and it
        // exists, then the picked recordTime, then the current timestamp formatted by stampToDate.
        if (isEdit && !StringUtils.isEmpty(bean.getOccurred_time())) {
            bloodPressureSystolic.occurred_time = bean.getOccurred_time();
        } else {
            if (StringUtils.isEmpty(recordTime)) {
                bloodPressureSystolic.occurred_time = DateUtils.stampToDate(System.currentTimeMillis() + "");
            } else {
                bloodPressureSystolic.occurred_time = recordTime;
            }
        }


        UploadUserIndexModel.Bean bloodPressureDiastolic = new UploadUserIndexModel.Bean();
        bloodPressureDiastolic.index_name = bean.getIndex_name_custom();
        bloodPressureDiastolic.index_value = tvBottomData.getText().toString();
        bloodPressureDiastolic.index_source = "5";
        if (isEdit && !StringUtils.isEmpty(bean.getOccurred_time())) {
            bloodPressureDiastolic.occurred_time = bean.getOccurred_time();
        } else {
            // The diastolic entry copies the systolic time, so both entries always carry the same
            // occurrence time.
            bloodPressureDiastolic.occurred_time = bloodPressureSystolic.occurred_time;
        }


        Gson gson = new GsonBuilder()
                .create();
        data.add(bloodPressureSystolic);
        data.add(bloodPressureDiastolic);
        String json = gson.toJson(data);
        return json;
    }

    private void setUserIndex() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The whole JSON array is sent as the single form field user_index_data.
        hashMap.put("user_index_data", fromJson());
        HttpImpl.postParams().url(UrlConstant.UPDATE_USER_HEALTH_INFO).request(new OkHttpBaseRequest(hashMap))
                .build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel userIndexModel) {
                // An error_code of 0 means success. A successful save does not dismiss this
                // dialog, so closing it is left to the listener, unlike delete, which dismisses
                // itself.
                if (userIndexModel.error_code == 0) {
                    if (null != buttonClickListner)
                        buttonClickListner.okButtonClick();
                } else {
                    // On a server error the server's message is shown and the dialog stays open so
                    // the user can retry.
                    ToastUtils.showShort(context, userIndexModel.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(context, "保存失败");
            }
        });
    }

    @Override
    public void show() {
        // super.show runs first so that onCreate has run and the window exists before its
        // attributes are changed.
        super.show();
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view padding lets the dialog's MATCH_PARENT width reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(wlp);
    }

    /**
     * Starts the delete chain. The systolic entry is removed first, and the diastolic delete runs
     * only after that.
     */
    private void deleteRecord() {
        deleteSystolicRecord();
    }

    private void deleteSystolicRecord() {


        // If there is no systolic index name, the chain skips straight to the diastolic delete. A
        // systolic error stops the chain and leaves the confirmation dialog open.
        if (!StringUtils.isEmpty(bean.getIndex_name())) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("index_name", bean.getIndex_name());
            // Each entry is identified by its index name together with the bean's occurred time.
            hashMap.put("occurred_time", bean.getOccurred_time());
            HttpImpl.postParams().url(UrlConstant.DEL_INDEX).request(new OkHttpBaseRequest(hashMap))
                    .build().enqueue(new OkRequestCallback<CommonModel>() {
                @Override
                public void onResponse(CommonModel response) {
                    if (response.error_code == 0) {
                        deleteDiastolicRecord();
                    } else {
                        ToastUtils.showShort(context, response.error_msg);

                    }
                }

                @Override
                public void onError(Exception e) {
                    ToastUtils.showImageToast(context, "删除失败");
                }
            });
        } else {
            deleteDiastolicRecord();
        }
    }

    private void deleteDiastolicRecord() {


        // If there is no custom index name, nothing is sent, no callback fires and both dialogs
        // stay open.
        if (!StringUtils.isEmpty(bean.getIndex_name_custom())) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("index_name", bean.getIndex_name_custom());
            hashMap.put("occurred_time", bean.getOccurred_time());
            HttpImpl.postParams().url(UrlConstant.DEL_INDEX).request(new OkHttpBaseRequest(hashMap))
                    .build().enqueue(new OkRequestCallback<CommonModel>() {
                @Override
                public void onResponse(CommonModel response) {
                    // The confirmation dialog is closed on any server response, whether it reports
                    // success or an error. A network failure in onError leaves it open.
                    quitClockInDialog.dismiss();
                    if (response.error_code == 0) {
                        ToastUtils.showImageToast(context, "删除成功");
                        // The listener is notified before this dialog is dismissed, so the caller
                        // can refresh while the dialog is still attached.
                        if (null != buttonClickListner)
                            buttonClickListner.okButtonClick();
                        dismiss();
                    } else {
                        ToastUtils.showShort(context, response.error_msg);
                    }
                }

                @Override
                public void onError(Exception e) {
                    ToastUtils.showImageToast(context, "删除失败");
                }
            });
        }
    }
}
