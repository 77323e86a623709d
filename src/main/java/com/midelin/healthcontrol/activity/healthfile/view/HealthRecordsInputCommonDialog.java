/*
 * Shows a bottom-anchored dialog where the user sets one health index value on a horizontal scale
 * ruler and then saves it to the server or deletes the existing record. The constructor keeps the
 * record bean and splits its occurred time into date and full time. On first show, onCreate
 * inflates the layout and initView wires the listeners, picks the ruler range from the index name
 * and formats the monitor time. Each ruler scroll writes the value into tvData, and fromJson reads
 * that text when saving, so the saved value is whatever the ruler last reported. Save and delete
 * post asynchronously and report success through the optional button listener; isEdit must be set
 * before the first show because initView reads it only once.
 */
package com.midelin.healthcontrol.activity.healthfile.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
 * Serves as both the ruler's scroll listener and the single click handler for the close, save,
 * history and delete views, so onClick dispatches on view id.
 */
public class HealthRecordsInputCommonDialog extends Dialog implements HorizontalScaleScrollView.OnScrollListener, View.OnClickListener {

    private Context context;
    private TextView tvTitle, tvData;
    private MediumBoldTextView tvMonitorTime;
    private LinearLayout llMonitorTime, llDel;
    private SemiBoldTextView tvUnit;
    private ImageView ivClose, editValueImgView;
    private Button btnSave, btnHistory;
    private View view;
    private HorizontalScaleScrollView scaleView;

    private OnDialogButtonClickListener buttonClickListner;
    /**
     * For an index name other than the four handled in initView, these three stay 0.
     */
    private float max;//这个数字是尺子上最大刻度
    private float min;//这个是尺子上最小刻度
    private float defult;//这个是尺子中间值

    /**
     * Only the four-argument constructor sets this; it decides in initView whether the history
     * button is visible.
     */
    private boolean isShowHistoryBtn = false;

    public interface OnDialogButtonClickListener {
        void okButtonClick();

        void historyButtonClick();
    }

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    private TimePickerDialog timePickerDialog;
    private UserIndexModel.DataBean.ListBean bean;
    private QuitClockInDialog quitClockInDialog;
    /**
     * Holds the time string returned by the picker; while it is empty, fromJson falls back to the
     * current time.
     */
    public String recordTime;
    /**
     * In edit mode the edit icon is hidden, the delete row is shown and the monitor time cannot be
     * changed, and fromJson keeps the bean's original occurred time.
     */
    public boolean isEdit;
    /**
     * The full occurred time, converted to a timestamp to seed the picker; null when the bean has
     * no time.
     */
    private String recordDate;
    /**
     * The part of the occurred time before the first space, passed to the picker as its date; null
     * when the bean has no time.
     */
    private String cDate;

    public HealthRecordsInputCommonDialog(Context context, int themeResId, UserIndexModel.DataBean.ListBean b) {
        super(context, themeResId);
        bean = b;
        this.context = context;
        if (bean != null && !StringUtils.isEmpty(bean.getOccurred_time())) {
            cDate = bean.getOccurred_time().split(" ")[0];
            recordDate = bean.getOccurred_time();
        }
    }


    /**
     * Same as the other constructor, but also takes whether the history button is shown.
     */
    public HealthRecordsInputCommonDialog(Context context, int themeResId, UserIndexModel.DataBean.ListBean b, boolean isShowHistoryBtn) {
        super(context, themeResId);
        bean = b;
        this.context = context;
        this.isShowHistoryBtn = isShowHistoryBtn;
        if (bean != null && !StringUtils.isEmpty(bean.getOccurred_time())) {
            cDate = bean.getOccurred_time().split(" ")[0];
            recordDate = bean.getOccurred_time();
        }
        Log.e("sjl", "bean:" + bean);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null root means the layout's own root size is not applied to the window; show() sets
        // the window size instead.
        view = View.inflate(context, R.layout.dialog_health_records_common, null);
        setContentView(view);
        initView();
    }

    private void initView() {
        // The confirm dialog is built once here; its ok listener, set at the end of initView, is
        // what calls deleteRecord.
        quitClockInDialog = new QuitClockInDialog(context, R.style.MyDialog, 8);//删除记录
        quitClockInDialog.indexName = bean.getField_name();

        tvTitle = findViewById(R.id.tv_title);
        tvData = findViewById(R.id.tv_data);
        tvUnit = findViewById(R.id.tv_unit);
        ivClose = findViewById(R.id.img_close);
        btnSave = findViewById(R.id.btn_save);
        scaleView = findViewById(R.id.hsScale2);
        btnHistory = findViewById(R.id.btn_history);
        tvMonitorTime = findViewById(R.id.tv_monitor_time);
        llDel = findViewById(R.id.ll_del);
        editValueImgView = findViewById(R.id.edit_value);

        if (isEdit) {
            editValueImgView.setVisibility(View.GONE);
        }

        tvTitle.setText("记" + bean.getField_name());
        tvUnit.setText(bean.getIndex_unit());

        scaleView.setScrollListener(this);
        ivClose.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnHistory.setOnClickListener(this);
        if (isShowHistoryBtn) {
            btnHistory.setVisibility(View.VISIBLE);
        } else {
            btnHistory.setVisibility(View.GONE);
        }
        llDel.setOnClickListener(this);


        if (isEdit) {
            llDel.setVisibility(View.VISIBLE);
        } else {
            llDel.setVisibility(View.GONE);
        }
        llMonitorTime = findViewById(R.id.ll_monitor_time);
        // Picks the ruler range per index: height runs 60 to 200 in whole steps starting at 170,
        // while weight runs 60 to 400 and is the only non-integral ruler.
        if (bean.getIndex_name().equals("index_height")) {//身高
            max = 200;
            min = 60;
            defult = 170;
            scaleView.setIsIntegarl(true);
        } else if (bean.getIndex_name().equals("index_weight")) {//体重
            max = 400;
            min = 60;
            defult = 120;
            scaleView.setIsIntegarl(false);
        } else if (bean.getIndex_name().equals("index_the_waist")) {//腰围
            max = 200;
            min = 30;
            defult = 70;
            scaleView.setIsIntegarl(true);
        } else if (bean.getIndex_name().equals("index_hipline")) {//臀围
            max = 200;
            min = 30;
            defult = 70;
            scaleView.setIsIntegarl(true);
        }
        scaleView.setMinAndMaxScale(min, max);
        // Passes the stored value as text, the default centre, and a flag that is true only for
        // weight.
        scaleView.scroll(bean.getIndex_value() + "", defult, bean.getIndex_name().equals("index_weight") ? true : false);

        // With no occurred time, the label shows the current time in the same format that is used
        // for this year's records.
        if (StringUtils.isEmpty(bean.getOccurred_time()))//监测时间不能为空，为空设置为当前时间
        {
            tvMonitorTime.setText("监测时间：" + DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(DateUtils.getDateYMDHMS(), ""), false));
        } else {
            // Compares the first four characters of the time with the current year; a record from
            // another year gets the format that includes the year.
            if (!bean.getOccurred_time().substring(0, 4).equals(DateUtils.getYears())) {//判断是否为今年,
                tvMonitorTime.setText("监测时间：" + DateUtils.getYearAndMonthAndHoursAndMinute(DateUtils.parseServerTime(bean.getOccurred_time(), "")));
            } else {
                tvMonitorTime.setText("监测时间：" + DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(bean.getOccurred_time(), ""), false));
            }
        }


        // Records being edited keep their original time, so the picker is only wired for new
        // entries.
        if (!isEdit)//编辑时不能进行2次编辑
        {
            llMonitorTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String time = "";
                    try {
                        // Seeds the picker with recordDate as a timestamp, or with the current
                        // time when there is none; if parsing fails, time stays "".
                        time = DateUtils.getTime(
                                StringUtils.safeString(recordDate).
                                        equals("") ? System.currentTimeMillis() : Long.valueOf(DateUtils.dateToStamp(recordDate)).longValue());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Uses the record's own date when there is one, otherwise today's date.
                    timePickerDialog = new TimePickerDialog(context,
                            R.style.MyDialog, time, StringUtils.safeString(cDate).
                            equals("") ? DateUtils.getDate() : cDate);
                    timePickerDialog.show();
                    timePickerDialog.setOnButtonClickListener(new TimePickerDialog.OnDialogButtonClickListener() {
                        @Override
                        public void okButtonClick(String businessHours) {
                            // Stored unchanged so that fromJson sends exactly the picked string;
                            // the year check below uses the same rule as the initial label.
                            recordTime = businessHours;
                            if (!recordTime.substring(0, 4).equals(DateUtils.getYears()))//判断是否为今年
                            {
                                tvMonitorTime.setText("监测时间：" + DateUtils.getYearAndMonthAndHoursAndMinute(DateUtils.parseServerTime(recordTime, "")));
                            } else {
                                tvMonitorTime.setText("监测时间：" + DateTimeUtil.getChatTimeFormatText2(DateUtils.parseServerTime(recordTime, ""), false));
                            }
                        }
                    });
                }
            });
        }

        // The state argument is ignored; any confirmation starts the delete request.
        quitClockInDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int state) {
                deleteRecord();
            }
        });
    }

    @Override
    public void onScaleScroll(float scale) {
        tvData.setText(scale + "");
    }

    @Override
    public void onScaleScroll(int scale) {
        tvData.setText(scale + "");
    }


    /**
     * Close dismisses without saving, and delete only opens the confirm dialog, so nothing is
     * removed until the user confirms.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                quitClockInDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a one-element JSON array for the upload. For example, editing a record that has a
     * time sends that original time; a new entry with no picked time sends the current time from
     * stampToDate; otherwise it sends recordTime.
     */
    public String fromJson() {
        List<UploadUserIndexModel.Bean> list = new ArrayList<>();
        UploadUserIndexModel.Bean b = new UploadUserIndexModel.Bean();
        b.index_name = bean.getIndex_name();
        b.index_value = tvData.getText().toString();
        b.index_source = "5";
        if (isEdit && !StringUtils.isEmpty(bean.getOccurred_time())) {
            b.occurred_time = bean.getOccurred_time();
        } else {
            if (StringUtils.isEmpty(recordTime)) {
                b.occurred_time = DateUtils.stampToDate(System.currentTimeMillis() + "");
            } else {
                b.occurred_time = recordTime;
            }
        }
        Gson gson = new GsonBuilder().create();
        list.add(b);
        return gson.toJson(list);
    }

    /**
     * Sends the JSON array as a string under user_index_data. On error_code 0 it only notifies the
     * listener and leaves the dialog open, so the caller decides whether to close it; other codes
     * show the server message.
     */
    private void setUserIndex() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_index_data", fromJson());
        HttpImpl.postParams().url(UrlConstant.UPDATE_USER_HEALTH_INFO).request(new OkHttpBaseRequest(map)).build().
                enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {
                        if (response.error_code == 0) {
                            if (buttonClickListner != null) {
                                buttonClickListner.okButtonClick();
                            }
                        } else {
                            ToastUtils.showShort(context, response.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(context, "保存失败");
                    }
                });
    }

    /**
     * The window attributes are applied after super.show, when the window exists and onCreate has
     * already run, making the dialog full width at the bottom with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        android.view.WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
    }

    /**
     * 删除记录
     */
    private void deleteRecord() {
        // Identifies the record by index name and the bean's original occurred time, not by
        // recordTime. On success it closes the confirm dialog, shows a toast, notifies the
        // listener and dismisses this dialog.
        HashMap<String, Object> childParams = new HashMap<>();
        childParams.put("index_name", bean.getIndex_name());
        childParams.put("occurred_time", bean.getOccurred_time());
        HttpImpl.postParams().url(UrlConstant.DEL_INDEX).request(new OkHttpBaseRequest(childParams)).build().
                enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {
                        quitClockInDialog.dismiss();
                        if (response.error_code == 0) {
                            ToastUtils.showImageToast(context, "删除成功");
                            if (buttonClickListner != null) {
                                buttonClickListner.okButtonClick();
                            }
                            dismiss();
                        } else {
                            ToastUtils.showShort(context, response.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }


}
