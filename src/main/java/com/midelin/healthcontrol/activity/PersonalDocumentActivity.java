/*
 * Shows and edits the signed-in user's profile. It reads the cached user info into labelled rows,
 * opens a dialog or wheel picker when a row is tapped, and sends the chosen value to the
 * edit-profile endpoint. The where_from extra picks which rows are shown, and in mode 1 the name
 * row edits real_name instead of nick_name. Each edit goes through requestEditProfile, which sends
 * only the changed field, redraws the rows from the server's reply, and uses the flag field to
 * pick the dialog to close. An EventBus registration, held from onCreate to onDestroy, keeps the
 * avatar in step with changes made elsewhere.
 */
package com.midelin.healthcontrol.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.RefreshUserInfoEvent;
import com.midelin.healthcontrol.login.OneKeyLoginConfig;
import com.midelin.healthcontrol.model.CityListModel;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.ChangeNameDialog;
import com.midelin.healthcontrol.view.dialog.PersonalDocumentDialog;
import com.midelin.healthcontrol.view.dialog.SelectDistrictDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料页面
 */
public class PersonalDocumentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView llBack;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_brithday)
    TextView tvBrithday;
    @BindView(R.id.line_birthday)
    View lineBirthday;
    @BindView(R.id.rl_brithday)
    RelativeLayout rlBrithday;
    @BindView(R.id.tv_synopsis)
    TextView tvSynopsis;
    @BindView(R.id.rl_synopsis)
    RelativeLayout rlSynopsis;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.view_line)
    View blockLineView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Rebuilt on every tap of the birthday row, so it always starts from the current
     * user_birthday.
     */
    private TimePickerView timePickerView;
    /**
     * Order 男, 女, 保密 is relied on: picker positions and the sex index map onto it.
     */
    private List<String> sexList = new ArrayList<>();
    /**
     * Index into sexList used as the picker's default selection: 0 男, 1 女, 2 保密; left at 0 when no
     * gender code is known.
     */
    private int sex;
    private ChangeNameDialog changeNameDialog;
    /**
     * Kept so the edit response can dismiss it once the new location is saved.
     */
    private SelectDistrictDialog selectDistrictDialog;
    private PersonalDocumentDialog personalDocumentDialog;
    private int flag = 0; // 0:默认/1:姓名/2:简介/3:城市
    /**
     * The three codes are held from the district dialog until the edit succeeds, then written to
     * shared preferences.
     */
    private String avatar = "", provinceCode, cityCode, distinguishCode, nick_name = ""; // 头像
    private String gender = ""; // 性别（0：保密，1：男，2：女）
    private String province = ""; //省
    private String city = ""; //市
    private String district = ""; //区县
    private String intro = ""; //简介
    /**
     * Kept as yyyy-MM-dd text, because initTimePickerView splits it on "-" to preselect the
     * picker.
     */
    private String user_birthday = ""; //生日
    private int whereFrom; //判断是从哪里跳转过来的，1 基本信息

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent, so any caller not passing 1 gets the personal
        // profile layout.
        whereFrom = getIntent().getIntExtra("where_from", 0); // 获取跳转值
        // Mode 1 keeps name, sex and birthday visible and hides avatar, city and intro.
        if (whereFrom == 1) {
            tvTitle.setText("基本信息");
            rlHead.setVisibility(View.GONE);
            rlCity.setVisibility(View.GONE);
            rlSynopsis.setVisibility(View.GONE);
            rlSex.setVisibility(View.VISIBLE);
            tvNickName.setText("姓名");
            lineBirthday.setVisibility(View.GONE);
            blockLineView.setVisibility(View.VISIBLE);
        } else {
            // Profile mode keeps avatar, nickname and intro visible and hides sex, city and
            // birthday.
            tvTitle.setText("个人资料");
            tvNickName.setText("昵称");
            lineBirthday.setVisibility(View.GONE);
            rlSex.setVisibility(View.GONE);
            rlCity.setVisibility(View.GONE); // 个人资料不带城市
            rlBrithday.setVisibility(View.GONE);
            blockLineView.setVisibility(View.GONE);
        }

        // 沉浸式效果
        immersionBar.titleBarMarginTop(getWindow().getDecorView()).barColor(R.color.transparent)
                .statusBarDarkFont(true).keyboardEnable(false).init();

        rlHead.setOnClickListener(this); // 头像
        rlName.setOnClickListener(this); // 姓名/昵称
        rlSex.setOnClickListener(this); // 性别
        rlBrithday.setOnClickListener(this); // 生日
        rlSynopsis.setOnClickListener(this); // 简介
        rlCity.setOnClickListener(this); // 城市(已屏蔽此功能)
        llBack.setOnClickListener(this); // 返回
        // Filled here rather than at the declaration, so the list must be built before any sex
        // picker is opened.
        sexList.add("男");
        sexList.add("女");
        sexList.add("保密");
        initData(true);
    }

    /**
     * 初始化数据
     */
    private void initData(boolean isNet) {
        // Only the true branch does anything; with false the rows keep whatever they already show.
        if (isNet) {
            // Runs asynchronously and only refreshes the cached city list; it does not touch the
            // rows filled below.
            requestCityList();
            avatar = BizSharedPreferencesUtils.getUserInfo().avatar;
            gender = BizSharedPreferencesUtils.getUserInfo().gender;
            province = BizSharedPreferencesUtils.getUserInfo().province;
            // Joined without separators, while the edit response joins the same three names with
            // spaces.
            city = BizSharedPreferencesUtils.getUserInfo().province_name + BizSharedPreferencesUtils.getUserInfo().city_name + BizSharedPreferencesUtils.getUserInfo().district_name;
            district = BizSharedPreferencesUtils.getUserInfo().district;
            user_birthday = BizSharedPreferencesUtils.getUserInfo().birthday;
            nick_name = BizSharedPreferencesUtils.getUserInfo().nick_name;
            intro = BizSharedPreferencesUtils.getUserInfo().intro;
            // Overrides the nick_name read above: mode 1 shows real_name, or the placeholder 请填写
            // when it is empty.
            if (whereFrom == 1) {
                if (TextUtils.isEmpty(BizSharedPreferencesUtils.getUserInfo().real_name)) {
                    nick_name = "请填写";
                } else {
                    nick_name = BizSharedPreferencesUtils.getUserInfo().real_name;
                }
            } else {
                nick_name = BizSharedPreferencesUtils.getUserInfo().nick_name;
            }
            // Maps the gender code to a picker index: "0" gives 2 (保密), "1" gives 0 (男), "2" gives
            // 1 (女). contains is checked in that order, so "0" wins for any code holding it.
            if (null != gender && !gender.equals("")) {
                if (gender.contains("0")) {
                    sex = 2;
                } else if (gender.contains("1")) {
                    sex = 0;
                } else if (gender.contains("2")) {
                    sex = 1;
                }
            }
            // Circle-cropped; the default head image covers loading, a failed load and a null URL.
            Glide.with(this).load(avatar).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.head_defult)
                    .placeholder(R.mipmap.head_defult).fallback(R.mipmap.head_defult)).into(imgHead);
            tvName.setText(nick_name);
            // Uses exact matches, unlike the contains checks above; any other code leaves the
            // row's existing text.
            if (null != gender) {
                if (gender.equals("0")) {
                    tvSex.setText("保密");
                } else if (gender.equals("1")) {
                    tvSex.setText("男");
                } else if (gender.equals("2")) {
                    tvSex.setText("女");
                }
            }
            if (TextUtils.isEmpty(city)) {
                tvCity.setText("未选择");
            } else {
                tvCity.setText(city);
            }
            if (TextUtils.isEmpty(user_birthday)) {
                tvBrithday.setText("未选择");
            } else {
                // Reformats stored yyyy-MM-dd text as yyyy年MM月dd日 for display; on a parse failure
                // the row keeps its previous text.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                String str = null; // 格式化后的日期
                try {
                    Date date = simpleDateFormat1.parse(user_birthday); // 转成Date
                    str = simpleDateFormat.format(date);
                    tvBrithday.setText(str);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (TextUtils.isEmpty(intro)) {
                tvSynopsis.setText("未填写");
            } else {
                tvSynopsis.setText(intro);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in onCreate, and dismisses open dialogs so their
        // windows are not left attached to a finished activity.
        super.onDestroy();
        // 注销eventbus
        EventBus.getDefault().unregister(this);
        if (null != changeNameDialog) {
            changeNameDialog.dismiss();
            changeNameDialog = null;
        }
        if (null != personalDocumentDialog) {
            personalDocumentDialog.dismiss();
            personalDocumentDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册eventbus
        EventBus.getDefault().register(this);
        // Fills every @BindView field from the layout, so the views are usable only after this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                //通知刷新用户信息
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                finish();
                break;
            // 生日
            case R.id.rl_brithday:
                initTimePickerView();
                break;
            // 城市
            case R.id.rl_city:
                // A new dialog is created on each tap; only the newest one is held for dismissal.
                selectDistrictDialog = new SelectDistrictDialog(this);
                selectDistrictDialog.show(getSupportFragmentManager(), "");
                selectDistrictDialog.setOnButtonClickListener(new SelectDistrictDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String pro, String city, String district, String isUserSelectedCity, String clearnBody, String version) {


                        // Sets flag 3 and stores the codes so a successful response can save them
                        // and close this dialog.
                        flag = 3; // 城市点击
                        provinceCode = pro;
                        cityCode = city;
                        distinguishCode = district;
                        // Only the location arguments are filled; the other fields go out as empty
                        // strings.
                        requestEditProfile("", "", pro, city, district, "", "");

                    }

                });
                break;
            // 头像
            case R.id.rl_head:
                // Hands over the current avatar URL; refreshData keeps the avatar field current
                // when it changes.
                Intent intent = new Intent(PersonalDocumentActivity.this, HeadImageActivity.class);
                intent.putExtra("avatar", avatar);
                startActivity(intent);
                overridePendingTransition(R.anim.bigimg_in, R.anim.bigimg_out);
                break;
            // 姓名
            case R.id.rl_name:
                // Seeded with the cached real_name in mode 1, otherwise with the name currently
                // displayed; the last argument also follows the mode.
                changeNameDialog = new ChangeNameDialog(this, R.style.MyDialog, whereFrom == 1 ? BizSharedPreferencesUtils.getUserInfo().real_name : tvName.getText().toString(), whereFrom == 1 ? 3 : 2);
                changeNameDialog.setOnButtonClickListener(new ChangeNameDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String nick_name) {
                        // The dialog stays open until the edit succeeds, when flag 1 makes the
                        // response handler dismiss it.
                        flag = 1; // 姓名点击
                        requestEditProfile(nick_name, "", "", "", "", "", "");
                    }

                    @Override
                    public void cancelButtonClick() {
                        changeNameDialog.dismiss();
                    }
                });
                changeNameDialog.show();
                break;
            // 性别
            case R.id.rl_sex:
                // Turns the chosen label back into a gender code: 男 to "1", 女 to "2", 保密 to "0",
                // otherwise "".
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = sexList.get(options1);
                        String s;
                        if (tx.contains("男")) {
                            s = "1";
                        } else if (tx.contains("女")) {
                            s = "2";
                        } else if (tx.contains("保密")) {
                            s = "0";
                        } else {
                            s = "";
                        }
                        // flag is not set here, so the response handler branches on whichever
                        // dialog action set it last.
                        requestEditProfile("", s, "", "", "", "", "");
                    }
                }).setSubmitColor(Color.parseColor("#ffffff")) //确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#999999")) //取消按钮文字颜色
                        .setTitleText("性别").setTitleBgColor(Color.parseColor("#ffffff")) //标题背景颜色 Night mode
                        .setTitleSize(14) //标题文字大小
                        .setSubmitText("保存") //确定按钮文字
                        .setTitleColor(Color.parseColor("#232220")) //标题文字颜色
                        .setBgColor(Color.parseColor("#ffffff")) //滚轮背景颜色 Night mode
                        .setSubCalSize(14) //确定和取消文字大小
                        .setContentTextSize(24) //设置条目文字大小
                        .setSelectOptions(sex) //设置默认选中项
                        .build();
                // A single wheel: the second and third option lists are null.
                pvOptions.setNPicker(sexList, null, null);
                pvOptions.show();
                break;
            // 简介
            case R.id.rl_synopsis:
                // Seeded from the intro field, which only initData fills from the cached user
                // info.
                personalDocumentDialog = new PersonalDocumentDialog(this, R.style.MyDialog, intro);
                personalDocumentDialog.setOnButtonClickListener(new PersonalDocumentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String intro) {
                        // flag 2 makes a successful response dismiss this dialog.
                        flag = 2;
                        requestEditProfile("", "", "", "", "", intro, "");
                    }

                    @Override
                    public void cancelButtonClick() {
                    }
                });
                personalDocumentDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Posts the refresh event after the default back handling, matching the back button.
        super.onBackPressed();
        //通知刷新用户信息
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        finish();
    }

    /**
     * 弹出生日单位选择器
     */
    private void initTimePickerView() {
        Date date = new Date(System.currentTimeMillis());    //获取当前时间
        // 格式串带尾随空格，Double.parseDouble 会忽略空白
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        double y = Double.parseDouble(formatter.format(date));

        formatter = new SimpleDateFormat("MM ");
        double m = Double.parseDouble(formatter.format(date));
        formatter = new SimpleDateFormat("dd ");
        double d = Double.parseDouble(formatter.format(date));

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The month is reduced by one for Calendar; the range ends today, so no later date can be
        // picked.
        endDate.set((int) y, (int) m - 1, (int) d);//系统当前的时间，不可更改
        // With no saved birthday the picker opens on 1970-01-01; that value is only shown, not
        // sent.
        if (TextUtils.isEmpty(user_birthday)) {
            // 未设置生日时，本地默认选中1970-01-01（不上传服务器）
            selectedDate.set(1970, 0, 1);
        } else {
            // Expects year, month and day parts; a month part "07" becomes index 6. Any other
            // shape makes the split or parseInt throw.
            String[] str = user_birthday.split("-");
            selectedDate.set(Integer.parseInt(str[0]), Integer.parseInt(str[1]) - 1, Integer.parseInt(str[2]));
        }
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Sends only the birthday as yyyy-MM-dd and leaves flag unchanged.
                requestEditProfile("", "", "", "", "", "", dateToString(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")//年月日标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#cdcdcd"))   //分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))   //选中项字体颜色
                .setTextColorOut(Color.parseColor("#999999")) //未选中项字体颜色
                .setTitleText("生日")//标题文字
                .setTitleSize(14)//标题文字大小
                .setTitleBgColor(Color.parseColor("#02B5AC"))//标题背景颜色 Night mode
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitText("保存")//确认按钮文字
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#ffffff"))//确定按钮字体颜色
                .setSubCalSize(14)//确定和取消文字大小

                .setDate(selectedDate)// 如果不设置的话，默认是系统时间

                .setContentTextSize(24) //设置条目文字大小
                .setLineSpacingMultiplier(1.2f) //设置条目行间距
                .setTextXOffset(-10, 0, 10, 0, 0, 0)// 设置X轴倾斜角度[ -90 , 90°]
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .setDecorView(null).build();
        timePickerView.show();
    }

    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 更新用户信息
     */
    private void requestEditProfile(String nick_name, String gender, String province, String city, String district, String intro, String birthday) {
        // All seven keys are always sent; a field not being edited goes out as an empty string.
        HashMap<String, Object> params = new HashMap<>();
        // The name goes under real_name in mode 1 and under nick_name otherwise, matching what the
        // page shows.
        if (whereFrom == 1) {
            params.put("real_name", nick_name);
        } else {
            params.put("nick_name", nick_name);
        }
        params.put("gender", gender);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("intro", intro);
        params.put("birthday", birthday);

        HttpImpl.postParams().url(UrlConstant.EDIT_PROFILE).request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(this)).build().enqueue(new OkRequestCallback<UserInfoModel>() {
            @Override
            public void onResponse(final UserInfoModel model) {
                // On success every row is redrawn from model.data, whichever field was edited.
                if (model.error_code == 0) {
                    OneKeyLoginConfig.setUserInfo();
                    // flag is never reset, so it holds the last dialog action that set it, not
                    // necessarily the field just sent.
                    if (flag == 1) {
                        changeNameDialog.dismiss();
                    } else if (flag == 2) {
                        personalDocumentDialog.dismiss();
                    } else if (flag == 3) {
                        // Only a location edit saves the codes that the district dialog returned.
                        BizSharedPreferencesUtils.setProvinceCode(provinceCode);
                        BizSharedPreferencesUtils.setCityCode(cityCode);
                        BizSharedPreferencesUtils.setDistinguishCode(distinguishCode);
                        if (selectDistrictDialog != null) {
                            selectDistrictDialog.dismiss();
                            selectDistrictDialog = null;
                        }
                    }
                    Glide.with(PersonalDocumentActivity.this).load(model.data.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.head_defult)
                            .placeholder(R.mipmap.head_defult)
                            .fallback(R.mipmap.head_defult)).into(imgHead);
                    if (whereFrom == 1) {
                        // An empty real_name shows the placeholder 请填写, as initData does.
                        tvName.setText(model.data.real_name.equals("") ? "请填写" : model.data.real_name);
                    } else {
                        tvName.setText(model.data.nick_name);
                    }
                    if (TextUtils.isEmpty(model.data.birthday)) {
                        tvBrithday.setText("未选择");
                    } else {
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                        String str = null; // 格式化后的日期
                        try {
                            Date date = simpleDateFormat1.parse(model.data.birthday); // 转成Date
                            str = simpleDateFormat.format(date);
                            // Stored back as yyyy-MM-dd so the next picker opens on the saved
                            // date.
                            user_birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                            tvBrithday.setText(str);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same code-to-index mapping as initData, so the picker's default stays in
                    // step with the shown gender.
                    if (model.data.gender.contains("0")) {
                        tvSex.setText("保密");
                        sex = 2;
                    } else if (model.data.gender.contains("1")) {
                        tvSex.setText("男");
                        sex = 0;
                    } else if (model.data.gender.contains("2")) {
                        tvSex.setText("女");
                        sex = 1;
                    }
                    if (TextUtils.isEmpty(model.data.province_name)) {
                        tvCity.setText("未选择");
                    } else {
                        // Shows 未选择 when province_name is empty, otherwise the three names
                        // separated by spaces.
                        tvCity.setText(model.data.province_name + " " + model.data.city_name + " " + model.data.district_name);
                    }
                    if (TextUtils.isEmpty(model.data.intro)) {
                        tvSynopsis.setText("未填写");
                    } else {
                        tvSynopsis.setText(model.data.intro);
                    }
                    // The server's message is shown on success as well as on failure.
                    ToastUtils.showShort(PersonalDocumentActivity.this, model.error_msg);
                } else if (model.error_code == 3005) {
                    ToastUtils.showShort(PersonalDocumentActivity.this, "请勿选择未来的日期");
                } else {
                    ToastUtils.showShort(PersonalDocumentActivity.this, model.error_msg);
                }
            }

            // Network failures are ignored: no message is shown and any open dialog stays open.
            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Creates a new formatter on each call from the given pattern, in the default locale.
     */
    public static String dateToString(Date d, String style) {
        SimpleDateFormat dateFm = new SimpleDateFormat(style);
        return dateFm.format(d);
    }

    /**
     * 请求城市,暂存在 BizSharedPreferencesUtils.getCityList() 里
     */
    private void requestCityList() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the stored version flag with the request.
        params.put("version_flag", BizSharedPreferencesUtils.getCityVersionFlag());
        HttpImpl.get().url(UrlConstant.GET_CITY_LIST).request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<CityListModel>() {
            @Override
            public void onResponse(final CityListModel model) {
                if (model.error_code == 0) {
                    // The new version flag is saved on every success, but the region list is
                    // replaced only when it is non-empty.
                    BizSharedPreferencesUtils.setCityVersionFlag(model.data.version_flag);
                    if (model.data.regions != null && model.data.regions.size() != 0) {
                        BizSharedPreferencesUtils.setCityList(model.data.regions);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //回调在主线程
    public void refreshData(RefreshUserInfoEvent event) {
        // Called on the main thread; unlike initData, this load sets no placeholder or error
        // image.
        Glide.with(this).load(event.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imgHead);
        // Keeps the field current so the head-image screen gets the newest avatar.
        avatar = event.avatar;
    }

    @Override
    protected int getLayoutId() {
        // The layout holding the views that ButterKnife binds above.
        return R.layout.activity_personaldocument;
    }
}
