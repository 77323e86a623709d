/*
 * Collects the real name, gender and birthday needed before binding a doctor and saves them with
 * one profile-edit request. initView fills the form from the stored user info and sets up a
 * year-month-day wheel limited to 1900-01-01 through today. On a successful save it refreshes the
 * user info and posts a BindDoctorEvent carrying where_from, which also closes BindDoctorActivity.
 * For where_from 1 it opens MyCommunityActivity before finishing.
 */
package com.midelin.healthcontrol.activity.binddoctor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.BindDoctorEvent;
import com.midelin.healthcontrol.login.OneKeyLoginConfig;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定医生前完善个人信息：真实姓名、性别、生日（where_from 1:绑定页扫码 5:首页扫码）
 */
public class ImproveUserInformationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.ll_select_man)
    LinearLayout llSelectMan;
    @BindView(R.id.ll_select_women)
    LinearLayout llSelectWomen;
    @BindView(R.id.year)
    WheelView year;
    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.day)
    WheelView day;
    @BindView(R.id.timepicker)
    LinearLayout timepicker;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * The where_from value from the intent; it is later sent in BindDoctorEvent and decides which
     * page follows a save.
     */
    private int flag;
    /**
     * Empty means no gender is chosen, which blocks saving.
     */
    private String gender = ""; // 1：男，2：女
    /**
     * Built in initView; btn_save reads the chosen date from it, so saving depends on initView
     * having run.
     */
    private WheelTime wheelTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_user_information;
    }

    @Override
    protected void initView() {
        flag = getIntent().getIntExtra(MyDoctorActivity.WHRER_FROM, 0);
        tvTitle.setText("完善个人信息");
        tvRighttitle.setVisibility(View.GONE);
        llBack.setOnClickListener(this);
        llSelectMan.setOnClickListener(this);
        llSelectWomen.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        UserInfoModel.Data user = BizSharedPreferencesUtils.getUserInfo();
        if (!TextUtils.isEmpty(user.real_name)) {
            etRealName.setText(user.real_name);
        }
        // Only "1" or "2" preselect a gender; any other stored value leaves both options
        // unselected.
        selectGender("1".equals(user.gender) || "2".equals(user.gender) ? user.gender : "");

        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        Calendar selected = Calendar.getInstance();
        // This default birthday is shown when none is stored or when the stored one does not split
        // into three parts.
        selected.set(1970, 0, 1);
        if (!TextUtils.isEmpty(user.birthday) && user.birthday.split("-").length == 3) {
            String[] str = user.birthday.split("-");
            // Calendar months are zero-based, hence the minus one. The day is the first two
            // characters of the third part, so "1985-03-07 00:00:00" gives 7 March 1985, and the
            // third part must start with a two-digit day.
            selected.set(Integer.parseInt(str[0]), Integer.parseInt(str[1]) - 1, Integer.parseInt(str[2].substring(0, 2)));
        }
        // Only the year, month and day wheels are enabled; the hour, minute and second wheels are
        // off.
        wheelTime = new WheelTime(timepicker, new boolean[]{true, true, true, false, false, false}, Gravity.CENTER, 20);
        // Dates after today cannot be picked.
        wheelTime.setRangDate(start, Calendar.getInstance());
        wheelTime.setLabels("年", "月", "日", "", "", "");
        wheelTime.setCyclic(false);
        wheelTime.setPicker(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
    }

    /**
     * Keeps the gender field and both options' selected state and background in step; the chosen
     * option gets a light highlight and the other is cleared to 0, a transparent color.
     */
    private void selectGender(String gender) {
        this.gender = gender;
        llSelectMan.setSelected("1".equals(gender));
        llSelectWomen.setSelected("2".equals(gender));
        llSelectMan.setBackgroundColor("1".equals(gender) ? 0xFFD9F4F2 : 0);
        llSelectWomen.setBackgroundColor("2".equals(gender) ? 0xFFD9F4F2 : 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_select_man:
                selectGender("1");
                break;
            case R.id.ll_select_women:
                selectGender("2");
                break;
            case R.id.btn_save:
                // The name is checked before the gender, so with both missing only the name prompt
                // shows.
                String realName = etRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showShort(this, "请输入真实姓名");
                } else if (TextUtils.isEmpty(gender)) {
                    ToastUtils.showShort(this, "请选择性别");
                } else {
                    // Only the first ten characters of the picker's time string are sent as the
                    // birthday.
                    requestEditProfile(realName, gender, wheelTime.getTime().substring(0, 10));
                }
                break;
        }
    }

    private void requestEditProfile(String realName, String gender, String birthday) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("real_name", realName);
        params.put("gender", gender);
        params.put("birthday", birthday);
        HttpImpl.postParams().url(UrlConstant.EDIT_PROFILE).request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(this)).build().enqueue(new OkRequestCallback<UserInfoModel>() {
            @Override
            public void onResponse(UserInfoModel model) {
                if (model.error_code == 0) {
                    OneKeyLoginConfig.setUserInfo();
                    // The event is posted before this page finishes, so BindDoctorActivity closes
                    // as well.
                    EventBus.getDefault().post(new BindDoctorEvent(flag));
                    if (flag == 1) {
                        Intent intent = new Intent(ImproveUserInformationActivity.this, MyCommunityActivity.class);
                        intent.putExtra(MyDoctorActivity.WHRER_FROM, 1);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // A non-zero error_code shows the server's message and keeps the form open for
                    // another try.
                    ToastUtils.showShort(ImproveUserInformationActivity.this, model.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
