/*
 * Builds a graphic consultation request from a chosen patient, a text description of up to 500
 * characters and a set of local photos, then hands it to the payment screen. initView reads doctor
 * and service values from the launching intent, registers with EventBus, sets up a four-column
 * photo grid and asks the server for invite info that can replace the invite id and zero the
 * price. Photos arrive through CameraEventModel events or the image viewer's result and live in
 * photo_list, which the adapter draws with one trailing add tile. Save validates the form, then
 * either opens the payment page at once or uploads the photos one after another from a worker
 * thread. The upload collects the returned ids into a comma-joined string for openOrderPage, while
 * patient selection, edit and delete events keep the patient card in step.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.base.OkHttpConf;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ViewMultipleGraphsActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.event.CancelConsultationPayEvent;
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.event.DeletePatientEvent;
import com.midelin.healthcontrol.consultation.model.AddPatientModel;
import com.midelin.healthcontrol.consultation.model.CreateOrderParamsModel;
import com.midelin.healthcontrol.consultation.model.InviteConsultationDetailsModel;
import com.midelin.healthcontrol.consultation.model.SelectPatientListModel;
import com.midelin.healthcontrol.consultation.model.ToRefreshPatientpage;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConsultationPayInfoActivity;
import com.midelin.healthcontrol.customcamera.opencamera.CameraEventModel;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.model.UploadImageModel;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.Compressor;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.QuitClockInDialog;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own click listener for the back, save and patient rows and as touch listener for
 * the description box, so onClick and onTouch both switch on the view id.
 */
public class GraphicEditActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Required before save; initListener caps it at 500 characters.
     */
    @BindView(R.id.describe_edit)
    EditText describeEdit;
    @BindView(R.id.image_recycle_view)
    RecyclerView imageRecycleView;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.save)
    TextView saveTv;
    @BindView(R.id.ll_back)
    LinearLayout backLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    @BindView(R.id.the_patient_layout)
    RelativeLayout editPatientLayout;

    @BindView(R.id.patient_info)
    TextView patientInfo;

    @BindView(R.id.patient_name)
    TextView patientName;

    /**
     * Whether this layout is visible is the only "a patient is chosen" flag: checkUserEdit and
     * back read it, while the selection result and the delete event swap it with pleaseSelectRl.
     */
    @BindView(R.id.patient_info_layout)
    LinearLayout patientInfoRl;

    @BindView(R.id.please_select_layout)
    LinearLayout pleaseSelectRl;
    /**
     * Confirm dialog that back shows when something was entered; its ok button finishes the
     * activity.
     */
    private QuitClockInDialog quitDialog;
    private MyAdapter myAdapter;
    /**
     * Extra key for CameraNewActivity, sent with the value 5.
     */
    public static String FROM_WHERE = "from_where";
    /**
     * Set to true whenever photos are added or removed.
     */
    private boolean isEdit = false;
    /**
     * Local photo paths in display order; the grid, the upload loop, the progress maximum and the
     * upload's completion check all read it.
     */
    private List<String> photo_list;
    /**
     * Reused buffer of non-empty paths handed to the image viewer.
     */
    private ArrayList<String> showList;
    /**
     * Request code for the add-patient screen; onActivityResult handles it exactly like
     * selectPatient.
     */
    private final static int START_PATIENT_CODE = 0X42;
    private int selectPatient = 12;
    /**
     * Copy of photo_list made on the upload thread; uploadPhoto removes its head after each reply,
     * so photo_list itself is left whole.
     */
    private List<String> uploadList;//上传图片的集合
    private File compressedFile;  //压缩过的文件
    /**
     * Counts replies, success or failure alike; reaching photo_list.size() ends the upload and
     * opens the payment page.
     */
    private int uploadCount;//已处理的图片个数
    private ProgressBar videoProgressBar;
    /**
     * Set by the cancel button or by netWorkError when offline; upload callbacks return at once
     * while it is true.
     */
    private boolean stopUpload;
    private AlertDialog uploadProgressDialog;
    /**
     * Server image ids in the order their replies arrived; joined with commas for openOrderPage.
     */
    private List<String> idList;//上传成功的图片id集合
    /**
     * Taken from the intent and forced to "0" when the invite info has type "1".
     */
    private String moneyPrice;
    private String drs_id;
    private String doctorNameValue;
    private SelectPatientListModel.DataBean.ListBean listBean;
    /**
     * Id of the patient on the card; matched against edit and delete events and passed to the
     * picker so it can mark the current choice.
     */
    private String currentShowPatientId;

    private String socialId;

    /**
     * Starts from the intent extra and is replaced by the id in a successful invite-info reply.
     */
    private String invite_consultation_id;//邀请单id

    @Override
    protected void initView() {
        tvTitle.setText(getResources().getText(R.string.graphic_consultation));
        // Paired with unregister in onDestroy; from here on, camera photos, patient edits and
        // close requests reach this screen.
        EventBus.getDefault().register(this);
        doctorNameValue = getIntent().getStringExtra("doctorNameValue");
        drs_id = getIntent().getStringExtra("drs_id");
        moneyPrice = getIntent().getStringExtra("moneyPrice");

        socialId = getIntent().getStringExtra("socialId");



        //邀请单id
        invite_consultation_id = getIntent().getStringExtra("invite_consultation_id");

        // The adapter and every event handler read these lists, so they are created here before
        // any photo can arrive.
        photo_list = new ArrayList<>();
        showList = new ArrayList<>();
        uploadList = new ArrayList<>();
        idList = new ArrayList<>();
        quitDialog = new QuitClockInDialog(this, R.style.MyDialog, 6);
        scrollView.scrollTo(0, 0);
        // Four tiles per row; setImageView sizes each tile to a quarter of the usable width to
        // match.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        imageRecycleView.setLayoutManager(gridLayoutManager);
        myAdapter = new MyAdapter();
        imageRecycleView.setAdapter(myAdapter);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        initListener();

        // Looks the invite up by the drs_id service id; until the reply comes, the intent's price
        // and invite id stay in use.
        getInviteInfo(drs_id);
    }


    @Override
    protected void styleBar() {
        super.styleBar();
        immersionBar.statusBarColor(R.color.white).init();
    }

    private void initListener() {
        backLayout.setOnClickListener(this);
        saveTv.setOnClickListener(this);
        editPatientLayout.setOnClickListener(this);
        describeEdit.setOnTouchListener(this);
        // LengthFilter cuts any typed or pasted text at 500 characters.
        describeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        // Confirming drops everything entered and closes the screen.
        quitDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int position) {
                finish();
            }
        });
    }


    /**
     * 失去焦点的时候，再次显示光标
     * 只需要cursorVisble为true即可
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前获得焦点的View，一般情况下就是EditView，特殊情况就是轨迹求或者实体案件會盤其他控件拿去了焦点
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each press the cursor is first shown; if an EditText holds focus and the press
            // lands outside it, the keyboard and the cursor are hidden. super still dispatches the
            // event, so children see it as usual.
            View v = getCurrentFocus();
            describeEdit.setCursorVisible(true);
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
                describeEdit.setCursorVisible(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 根据EditView所在坐标和用户点击的坐标相对比，来判断是否隐藏键盐，因为当用户点击EditView时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the event's coordinates with the view's box in window coordinates. Example: a
        // field at left 40, top 300, size 600x200 spans (40,300)-(640,500); a tap at (100,600)
        // falls outside, so the result is true. Because the comparisons are strict, a tap exactly
        // on an edge also counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // No focus, or focus on something that is not an EditText, never hides the keyboard.
        return false;
    }


    /**
     * 显示系统输入法，并获取焦点
     */
    public void showInput(EditText editView) {
        // Focus is requested first because showSoftInput acts on the focused view.
        editView.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * 隐藏系统键盘
     */
    private void hideKeyboard(IBinder token) {
        // A view that is not attached to a window gives a null token, and then nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_graphic_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 0X21 is the code the photo tiles use to open ViewMultipleGraphsActivity; its image_list
        // replaces photo_list wholesale, so removals made in the viewer carry over.
        if (requestCode == 0X21) {
            List<String> list = data.getStringArrayListExtra("image_list");
            photo_list.clear();
            photo_list.addAll(list);
            myAdapter.notifyDataSetChanged();
        }

        // Both patient screens return the chosen patient as the Serializable itemBean; data is
        // null when the user backs out, which leaves the current choice as it was.
        if (requestCode == selectPatient || requestCode == START_PATIENT_CODE) {
            if (data != null) {
                listBean = (SelectPatientListModel.DataBean.ListBean) data.getExtras().getSerializable("itemBean");
                currentShowPatientId = listBean.getId();
                pleaseSelectRl.setVisibility(View.GONE);
                patientInfoRl.setVisibility(View.VISIBLE);
                patientName.setText(listBean.getName());
                // Card text is the sex name, a separator, the age and the year suffix, for example
                // age 35 gives "<sex> · 35<suffix>".
                patientInfo.setText(BizTextUtils.getPatientSexName(this,listBean.getGender())
                        + " · "
                        + listBean.getAge()
                        + getResources().getString(R.string.person_year)
                );
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoPath(CameraEventModel model) {
        // The camera screen may post one path, a batch, or both; each is appended to photo_list.
        // Delivery is on the main thread, so the adapter can be refreshed directly.
        if (!TextUtils.isEmpty(model.getPath())) {
            isEdit = true;
            photo_list.add(model.getPath());
        }

        if (model.getPhotoList() != null && model.getPhotoList().size() != 0) {
            isEdit = true;
            photo_list.addAll(model.getPhotoList());
        }
        myAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePersonInfo(ToRefreshPatientpage toRefreshPatientpage) {
        AddPatientModel.DataBean listBean = toRefreshPatientpage.listBean;
        if (listBean != null){
            String id = listBean.getId();
            if (!TextUtils.isEmpty(id)){
                if (TextUtils.equals(currentShowPatientId,id)){
                    patientName.setText(listBean.getName());
                    patientInfo.setText(BizTextUtils.getPatientSexName(this,listBean.getGender())
                            + " · "
                            + listBean.getAge()
                            + getResources().getString(R.string.person_year)
                    );
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ll_back:
                back();
                break;
            //保存
            case R.id.save:
                //实际到了上传图片
                checkUserEdit();
                break;
            //患者信息
            case R.id.the_patient_layout:
                // Fetches the patient list only to choose which screen to open; the list itself is
                // not passed on.
                getPatientList();
                break;
            default:
                break;
        }
    }

    /**
     * 获取邀请单信息
     */
    private void getInviteInfo(String knowledgID) {
        Map<String, Object> params = new HashMap<>();
        params.put("dr_service_id", knowledgID);
        HttpImpl.get(UrlConstant.GET_INVITE_INFO)
                .bind(this)
                .load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<InviteConsultationDetailsModel>() {
                    @Override
                    public void onResponse(InviteConsultationDetailsModel inviteConsultationDetailsModel) {
                        if (inviteConsultationDetailsModel.getError_code() == 0 && inviteConsultationDetailsModel.getData() != null) {
                            invite_consultation_id = inviteConsultationDetailsModel.getData().getId();
                            InviteConsultationDetailsModel.DataBean data = inviteConsultationDetailsModel.getData();
                            //type为1时价格为0
                            String type = data.getType();
                            // Type "1" makes the price the string "0", and that is what
                            // openOrderPage forwards.
                            if ("1".equals(type)){
                                moneyPrice = "0";
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    private void checkUserEdit() {
        // Checks run in order: debounce, patient chosen, description not empty, network connected;
        // the first that fails stops the save with a message.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (patientInfoRl.getVisibility() == View.GONE) {
                ToastUtil.toastShortMessage(getResources().getString(R.string.please_edit_patient_info));
            } else if (TextUtils.isEmpty(describeEdit.getText().toString())) {
                ToastUtil.toastShortMessage(getResources().getString(R.string.please_write_info));
            } else {
                if (NetworkUtils.isConnected(this)) {
                    // With photos, the progress dialog is built on the UI thread first and the
                    // upload chain then starts on a worker thread; without photos the payment page
                    // opens with an empty id string.
                    if (photo_list != null && photo_list.size() > 0) {
                        stopUpload = false;
                        uploadCount = 0;
                        initProgressDialog();
                        new Thread(){
                            @Override
                            public void run() {
                                setUploadImageId();
                            }
                        }.start();
                    }else {
                        openOrderPage("");
                    }
                }else {
                    ToastUtils.showShort(GraphicEditActivity.this,"网络错误，请检查您的网络连接");
                }
            }
        }
    }


    private void openOrderPage(String imageIds){
        // drs_id and the patient id go through Integer.valueOf, so both must be numeric strings.
        // listBean is set whenever the patient card is visible, which checkUserEdit requires.
        // imageIds looks like "11,12," or "".
        CreateOrderParamsModel createOrderParamsModelGraphic
                = new CreateOrderParamsModel(Integer.valueOf(drs_id),
                Integer.valueOf(listBean.getId()),
                listBean.getName(),
                listBean.getPatient_id_no(),
                listBean.getGender(),
                listBean.getBirthday(),
                listBean.getPhone_num(),
                describeEdit.getText().toString(),imageIds);
        Intent intentGraphic = new Intent(this, ConsultationPayInfoActivity.class);
        Bundle bundleGraphic = new Bundle();
        bundleGraphic.putSerializable("orderInfo", createOrderParamsModelGraphic);
        bundleGraphic.putString("moneyPrice",moneyPrice);
        bundleGraphic.putString("doctorNameValue",doctorNameValue);
        bundleGraphic.putString("socialId",socialId);
        // doctorId is read straight from the launching intent rather than from a field.
        bundleGraphic.putString("doctorId",getIntent().getStringExtra("doctorId"));
        bundleGraphic.putString("invite_consultation_id",invite_consultation_id);

        intentGraphic.putExtras(bundleGraphic);
        startActivity(intentGraphic);
    }

    /**
     * 设置上传图片的id
     */
    private void setUploadImageId() {
        // Gives the loop its own consumable copy and clears idList and uploadCount before the
        // first request.
        uploadList = new ArrayList<>();
        uploadList.addAll(photo_list);
        initUploadState();
        uploadPhoto(uploadList);
    }

    /**
     * 上传图片进度框
     */
    private void initProgressDialog(){
        // A bottom-anchored dialog stretched to full width; setCancelable(false) leaves the cancel
        // text as the only way to close it.
        uploadProgressDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        Window window = uploadProgressDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        uploadProgressDialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        uploadProgressDialog.setContentView(R.layout.dialog_upload_progress);
        uploadProgressDialog.setCancelable(false);
        TextView tv_cancel = (TextView) uploadProgressDialog.findViewById(R.id.tv_cancel);
        videoProgressBar = (ProgressBar) uploadProgressDialog.findViewById(R.id.video_progress);
        // One step per photo; each reply, failed or not, advances the bar by one.
        videoProgressBar.setMax(photo_list.size());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting stopUpload first makes any reply still in flight return early before the
                // state is cleared.
                stopUpload = true;
                initUploadState();
                uploadProgressDialog.dismiss();
                OkHttpConf.getInstance().cancel(this);
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initUploadState(){
        // Used when an upload starts, when it is cancelled and when the network is found to be
        // lost.
        idList.clear();
        uploadCount = 0;
    }

    /**
     * 返回
     */
    private void back() {
        // Leaves at once only when nothing was entered: no photos, an empty description and no
        // patient shown; otherwise the quit dialog asks first.
        if (photo_list.size() == 0 && TextUtils.isEmpty(describeEdit.getText().toString())
                && patientInfoRl.getVisibility() != View.VISIBLE) {
            finish();
        } else {
            if (quitDialog != null) {
                quitDialog.show();
            } else {
                finish();
            }
        }
    }


    /**
     * 获取就诊人/患者列表
     */
    private void getPatientList() {
        // Requests page 1 with up to 100 entries. Success with data opens SelectPatientActivity;
        // error code 1003 opens AddPatientInfoActivity with type 1 instead. Any other outcome does
        // nothing, and both screens report back through onActivityResult.
        Map<String, Object> params = new HashMap<>();
        params.put("page", "1");
        params.put("page_size", "100");
        HttpImpl.get(UrlConstant.GET_PATIENT_LIST)
                .bind(this)
                .load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<SelectPatientListModel>() {
                    @Override
                    public void onResponse(SelectPatientListModel selectPatientListModel) {
                        if (selectPatientListModel.getError_code() == 0 && selectPatientListModel.getData() != null) {
                            Intent intent = new Intent(GraphicEditActivity.this, SelectPatientActivity.class);
                            intent.putExtra("show_patientId",currentShowPatientId);
                            startActivityForResult(intent, selectPatient);
                        }

                        if (selectPatientListModel.getError_code() == 1003) {
                            Intent intent = new Intent(GraphicEditActivity.this, AddPatientInfoActivity.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, START_PATIENT_CODE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(List<String> list) {
        // Sends the head of list and, from its reply, calls itself on the rest, so the photos go
        // out one after another. An empty list ends the chain.
        try {
            if (list.size() != 0) {
                String s = list.get(0);
                File file1 = new File(s);
                // Each photo is compressed first; compressedFile is a shared field that is
                // overwritten for every photo.
                compressedFile = new Compressor(GraphicEditActivity.this)
                        .compressToFile(file1);
                Map<String, Object> map = new HashMap<>();
                // The form map carries the original file, while enqueueUploadFile receives the
                // compressed copy under the same "image" name.
                map.put("image", file1);
                map.put("type", 27);
                map.put("is_store", 1);
                map.put("resource_type", 1);

                OkHttpBaseRequest okHttpBaseRequest = new OkHttpBaseRequest();
                okHttpBaseRequest.requestParams = map;
                // The activity is the request tag.
                okHttpBaseRequest.tag = this;
                HttpImpl.postForm(UrlConstant.IMAGE_UPLOAD)
                        .request(okHttpBaseRequest).load(null).build()
                        .enqueueUploadFile(new File[]{compressedFile}, new String[]{"image"}, new OkRequestCallback<UploadImageModel>() {
                                    @Override
                                    public void onResponse(UploadImageModel uploadImageModel) {
                                        // Replies that arrive after the screen is finishing, or
                                        // after a cancel, are dropped without touching any state.
                                        if (isFinishing()) {
                                            return;
                                        }
                                        if (stopUpload) {
                                            return;
                                        }

                                        // Counts the reply, moves the bar, drops the head, starts
                                        // the next upload, then records this id. Example with
                                        // three photos: on the third reply uploadCount is 3, equal
                                        // to photo_list.size(), so the ids join as "a,b,c," and
                                        // the payment page opens.
                                        uploadCount++;
                                        videoProgressBar.setProgress(uploadCount);
                                        list.remove(0);
                                        uploadPhoto(list);
                                        idList.add(uploadImageModel.getData().getId());

                                        // Completion is measured against photo_list, not against
                                        // the shrinking list.
                                        if (uploadCount == photo_list.size()) {
                                            StringBuffer stringBuffer = new StringBuffer();
                                            for (int i = 0; i < idList.size(); i++) {
                                                stringBuffer.append(idList.get(i) + ",");
                                            }
                                            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                                                uploadProgressDialog.dismiss();
                                            }
                                            openOrderPage(stringBuffer.toString());
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // A failed photo still counts and advances the chain, so
                                        // the order can go ahead with fewer ids. For example, if
                                        // the second of three fails, the string is "a,c,".
                                        if (isFinishing() || stopUpload) {
                                            return;
                                        }
                                        uploadCount++;
                                        videoProgressBar.setProgress(uploadCount);
                                        list.remove(0);
                                        uploadPhoto(list);
                                        // When the device is offline, this sets stopUpload, so the
                                        // completion check below is skipped and no page opens.
                                        netWorkError();
                                        if (!stopUpload && uploadCount == photo_list.size()) {
                                            StringBuffer stringBuffer = new StringBuffer();
                                            for (int i = 0; i < idList.size(); i++) {
                                                stringBuffer.append(idList.get(i) + ",");
                                            }
                                            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                                                uploadProgressDialog.dismiss();
                                            }
                                            openOrderPage(stringBuffer.toString());
                                        }
                                    }
                                }, null);
            }
        } catch (IOException e) {
            // A compression failure is only printed, and no further photo of this list is sent
            // from this call.
            e.printStackTrace();
        }
    }

    /**
     * Limits the network-error toast to once per screen instance.
     */
    private  boolean isShowToast = false;
    private void netWorkError(){
        // Runs after each failed upload; if no connection is left, it stops the loop, clears the
        // ids and count, and closes the progress dialog.
        if (!NetworkUtils.isConnected(this)) {
            stopUpload = true;
            initUploadState();
            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                uploadProgressDialog.dismiss();
            }
            if (!stopUpload && !isShowToast){
                ToastUtils.showShort(GraphicEditActivity.this,"网络错误，请检查您的网络连接");
                isShowToast = true;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(ClosePayBeforePageEvent msg) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeAct(CancelConsultationPayEvent msg) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(DeletePatientEvent msg) {
        // If the deleted patient is the one shown, the card reverts to the placeholder, so save
        // once again demands a patient.
        String id = msg.id;
        if (TextUtils.equals(currentShowPatientId,id)){
            pleaseSelectRl.setVisibility(View.VISIBLE);
            patientInfoRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quitDialog != null) {
            quitDialog = null;
        }
        // Unregisters what initView registered, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * True when the text is taller than the visible area or already scrolled. Example: layout
     * height 800, view 300 with paddings 20 and 20 gives an extent of 260 and a difference of 540;
     * at scrollY 0, 0 < 539 holds, so it is true. With a layout height of 200 the difference is
     * -60, and at scrollY 0 it returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.describe_edit:
                if (canVerticalScroll(describeEdit)) {
                    //事件传到了每个ViewGroup，但是它们决定不消费这个事件 父布局全部设置 为 不拦截触摸事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //重新允许父布局拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                }
                break;
        }
        return false;
    }


    /**
     * Shows each photo in photo_list, then one add tile. Both view types inflate the same item
     * layout and differ only in how they are bound.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private static final int PHOTO = 0x01;
        private static final int ADD_PHOTO = 0x02;

        @Override
        public int getItemViewType(int position) {
            // Because getItemCount is photo_list.size()+1, only the last position gets ADD_PHOTO.
            // For example, with 2 photos, positions 0 and 1 are PHOTO and position 2 is ADD_PHOTO.
            if (photo_list.size() == 0 || photo_list == null || position >= photo_list.size()) {
                return ADD_PHOTO;
            } else {
                return PHOTO;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == ADD_PHOTO) {
                // Inflated with a null parent; setImageView sets the card's size explicitly
                // afterwards.
                View view_add_photo = View.inflate(GraphicEditActivity.this, R.layout.item_medical_records_photo, null);
                viewHolder = new AddPhotoHolder(view_add_photo);
            } else {
                View view_photo = View.inflate(GraphicEditActivity.this, R.layout.item_medical_records_photo, null);
                viewHolder = new PhotoViewHolder(view_photo);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder viewHolder = ((PhotoViewHolder) holder);
                // A resource of 0 tells setImageView to load the path with centre crop.
                setImageView(0, viewHolder.photo, viewHolder.cardView, photo_list.get(position), viewHolder.rlDel);

                viewHolder.img_del.setVisibility(View.VISIBLE);
                // The position is captured at bind time; notifyDataSetChanged rebinds every tile,
                // so the captured positions are refreshed after each removal.
                viewHolder.rlDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isEdit = true;
                        photo_list.remove(position);
                        notifyDataSetChanged();
                    }
                });

                viewHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            // Only non-empty paths go to the viewer, together with the tapped
                            // position and isDelete "1"; its result comes back under 0x21.
                            showList.clear();
                            for (int i = 0; i < photo_list.size(); i++) {
                                if (!photo_list.get(i).equals("")) {//添加按钮不展示
                                    showList.add(photo_list.get(i));
                                }
                            }
                            Intent intent = new Intent(GraphicEditActivity.this, ViewMultipleGraphsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("img_list", showList);
                            bundle.putInt("position", position);
                            bundle.putString("isDelete", "1");
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0x21);
                        }
                    }
                });
            } else if (holder instanceof AddPhotoHolder) {
                AddPhotoHolder viewHolder = ((AddPhotoHolder) holder);
                viewHolder.img_del.setVisibility(View.GONE);
                //照相
                setImageView(R.mipmap.icon_upload_cammer, viewHolder.photo, viewHolder.cardView, "", viewHolder.rlDel);
                //最多添加9张图片
                if (photo_list.size() < 9) {
                    // Once nine photos are held, the camera icon hides and the item background is
                    // cleared, so the slot shows nothing.
                    viewHolder.photo.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.photo.setVisibility(View.GONE);
                    viewHolder.rlItem.setBackground(null);
                }
                viewHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            // The listener is installed before initPermission so that a grant can
                            // reach it. The camera is told how many more photos it may pick, for
                            // example 9 - 6 = 3, and its photos come back as CameraEventModel
                            // events rather than as a result.
                            InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {

                                @Override
                                public void successPermission() {
                                    Intent intent = new Intent(GraphicEditActivity.this, CameraNewActivity.class);
                                    intent.putExtra(FROM_WHERE, 5);
                                    intent.putExtra("noSelect", 9 - photo_list.size());
                                    startActivity(intent);
                                }
                            });
                            InitPermissionUtil.initPermission(GraphicEditActivity.this);
                        }
                    }
                });
            }
        }

        /**
         * The tile side is (screen width - 87dp)/4 with integer division. For example, 1080px and
         * 87dp at density 3 (261px) give 819/4 = 204px. Glide loads at that same size, using the
         * drawable resource when it is non-zero and the path otherwise, with a default icon as
         * placeholder, fallback and error.
         */
        private void setImageView(int resource, ImageView imageView, CardView cardView, String img, RelativeLayout relativeLayout) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.video_image_defalut_icon)
                    .fallback(R.drawable.video_image_defalut_icon)
                    .error(R.drawable.video_image_defalut_icon);
            int screenWidth = ScreenUtil.getScreenWidth(GraphicEditActivity.this) - ScreenUtil.dp2px(GraphicEditActivity.this, 87);
            int i = screenWidth / 4;
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = i;
            layoutParams.height = i;
            cardView.setLayoutParams(layoutParams);
            if (resource == 0) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            Glide.with(GraphicEditActivity.this)
                    .load(resource != 0 ? resource : img)
                    .apply(requestOptions.override(i, i))
                    .into(imageView);

        }

        @Override
        public int getItemCount() {
            // An empty or null list still yields 1, so the add tile is always there.
            if (photo_list == null || photo_list.size() == 0) {
                return 1;
            } else {
                return photo_list.size() + 1;
            }
        }
    }


    /**
     * Looks up its child views once per holder, so binds do not search the tree again.
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photo;
        private ImageView img_del;
        private CardView cardView;
        private RelativeLayout rlDel;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.img_photo);
            img_del = itemView.findViewById(R.id.img_del);
            cardView = itemView.findViewById(R.id.card_view);
            rlDel = itemView.findViewById(R.id.rl_del);

        }
    }

    /**
     * Also keeps rlItem so its background can be cleared when the photo limit is reached.
     */
    class AddPhotoHolder extends RecyclerView.ViewHolder {
        private ImageView photo;
        private ImageView img_del;
        private CardView cardView;
        private RelativeLayout rlDel;
        private RelativeLayout rlItem;

        public AddPhotoHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.img_photo);
            img_del = itemView.findViewById(R.id.img_del);
            cardView = itemView.findViewById(R.id.card_view);
            rlDel = itemView.findViewById(R.id.rl_del);
            rlItem = itemView.findViewById(R.id.item_rl);
        }
    }
}
