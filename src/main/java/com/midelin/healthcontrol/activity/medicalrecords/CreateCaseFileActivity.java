/*
 * Collects photo paths for a new medical record, shows them in a four-column grid, uploads them
 * one at a time and then saves the returned image ids as one record. Photos arrive from the
 * launching intent, from camera events delivered over EventBus, and from the image viewer's
 * result. All of them land in photo_list, which drives the adapter. Pressing upload opens a
 * progress dialog and starts a background thread that copies the list and sends its first photo.
 * Each upload callback removes the head and sends the next photo, and once the callback count
 * reaches the photo count the collected ids are posted. The stopUpload flag, set by cancel or by a
 * lost connection, makes later callbacks return without continuing.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.base.OkHttpConf;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ViewMultipleGraphsActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.customcamera.opencamera.CameraEventModel;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.event.RefreshMedicalRecordsEvent;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.UploadImageModel;
import com.midelin.healthcontrol.utils.Compressor;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.dialog.QuitClockInDialog;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc   : 病历新建
 */
public class CreateCaseFileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_close)
    ImageView imgBack;
    @BindView(R.id.tv_top_title)
    MediumBoldTextView tvTopTitle;
    /**
     * Divider under the title, hidden in initView.
     */
    @BindView(R.id.title_bottom_line)
    View view;
    /**
     * Top title bar, shown only once the page has scrolled at least 160px.
     */
    @BindView(R.id.top_title)
    RelativeLayout topTitle;
    @BindView(R.id.ll_top_back)
    LinearLayout llTopBack;
    @BindView(R.id.img_top_close)
    ImageView imgTopClose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;


    @BindView(R.id.photo_rv)
    RecyclerView photoRv;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * A value of 1 means a single path arrives under "iv_path"; any other value, including the 0
     * default when the extra is absent, reads a list under "photoList".
     */
    private int from_where;                     // 页面来源
    /**
     * The same key is reused when launching the camera, with the value 4.
     */
    public static String FROM_WHERE = "from_where";          // 页面来源的key
    /**
     * Source of truth for the grid: one cell per entry plus a trailing add cell. The add cell and
     * the camera's noSelect count keep it at 50 entries or fewer.
     */
    private List<String> photo_list;            //多张图片的路径
    /**
     * Working copy that uploadPhoto consumes from the front, so its removals never touch
     * photo_list.
     */
    private List<String> uploadList;            //上传图片的集合
    /**
     * Filled in the order responses arrive; a failed photo adds nothing, so this can be shorter
     * than photo_list.
     */
    private List<String> idList;                //所有上传图片id集合
    private ArrayList<String> showList;         //查看图片集合
    private MyAdapter myAdapter;
    /**
     * Checked at the top of every upload callback; once true, the chain sends no further photos.
     * Only a new press of upload sets it back to false.
     */
    private boolean stopUpload;                 //停止上传
    /**
     * Decides whether leaving the page asks for confirmation; set whenever photos are added or
     * removed.
     */
    private boolean isEdit = false;             //是否有编辑
    private ProgressBar videoProgressBar;       //进度条
    private AlertDialog uploadProgressDialog;   //图片上传进度弹框
    /**
     * Counts failed uploads as well as successful ones, so progress and completion advance either
     * way.
     */
    private int uploadCount;                    //上传图片成功次数--用于进度条显示
    private boolean isShowToast = false;        //网络错误弹吐司--用于限制弹框次数
    private QuitClockInDialog quitDialog;       //未保存弹框

    /**
     * Holds the compressed copy of the photo currently being sent.
     */
    private File compressedFile;                //压缩文件
    private boolean needCompressor;             //是否压缩



    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_case_file;
    }

    @Override
    protected void initView() {
        imgBack.setImageResource(R.mipmap.icon_white_back);
        tvTopTitle.setText("上传病历");
        view.setVisibility(View.GONE);
        //初始化图片集合
        photo_list = new ArrayList<>();
        showList = new ArrayList<>();
        uploadList = new ArrayList<>();
        idList = new ArrayList<>();

        //未保存弹框
        quitDialog = new QuitClockInDialog(this, R.style.MyDialog, 6);

        // Both intent branches mark the page as edited only when they actually add photos, so
        // leaving straight away afterwards asks for confirmation.
        scrollView.scrollTo(0, 0);
        from_where = getIntent().getIntExtra(FROM_WHERE, 0);
        Log.e(TAG, "from_where:" + from_where);
        if (from_where == 1) {
            isEdit = true;
            photo_list.add(getIntent().getStringExtra("iv_path"));
        } else {
            ArrayList<String> pathList = getIntent().getStringArrayListExtra("photoList");
            if (pathList != null && pathList.size()>0) {
                isEdit = true;
                photo_list.addAll(pathList);
            }
        }
        // Four columns, matching the divisor used for the cell width in setImageView.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        photoRv.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        photoRv.setAdapter(myAdapter);

        initListener();

    }

    /**
     * 弹出上传图片的进度条
     */
    private void initProgressDialog() {
        // The dialog is shown first, then widened to full width and given its content. The bar's
        // maximum is the photo count, so one step per upload callback fills it.
        uploadProgressDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        Window window = uploadProgressDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        uploadProgressDialog.show();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        uploadProgressDialog.setContentView(R.layout.dialog_upload_progress);
        // Not cancelable, so only the cancel text below can close it during an upload.
        uploadProgressDialog.setCancelable(false);

        TextView tvCancel = (TextView) uploadProgressDialog.findViewById(R.id.tv_cancel);
        videoProgressBar = (ProgressBar) uploadProgressDialog.findViewById(R.id.video_progress);
        videoProgressBar.setMax(photo_list.size());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹框
                stopUpload = true;
                // stopUpload is set first so any callback still in flight returns early. Ids and
                // the count are then cleared, and requests tagged with this activity are
                // cancelled, which matches the tag set in uploadPhoto.
                initUploadState();
                uploadProgressDialog.dismiss();
                OkHttpConf.getInstance().cancel(CreateCaseFileActivity.this);
            }
        });

    }

    /**
     * 传给后台的上传状态信息
     *
     * @param photos
     */
    private void saveMedicalRecords(List<String> photos) {
        Log.e(TAG, "saveMedicalRecords: 保存病历");
        // Joins the non-empty ids into a comma list with a trailing comma; for example, ids "12",
        // "", "7" give "12,7,". Empty entries are removed from the passed list itself, and i--
        // keeps the index on the element that shifted into the removed slot.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).equals("")) {
                photos.remove(i);
                i--;
                continue;
            }
            sb.append(photos.get(i) + ",");
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("info", sb.toString());
        HttpImpl.postForm()
                .url(UrlConstant.SAVE_MEDICAL_RECORDS)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel loadModel) {
                        // On success the dialog closes, the success page opens with WHERE_FROM 1,
                        // this page finishes and a refresh event lets subscribers reload the
                        // records. Any other error code only shows the server message and leaves
                        // the dialog open.
                        if (loadModel.error_code == 0) {
                            uploadProgressDialog.dismiss();
                            Intent intent = new Intent(CreateCaseFileActivity.this, MedicalRecordsUploadedSuccessfullyActivity.class);
                            intent.putExtra(MedicalRecordsUploadedSuccessfullyActivity.WHERE_FROM, 1);
                            startActivity(intent);
                            finish();
                            EventBus.getDefault().post(new RefreshMedicalRecordsEvent());
                        } else {
                            ToastUtils.showShort(CreateCaseFileActivity.this, loadModel.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                        // netWorkError acts only when the device is offline.
                        netWorkError();
                    }
                });
    }

    /**
     * 上传输图片
     *
     * @param list
     */
    private void uploadPhoto(List<String> list) {
        try {
            // An empty list simply ends the chain; the save is triggered by the completion check
            // in the callbacks, not by this return.
            if (list.size() == 0) {
                return;
            }
            // Always takes the head. The callbacks remove it before recursing, so each call sends
            // the next photo in order.
            File file = new File(list.get(0));
            // The compressed copy is what enqueueUploadFile sends as the "image" part. If
            // compression throws IOException, the catch prints it and this pass sends nothing
            // more.
            compressedFile = new Compressor(this).compressToFile(file);
            HashMap<String, Object> params = new HashMap<>();
            params.put("image", file);
            params.put("type", 25);
            params.put("is_store", 1);
            params.put("resource_type", 1);
            OkHttpBaseRequest request = new OkHttpBaseRequest();
            request.requestParams = params;
            // Tagging the request with the activity lets OkHttpConf.cancel(this) in the dialog's
            // cancel handler drop it.
            request.tag = this;
            HttpImpl.postForm(UrlConstant.IMAGE_UPLOAD)
                    .request(request)
                    .load(null)
                    .build()
                    .enqueueUploadFile(new File[]{compressedFile}, new String[]{"image"}, new OkRequestCallback<UploadImageModel>() {
                        @Override

                        public void onResponse(UploadImageModel loadModel) {
                            // Callbacks that arrive after the page starts finishing, or after a
                            // cancel or a lost connection, are dropped, which ends the chain.
                            if (isFinishing() || stopUpload) {
                                return;
                            }
                            uploadCount++;
                            videoProgressBar.setProgress(uploadCount);
                            // Removing the head and recursing starts the next upload before this
                            // id is stored. The id is still added before the count check, so the
                            // last photo's id is included in the save. With 3 photos, the third
                            // callback raises uploadCount to 3, adds its id and calls
                            // saveMedicalRecords.
                            list.remove(0);
                            uploadPhoto(list);

                            idList.add(StringUtils.safeString(loadModel.getData().getId()));
                            if (uploadCount >= photo_list.size()) {
                                // 上传成功
                                saveMedicalRecords(idList);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e(TAG, "e:" + e.toString());
                            if (isFinishing() || stopUpload) {
                                return;
                            }
                            // A failed photo still advances progress and completion but
                            // contributes no id.
                            uploadCount++;
                            videoProgressBar.setProgress(uploadCount);
                            list.remove(0);
                            uploadPhoto(list);
                            // When offline, netWorkError stops the pass and no save happens. When
                            // online, the record is saved with whatever ids were collected once
                            // every photo has been tried.
                            boolean b = netWorkError();
                            if (!b) {
                                if (uploadCount >= photo_list.size()) {
                                    // 全部图片处理完毕
                                    saveMedicalRecords(idList);
                                }
                            }
                        }
                    }, null);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络错误提示-只有网络错误再提示
     */
    private Boolean netWorkError() {
        // Returns true only when there is no connection, after setting stopUpload, resetting the
        // counters and closing the dialog, so the remaining callbacks return early.
        if (!NetworkUtils.isConnected(this)) {
            stopUpload = true;
            initUploadState();
            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                uploadProgressDialog.dismiss();
            }
            if (!stopUpload && !isShowToast) {
                ToastUtils.showShort(this, "网络错误，请检查您的网络连接");
                isShowToast = true;
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * 事件监听
     */
    private void initListener() {
        // Confirming the quit dialog leaves without saving anything.
        quitDialog.setOnButtonClickListener(new QuitClockInDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int from) {
                finish();
            }

        });
        llTopBack.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvUpload.setOnClickListener(this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // From 160px of scroll onward the top bar shows with a white status bar. Above
                // that point the bar hides and the status bar returns to the teal set in styleBar.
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
     * 获取上传图片得id
     */
    private void setUploadImageId() {
        // A fresh copy is made for each pass, so the removals in uploadPhoto leave photo_list
        // intact for the progress total and later retries. This runs on the thread started in
        // onClick.
        uploadList = new ArrayList<>();
        uploadList.addAll(photo_list);
        initUploadState();
        uploadPhoto(uploadList);
    }

    /**
     * 初始化上传数据
     */
    private void initUploadState() {
        // Clears the results of any earlier pass; it is called on start, on cancel and when the
        // device goes offline.
        idList.clear();
        uploadCount = 0;
    }

    @Override
    protected void styleBar() {
        // Teal status bar to match the header, which is shown while the page sits near the top.
        immersionBar.statusBarColor(R.color.color_02b5ac).init();
        super.styleBar();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the request code used when opening the viewer. The returned image_list replaces
        // photo_list wholesale, so deletions made in the viewer appear here.
        if (requestCode == 33) {
            ArrayList<String> pathList = data.getStringArrayListExtra("image_list");
            photo_list.clear();
            photo_list.addAll(pathList);
            Log.e(TAG, "onActivityResult: " + pathList.toString());
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and camera events are subscribed to here; onDestroy unregisters the
        // subscription.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quitDialog != null) {
            quitDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取拍摄照片数据
     *
     * @param cameraEventModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoPath(CameraEventModel cameraEventModel) {
        // A single captured path and a list of picked paths are both appended, and either one
        // marks the page as edited. The grid is refreshed even when nothing was added.
        if (!TextUtils.isEmpty(cameraEventModel.getPath())) {
            Log.e("cameraEventModel", "cameraEventModel length 2222 ");
            isEdit = true;
            photo_list.add(cameraEventModel.getPath());
        }
        if (cameraEventModel.getPhotoList() != null && cameraEventModel.getPhotoList().size() != 0) {
            Log.e("cameraEventModel", "cameraEventModel length 111 ");
            isEdit = true;
            photo_list.addAll(cameraEventModel.getPhotoList());
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * 返回
     */
    private void back() {
        Log.e(TAG, "back:" + photo_list.size());
        // Asks for confirmation only when photos remain and something was added or removed; an
        // empty grid or an untouched list just finishes.
        if (photo_list.size() != 0) {
            if (isEdit) {
                if (quitDialog != null) {
                    quitDialog.show();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View v) {
        // Both back buttons share the same exit logic as the system back key.
        switch (v.getId()) {
            case R.id.ll_back:
            case R.id.ll_top_back:
                back();
                break;
            case R.id.tv_upload:
                //上传
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    //网络判断
                    if (NetworkUtils.isConnected(this)) {
                        if (photo_list != null && photo_list.size() > 0) {
                            //上传
                            stopUpload = false;
                            // Upload requires no double click, a connection and at least one
                            // photo. Resetting stopUpload re-enables the callbacks after an
                            // earlier cancel, and the chain then runs off the main thread through
                            // setUploadImageId.
                            uploadCount = 0;
                            initProgressDialog();
                            //先上传图片,然后调用保存接口
                            new Thread() {
                                @Override
                                public void run() {
                                    setUploadImageId();
                                }
                            }.start();

                        } else {
                            ToastUtils.showShort(this, "请上传病历资料图片");
                        }
                    } else {
                        ToastUtils.showShort(this, "网络错误，请检查您的网络连接");
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * 添加照片
     */
    class AddPhotoHolder extends RecyclerView.ViewHolder {
        private ImageView photo;
        private ImageView img_del;
        private CardView cardView;
        private RelativeLayout rlDel;

        /**
         * Uses the same layout as PhotoViewHolder; only the holder type tells onBindViewHolder to
         * render the camera tile.
         */
        public AddPhotoHolder(@NonNull View view) {
            super(view);
            photo = view.findViewById(R.id.img_photo);
            img_del = view.findViewById(R.id.img_del);
            cardView = view.findViewById(R.id.card_view);
            rlDel = view.findViewById(R.id.rl_del);
        }
    }


    /**
     * 显示照片
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photo;
        private ImageView img_del;
        private CardView cardView;
        private RelativeLayout rlDel;

        public PhotoViewHolder(@NonNull View view) {
            super(view);
            photo = view.findViewById(R.id.img_photo);
            img_del = view.findViewById(R.id.img_del);
            cardView = view.findViewById(R.id.card_view);
            rlDel = view.findViewById(R.id.rl_del);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {
        /**
         * Positions before photo_list.size() are photos; the single position after them is the add
         * tile.
         */
        private static final int PHOTO = 1;
        private static final int ADD_PHOTO = 2;

        @Override
        public int getItemViewType(int position) {
            // With 3 photos, positions 0 to 2 are PHOTO and position 3 is ADD_PHOTO.
            if (photo_list.size() != 0 && photo_list != null && position < photo_list.size()) {
                return PHOTO;
            } else {
                return ADD_PHOTO;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Both view types inflate the same item layout and differ only in how they are bound.
            if (viewType == ADD_PHOTO) {
                View addPhotoView = View.inflate(CreateCaseFileActivity.this, R.layout.item_medical_records_photo, null);
                return new AddPhotoHolder(addPhotoView);
            } else {
                View photoView = View.inflate(CreateCaseFileActivity.this, R.layout.item_medical_records_photo, null);
                return new PhotoViewHolder(photoView);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                // A drawableId of 0 makes setImageView load the photo path with center crop.
                setImageView(0, photoViewHolder.photo, photoViewHolder.cardView, photo_list.get(position), photoViewHolder.rlDel);
                photoViewHolder.img_del.setVisibility(View.VISIBLE);
                photoViewHolder.rlDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isEdit = true;
                        // This is the position captured at bind time; notifyDataSetChanged rebinds
                        // every cell, so later clicks use the shifted indexes.
                        photo_list.remove(position);
                        notifyDataSetChanged();
                    }
                });

                photoViewHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {


                        // Only non-empty paths go to the viewer, which opens at the tapped
                        // position with deletion allowed. Its result comes back through
                        // onActivityResult under code 33.
                        showList.clear();
                        for (int i = 0; i < photo_list.size(); i++) {
                            if (!photo_list.get(i).equals("")) {
                                showList.add(photo_list.get(i));
                            }
                        }
                        Intent intent = new Intent(CreateCaseFileActivity.this, ViewMultipleGraphsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("img_list", showList);
                        bundle.putInt("position", position);
                        bundle.putString("isDelete", "1");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 33);
                        }
                    }
                });
            } else if (holder instanceof AddPhotoHolder) {
                AddPhotoHolder addPhotoHolder = (AddPhotoHolder) holder;
                addPhotoHolder.img_del.setVisibility(View.GONE);
                setImageView(R.mipmap.icon_upload_cammer, addPhotoHolder.photo, addPhotoHolder.cardView, "", addPhotoHolder.rlDel);

                // The add tile hides once 50 photos are present.
                if (photo_list.size() < 50) {
                    addPhotoHolder.photo.setVisibility(View.VISIBLE);
                } else {
                    addPhotoHolder.photo.setVisibility(View.GONE);
                }
                addPhotoHolder.photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                                @Override
                                public void successPermission() {
                                    //添加图片
                                    Intent intent = new Intent(CreateCaseFileActivity.this, CameraNewActivity.class);
                                    intent.putExtra("flag", 5);
                                    intent.putExtra(FROM_WHERE, 4);
                                    // With 47 photos in the grid, the camera may return at most 3
                                    // more, which arrive through getPhotoPath.
                                    intent.putExtra("noSelect", 50 - photo_list.size());         //还可选择的图片数量

                                    startActivity(intent);
                                }
                            });
                            // The listener is set before initPermission, so the camera opens once
                            // permission is granted.
                            InitPermissionUtil.initPermission(CreateCaseFileActivity.this);
                        }
                    }
                });
            }
        }

        /**
         * 加载图片
         *
         * @param imgView
         * @param path
         */
        private void setImageView(int drawableId, ImageView imgView, CardView cardView, String path, RelativeLayout rlDel) {
            // The same default icon covers loading, a null source and a failed load.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.video_image_defalut_icon)
                    .fallback(R.drawable.video_image_defalut_icon)
                    .error(R.drawable.video_image_defalut_icon);

            int screenWidth = ScreenUtil.getScreenWidth(CreateCaseFileActivity.this);     //获取屏幕宽度
            int padding = ScreenUtil.dp2px(CreateCaseFileActivity.this, 87);                //padding值
            // On a 1080px-wide screen at density 3, the 87dp margin is 261px, giving (1080-261)/4
            // = 204px per square cell after integer division.
            int width = (screenWidth - padding) / 4;                                    //图片的宽度值
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            cardView.setLayoutParams(layoutParams);

            // Photos are center-cropped to fill the square; the camera icon keeps the view's own
            // scale type.
            if (drawableId == 0) {
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // override decodes the image at the cell's size rather than at full resolution.
            Glide.with(CreateCaseFileActivity.this)
                    .load(drawableId != 0 ? drawableId : path)
                    .apply(options.override(width, width))
                    .into(imgView);
        }

        @Override
        public int getItemCount() {
            // One more than the photo count, for the add tile; an empty list still shows that
            // single tile.
            return photo_list != null && photo_list.size() != 0 ? photo_list.size() + 1 : 1;
        }
    }
}
