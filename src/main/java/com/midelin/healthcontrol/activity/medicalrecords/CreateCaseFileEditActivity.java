/*
 * Lets the user edit the photos of an existing medical record and save the changes to the server.
 * Photos come in from the intent, the camera event and the photo fix screen, and are shown in a
 * four-column grid. A photo with an empty photo id is a local file not yet on the server. Saving
 * runs in a fixed order: compress and upload each local photo one at a time, post the collected
 * image ids with the record id, then post the ids of removed server photos. The success screen
 * opens after the last of those steps succeeds. photo_list, deleteImageIdList, localImageList,
 * idList, uploadCount and stopUpload are shared by the grid, the upload chain and the network
 * callbacks.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.base.OkHttpConf;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.customcamera.opencamera.CameraEventModel;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.event.FinishCaseDetaiActivity;
import com.midelin.healthcontrol.event.RefreshMedicalRecordsEvent;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.CreateCaseModel;
import com.midelin.healthcontrol.model.UploadImageModel;
import com.midelin.healthcontrol.utils.Compressor;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.QuitClockInDialog;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改病历档案
 */
public class CreateCaseFileEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_top_back)
    LinearLayout llTopBack;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    /**
     * Bound to the title's bottom line, which initView hides.
     */
    @BindView(R.id.title_bottom_line)
    View view;
    @BindView(R.id.img_top_close)
    ImageView imgTopClose;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.top_title)
    RelativeLayout topTitle;
    @BindView(R.id.tv_top_title)
    MediumBoldTextView tvTopTitle;
    @BindView(R.id.img_close)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    /**
     * One entry per photo cell; an empty photo id marks a local file still to upload, any other id
     * is a photo already stored for this record.
     */
    private List<CreateCaseModel> photo_list;
    private MyAdapter myAdapter;
    private QuitClockInDialog quitDialog;
    /**
     * Set true by cancel or by a failed upload so that later callbacks return early; each save tap
     * sets it back to false.
     */
    private boolean stopUpload;
    /**
     * uploadCount counts successful uploads in the current run and drives the progress bar;
     * maxFixImage is the number of local photos found by setUploadImageId and is the bar's
     * maximum.
     */
    private int uploadCount, maxFixImage = 0;
    private List<String> localImageList;  //需要上传到服务器的离线图片集合
    /**
     * Server ids of photos the user removed; this list only grows and is sent to the delete
     * endpoint after the save request succeeds.
     */
    private ArrayList<String> deleteImageIdList;
    /**
     * Set by any add, removal or fix result, so that going back asks for confirmation instead of
     * closing at once.
     */
    private boolean isEdit = false;
    private File compressedFile;
    private AlertDialog uploadProgressDialog;
    private ProgressBar videoProgressBar;
    private String medicalID;
    /**
     * Keeps the network error toast from netWorkError to at most one showing for this screen.
     */
    private boolean isShowToast = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_case_file_edit;
    }

    /**
     * Extra key passed to the camera screen when adding photos.
     */
    public static String FROM_WHERE = "from_where";

    /**
     * The empty photo_list created first is replaced by the "caseEditList" extra; the adapter's
     * counts treat a null list as empty, leaving only the add cell.
     */
    @Override
    protected void initView() {
        imgBack.setImageResource(R.mipmap.icon_white_back);
        tvTopTitle.setText("修改病历");
        tvUpload.setText("保存");
        view.setVisibility(View.GONE);
        photo_list = new ArrayList<>();
        deleteImageIdList = new ArrayList<>();
        localImageList = new ArrayList<>();
        // idList must exist before any upload callback adds to it or initUploadState clears it.
        idList = new ArrayList<>();
        quitDialog = new QuitClockInDialog(this, R.style.MyDialog, 6);
        scrollView.scrollTo(0, 0);
        Intent intent = getIntent();
        photo_list = (List<CreateCaseModel>) intent.getSerializableExtra("caseEditList");
        medicalID = intent.getStringExtra("medical_id");
        myAdapter = new MyAdapter();
        // Four columns, matching the division by 4 in setImageView's cell width.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        photoRv.setLayoutManager(manager);
        photoRv.setAdapter(myAdapter);
        initListener();
    }

    /**
     * Builds the bottom progress dialog with full width; its bar maximum is maxFixImage, so
     * setUploadImageId counts local photos before calling this.
     */
    private void initProgressDialog() {
        uploadProgressDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        final Window m_window = uploadProgressDialog.getWindow();
        m_window.setGravity(Gravity.BOTTOM);//显示在底部
        // The dialog is shown before its layout is set, and the findViewById calls below run
        // against that layout.
        uploadProgressDialog.show();
        WindowManager.LayoutParams lp = m_window.getAttributes();
        lp.width = ActionBar.LayoutParams.MATCH_PARENT;
        m_window.setAttributes(lp);
        uploadProgressDialog.setContentView(R.layout.dialog_upload_progress);
        uploadProgressDialog.setCancelable(false);
        TextView tvUpload = (TextView) uploadProgressDialog.findViewById(R.id.tv_cancel);
        videoProgressBar = (ProgressBar) uploadProgressDialog.findViewById(R.id.video_progress);
        videoProgressBar.setMax(maxFixImage);
        // Cancel stops the chain: stopUpload makes pending callbacks return early, counters and
        // the pending list are reset, and requests tagged with this activity are cancelled.
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopUpload = true;
                initUploadState();
                localImageList.clear();
                maxFixImage = 0;
                uploadProgressDialog.dismiss();
                OkHttpConf.getInstance().cancel(CreateCaseFileEditActivity.this);
            }
        });

    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Joins the uploaded ids with a trailing comma, e.g. ids 11 and 12 give "11,12,", and posts
     * them as "info" with the record id. A response with a non-zero error code is ignored here.
     */
    private void saveMedicalRecords(List<String> idList) {
        StringBuffer idBuffer = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            idBuffer.append(idList.get(i) + ",");
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("info", idBuffer.toString());
        paramsMap.put("id", medicalID);
        HttpImpl.postForm().url(UrlConstant.SAVE_MEDICAL_RECORDS).request(new OkHttpBaseRequest(paramsMap)).load(null).build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel result) {
                if (result.error_code == 0) {
                    // With no pending deletions the save is complete: open the success screen,
                    // close this one, and post events that finish the detail screen and refresh
                    // the record list. Otherwise deletePhoto finishes the job.
                    if (deleteImageIdList.size() <= 0) {
                        Intent intent1 = new Intent(CreateCaseFileEditActivity.this, MedicalRecordsUploadedSuccessfullyActivity.class);
                        intent1.putExtra(MedicalRecordsUploadedSuccessfullyActivity.WHERE_FROM, 1);
                        startActivity(intent1);
                        finish();
                        EventBus.getDefault().post(new FinishCaseDetaiActivity());
                        EventBus.getDefault().post(new RefreshMedicalRecordsEvent());
                    } else {
                        StringBuffer del_photo_id = new StringBuffer();
                        for (int i = 0; i < deleteImageIdList.size(); i++) {
                            del_photo_id.append(deleteImageIdList.get(i) + ",");
                        }
                        deletePhoto(del_photo_id.toString());
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                netWorkError();
            }
        });
    }


    private List<String> idList;

    /**
     * Acts only when the device is offline; while connected it does nothing and the caller's own
     * handling runs. wasStopped keeps a failure that arrives after a run was already stopped from
     * showing the toast.
     */
    private void netWorkError() {
        if (!NetworkUtils.isConnected(CreateCaseFileEditActivity.this)) {
            Log.e(TAG, "onError: 上传图片失败--" + uploadCount);
            boolean wasStopped = stopUpload;
            stopUpload = true;
            uploadCount = 0;
            initUploadState();
            if (uploadProgressDialog != null) {
                if (uploadProgressDialog.isShowing()) {
                    uploadProgressDialog.dismiss();
                }
            }
            if (!wasStopped && !isShowToast) {
                ToastUtils.showShort(this, "网络错误，请检查您的网络连接");
                isShowToast = true;
            }

        }
    }

    /**
     * Uploads the head of uploadList and, on success, removes it and calls itself for the next
     * one, so photos go up strictly one at a time. An empty list ends the recursion. With three
     * local photos, the third response raises uploadCount to 3, which equals
     * localImageList.size(), and saveMedicalRecords is called. Exceptions thrown while compressing
     * or building the request are caught and dropped.
     */
    private void uploadPhoto(final List<String> uploadList) {
        try {
            if (uploadList.size() != 0) {
                File caseFile = new File(uploadList.get(0));
                compressedFile = new Compressor(CreateCaseFileEditActivity.this).compressToFile(caseFile);
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("image", caseFile);
                paramsMap.put("type", 25);
                paramsMap.put("is_store", 1);
                paramsMap.put("resource_type", 1);
                OkHttpBaseRequest httpBaseRequest = new OkHttpBaseRequest();
                httpBaseRequest.requestParams = paramsMap;
                // The tag lets the cancel button in the progress dialog abort this request through
                // OkHttpConf.
                httpBaseRequest.tag = this;
                HttpImpl.postForm().url(UrlConstant.IMAGE_UPLOAD).request(httpBaseRequest).load(null).build()
                        .enqueueUploadFile(new File[]{compressedFile}, new String[]{"image"}, new OkRequestCallback<UploadImageModel>() {
                            @Override
                            public void onResponse(UploadImageModel result) {
                                // A response that arrives after cancel, failure or finishing is
                                // dropped, so it neither advances the count nor triggers a save.
                                if (isFinishing() || stopUpload) {
                                    return;
                                }
                                uploadCount++;
                                videoProgressBar.setProgress(uploadCount);
                                Log.e(TAG, "onResponse: 当前上传了几张 uploadCount---" + uploadCount + "---照片总数maxFixImage---" + maxFixImage);
                                idList.add(result.getData().getId());
                                // Removing the head before the recursive call makes the next call
                                // pick the following photo.
                                uploadList.remove(0);
                                uploadPhoto(uploadList);
                                if (uploadCount == localImageList.size()) {
                                    saveMedicalRecords(idList);
                                }

                            }

                            @Override
                            public void onError(Exception ex) {
                                if (isFinishing() || stopUpload) {
                                    return;
                                }
                                netWorkError();
                                if (!stopUpload) {
                                    stopUpload = true;
                                    initUploadState();
                                    if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                                        uploadProgressDialog.dismiss();
                                    }
                                    ToastUtil.toastShortMessage("上传图片失败，请重试");
                                }

                            }
                        }, null);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Enables the save button with the accent colour when there is at least one photo, and greys
     * it out otherwise.
     */
    private void setUpLoadTvStatus() {
        if (photo_list.size() == 0) {
            tvUpload.setClickable(false);
            tvUpload.setBackgroundColor(getResources().getColor(R.color.dialog_line_bg));
        } else {
            tvUpload.setClickable(true);
            tvUpload.setBackgroundColor(getResources().getColor(R.color.color_02b5ac));
        }
    }

    /**
     * Confirming the quit dialog closes the screen without saving anything.
     */
    private void initListener() {
        quitDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int dialogType) {
                finish();
            }
        });

        llTopBack.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvUpload.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the content scrolls 160 pixels or more, the status bar turns white and the
                // compact top title bar appears; above that the accent colour returns and the bar
                // hides.
                if (scrollY >= 160) {
                    immersionBar.statusBarColor(R.color.white_color).init();
                    topTitle.setVisibility(View.VISIBLE);
                } else {
                    immersionBar.statusBarColor(R.color.color_02b5ac).init();
                    topTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Rebuilds the local photo list and count, then picks one of three paths. With nothing to
     * upload and nothing to delete, it goes straight to success. With only deletions, it calls
     * deletePhoto. Otherwise it starts the upload chain. Example: two server photos, one new photo
     * and one removed server photo give maxFixImage 1, so one upload runs, then the save, then the
     * delete.
     */
    private void setUploadImageId() {
        localImageList.clear();
        maxFixImage = 0;
        for (int i = 0; i < photo_list.size(); i++) {
            if (photo_list.get(i).getPhoto_id().equals("")) {
                maxFixImage++;
                localImageList.add(photo_list.get(i).getPhoto_url());
            }
        }

        if (maxFixImage == 0 && deleteImageIdList.size() <= 0) {
            Intent intent1 = new Intent(CreateCaseFileEditActivity.this, MedicalRecordsUploadedSuccessfullyActivity.class);
            intent1.putExtra(MedicalRecordsUploadedSuccessfullyActivity.WHERE_FROM, 1);
            startActivity(intent1);
            finish();
            EventBus.getDefault().post(new FinishCaseDetaiActivity());
            EventBus.getDefault().post(new RefreshMedicalRecordsEvent());
        } else {
            if (maxFixImage == 0) {
                StringBuffer del_photo_id = new StringBuffer();
                for (int i = 0; i < deleteImageIdList.size(); i++) {
                    del_photo_id.append(deleteImageIdList.get(i) + ",");
                }
                deletePhoto(del_photo_id.toString());
            } else {
                // The dialog is created here before the thread starts, so the bar already exists
                // when upload responses update it.
                initProgressDialog();
                new Thread() {
                    @Override
                    public void run() {
                        // A copy is used because the chain removes items as it goes, while
                        // localImageList must keep the full count that uploadCount is compared
                        // against.
                        uploadList = new ArrayList<>();
                        uploadList.addAll(localImageList);
                        initUploadState();
                        uploadPhoto(uploadList);
                    }
                }.start();
            }
        }
    }

    /**
     * Clears the success count and collected ids so a new run, a cancel or a failure starts from
     * zero.
     */
    private void initUploadState() {
        uploadCount = 0;
        idList.clear();
    }

    private List<String> uploadList;


    /**
     * The initial status bar colour matches the header shown before any scrolling.
     */
    @Override
    protected void styleBar() {
        immersionBar.statusBarColor(R.color.color_02b5ac).init();
        super.styleBar();
    }

    /**
     * Request 33 is the photo fix screen. It returns the whole edited list, which replaces
     * photo_list, plus server ids it removed, which are appended to the pending deletions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33) {
            List<CreateCaseModel> image_list = (List<CreateCaseModel>) data.getSerializableExtra("image_list");
            List<String> deleteId_list = (List<String>) data.getSerializableExtra("deleteImageIdList");
            for (int i = 0; i < deleteId_list.size(); i++) {
                deleteImageIdList.add(deleteId_list.get(i));

            }
            isEdit = true;
            photo_list.clear();
            photo_list.addAll(image_list);
            Log.e(TAG, "onActivityResult: " + image_list.toString());
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Views are bound and the activity subscribes to camera events; onDestroy removes the
     * subscription.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自己的类中不要忘记注册
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each path from the camera, single or in a list, becomes an entry with an empty photo id, so
     * setUploadImageId will treat it as a local file to upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoPath(CameraEventModel cameraEventModel) {
        if (!TextUtils.isEmpty(cameraEventModel.getPath())) {
            isEdit = true;
            photo_list.add(new CreateCaseModel("", cameraEventModel.getPath()));
        }

        if (cameraEventModel.getPhotoList() != null && cameraEventModel.getPhotoList().size() != 0) {
            isEdit = true;
            ArrayList<String> photoList = cameraEventModel.getPhotoList();
            for (int i = 0; i < photoList.size(); i++) {
                photo_list.add(new CreateCaseModel("", photoList.get(i)));
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one cell per photo plus a trailing add cell. With three photos getItemCount is 4:
     * positions 0 to 2 are PHOTO and position 3 is ADD_PHOTO.
     */
    class MyAdapter extends RecyclerView.Adapter {
        private static final int PHOTO = 1;
        private static final int ADD_PHOTO = 2;

        /**
         * 根据位置来判断使用几类布局
         *
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            if (photo_list != null && photo_list.size() != 0) {
                if (position < photo_list.size()) {
                    return PHOTO;
                } else {
                    return ADD_PHOTO;
                }
            } else {
                return ADD_PHOTO;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both view types inflate the same item layout and differ only in how onBindViewHolder
            // fills them.
            if (viewType == ADD_PHOTO) {
                View addView = View.inflate(CreateCaseFileEditActivity.this, R.layout.item_medical_records_photo, null);
                return new AddPhotoHolder(addView);

            } else {
                View photoView = View.inflate(CreateCaseFileEditActivity.this, R.layout.item_medical_records_photo, null);
                return new PhotoViewHolder(photoView);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Loads the photo from its path or URL with a visible delete button.
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                setImageView(0, photoHolder.photo, photoHolder.cardView, photo_list.get(position).getPhoto_url());
                photoHolder.img_del.setVisibility(View.VISIBLE);
                photoHolder.rlDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isEdit = true;
                        // Only photos already on the server need a delete request; a local photo
                        // is just dropped from the list. notifyDataSetChanged rebinds every cell,
                        // so the positions captured by the listeners match the new list.
                        if (!photo_list.get(position).getPhoto_id().equals("")) {
                            deleteImageIdList.add(photo_list.get(position).getPhoto_id());
                        }
                        photo_list.remove(position);
                        myAdapter.notifyDataSetChanged();
                    }
                });

                photoHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the fix screen with the full list and the tapped position; its
                        // result arrives in onActivityResult under request 33.
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            Intent intent = new Intent(CreateCaseFileEditActivity.this, MedicalPhotoFixActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("img_list", (Serializable) photo_list);
                            bundle.putInt("position", position);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 33);
                        }
                    }
                });

            } else if (holder instanceof AddPhotoHolder) {
                AddPhotoHolder addHolder = (AddPhotoHolder) holder;
                addHolder.img_del.setVisibility(View.GONE);
                setImageView(R.mipmap.icon_upload_cammer, addHolder.photo, addHolder.cardView, "");
                // Photos are capped at 50: the add cell hides at 50 and the camera may add only
                // the remaining slots, e.g. 47 photos give noSelect 3.
                if (photo_list.size() < 50) {
                    addHolder.photo.setVisibility(View.VISIBLE);
                } else {
                    addHolder.photo.setVisibility(View.GONE);
                }
                addHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            // The success listener is set before the permission check starts, so
                            // it is in place when the check reports success.
                            InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                                @Override
                                public void successPermission() {
                                    Intent intent5 = new Intent(CreateCaseFileEditActivity.this, CameraNewActivity.class);
                                    intent5.putExtra("flag", 5);
                                    intent5.putExtra(FROM_WHERE, 4);
                                    intent5.putExtra("noSelect", 50 - photo_list.size());
                                    startActivity(intent5);
                                }
                            });
                            InitPermissionUtil.initPermission(CreateCaseFileEditActivity.this);
                        }
                    }
                });
            }
        }

        /**
         * @param defaultImg 默认图
         * @param img        图片对象
         * @param cardView   图片外层卡片
         * @param path       图片路径
         */
        private void setImageView(int defaultImg, ImageView img, CardView cardView, String path) {
            // Sizes the card as a square whose side is (screen width - 87dp) / 4. For example, a
            // 1080px screen at density 3 gives (1080 - 261) / 4 = 204px. A defaultImg of 0 means
            // load path with centre crop; any other value loads that resource instead.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.video_image_defalut_icon)  //加载中图片
                    .fallback(R.drawable.video_image_defalut_icon)     //加载图片为空时
                    .error(R.drawable.video_image_defalut_icon);        //加载失败图片
            int imgWidth = (ScreenUtil.getScreenWidth(CreateCaseFileEditActivity.this) - ScreenUtil.dp2px(CreateCaseFileEditActivity.this, 87)) / 4; // 获取屏幕宽度,减掉两边的padding和中间的间隙
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            lp.width = imgWidth;
            lp.height = imgWidth;
            cardView.setLayoutParams(lp);

            if (defaultImg == 0) {
                img.setScaleType(ImageView.ScaleType.CENTER_CROP); // 定义缩放模式：等比例放大显示，超出部分不显示
            }
            // 用 override 限定加载尺寸以节省内存
            Glide.with(CreateCaseFileEditActivity.this).load(defaultImg == 0 ? path : defaultImg).apply(options.override(imgWidth, imgWidth)).into(img);
        }

        /**
         * The extra cell beyond photo_list.size() is the add cell; a null or empty list still
         * shows that one cell.
         */
        @Override
        public int getItemCount() {
            if (photo_list != null && photo_list.size() != 0) {
                return photo_list.size() + 1;
            }
            return 1;
        }

    }

    /**
     * Same fields as PhotoViewHolder; the separate class lets onBindViewHolder choose by
     * instanceof.
     */
    class AddPhotoHolder extends RecyclerView.ViewHolder {
        private ImageView photo, img_del;
        private CardView cardView;
        private RelativeLayout rlDel;

        public AddPhotoHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.img_photo);
            img_del = view.findViewById(R.id.img_del);
            cardView = view.findViewById(R.id.card_view);
            rlDel = view.findViewById(R.id.rl_del);
        }
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photo, img_del;
        private CardView cardView;
        private RelativeLayout rlDel;

        public PhotoViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.img_photo);
            img_del = view.findViewById(R.id.img_del);
            cardView = view.findViewById(R.id.card_view);
            rlDel = view.findViewById(R.id.rl_del);
        }
    }

    /**
     * With unsaved edits, back asks for confirmation through the quit dialog; without them it
     * closes at once.
     */
    private void back() {
        if (isEdit) {
            quitDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Saving needs a non-double tap, a network connection and at least one photo. The stop flag
     * and count are reset before setUploadImageId starts a new run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_back:
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_upload:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (NetworkUtils.isConnected(CreateCaseFileEditActivity.this)) {
                        if (photo_list != null && photo_list.size() > 0) {
                            stopUpload = false;
                            uploadCount = 0;
                            setUploadImageId();
                        } else {
                            ToastUtil.toastShortMessage("请上传病历资料图片");
                        }
                    } else {
                        ToastUtil.toastShortMessage("网络错误，请检查您的网络连接");
                    }
                }
                break;
        }
    }

    /**
     * Posts the record id and the comma-joined ids of removed photos. On success it closes any
     * progress dialog and opens the success screen, the same finish path as the other two
     * branches.
     */
    public void deletePhoto(String imgUrl) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("medical_id", medicalID);
        paramsMap.put("img_list", imgUrl);
        HttpImpl.postForm().url(UrlConstant.DELETE_MEDICAL_PHOTO_RECORDS).request(new OkHttpBaseRequest(paramsMap)).load(null).build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel result) {

                if (result.error_code == 0) {
                    if (uploadProgressDialog != null) {
                        uploadProgressDialog.dismiss();
                    }
                    Intent intent1 = new Intent(CreateCaseFileEditActivity.this, MedicalRecordsUploadedSuccessfullyActivity.class);
                    intent1.putExtra(MedicalRecordsUploadedSuccessfullyActivity.WHERE_FROM, 1);
                    startActivity(intent1);
                    finish();
                    EventBus.getDefault().post(new FinishCaseDetaiActivity());
                    EventBus.getDefault().post(new RefreshMedicalRecordsEvent());
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }
}
