/*
 * Shows a patient's doctor and lets them bind to or unbind from one. An integer extra under
 * WHRER_FROM chooses the start-up path. Value 1 draws an already-bound doctor from intent extras,
 * 2 to 4 look up a doctor by a scanned "content" string, and 5 loads the user's own doctor from
 * the server. Binding goes through requestBindDoctor, a two-second dialog, a doctor reload and a
 * profile-completeness check. Unbinding goes through the popup menu and a confirm dialog, then
 * either the social-circle endpoint or the doctor endpoint. The fields d_id, social_id, isBind and
 * isService are shared between the network callbacks and the back-button logic, which reads them
 * to decide where to navigate.
 */
package com.midelin.healthcontrol.activity.binddoctor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.event.BindDoctorEvent;
import com.midelin.healthcontrol.event.CloseActEvent;
import com.midelin.healthcontrol.event.NewUserBindDoctorSuccessEvent;
import com.midelin.healthcontrol.event.RefreshUserInfoEvent;
import com.midelin.healthcontrol.event.SelectedMyPageEvent;
import com.midelin.healthcontrol.main.MyCommunityActivity;
import com.midelin.healthcontrol.model.MyDoctorInfoModel;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.StatusBarUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.ExitOrNotDialog;
import com.tencent.qcloud.tim.uikit.utils.DowmLoadFileFinishDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout holds two doctor views. The first is imgDoctorHead, tvDoctorName and tvDoctorTitle,
 * used when a looked-up doctor is offered for binding. The second sits inside rlDoctorInfo, with
 * the "2" suffix, and is used once a doctor is bound. Each code path makes one of them visible and
 * hides the other.
 */
public class MyDoctorActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.rl_doctor_info)
    RelativeLayout rlDoctorInfo;
    /**
     * Intent extra key. It is read here to choose the start-up mode and is also written into the
     * intents this activity starts, telling the next screen where it was opened from.
     */
    public static String WHRER_FROM = "where_from";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.btn_cancel_bind)
    Button btnCancelBind;
    /**
     * Declared here but never assigned or shown by any method in this class.
     */
    private Dialog deleteDialog;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_ok)
    Button btnOK;
    @BindView(R.id.ll_cancel_bind)
    LinearLayout llCancelBind;
    @BindView(R.id.ll_stop_service)
    LinearLayout llStopService;
    /**
     * Start-up mode read from the WHRER_FROM extra, with 0 when it is absent. Besides setLayout,
     * the back button and requestUserInfo branch on it again later.
     */
    private int flag;
    /**
     * True while the screen treats the user as bound. It is set by flag 1, by a successful bind
     * and by a successful type-1 doctor load, and cleared on unbind. The back button uses it to
     * decide between simply finishing and navigating onward.
     */
    private boolean isBind = false;
    /**
     * Becomes false only when a looked-up doctor reports doctor_status "0". For flag 3 the back
     * button then just finishes.
     */
    private boolean isService = true;
    @BindView(R.id.tv_doctor_name)
    MediumBoldTextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.img_doctor_head)
    ImageView imgDoctorHead;
    @BindView(R.id.ll_img)
    LinearLayout rightIconLayout;
    // 绑定过医生
    @BindView(R.id.img_doctor_head2)
    ImageView imgDoctorHead2;
    @BindView(R.id.tv_doctor_name2)
    MediumBoldTextView tvDoctorName2;
    @BindView(R.id.tv_doctor_title2)
    TextView tvDoctorTitle2;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;
    /**
     * Confirm dialog for unbinding. It is created in initView and opened from the popup menu's
     * item.
     */
    private ExitOrNotDialog quitGroupDialog;
    /**
     * Doctor id sent by the bind and unbind calls. It starts from the "doctor_id" extra and is
     * overwritten with data.user_id by the scan lookup and by type-2 doctor loads.
     */
    private String d_id;
    private PopupWindow popupWindow;
    private DowmLoadFileFinishDialog dowmLoadFileFinishDialog;
    /**
     * Drives the two-second post-bind dialog in showDialog.
     */
    private CountDownTimer timer;
    /**
     * Social-circle id. When it is non-empty, unbinding goes through the social-circle endpoint
     * instead of the doctor endpoint. It starts from the "social_id" extra, is replaced by the
     * first joined social after an unbind, and is cleared when none remains.
     */
    private String social_id;

    /**
     * Must run after ButterKnife.bind, because it touches the bound views. The flag, ids and
     * confirm dialog are set before setLayout, so that requests started there and later clicks
     * find them ready.
     */
    private void initView() {
        flag = getIntent().getIntExtra(WHRER_FROM, 0);
        quitGroupDialog = new ExitOrNotDialog(this, R.style.MyDialog, 1);
        d_id = getIntent().getStringExtra("doctor_id");
        social_id = getIntent().getStringExtra("social_id");
        dowmLoadFileFinishDialog = new DowmLoadFileFinishDialog(this, R.style.MyDialog, 3);
        // On confirm, the dialog is dismissed and the unbind endpoint is chosen from the current
        // social_id, not from the value at start-up.
        quitGroupDialog.setOnButtonClickListener(new ExitOrNotDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {
                quitGroupDialog.dismiss();
                if (!TextUtils.isEmpty(social_id)) {
                    requestUnBindNewDoctor(social_id);
                } else {
                    requestUnbindDoctor(d_id);
                }
            }

            @Override
            public void cancelButtonClick() {
                quitGroupDialog.dismiss();
            }
        });
        // May start a network request; its callback updates the views and fields asynchronously.
        setLayout(flag);
        rightIconLayout.setOnClickListener(this);

        btn_cancel.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        btnCancelBind.setOnClickListener(this);
        llBack.setOnClickListener(this);

        // Makes long doctor titles scroll inside their TextViews instead of being cut off.
        tvDoctorTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvDoctorTitle2.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Chooses the first screen state from the flag. Flags 1 to 4 also set the title, and flags 1,
     * 2, 3 and 4 set isBind. Flag 5 starts with isBind false and lets the type-1 load set it. Any
     * other value, including the default 0, leaves the layout as inflated.
     */
    private void setLayout(int flag) {
        // The bound doctor comes entirely from the intent extras "doctor_head", "doctor_name" and
        // "doctor_title", with no network call. The more icon is shown so the unbind menu is
        // reachable.
        if (flag == 1) {//我的医生
            isBind = true;
            tvTitle.setText("我的医生");

            tvBind.setVisibility(View.GONE);
            llStopService.setVisibility(View.GONE);
            llBind.setVisibility(View.GONE);
            showMoreIcon();
            // 绑定过医生显示这个
            tvDoctorName.setVisibility(View.INVISIBLE);
            tvDoctorTitle.setVisibility(View.INVISIBLE);
            imgDoctorHead.setVisibility(View.INVISIBLE);
            rlDoctorInfo.setVisibility(View.VISIBLE);
            GlideUtils.showHeadImg(MyDoctorActivity.this, imgDoctorHead2, getIntent().getStringExtra("doctor_head"));
            tvDoctorName2.setText(getIntent().getStringExtra("doctor_name"));
            tvDoctorTitle2.setVisibility(View.VISIBLE);
            tvDoctorTitle2.setText(getIntent().getStringExtra("doctor_title"));
        } else if (flag == 2 || flag == 4) {//二维码扫描
            isBind = false;
            tvTitle.setText("绑定");
            requestDoctorInfo(getIntent().getStringExtra("content"));
        } else if (flag == 3) {
            tvTitle.setText("绑定");
            isBind = false;
            requestDoctorInfo(getIntent().getStringExtra("content"));
        } else if (flag == 5) {
            requestDoctorInfo(1);
        }
    }


    /**
     * Null checks keep both helpers harmless if called before the views are bound.
     */
    private void showMoreIcon() {
        if (rightIconLayout != null) {
            rightIconLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideMoreIcon() {
        if (rightIconLayout != null) {
            rightIconLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up a doctor from the scanned string, sent as "en". On error_code 0 it stores the
     * doctor id in d_id for the bind button and shows the first view set. Any other code counts as
     * an invalid QR code: a toast is shown and the screen closes. A failed request does nothing.
     */
    private void requestDoctorInfo(String en) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("en", en);
        OkHttpBaseRequest request = new OkHttpBaseRequest(params);
        HttpImpl.get(UrlConstant.DOCTOR_INFO_EN).bind(this).load(DefLoad.use(this)).request(request)
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel myDoctorInfoModel) {
                        if (myDoctorInfoModel.error_code == 0) {
                            d_id = myDoctorInfoModel.data.user_id;
                            // Status "0" means service is paused. Bind controls are hidden and
                            // isService is cleared; any other status shows llBind and tvBind.
                            if (myDoctorInfoModel.data.doctor_status.equals("0")) {///如果医生状态为0   暂停服务
                                llStopService.setVisibility(View.VISIBLE);
                                llBind.setVisibility(View.GONE);
                                hideMoreIcon();
                                tvBind.setVisibility(View.GONE);
                                isService = false;
                            } else {
                                isService = true;
                                llStopService.setVisibility(View.GONE);
                                llBind.setVisibility(View.VISIBLE);
                                hideMoreIcon();
                                tvBind.setVisibility(View.VISIBLE);
                            }
                            // The hospital, department and title are joined with single spaces.
                            // For example, "H", "D" and "T" give "H D T".
                            tvDoctorName.setVisibility(View.VISIBLE);
                            imgDoctorHead.setVisibility(View.VISIBLE);
                            rlDoctorInfo.setVisibility(View.GONE);
                            GlideUtils.showHeadImg(MyDoctorActivity.this, imgDoctorHead, myDoctorInfoModel.data.avatar);
                            tvDoctorName.setText(myDoctorInfoModel.data.nick_name);
                            tvDoctorTitle.setText(myDoctorInfoModel.data.doctor_hospital + " " + myDoctorInfoModel.data.doctor_department + " " + myDoctorInfoModel.data.doctor_professional_title);
                        } else {
                            ToastUtils.showShort(MyDoctorActivity.this, "无效的二维码");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor);
        // View binding must come before initView and before anything that uses the @BindView
        // fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below only fire
        // while this activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarLightMode(getWindow());
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            // Binds to d_id as it stands at click time, which is usually the id found by the scan
            // lookup.
            case R.id.btn_ok:
                requestBindDoctor(d_id);
                break;
            // Back navigation depends on the start-up mode and on the current isBind and isService
            // values.
            case R.id.ll_back:
                if (flag == 3) {
                    // With flag 3, a paused doctor or an unbound user just closes the screen. A
                    // bound user is sent to MyCommunityActivity with WHRER_FROM 1, and this
                    // activity is not finished.
                    if (!isService) {
                        finish();
                    } else {
                        if (isBind) {
                            Intent intent = new Intent(this, MyCommunityActivity.class);
                            intent.putExtra(WHRER_FROM, 1);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    }
                } else if (flag == 4) {
                    // Both branches finish. The bound branch first posts SelectedMyPageEvent for
                    // other subscribers.
                    if (isBind) {
                        EventBus.getDefault().post(new SelectedMyPageEvent());
                        finish();
                    } else {
                        finish();
                    }
                } else if (flag == 5) {
                    // Flag 5 always opens MyCommunityActivity with WHRER_FROM 1 before closing,
                    // whatever the bind state.
                    Intent intent = new Intent(this, MyCommunityActivity.class);
                    intent.putExtra(WHRER_FROM, 1);
                    startActivity(intent);
                    finish();
                } else {
                    // This activity is itself subscribed to CloseActEvent. Because the post
                    // happens on the main thread, closeThis runs here, before finish, and posts
                    // RefreshUserInfoEvent.
                    if (isBind) {
                        EventBus.getDefault().post(new CloseActEvent());
                    }
                    finish();
                }
                break;
            case R.id.ll_img:
                showMenu();
                break;
        }
    }

    /**
     * Sets the alpha of the whole window, from 0 to 1. It dims the screen while the popup menu is
     * open.
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Dismisses and drops the popup if it is showing, then always restores full opacity, so it is
     * harmless to call twice.
     */
    private void closePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        bgAlpha(1f);
    }

    /**
     * Builds a new full-screen menu popup each time; -1 is MATCH_PARENT for both width and height.
     * The true flag makes it focusable, so it receives touches and the back key.
     */
    public void showMenu() {
        View menuView = getLayoutInflater().inflate(R.layout.break_doctor_menu_layout, null, false);
        popupWindow = new PopupWindow(menuView, -1, -1, true);
        popupWindow.showAtLocation((View) this.findViewById(R.id.ll_img), Gravity.NO_GRAVITY, 0, 0);
        // The dismiss listener restores the alpha even when the popup closes without closePopup,
        // for example through the back key.
        popupWindow.setOnDismissListener(() -> {
            bgAlpha(1f);
            popupWindow.dismiss();
        });
        // Dims the background to 70% opacity while the menu is shown.
        bgAlpha(0.7f);
        TextView popButton_one = menuView.findViewById(R.id.break_up_tv);
        popButton_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu's single item opens the unbind confirm dialog and closes the menu.
                quitGroupDialog.show();
                closePopup();
            }
        });
        // Only touches that reach the root view, and are not taken by the item, close the menu.
        // Returning false does not consume the event.
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopup();
                return false;
            }
        });
    }

    /**
     * Unbinds through the social-circle endpoint. social_id is sent as an Integer, so a
     * non-numeric value throws NumberFormatException before any request is made. On success, the
     * joined socials are reloaded to find the doctor to show next.
     */
    private void requestUnBindNewDoctor(String social_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("social_id", Integer.valueOf(social_id));
        OkHttpBaseRequest request = new OkHttpBaseRequest(params);
        HttpImpl.get(UrlConstant.UNBIND_NEW_DOCTOR).bind(this).load(DefLoad.use(this)).request(request)
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel myDoctorInfoModel) {
                        if (myDoctorInfoModel.error_code == 0) {
                            requestUserJoinSocial(2);
                        } else {
                            ToastUtil.toastShortMessage(myDoctorInfoModel.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Fetches the first page of joined socials, 10 per page in ascending order, and uses only the
     * first entry. With type 2 (after an unbind), a toast tells the user the result. If no social
     * is left, or the call reports an error, social_id is cleared and the personal doctor is
     * loaded instead.
     */
    private void requestUserJoinSocial(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "1");
        params.put("page_size", "10");
        params.put("order_way", "asc");
        OkHttpBaseRequest request = new OkHttpBaseRequest(params);
        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL).bind(this).load(null).request(request)
                .enqueue(new OkRequestCallback<UserJoinSocialModel>() {
                    @Override
                    public void onResponse(UserJoinSocialModel userJoinSocialModel) {
                        if (userJoinSocialModel.getError_code() == 0) {
                            // Having a social left keeps the user on this screen, showing that
                            // social's doctor in the bound view set. The new social_id means a
                            // later unbind goes through the social endpoint again.
                            if (userJoinSocialModel.getData().getList() != null && userJoinSocialModel.getData().getList().size() > 0) {
                                social_id = userJoinSocialModel.getData().getList().get(0).getSocial_id();
                                DoctorInfoModel doctor = userJoinSocialModel.getData().getList().get(0).getSocialcircle_info().getDocker_info();
                                GlideUtils.showHeadImg(MyDoctorActivity.this, imgDoctorHead2, doctor.getAvatar());
                                tvDoctorName2.setText(doctor.getNick_name());
                                // Only non-empty parts are appended, each followed by a space. For
                                // example, hospital "H", an empty department and title "T" give "H
                                // T ". If all three are empty, the previous title text is kept.
                                String tvDoctorTitleText = "";
                                tvDoctorTitleText += TextUtils.isEmpty(doctor.getDoctor_hospital()) ? "" : doctor.getDoctor_hospital() + " ";
                                tvDoctorTitleText += TextUtils.isEmpty(doctor.getDoctor_department()) ? "" : doctor.getDoctor_department() + " ";
                                tvDoctorTitleText += TextUtils.isEmpty(doctor.getDoctor_professional_title()) ? "" : doctor.getDoctor_professional_title() + " ";
                                if (!TextUtils.isEmpty(tvDoctorTitleText)) {
                                    tvDoctorTitle2.setText(tvDoctorTitleText);
                                }
                                if (type == 2) {
                                    ToastUtils.showShort(MyDoctorActivity.this, "解绑成功，已为您显示最新的医生");
                                }
                            } else {
                                // Clearing social_id routes the next unbind to the doctor
                                // endpoint. A type-2 doctor load that fails then treats the user
                                // as unbound.
                                social_id = "";
                                requestDoctorInfo(type);
                            }
                        } else {
                            // An error from the social list still follows a successful unbind, so
                            // with type 2 the plain success toast is shown before falling back to
                            // the doctor load.
                            if (type == 2) {
                                ToastUtils.showShort(MyDoctorActivity.this, "解绑成功");
                            }
                            social_id = "";
                            requestDoctorInfo(type);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Common exit after unbinding: clear isBind, ask other screens to refresh user info, open
     * BindDoctorActivity with WHRER_FROM 1, and close this screen.
     */
    private void unBindDoctorSuccess() {
        isBind = false;
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        Intent intent1 = new Intent(MyDoctorActivity.this, BindDoctorActivity.class);
        intent1.putExtra(WHRER_FROM, 1);
        startActivity(intent1);
        finish();
    }

    /**
     * 执行解绑
     */
    private void requestUnbindDoctor(String drId) {
        // Unbinds the doctor identified by drId. A non-zero error_code shows the server's
        // error_msg and keeps the screen open, and a failed request does nothing.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dr_id", drId);
        OkHttpBaseRequest request = new OkHttpBaseRequest(params);
        HttpImpl.get(UrlConstant.UNBIND_DOCTOR).bind(this).load(DefLoad.use(this)).request(request)
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel myDoctorInfoModel) {
                        // Only error_code 0 leaves the screen, through unBindDoctorSuccess.
                        if (myDoctorInfoModel.error_code == 0) {
                            unBindDoctorSuccess();
                        } else {
                            ToastUtils.showShort(MyDoctorActivity.this, myDoctorInfoModel.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

    }

    /**
     * Shows the post-bind dialog for two seconds. onTick is empty because only onFinish matters.
     * After the delay it reloads the bound doctor as type 2, checks the user's profile, and
     * dismisses the dialog if it still exists.
     */
    private void showDialog() {
        if (dowmLoadFileFinishDialog != null) {
            dowmLoadFileFinishDialog.show();
            timer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // A type-2 load stores the bound doctor's id in d_id. If that load fails, the
                    // user is treated as unbound.
                    requestDoctorInfo(2);
                    requestUserInfo();
                    if (dowmLoadFileFinishDialog != null) {
                        dowmLoadFileFinishDialog.dismiss();
                    }
                }
            }.start();
        }
    }

    /**
     * 执行绑定
     */
    private void requestBindDoctor(String dr_id) {
        // Binds to dr_id. Success sets isBind and shows the timed dialog on the UI thread. Code
        // 1014 shows a fixed local message about community membership instead of error_msg. Any
        // other code shows the server's error_msg.
        HashMap<String, Object> params = new HashMap<>();
        params.put("dr_id", dr_id);
        OkHttpBaseRequest request = new OkHttpBaseRequest(params);
        HttpImpl.get(UrlConstant.BIND_DORTOR).bind(this).load(DefLoad.use(this)).request(request)
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel myDoctorInfoModel) {
                        if (myDoctorInfoModel.error_code == 0) {
                            isBind = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog();
                                }
                            });
                        } else if (myDoctorInfoModel.error_code == 1014) {
                            ToastUtil.toastShortMessage("您已加入社群，暂不支持绑定医生");
                        } else {
                            ToastUtils.showShort(MyDoctorActivity.this, myDoctorInfoModel.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

    }

    /**
     * 判断用户是否完善个人信息
     */
    private void requestUserInfo() {
        // Checks whether the profile is complete. It counts as incomplete when gender is "0" or
        // real_name or birthday is an empty string.
        HashMap<String, Object> params = new HashMap<>();
        OkHttpBaseRequest request = new OkHttpBaseRequest(params);
        HttpImpl.get().url(UrlConstant.USER_INFO).request(request).load(null).build().enqueue(new OkRequestCallback<UserInfoModel>() {
            @Override
            public void onResponse(UserInfoModel userInfoModel) {
                if (userInfoModel.error_code == 0 && userInfoModel.data != null) {
                    // An incomplete profile opens ImproveUserInformationActivity. Flag 3 passes
                    // WHRER_FROM 1 and flag 4 passes 5; other flags pass no extra.
                    if (userInfoModel.data.gender.equals("0") || userInfoModel.data.real_name.equals("") ||
                            userInfoModel.data.birthday.equals("")) {
                        Intent intent = new Intent(MyDoctorActivity.this, ImproveUserInformationActivity.class);
                        if (flag == 3) {
                            intent.putExtra(WHRER_FROM, 1);
                        } else if (flag == 4) {
                            intent.putExtra(WHRER_FROM, 5);
                        }
                        startActivity(intent);
                    }
                    // This is the exact negation of the check above, so exactly one branch runs. A
                    // complete profile requests the doctor again as type 2, on top of the load
                    // from showDialog, and asks for a user-info refresh.
                    if (!userInfoModel.data.gender.equals("0") && !userInfoModel.data.real_name.equals("") &&
                            !userInfoModel.data.birthday.equals("")) {
                        requestDoctorInfo(2);
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * 获取个人医生信息
     */
    private void requestDoctorInfo(int type) {
        // Loads the user's own bound doctor with no parameters. On success the bound view set is
        // shown. Type 1 also sets isBind, and type 2 also stores the doctor's id in d_id. On a
        // non-zero code, type 1 only clears isBind, while type 2 runs the full unbind exit. A
        // failed request changes nothing.
        HashMap<String, Object> parmes = new HashMap<>();
        OkHttpBaseRequest request = new OkHttpBaseRequest(parmes);
        HttpImpl.get(UrlConstant.MY_DOCTOR_INFO).bind(this).load(null).request(request)
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel myDoctorInfoModel) {
                        if (myDoctorInfoModel.error_code == 0) {
                            updateDoctorUI(myDoctorInfoModel.data.avatar, myDoctorInfoModel.data.nick_name);
                            // The types 1 and 2 join the title parts with single spaces, as the
                            // scan lookup does. Any other type updates only the avatar and name.
                            if (type == 1) {
                                isBind = true;
                                tvDoctorTitle2.setVisibility(View.VISIBLE);
                                tvDoctorTitle2.setText(myDoctorInfoModel.data.doctor_hospital + " " + myDoctorInfoModel.data.doctor_department + " " + myDoctorInfoModel.data.doctor_professional_title);
                            } else if (type == 2) {
                                d_id = myDoctorInfoModel.data.user_id;
                                tvDoctorTitle2.setVisibility(View.VISIBLE);
                                tvDoctorTitle2.setText(myDoctorInfoModel.data.doctor_hospital + " " + myDoctorInfoModel.data.doctor_department + " " + myDoctorInfoModel.data.doctor_professional_title);
                            }
                        } else {
                            if (type == 1) {
                                isBind = false;
                            } else if (type == 2) {
                                // With type 2, having no bound doctor means the unbind is
                                // finished, so the screen moves on to BindDoctorActivity.
                                unBindDoctorSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Switches the screen to the bound state. It shows the more icon and the my-doctor title,
     * hides the bind and paused views, and fills only the avatar and name of the second set.
     * Callers set tvDoctorTitle2 themselves.
     */
    private void updateDoctorUI(String avatar, String nick_name) {
        showMoreIcon();
        tvTitle.setText("我的医生");
        tvBind.setVisibility(View.GONE);
        llStopService.setVisibility(View.GONE);
        llBind.setVisibility(View.GONE);
        // 绑定过医生显示这个
        tvDoctorName.setVisibility(View.INVISIBLE);
        tvDoctorTitle.setVisibility(View.INVISIBLE);
        imgDoctorHead.setVisibility(View.INVISIBLE);
        rlDoctorInfo.setVisibility(View.VISIBLE);
        GlideUtils.showHeadImg(MyDoctorActivity.this, imgDoctorHead2, avatar);
        tvDoctorName2.setText(nick_name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to this
        // destroyed instance.
        EventBus.getDefault().unregister(this);
        // Only the dialog references are dropped; the dialogs themselves are not dismissed here.
        if (quitGroupDialog != null) {
            quitGroupDialog = null;
        }
        if (dowmLoadFileFinishDialog != null) {
            dowmLoadFileFinishDialog = null;
        }
    }

    /**
     * When another screen reports a bind, this one reloads the doctor as type 2, asks for a
     * user-info refresh and closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(BindDoctorEvent event) {
        requestDoctorInfo(2);
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindDoctorSuccess(NewUserBindDoctorSuccessEvent event) {
    }

    /**
     * Also receives the CloseActEvent this activity posts from its own back button, and turns it
     * into a RefreshUserInfoEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThis(CloseActEvent event) {
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }
}
