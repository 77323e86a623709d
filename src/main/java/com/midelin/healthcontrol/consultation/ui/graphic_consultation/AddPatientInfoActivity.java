/*
 * Collects one patient's name, sex, birth date, ID number and phone, and sends them to a single
 * endpoint that creates or updates the record; with a status field, the same endpoint deletes it.
 * initView fills the form from a passed list item or the stored user profile, or leaves
 * placeholders. The pickers, the name dialog and a watcher on the ID field then write into the
 * shared text views and into the userSex and userBirthday fields. Saving goes through
 * checkEditValue, which stops at the first missing or invalid field, and only then calls
 * savePatientInfo. On success the patient is either returned to the caller as an activity result
 * or announced with an EventBus refresh event, and the screen finishes.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.event.DeletePatientEvent;
import com.midelin.healthcontrol.consultation.model.AddPatientModel;
import com.midelin.healthcontrol.consultation.model.SelectPatientListModel;
import com.midelin.healthcontrol.consultation.model.ToRefreshPatientpage;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ValidateIdCardUtil;
import com.midelin.healthcontrol.view.dialog.ChangeNameDialog;
import com.midelin.healthcontrol.view.dialog.QuitGroupDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick handler serves every row and button, dispatching by view id; the bound views are
 * ready by the time initView runs.
 */
public class AddPatientInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout backLayout;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.delete_rl)
    RelativeLayout deleteRl;
    @BindView(R.id.name_rl)
    RelativeLayout nameRl;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.birth_date_rl)
    RelativeLayout birthDateRl;
    @BindView(R.id.id_number_rl)
    RelativeLayout idNumberRl;
    @BindView(R.id.phone_number_rl)
    RelativeLayout phoneNumberRl;
    @BindView(R.id.name_value)
    TextView nameValue;
    @BindView(R.id.sex_value)
    TextView sexValue;
    @BindView(R.id.birth_date_value)
    TextView birthDateValue;
    @BindView(R.id.id_number_value)
    EditText idNumberValue;
    @BindView(R.id.phone_number_value)
    EditText phoneNumberValue;
    @BindView(R.id.save_patient)
    TextView saveTv;
    @BindView(R.id.delete)
    TextView deleteTv;
    private ChangeNameDialog changeNameDialog;
    private TimePickerView timePickerView;
    /**
     * Filled in initView with man first and woman second, so index 0 is man and index 1 is woman;
     * the sex picker and userSex both rely on this order.
     */
    private List<String> sexList = new ArrayList<>();
    /**
     * Picker index of the chosen sex: 0 for man and 1 for woman, while setPatientData can also set
     * 2 for an undisclosed profile value. The save request does not read it, because gender is
     * derived from the visible text instead.
     */
    private int userSex = 0;
    /**
     * Set only when a list item is passed in. When it is non-empty, the save request carries it as
     * id and deletePatient sends it to mark that record.
     */
    private String patientId;
    /**
     * Birth date as hyphen-separated year-month-day, the form initTimePickerView splits. It is
     * sent as the birthday parameter, and the age check prefers it over the displayed text.
     */
    private String userBirthday;
    private boolean isEditPatient = false;
    private Dialog deleteDialog;
    private QuitGroupDialog quitGroupDialog;
    /**
     * Becomes true the first time the ID field reaches 18 characters and is never reset, so
     * ID-derived birthday and sex are applied once per screen.
     */
    private boolean isFirstFull = false;
    /**
     * Stays 0 in edit mode and is -1 in add mode when no "type" extra is present. Only the value 1
     * triggers the profile prefill and makes a successful save return the patient as an activity
     * result.
     */
    private int typePatient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patient_info;
    }

    @Override
    protected void initView() {
        // These must be added before any picker is built, because their order defines what each
        // picker index means.
        sexList.add(getResources().getString(R.string.man));
        sexList.add(getResources().getString(R.string.woman));
        initListener();
        // Edit mode only changes the title and shows the delete row; the form contents come from
        // listBean below in both modes.
        isEditPatient = getIntent().getBooleanExtra("isEditPatient", false);
        if (isEditPatient) {
            deleteRl.setVisibility(View.VISIBLE);
            titleTv.setText(getResources().getString(R.string.edit_patient));
        } else {
            deleteRl.setVisibility(View.GONE);
            titleTv.setText(getResources().getString(R.string.add_patient));
            // Read only when adding, so in edit mode a successful save always posts the refresh
            // event.
            typePatient = getIntent().getIntExtra("type", -1);
            if (typePatient == 1) {
                //从会话添加时用当前用户信息填充
                setPatientData();
            }
        }
        // Applied after the type-1 prefill, so a passed list item overrides the profile values.
        // Without one, only the phone field gets a default, taken from the stored profile.
        SelectPatientListModel.DataBean.ListBean listBean = (SelectPatientListModel.DataBean.ListBean) getIntent().getSerializableExtra("listBean");
        if (listBean != null) {
            nameValue.setText(listBean.getName());
            idNumberValue.setText(listBean.getPatient_id_no());
            sexValue.setText(BizTextUtils.getPatientSexName(this, listBean.getGender()));
            birthDateValue.setText(TimeUtil.getTextBirthday(listBean.getBirthday()));
            phoneNumberValue.setText(listBean.getPhone_num());
            // Keeps the raw birthday for the picker and the save request, while the view shows the
            // TimeUtil-formatted text.
            userBirthday = listBean.getBirthday();
            patientId = listBean.getId();
        } else {
            phoneNumberValue.setText(BizSharedPreferencesUtils.getUserInfo().phone_num);
        }
        // Leave-confirmation dialog, shown by the back row when checkAlreadyEdit reports changes.
        // Its OK button drops the edits and finishes.
        quitGroupDialog = new QuitGroupDialog(AddPatientInfoActivity.this, R.style.MyDialog, 7);
        quitGroupDialog.setOnButtonClickListener(new QuitGroupDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int type) {
                quitGroupDialog.dismiss();
                AddPatientInfoActivity.this.finish();
            }
        });
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        nameRl.setOnClickListener(this);
        sexRl.setOnClickListener(this);
        birthDateRl.setOnClickListener(this);
        idNumberRl.setOnClickListener(this);
        phoneNumberRl.setOnClickListener(this);
        // Length filters cap the ID at 18 characters and the phone at 11, so the watcher's length
        // test below is met only by a complete ID.
        idNumberValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        phoneNumberValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        idNumberValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the ID reaches full length, the birth date and sex encoded in it are
                // extracted. userBirthday and userSex are overwritten whenever extraction
                // succeeds, but the visible text is replaced only while it still shows the "please
                // select" placeholder. A date or sex the user already picked therefore stays on
                // screen even though the stored value changes.
                if (s.length() == 18) {
                    //有选择出生日期和性别的时候，就根据是没有值，有值的情况来判断是否要进行赋值
                    if (!isFirstFull) {
                        String birthDay = BizTextUtils.getIdBirthdayInfo(s.toString());
                        String idSex = BizTextUtils.getIdSexInfo(s.toString());
                        if (birthDay != null) {
                            userBirthday = birthDay;
                            if (TextUtils.equals(getResources().getString(R.string.please_select), birthDateValue.getText().toString())) {
                                birthDateValue.setText(TimeUtil.getTextBirthday(userBirthday));
                            }
                        }
                        if (idSex != null) {
                            // returnSexValue yields a string that is parsed into the picker index;
                            // a non-numeric result would throw NumberFormatException here.
                            userSex = Integer.valueOf(BizTextUtils.returnSexValue(idSex));
                            if (TextUtils.equals(getResources().getString(R.string.please_select), sexValue.getText().toString())) {
                                sexValue.setText(BizTextUtils.getSexName(AddPatientInfoActivity.this, BizTextUtils.getIdSexInfo(s.toString())));
                            }
                        }
                        // Set even when both extractions return null, so after the first
                        // 18-character ID no later ID fills these fields again.
                        isFirstFull = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Prefills the form from the stored user profile, falling back to literal placeholder text
     * when the name or birthday is empty. The profile gender is a code string in which "0" shows
     * 保密, "1" shows 男 and "2" shows 女.
     */
    private void setPatientData() {
        String customerName = BizSharedPreferencesUtils.getUserInfo().real_name;
        String customerSex = BizSharedPreferencesUtils.getUserInfo().gender;
        userBirthday = BizSharedPreferencesUtils.getUserInfo().birthday;
        Log.e(TAG, "userBirthday:" + userBirthday);
        nameValue.setText(TextUtils.isEmpty(customerName) ? "请填写" : customerName);
        // The birthday is shown as stored here, whereas list items and picker results go through
        // TimeUtil.getTextBirthday.
        birthDateValue.setText(TextUtils.isEmpty(userBirthday) ? "请选择" : userBirthday);
        // Maps the profile code to a picker index: "1" becomes 0 and "2" becomes 1, matching the
        // sexList order, while "0" becomes 2. Because contains is used, the first digit tested
        // that appears wins, so "10" gives 2.
        if (customerSex != null && !customerSex.equals("")) {
            if (customerSex.contains("0")) {
                userSex = 2;
            } else if (customerSex.contains("1")) {
                userSex = 0;
            } else if (customerSex.contains("2")) {
                userSex = 1;
            }
        }
        // The text uses exact equals, so a code such as "10" changes userSex but leaves sexValue
        // unchanged.
        if (customerSex != null) {
            if (customerSex.equals("0")) {
                sexValue.setText("保密");
            } else if (customerSex.equals("1")) {
                sexValue.setText("男");
            } else if (customerSex.equals("2")) {
                sexValue.setText("女");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                //如果没有修改过，则不需要弹框，如果修改过，则需要弹框
                if (checkAlreadyEdit()) {
                    quitGroupDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.name_rl:
                showNameDialog();
                break;
            case R.id.sex_rl:
                showSexPicker();
                break;
            case R.id.birth_date_rl:
                initTimePickerView();
                break;
            case R.id.id_number_rl:
                showInput(idNumberValue);
                break;
            case R.id.phone_number_rl:
                showInput(phoneNumberValue);
                break;
            case R.id.save_patient:
                checkEditValue();
                break;
            case R.id.delete:
                showDeletePersonDialog();
                break;
        }
    }

    /**
     * Reports an edit when the name, ID, sex or birth date differs from its empty state; the phone
     * field is not compared. After a type-1 prefill with a non-empty profile name, the name no
     * longer matches the placeholder, so back asks for confirmation even without user input.
     */
    private boolean checkAlreadyEdit() {
        if (!TextUtils.equals(getResources().getString(R.string.please_edit), nameValue.getText().toString())) {
            return true;
        } else if (!TextUtils.isEmpty(idNumberValue.getText().toString())) {
            return true;
        } else if (!TextUtils.equals(getResources().getString(R.string.please_select), sexValue.getText().toString())) {
            return true;
        } else if (!TextUtils.equals(getResources().getString(R.string.please_select), birthDateValue.getText().toString())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before any child view sees the touch. super is always called, so taps still reach
        // their targets.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // The cursor is re-shown on every press and hidden again below only when the press
            // lands outside the focused field.
            idNumberValue.setCursorVisible(true);
            //点击输入框以外的区域时，隐藏键盘和光标
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                idNumberValue.setCursorVisible(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Acts only when the focused view is an EditText, comparing the event's x and y against bounds
     * from getLocationInWindow. Example: a field at left 100 and top 200, 300 wide and 50 high,
     * gives right 400 and bottom 250; a press at (450, 220) fails x < right, so the method returns
     * true. Edges count as outside because the comparisons are strict.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        //判断点击位置是否在输入框外——如果是，就隐藏键盘
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        } else {
            return false;
        }
    }

    /**
     * Focus is requested first so the keyboard opens for this field. The ID and phone rows use
     * this, so a tap anywhere in the row starts input.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Skips the call when the view has no window token.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 展示删除弹框
     */
    private void showDeletePersonDialog() {
        // A new dialog is built on each call and stored, so dismissDeleteDialog and onDestroy can
        // close it.
        deleteDialog = new Dialog(AddPatientInfoActivity.this, R.style.MyDialog);
        deleteDialog.setContentView(R.layout.dialog_delcomment);
        Window window = deleteDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView dialogTitle = (TextView) deleteDialog.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) deleteDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) deleteDialog.findViewById(R.id.tv_ok);
        dialogTitle.setText(getResources().getString(R.string.delete_the_patient_hint));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
            }
        });
        // The dialog closes before the request starts; the result is handled only in
        // deletePatient's callback.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
                deletePatient();
            }
        });
        deleteDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is not showing, which lets onDestroy call it
     * unconditionally. A showing dialog is cancelled, dismissed and dropped, so the next delete
     * tap builds a fresh one.
     */
    private void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.cancel();
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    /**
     * Rebuilds the birth-date picker on each tap of the row, limited to dates from the start of
     * 1900 up to today.
     */
    private void initTimePickerView() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy ");
        // Each pattern ends in a space, which parseDouble trims, so a month text such as "03 "
        // parses to 3.
        int year = (int) Double.parseDouble(format.format(date));
        SimpleDateFormat format2 = new SimpleDateFormat("MM ");
        int month = (int) Double.parseDouble(format2.format(date));
        SimpleDateFormat format3 = new SimpleDateFormat("dd ");
        int day = (int) Double.parseDouble(format3.format(date));
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1.
        endDate.set(year, month - 1, day);
        //没有生日时默认选中1970年1月1日
        if (TextUtils.isEmpty(userBirthday)) {
            selectedDate.set(1970, 0, 1);
        } else {
            // Expects at least three hyphen-separated numeric parts, and a month part of "05"
            // becomes Calendar month 4. Fewer parts would throw ArrayIndexOutOfBoundsException,
            // and non-numeric parts NumberFormatException.
            String[] split = userBirthday.split("-");
            String year1 = split[0];
            String month1 = split[1];
            String day1 = split[2];
            selectedDate.set(Integer.parseInt(year1), Integer.parseInt(month1) - 1, Integer.parseInt(day1));
        }
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // The stored value comes from TimeUtil.getDateFormat, while the label is built
                // from a local yyyy-MM-dd format. The stored value feeds the save and the age
                // check, and the label only affects display.
                userBirthday = TimeUtil.getDateFormat(date);
                birthDateValue.setText(TimeUtil.getTextBirthday(format.format(date)));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，默认全部显示
                .setLabel(getResources().getString(R.string.year), getResources().getString(R.string.month), getResources().getString(R.string.day), "", "", "")//设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //设置是否显示单位(年，月，日)
                .setDividerColor(getResources().getColor(R.color.color_cd))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.color_text_33))//设置选中项的颜色
                .setTextColorOut(getResources().getColor(R.color.color_text_99))//设置没有被选中项的颜色
                .setTitleText(getResources().getString(R.string.birth))
                .setTitleSize(14)
                .setTitleBgColor(getResources().getColor(R.color.colorLoginBtn))//标题背景颜色 Night mode
                .setSubCalSize(14)
                .setSubmitText(getResources().getString(R.string.save))
                .setCancelColor(getResources().getColor(R.color.color_text_99))
                .setSubmitColor(getResources().getColor(R.color.white))
                .setSubCalSize(14)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setContentTextSize(24)//滚轮文字大小
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)//设置X轴倾斜角度[ -90 , 90°]
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setDecorView(null)//非Dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
        timePickerView.show();
    }

    /**
     * Passes an empty string when the placeholder is shown, so the dialog opens blank. OK writes
     * the returned name into nameValue, which the save reads directly.
     */
    private void showNameDialog() {
        String nickname;
        if (TextUtils.equals(getResources().getString(R.string.please_edit), nameValue.getText().toString())) {
            nickname = "";
        } else {
            nickname = nameValue.getText().toString();
        }
        changeNameDialog = new ChangeNameDialog(AddPatientInfoActivity.this, R.style.MyDialog, nickname,
                3, getResources().getString(R.string.name), getResources().getString(R.string.please_edit_your_name));
        changeNameDialog.setOnButtonClickListener(new ChangeNameDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(String name) {
                nameValue.setText(name);
                changeNameDialog.dismiss();
            }

            @Override
            public void cancelButtonClick() {
                changeNameDialog.dismiss();
            }
        });
        changeNameDialog.show();
    }

    private void showSexPicker() {
        // userSex is recomputed from the visible text so the picker opens on the shown sex. Any
        // other text, including the placeholder or 保密, defaults to index 0, which replaces a 2 set
        // by setPatientData.
        userSex = 0;
        if (TextUtils.equals(sexValue.getText().toString(), getResources().getString(R.string.man))) {
            userSex = 0;
        } else if (TextUtils.equals(sexValue.getText().toString(), getResources().getString(R.string.woman))) {
            userSex = 1;
        }
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sexList.get(options1);
                sexValue.setText(tx);
                if (TextUtils.equals(tx, getResources().getString(R.string.man))) {
                    userSex = 0;
                } else if (TextUtils.equals(tx, getResources().getString(R.string.woman))) {
                    userSex = 1;
                }
            }
        })
                .setSubmitColor(getResources().getColor(R.color.white))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_text_99))//取消按钮文字颜色
                .setTitleText(getResources().getString(R.string.sex))
                .setTitleBgColor(getResources().getColor(R.color.color_text_99))//标题背景颜色 Night mode
                .setTitleSize(14)
                .setSubmitText(getResources().getString(R.string.save))
                .setTitleColor(getResources().getColor(R.color.color_text_title))
                .setBgColor(getResources().getColor(R.color.white))
                .setSubCalSize(14)
                .setContentTextSize(24)//滚轮文字大小
                .setSelectOptions(userSex)//默认选中项
                .build();
        // Non-linked picker with a single column; the other two columns are passed as null.
        pvNoLinkOptions.setNPicker(sexList, null, null);
        pvNoLinkOptions.show();
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown as a toast: name, sex,
     * birth date, phone present, ID present, ID valid, age, then phone format. savePatientInfo
     * runs only when every check passes.
     */
    private void checkEditValue() {
        if (TextUtils.equals(nameValue.getText().toString(),
                getResources().getString(R.string.please_edit))) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.please_edit_name));
        } else if (TextUtils.equals(sexValue.getText().toString(),
                getResources().getString(R.string.please_select))) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.please_select_sex));
        } else if (TextUtils.equals(birthDateValue.getText().toString(),
                getResources().getString(R.string.please_select))) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.please_select_birth_date));
        } else if (TextUtils.isEmpty(phoneNumberValue.getText().toString())) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.please_edit_phone));
        } else if (TextUtils.isEmpty(idNumberValue.getText().toString())) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.please_edit_id_num));
        } else if (!TextUtils.isEmpty(idNumberValue.getText().toString()) &&
                !ValidateIdCardUtil.isIDCard(idNumberValue.getText().toString())) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.please_edit_correct));
        } else {
            //检查年龄是否低于六岁
            if (TextUtils.isEmpty(userBirthday)) {
                if (BizTextUtils.checkOldLowSix(birthDateValue.getText().toString())) {
                    ToastUtil.toastShortMessage(getResources().getString(R.string.not_support_sex_child));
                    return;
                }
            } else {
                if (BizTextUtils.checkOldLowSix(userBirthday)) {
                    ToastUtil.toastShortMessage(getResources().getString(R.string.not_support_sex_child));
                    return;
                }
            }
            // Phone format is checked only after the age check has passed.
            if (BizTextUtils.checkPhoneNum(phoneNumberValue.getText().toString())) {
                savePatientInfo();
            } else {
                ToastUtil.toastShortMessage(getResources().getString(R.string.please_correct_phone));
            }
        }
    }

    /**
     * Sends the form as a single POST. The id parameter is added only when editing, so the same
     * endpoint either creates or updates. Gender comes from the visible text through
     * getPatientSexValue, not from userSex.
     */
    private void savePatientInfo() {
        // An ID ending in a lowercase "x" is sent ending in "X".
        String idNumberStr = checkEndContent(idNumberValue.getText().toString());
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", nameValue.getText().toString());
        params.put("patient_id_no", idNumberStr);
        params.put("gender", BizTextUtils.getPatientSexValue(this, sexValue.getText().toString()));
        params.put("birthday", userBirthday);
        params.put("phone_num", phoneNumberValue.getText().toString());
        if (!TextUtils.isEmpty(patientId)) {
            params.put("id", patientId);
        }
        HttpImpl.postParams()
                .url(UrlConstant.ADD_USER_PATIENT)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<AddPatientModel>() {
                    @Override
                    public void onResponse(AddPatientModel response) {
                        // Only error code 0 finishes the screen. Any other code, or an exception
                        // in onError, leaves the form open with no message.
                        if (response.getError_code() == 0) {

                            if (typePatient == 1) {
                                //从会话添加时把就诊人返回给上一页
                                Intent data = new Intent();
                                Bundle bundle = new Bundle();
                                // The response data is converted to the list item type that
                                // initView accepts as listBean before it is returned.
                                bundle.putSerializable("itemBean", getPatientBean(response.getData()));
                                data.putExtras(bundle);
                                setResult(RESULT_OK, data);
                            } else {
                                //不是从会话页跳转过来的——需要手动刷新就诊人列表
                                EventBus.getDefault().post(new ToRefreshPatientpage(response.getData()));
                            }
                            AddPatientInfoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    /**
     * Copies the save response field by field into a new list item; any field not listed keeps its
     * default.
     */
    private SelectPatientListModel.DataBean.ListBean getPatientBean(AddPatientModel.DataBean data) {
        SelectPatientListModel.DataBean.ListBean listBean = new SelectPatientListModel.DataBean.ListBean();
        listBean.setId(data.getId());
        listBean.setAge(data.getAge());
        listBean.setPatient_id_no(data.getPatient_id_no());
        listBean.setName(data.getName());
        listBean.setGender(data.getGender());
        listBean.setUser_id(data.getUser_id());
        listBean.setBirthday(data.getBirthday());
        listBean.setPhone_num(data.getPhone_num());
        listBean.setStatus(data.getStatus());
        listBean.setCreated_at(data.getCreated_at());
        listBean.setDeleted_at(data.getDeleted_at());
        return listBean;
    }

    /**
     * Changes only a lowercase x in the final position; an x elsewhere, or a final uppercase X, is
     * kept. Example: "12345x" becomes "12345X".
     */
    private String checkEndContent(String content) {
        String result = content;
        if (content.endsWith("x")) {
            result = content.substring(0, content.length() - 1) + "X";
        }
        return result;
    }

    /**
     * 作用：删除就诊人
     */
    private void deletePatient() {
        // Deletion posts to the save endpoint with only the patient id and status "9". It is
        // reachable only from the delete row, which is visible only in edit mode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", patientId);
        params.put("status", "9");
        HttpImpl.postParams()
                .url(UrlConstant.ADD_USER_PATIENT)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<AddPatientModel>() {
                    @Override
                    public void onResponse(AddPatientModel response) {
                        if (response.getError_code() == 0) {
                            // On error code 0 the screen posts a list refresh and a
                            // DeletePatientEvent carrying the removed id, then finishes.
                            ToastUtil.toastShortMessage(getResources().getString(R.string.delete_success));
                            //刷新就诊人列表
                            EventBus.getDefault().post(new ToRefreshPatientpage());
                            //通知已删除的就诊人
                            EventBus.getDefault().post(new DeletePatientEvent(patientId));
                            AddPatientInfoActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Closes a name dialog that may still be open so it does not outlive the activity window.
        // The delete dialog is handled by dismissDeleteDialog, which tolerates a null dialog.
        if (changeNameDialog != null) {
            changeNameDialog.dismiss();
            changeNameDialog = null;
        }
        dismissDeleteDialog();
    }
}
