/*
 * Pages a ViewPager through chat image messages, building one photo page per message, loading it
 * with Glide and letting the user save the image into the public Pictures folder. setPrimaryItem
 * tracks the page on screen, shows its bottom bar and hides it again after four seconds through
 * one shared Handler. A save starts at a page's download button: initViewMessageInfo picks the
 * original-size image and classifies the message, then saveImageFile either copies a local file
 * through saveImagePath or downloads through the IM SDK in DownLoadImage. The isSaveSuccess flag
 * is raised before a save and lowered when it ends, so taps in between only toast. Fields such as
 * mPhotoView, bottom_view and mViewOriginalBtn are overwritten by each newly built page, so they
 * refer to the last page inflated, which may be a preloaded neighbour rather than the visible one.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.midelin.healthcontrol.R;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tim.uikit.component.photoview.OnMatrixChangedListener;
import com.tencent.qcloud.tim.uikit.component.photoview.OnPhotoTapListener;
import com.tencent.qcloud.tim.uikit.component.photoview.OnSingleFlingListener;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DowmLoadFileFinishDialog;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 预览图片适配器
 */
public class IMPhotoPageViewAdapter extends PagerAdapter {
    private static final String TAG = "IMPhotoPageViewAdapter";
    /**
     * Called on every single tap of a photo without a null check, so it must be set through
     * setOnFinishClickLitener before pages can be tapped.
     */
    private OnFinishClickLitener mOnFinishClickLitener;

    /**
     * filePath is the IM download-directory copy used for display, mtNewfile the gallery target of
     * a fresh download, and fileDownlod the download-directory file checked when classifying a
     * message.
     */
    private File filePath, mtNewfile, fileDownlod;
    private ArrayList<MessageInfo> imageHolderList;
    private Uri uri;
    private Context context;
    private ViewPager viewPager;

    private PhotoView mPhotoView;
    private View mCurrentView;
    private List<View> viewList;
    private int mChildCount = 0;
    private Matrix mCurrentDisplayMatrix = null;
    private TextView mViewOriginalBtn;
    private ImageView downLoad;
    private CountDownTimer timer;
    /**
     * Set by initViewMessageInfo only when a type-0 image is found; otherwise it keeps the value
     * from an earlier message.
     */
    public V2TIMImageElem.V2TIMImage mCurrentOriginalImage;
    /**
     * True when the message was sent by this user or has no original image; the save then copies
     * the local data path.
     */
    private boolean isMyself = false;
    /**
     * True when a received image's original already exists in the IM download directory, either
     * found there by initViewMessageInfo or written by the first download in DownLoadImage.
     */
    private boolean isMyself_isDownlod = false;
    /**
     * Local data path of the message, used as the copy source for isMyself saves.
     */
    private String stringExtra;

    private IMPhotoPageViewAdapter myAdapter;
    private RelativeLayout bottom_view;
    private DowmLoadFileFinishDialog dowmLoadFileFinishDialog;
    private final int TYPE_FILE_IMAGE = 0x001;
    private final int TYPE_FILE_VEDIO = 0x002;
    /**
     * isSaveSuccess is true while a save is in progress and is lowered on completion, error or a
     * missing output file.
     */
    private boolean isSaveImage = false, isSaveSuccess = false;
    /**
     * Created on the thread that builds the adapter; used both for the delayed bar hide and to
     * post the success toast.
     */
    private Handler handler = new Handler();
    int time_long = 0;
    /**
     * Ensures the page-change listener is registered on the first page build only.
     */
    private boolean isFrist = true;
    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a new page.
     */
    private int myPosition = -1;
    private Runnable runnable;

    public IMPhotoPageViewAdapter(Context context, ArrayList<MessageInfo> imageHolderList, ViewPager viewPager) {
        this.imageHolderList = imageHolderList;
        this.context = context;
        this.viewPager = viewPager;
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.e(TAG, "setPrimaryItem: 获取当前页面view----" + position);
        if (myPosition != position) {
            handler.removeCallbacks(runnable);
            myPosition = position;
            mCurrentView = (View) object;
            // Re-points bottom_view at the on-screen page, because instantiateItem leaves it on
            // whichever page was inflated last.
            bottom_view = getPrimaryItem().findViewById(R.id.bottom_view);
            bottom_view.setVisibility(View.VISIBLE);
            runnable = new Runnable() {
                @Override
                public void run() {
                    bottom_view.setVisibility(View.GONE);
                }
            };
            handler.postDelayed(runnable, 4000);
        }
    }


    public View getPrimaryItem() {
        return mCurrentView;

    }


    @Override
    public int getCount() {
        // A null list yields zero pages.
        return imageHolderList != null ? imageHolderList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages,
        // rerunning setViewListData; DownLoadImage relies on this after its first download.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.e("=====destroyItem", String.valueOf(position));
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("=====instantiateItem", String.valueOf(position));
        // The view argument is ignored; setViewListData always inflates a fresh layout.
        View view = setViewListData(null, imageHolderList.get(position), position);
        container.addView(view);
        return view;
    }

    /**
     * Inflates one page, hides its download and original buttons, wires the photo's listeners,
     * loads the message's image URL, and ties the download button to this page's own message and
     * views through captured locals.
     */
    public View setViewListData(View view, MessageInfo messageInfo, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.im_photo_item_view, null);
        mPhotoView = inflate.findViewById(R.id.photo_view);
        bottom_view = inflate.findViewById(R.id.bottom_view);
        mViewOriginalBtn = inflate.findViewById(R.id.view_original_btn);
        downLoad = inflate.findViewById(R.id.downLoad);
        downLoad.setVisibility(View.GONE);
        mViewOriginalBtn.setVisibility(View.GONE);
        if (isFrist) {
            isFrist = false;
            // The registered listener only logs the selected page.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.e(TAG, "onPageSelected:当前页面 " + position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


        // Each page starts from a fresh identity matrix, so no zoom or pan carries over between
        // pages.
        mCurrentDisplayMatrix = new Matrix();
        mPhotoView.setDisplayMatrix(mCurrentDisplayMatrix);
        dowmLoadFileFinishDialog = new DowmLoadFileFinishDialog(context, R.style.MyDialog, 0);

        mPhotoView.setOnMatrixChangeListener(new MatrixChangeListener());
        mPhotoView.setOnPhotoTapListener(new PhotoTapListener());
        mPhotoView.setOnSingleFlingListener(new SingleFlingListener());
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the photo closes the preview through the host's listener.
                mOnFinishClickLitener.onFinishClick();
            }
        });
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        showGlidePhoto(messageInfo.getImgUrl(), mPhotoView);

        downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guard against overlapping saves; the flag is raised here and lowered by
                // saveImageFile or its download callbacks.
                if (!isSaveSuccess) {
                    isSaveSuccess = true;
                    // Re-reads this page's PhotoView, since the field may point to another page
                    // and DownLoadImage captures it to show the downloaded file.
                    mPhotoView = inflate.findViewById(R.id.photo_view);
                    initViewMessageInfo(messageInfo);
                    Log.e(TAG, "onClick: isMyself--" + isMyself);
                    saveImageFile();
                } else {
                    ToastUtil.toastShortMessage("正在保存中，请稍等");
                }
            }
        });


        return inflate;
    }

    public void showGlidePhoto(String url, ImageView imageView) {
        // Skipping the memory cache makes each call decode afresh instead of reusing an in-memory
        // bitmap; fitCenter scales the whole image into the view.
        Glide.with(context).load(url).apply(new RequestOptions().priority(Priority.HIGH)
                .skipMemoryCache(true).fitCenter()).into(imageView);
    }

    @SuppressLint("SetTextI18n")
    private void showBottomDialog(MessageInfo messageInfo) {
        Dialog dialogNoBace = new Dialog(context, R.style.DialogTheme);
        @SuppressLint("InflateParams") View menuNoBaceView = View.inflate(context, R.layout.bottom_dialog, null);
        dialogNoBace.setContentView(menuNoBaceView);
        Window dialogWindow = dialogNoBace.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(lp.width, lp.height);
        if (!ScreenUtil.isDestroy((Activity) context)) {
            dialogNoBace.show();
        }

        menuNoBaceView.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the message is classified before the guard check, unlike the page's
                // download button.
                initViewMessageInfo(messageInfo);
                if (!isSaveSuccess) {
                    isSaveSuccess = true;
                    saveImageFile();
                } else {
                    ToastUtil.toastShortMessage("正在保存中，请稍等");
                }
                dialogNoBace.dismiss();
            }
        });

        menuNoBaceView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNoBace.dismiss();
            }
        });
    }


    /**
     * Requires initViewMessageInfo to have run first. Own images and already-downloaded received
     * images are copied synchronously and the flag is lowered at once; otherwise DownLoadImage
     * runs asynchronously and its callbacks lower the flag.
     */
    public void saveImageFile() {
        isSaveImage = true;
        if (isMyself) {
            Log.e(TAG, " 自己发出去的图片保存地址");
            saveImagePath(stringExtra);
            isSaveSuccess = false;
        } else {
            if (isMyself_isDownlod) {
                // Same path that initViewMessageInfo found to exist: download directory plus the
                // image UUID.
                fileDownlod = new File(TUIKitConstants.IMAGE_DOWNLOAD_DIR
                        + mCurrentOriginalImage.getUUID());
                saveImagePath(fileDownlod.getPath());
                isSaveSuccess = false;
            } else {
                DownLoadImage();
            }
        }

    }

    /**
     * Only reached for received images, which always have an original set. It first downloads the
     * original into the IM download directory for display if it is not already there, then
     * separately downloads it again straight into a new gallery file.
     */
    private void DownLoadImage() {
        if (mCurrentOriginalImage != null) {
            String imagePath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentOriginalImage.getUUID();
            filePath = new File(imagePath);
            // Captured so the finished download appears in the page that started it even if the
            // field moves to another page.
            final PhotoView photoView = mPhotoView;
            if (!filePath.exists()) {
                mCurrentOriginalImage.downloadImage(imagePath, new V2TIMDownloadCallback() {
                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                    }

                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {

                        // Views are touched only while the Activity is still alive.
                        if (!ScreenUtil.isDestroy((Activity) context)) {
                            // Later saves of this image copy from the cached file instead of
                            // downloading.
                            isMyself_isDownlod = true;
                            showGlidePhoto(FileUtil.getUriFromPath(filePath.getPath()) + "", photoView);

                            mViewOriginalBtn.setText("已完成");
                            mViewOriginalBtn.setOnClickListener(null);
                            mViewOriginalBtn.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                }
                            }, 2000);
                            // Rebuilds every page because getItemPosition returns POSITION_NONE.
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                showGlidePhoto(FileUtil.getUriFromPath(filePath.getPath()) + "", photoView);
            }
            // Null when storage is removed or the Pictures directory cannot be created; the flag
            // is lowered so the user can try again.
            mtNewfile = getOutFile(TYPE_FILE_IMAGE);
            if (mtNewfile == null) {
                isSaveSuccess = false;
                return;
            }
            mCurrentOriginalImage.downloadImage(mtNewfile.getPath(), new V2TIMDownloadCallback() {
                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                }

                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "downloadImage onError: " + code + " " + desc);
                    isSaveSuccess = false;
                }

                @Override
                public void onSuccess() {
                    // 将新生成的图片插入到图库中
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mtNewfile.getPath())));
                    Log.e(TAG, "别人发出去的，没有下载过 下载完成的地址" + mtNewfile.getPath());
                    if (handler != null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                            }
                        });
                    // Lowered after the toast is posted, ending the guarded save.
                    isSaveSuccess = false;
                }
            });
        }
    }

    /**
     * Reads the whole source file into memory, writes it to a new timestamped file in Pictures,
     * and broadcasts a media scan so the gallery indexes it. If no output file can be made it
     * returns quietly; callers lower the flag themselves.
     */
    private void saveImagePath(String path) {
        File file = getOutFile(TYPE_FILE_IMAGE);
        if (file == null) {
            return;
        }
        byte[] bytes = FileUtil.readFileToByteArray(path);
        FileUtil.saveFile(bytes, file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        Log.e(TAG, " 图片保存地址" + file.getPath());
        if (handler != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted through the handler so the toast appears on the adapter's thread.
                    showDialog();
                }
            });
    }

    private void showDialog() {
        showImageToas(context, "保存成功");


    }


    /**
     * Picks the first image whose type is 0 as the original, stores the message's data path, and
     * sets the two flags saveImageFile branches on. Example: a received message whose UUID file
     * already exists in the download directory gives isMyself false and isMyself_isDownlod true,
     * so the save copies that file.
     */
    public void initViewMessageInfo(MessageInfo messageInfo) {
        List<V2TIMImageElem.V2TIMImage> imageList = messageInfo.getTIMMessage().getImageElem().getImageList();
        for (int i = 0; i < imageList.size(); ++i) {
            V2TIMImageElem.V2TIMImage image = imageList.get(i);
            if (image.getType() == 0) {  //原图
                mCurrentOriginalImage = image;
                break;
            }
        }
        stringExtra = messageInfo.getDataPath();
        Log.e(TAG, "onCreate: stringExtra" + stringExtra);
        uri = FileUtil.getUriFromPath(stringExtra);
        // A message with no original image is treated like one's own and saved from its local data
        // path.
        if (messageInfo.isSelf() || mCurrentOriginalImage == null) {
            //如果是自己发出去的，点击保存直接保存本地路径
            isMyself = true;
        } else {
            //别人发的
            if (mCurrentOriginalImage != null) {
                isMyself = false;
                String imagePath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentOriginalImage.getUUID();
                fileDownlod = new File(imagePath);
                if (fileDownlod.exists()) {
                    isMyself_isDownlod = true;
                } else {
                    isMyself_isDownlod = false;
                }
            }
        }
    }


    /**
     * Shows a toast and returns null when external storage is removed, returns null when the
     * directory cannot be created, and otherwise returns a timestamped file path that is not yet
     * created.
     */
    private File getOutFile(int type) {
        if (Environment.MEDIA_REMOVED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(context, "oh,no, SD卡不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        // An empty child name resolves to the Pictures directory itself.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "");//"" 代表存放文件的目录名称

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.i("MyPictures", "创建图片存储路径目录失败");
                Log.i("MyPictures", "mediaStorageDir : " + mediaStorageDir.getPath());
                return null;
            }
        }
        return new File(getFilePath(mediaStorageDir, type));
    }

    private String getFilePath(File mediaStorageDir, int type) {
        @SuppressLint("SimpleDateFormat")
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String filePath = null;
        // Image files get an IMG_ prefix and .jpg, video files VIDEO_ and .mp4; any other type
        // leaves the path null.
        if (type == TYPE_FILE_IMAGE) {
            filePath = mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg";
        } else if (type == TYPE_FILE_VEDIO) {
            filePath = mediaStorageDir.getPath() + File.separator
                    + "VIDEO_" + timeStamp + ".mp4";
        }
        return filePath;
    }

    public void setOnFinishClickLitener(OnFinishClickLitener onFinishClickLitener) {
        this.mOnFinishClickLitener = onFinishClickLitener;
    }

    /**
     * Shows a short custom toast centred on screen, inflated from the toast layout with the given
     * text.
     */
    public static void showImageToas(Context context, String content) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_image_layout, null);
        TextView tv_dialog_message = toastRoot.findViewById(R.id.tv_message);
        LinearLayout dialog_view = toastRoot.findViewById(R.id.dialog_view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog_view.getLayoutParams();
        tv_dialog_message.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    /**
     * Returning true consumes single flings on the photo.
     */
    private class SingleFlingListener implements OnSingleFlingListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    }

    /**
     * Matrix changes are received but not acted upon.
     */
    private class MatrixChangeListener implements OnMatrixChangedListener {
        @Override
        public void onMatrixChanged(RectF rect) {
        }
    }

    /**
     * Photo taps are received but not acted upon.
     */
    private class PhotoTapListener implements OnPhotoTapListener {
        @Override
        public void onPhotoTap(ImageView view, float x, float y) {

        }
    }

    /**
     * Implemented by the host to close the preview when a photo is tapped.
     */
    public interface OnFinishClickLitener {
        void onFinishClick();
    }
}
