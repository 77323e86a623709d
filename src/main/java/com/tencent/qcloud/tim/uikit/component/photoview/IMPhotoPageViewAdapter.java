/*
 * Shows one image message per ViewPager page. instantiateItem builds each page, finds the
 * message's original-size image and loads one of three things: the local data path, an original
 * already downloaded to the cache directory, or the local path plus a button that downloads the
 * original. Both the long-press dialog and the download icon call initViewMessageInfo and then
 * saveImageFile, which either copies a local file or downloads the original into the public
 * Pictures directory, then asks the media scanner to index it. Fields such as mPhotoView,
 * mCurrentOriginalImage, stringExtra, isMyself and isMyself_isDownlod hold values from whichever
 * page or message was processed last. So saveImageFile depends on initViewMessageInfo having just
 * run for the message being saved, and isSaveSuccess blocks a second save while one is running.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tim.uikit.R;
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

public class IMPhotoPageViewAdapter extends PagerAdapter {

    private static final String TAG = "IMPhotoPageViewAdapter";
    private int mChildCount = 0;
    /**
     * One message per page, indexed by page position; getCount returns its size, or 0 when it is
     * null.
     */
    private ArrayList<MessageInfo> imageHolderList;

    private PhotoView mPhotoView;
    private List<View> viewList;

    /**
     * A new identity matrix is created for every page and passed to setDisplayMatrix, so each page
     * starts unzoomed.
     */
    private Matrix mCurrentDisplayMatrix = null;
    /**
     * The ORIGIN-type image of the most recently processed message; it is only ever assigned list
     * entries, never reset to null.
     */
    public V2TIMImageElem.V2TIMImage mCurrentOriginalImage;
    /**
     * Together with isMyself_isDownlod, selects the branch taken in saveImageFile: copy the local
     * data path, copy the cached original, or download.
     */
    private boolean isMyself = false;
    private boolean isMyself_isDownlod = false;

    private TextView mViewOriginalBtn;

    private File filePath;
    private File mtNewfile;

    private final int TYPE_FILE_IMAGE = 1;
    private final int TYPE_FILE_VEDIO = 2;
    private Context context;
    private boolean isSaveImage = false;
    /**
     * True while a save is in progress, despite the name; it is set before saving starts and
     * cleared when saving ends or the download fails.
     */
    private boolean isSaveSuccess = false;
    private ViewPager viewPager;
    private CountDownTimer timer;
    /**
     * Runs the bottom-bar hide runnable and the post-save toast on the looper of the thread that
     * built the adapter.
     */
    private Handler handler = new Handler();
    private File fileDownlod;
    private RelativeLayout bottom_view;
    int time_long = 0;
    private IMPhotoPageViewAdapter myAdapter;
    /**
     * Makes sure the page-change listener is installed only once, when the first page is inflated.
     */
    private boolean isFrist = true;
    private String stringExtra;
    private ImageView downLoad;
    private Uri uri;


    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so the notifyDataSetChanged calls made after downloads
        // rebuild all pages and each one checks the disk cache again.
        return POSITION_NONE;//返回此参数刷新整个页面
    }

    private DowmLoadFileFinishDialog dowmLoadFileFinishDialog;

    public IMPhotoPageViewAdapter(Context context, ArrayList<MessageInfo> imageHolderList, ViewPager viewPager) {
        this.imageHolderList = imageHolderList;
        this.context = context;
        this.viewPager = viewPager;

    }

    /**
     * Starts at -1 so the first setPrimaryItem call always counts as a page change.
     */
    private int myPosition = -1;
    private Runnable runnable;

    //切换到新页面时显示底部栏，4秒后隐藏
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Log.e(TAG, "setPrimaryItem: 获取当前页面view----" + position);
        // ViewPager calls setPrimaryItem repeatedly during layout and scrolling; this comparison
        // limits the work to real page changes.
        if (myPosition != position) {
            // The old runnable reads the bottom_view field when it runs, so if it were left
            // pending it would hide the new page's bar before its four seconds were up.
            handler.removeCallbacks(runnable);
            myPosition = position;
            mCurrentView = (View) object;
            // Reassigned to the bar on the newly selected page; the runnable below reads this
            // field at run time.
            bottom_view = (RelativeLayout) getPrimaryItem().findViewById(R.id.bottom_view);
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

    private View mCurrentView;

    /**
     * Returns the view last passed to setPrimaryItem, or null before the first call.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }


    @Override
    public int getCount() {
        return imageHolderList != null ? imageHolderList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's root view is its own key object, as returned by instantiateItem.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.e("=====destroyItem", position + "");
        container.removeView((View) object);
    }

    //拿到数据 排版view并返回
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e("=====instantiateItem", position + "");
        View view = null;
        // setViewListData ignores the view argument and always inflates a new layout.
        view = setViewListData(view, imageHolderList.get(position), position);
        container.addView(view);
        return view;
    }


    //填充页面数据并返回view
    public View setViewListData(View view, MessageInfo messageInfo, int position) {

        // Inflated without a parent; instantiateItem attaches it to the container.
        View VIEW = LayoutInflater.from(context).inflate(R.layout.im_photo_item_view, null);

        // These fields are overwritten for every page that is built, and ViewPager also builds
        // neighbouring pages, so afterwards they refer to the last page inflated, which is not
        // always the visible one.
        mPhotoView = (PhotoView) VIEW.findViewById(R.id.photo_view);
        bottom_view = (RelativeLayout) VIEW.findViewById(R.id.bottom_view);
        mViewOriginalBtn = (TextView) VIEW.findViewById(R.id.view_original_btn);
        downLoad = (ImageView) VIEW.findViewById(R.id.downLoad);
        if (isFrist) {
            isFrist = false;

            // Replaces any listener set earlier through this method; the listener only logs the
            // selected position.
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


        // Takes the first ORIGIN entry; if the list has none, the field keeps the value left by an
        // earlier message.
        List<V2TIMImageElem.V2TIMImage> imgList = messageInfo.getTIMMessage().getImageElem().getImageList();
        for (int i = 0; i < imgList.size(); i++) {
            V2TIMImageElem.V2TIMImage Image = imgList.get(i);
            if (Image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                mCurrentOriginalImage = Image;
                break;
            }
        }
        stringExtra = messageInfo.getDataPath();
        Log.e(TAG, "onCreate: stringExtra" + stringExtra + "-----pos--" + position);
        // The local data path, as a Uri, is used as the displayed source for self-sent images and
        // for originals that have not been downloaded.
        uri = FileUtil.getUriFromPath(stringExtra);

        boolean self = messageInfo.isSelf();
        mCurrentDisplayMatrix = new Matrix();
        mPhotoView.setDisplayMatrix(mCurrentDisplayMatrix);

        dowmLoadFileFinishDialog = new DowmLoadFileFinishDialog(context, R.style.MyDialog, 0);


        mPhotoView.setOnMatrixChangeListener(new MatrixChangeListener());
        mPhotoView.setOnPhotoTapListener(new PhotoTapListener());
        mPhotoView.setOnSingleFlingListener(new SingleFlingListener());
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the photo calls the finish listener directly, so
                // setOnFinishClickLitener must have been called before the user can tap.
                mOnFinishClickLitener.onFinishClick();

            }
        });
        //长按保存图片
        mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The context is cast to Activity here and elsewhere, so the adapter must be built
                // with an Activity.
                if (!ScreenUtil.isDestroy((Activity) context)) {
                    showBottomDialog(messageInfo);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });


        if (!self && mCurrentOriginalImage != null) {//别人发出来的
            if (mCurrentOriginalImage != null) {

                isMyself = false;
                //判断有没有下载过
                mViewOriginalBtn.setVisibility(View.GONE);
                // The cache file name is the download directory plus the image UUID, so any
                // message with the same UUID shares one cached file; whether that file exists
                // decides if the full-size image is already local.
                String originalPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentOriginalImage.getUUID();
                fileDownlod = new File(originalPath);
                if (fileDownlod.exists()) {

                    isMyself_isDownlod = true;

                    //文件存在
                    showGlidePhoto("" + FileUtil.getUriFromPath(fileDownlod.getPath()), mPhotoView);

                } else {
                    isMyself_isDownlod = false;

                    showGlidePhoto("" + uri, mPhotoView);
                    mViewOriginalBtn.setVisibility(View.VISIBLE);
                    mViewOriginalBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e(TAG, "onClick: " + position);
                            // The handler reads the ORIGIN image again from the message captured
                            // by this page's closure, because the field may since have been
                            // overwritten by another page.
                            List<V2TIMImageElem.V2TIMImage> imgList = messageInfo.getTIMMessage().getImageElem().getImageList();
                            for (int i = 0; i < imgList.size(); i++) {
                                V2TIMImageElem.V2TIMImage timImage = imgList.get(i);
                                if (timImage.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                                    mCurrentOriginalImage = timImage;
                                    break;
                                }
                            }
                            // Disabled during the download so repeated taps do not start more
                            // downloads; the error and success callbacks re-enable it.
                            mViewOriginalBtn.setClickable(false);
                            if (mCurrentOriginalImage != null) {
                                String originalPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentOriginalImage.getUUID();
                                filePath = new File(originalPath);
                                if (!filePath.exists()) {
                                    mCurrentOriginalImage.downloadImage(originalPath, new V2TIMDownloadCallback() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            mViewOriginalBtn.setClickable(true);
                                        }

                                        @Override
                                        public void onSuccess() {
                                            // The download finishes asynchronously, so views are
                                            // only touched if the activity has not been destroyed.
                                            if (!ScreenUtil.isDestroy((Activity) context)) {
                                                isMyself_isDownlod = true;
                                                //调用一下图片显示的方法
                                                showGlidePhoto("" + FileUtil.getUriFromPath(filePath.getPath()), mPhotoView);
                                                mViewOriginalBtn.setText("已完成");
                                                mViewOriginalBtn.setOnClickListener(null);
                                                mViewOriginalBtn.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                    }
                                                }, 2000);
                                                // Because getItemPosition returns POSITION_NONE,
                                                // this rebuilds the pages; the rebuilt page for this
                                                // message finds the cached file and hides the
                                                // button.
                                                notifyDataSetChanged();
                                                mViewOriginalBtn.setClickable(true);
                                            }
                                        }

                                        @Override
                                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {


                                        }
                                    });
                                } else {
                                    // The file already exists, for example because it was
                                    // downloaded through another page, so it is shown without
                                    // downloading.
                                    if (!ScreenUtil.isDestroy((Activity) context)) {
                                        //调用一下图片显示的方法
                                        showGlidePhoto("" + FileUtil.getUriFromPath(filePath.getPath()), mPhotoView);
                                        mViewOriginalBtn.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        } else {//自己发出来的

            // Reached for self-sent messages and for messages with no ORIGIN image; both display
            // the local data path.
            mViewOriginalBtn.setVisibility(View.GONE);
            isMyself = true;
            showGlidePhoto("" + uri, mPhotoView);

        }

        // Gated by isSaveSuccess. This finds the PhotoView again from this page's own layout and
        // resets the shared fields to this page's message, so saveImageFile and DownLoadImage act
        // on this page rather than the last one inflated.
        downLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSaveSuccess) {
                    isSaveSuccess = true;
                    mPhotoView = (PhotoView) VIEW.findViewById(R.id.photo_view);
                    initViewMessageInfo(messageInfo);
                    Log.e(TAG, "onClick: isMyself--" + isMyself);
                    saveImageFile();
                } else {
                    ToastUtil.toastShortMessage("正在保存中，请稍等");

                }
            }
        });
        return VIEW;
    }

    /**
     * Skipping the memory cache makes every load decode again, so the same path string is not
     * served a stale bitmap from memory after its file changes; fitCenter scales the whole image
     * to fit the view.
     */
    public void showGlidePhoto(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().priority(Priority.HIGH).skipMemoryCache(true).fitCenter())
                .into(imageView);
    }

    /**
     * Bottom-anchored, full-width sheet with save and cancel actions; it is only shown while the
     * activity is alive, but its listeners are attached either way.
     */
    private void showBottomDialog(MessageInfo messageInfo) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View inflate = View.inflate(context, R.layout.bottom_dialog, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!ScreenUtil.isDestroy((Activity) context)) {
            dialog.show();
        }
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the in-progress check, so the shared fields are updated even when
                // the save is refused.
                initViewMessageInfo(messageInfo);
                if (!isSaveSuccess) {
                    isSaveSuccess = true;
                    saveImageFile();
                } else {
                    ToastUtil.toastShortMessage("正在保存中，请稍等");

                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The first two branches copy a file synchronously and clear the flag at once; the download
     * branch clears it in its callbacks.
     */
    public void saveImageFile() {
        //判断有没有下载过
        isSaveImage = true;
        if (isMyself) {
            Log.e(TAG, " 自己发出去的图片保存地址");
            saveImagePath(stringExtra);
            isSaveSuccess = false;
        } else if (isMyself_isDownlod) {
            // isMyself_isDownlod only becomes true in branches where mCurrentOriginalImage was
            // non-null.
            String originalPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentOriginalImage.getUUID();
            fileDownlod = new File(originalPath);
            saveImagePath(fileDownlod.getPath());
            isSaveSuccess = false;
        } else {
            DownLoadImage();
        }
    }

    /**
     * Starts two downloads that do not wait for each other: one into the cache, only if that file
     * is missing, to display it, and one of the same original straight into a new file under
     * Pictures.
     */
    private void DownLoadImage() {
        if (mCurrentOriginalImage != null) {
            String originalPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentOriginalImage.getUUID();
            filePath = new File(originalPath);
            // Captured locally so the callback draws into the page that started the save, even if
            // the mPhotoView field is reassigned in the meantime.
            final PhotoView photoView = mPhotoView;
            if (!filePath.exists()) {
                mCurrentOriginalImage.downloadImage(originalPath, new V2TIMDownloadCallback() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                        if (!ScreenUtil.isDestroy((Activity) context)) {
                            isMyself_isDownlod = true;
                            //调用一下图片显示的方法
                            showGlidePhoto("" + FileUtil.getUriFromPath(filePath.getPath()), photoView);
                            mViewOriginalBtn.setText("已完成");
                            mViewOriginalBtn.setOnClickListener(null);
                            mViewOriginalBtn.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 2000);
                            // Rebuilds the pages so the one for this message picks up the cached
                            // original.
                            notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                    }
                });
            } else {
                showGlidePhoto("" + FileUtil.getUriFromPath(filePath.getPath()), photoView);
            }

            // When getOutFile returns null because storage is unavailable, the second download
            // targets the cache path instead, and no scan broadcast is sent.
            mtNewfile = getOutFile(TYPE_FILE_IMAGE);
            //下载原图到相册目录
            mCurrentOriginalImage.downloadImage(
                    mtNewfile != null ? mtNewfile.getPath() : originalPath,
                    new V2TIMDownloadCallback() {
                        @Override
                        public void onSuccess() {

                            if (mtNewfile != null) {
                                // The media-scanner broadcast for the file URI lets gallery apps
                                // list the new file.
                                context.sendBroadcast(
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mtNewfile.getPath())
                                        )
                                );
                                Log.e(TAG, "别人发出去的，没有下载过 下载完成的地址" + mtNewfile.getPath());
                            }
                            if (handler != null) {
                                // Posts the toast to the handler's looper instead of showing it
                                // from the callback's thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialog();
                                    }
                                });
                            }
                            // Clears the in-progress flag so the next save is accepted.
                            isSaveSuccess = false;
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // 下载失败
                            isSaveSuccess = false;
                            ToastUtil.toastShortMessage("保存失败");
                        }

                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                        }
                    }
            );
        }
    }

    /**
     * Reads the whole source file into memory, then writes it out; when there is no output file it
     * returns early without writing or showing a toast.
     */
    private void saveImagePath(String stringExtra) {
        //获取file并返回
        File mediaFile = getOutFile(TYPE_FILE_IMAGE);
        if (mediaFile == null) {
            return;
        }
        //读取原文件 返回byte[]
        byte[] imgByte = FileUtil.readFileToByteArray(stringExtra);
        //byte[]转为文件并保存本地
        FileUtil.saveFile(imgByte, mediaFile);
        //通知媒体库扫描新文件
        context.sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mediaFile.getPath())
                )
        );
        Log.e(TAG, " 图片保存地址" + mediaFile.getPath());

        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            });
        }
    }

    private void showDialog() {
        // A success toast built from the custom layout in showImageToas.
        showImageToas(context, "保存成功");
    }

    /**
     * Recomputes the same fields setViewListData sets for a message (origin image, data path, uri,
     * isMyself, isMyself_isDownlod) without touching any view.
     */
    public void initViewMessageInfo(MessageInfo messageInfo) {
        List<V2TIMImageElem.V2TIMImage> imgList = messageInfo.getTIMMessage().getImageElem().getImageList();
        for (int i = 0; i < imgList.size(); i++) {
            V2TIMImageElem.V2TIMImage Image = imgList.get(i);
            if (Image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                mCurrentOriginalImage = Image;
                break;
            }
        }
        stringExtra = messageInfo.getDataPath();

        Log.e(TAG, "onCreate: stringExtra" + stringExtra);
        uri = FileUtil.getUriFromPath(stringExtra);


        boolean self = messageInfo.isSelf();
        // Received messages with an origin image count as not self; whether the cached original
        // exists decides between copying it and downloading it.
        if (!self && mCurrentOriginalImage != null) {//别人发出来的
            if (mCurrentOriginalImage != null) {

                isMyself = false;
                //判断有没有下载过
                String originalPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + mCurrentOriginalImage.getUUID();
                fileDownlod = new File(originalPath);
                if (fileDownlod.exists()) {
                    isMyself_isDownlod = true;
                } else {//没下载过

                    isMyself_isDownlod = false;
                }
            }
        } else {//自己发出来的

            isMyself = true;


        }
    }

    /**
     * type: TYPE_FILE_IMAGE 图片  type: TYPE_FILE_VEDIO 视频
     * 在系统图片目录下生成保存用的文件，SD卡不可用或目录创建失败时返回null
     *
     * @return file
     */
    private File getOutFile(int type) {
        // 判断sd卡是否存在
        if (Environment.MEDIA_REMOVED.equals(Environment.getExternalStorageState())) {
            // Only MEDIA_REMOVED is refused; other storage states continue to the directory check.
            Toast.makeText(context, "oh,no, SD卡不存在", Toast.LENGTH_SHORT).show();
            return null;
        }

        // 将图片保存在系统Pictures目录下
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "");
        if (!storageDir.exists()) {
            if (!storageDir.mkdirs()) {
                Log.i("MyPictures", "创建图片存储路径目录失败");
                Log.i("MyPictures", "mediaStorageDir : " + storageDir.getPath());
                return null;
            }
        }

        // The file is only named here, not created; the caller writes it.
        String file = getFilePath(storageDir, type);
        File file1 = new File(file);

        return file1;
    }

    private String getFilePath(File dir, int type) {
        // IMG_yyyyMMdd_HHmmss.jpg 或 VIDEO_yyyyMMdd_HHmmss.mp4
        String currSystemTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String path = dir.getPath() + File.separator;
        if (type == TYPE_FILE_IMAGE) {
            return path + "IMG_" + currSystemTime + ".jpg";
        } else if (type == TYPE_FILE_VEDIO) {
            return path + "VIDEO_" + currSystemTime + ".mp4";
        } else {
            // Any other type returns null, and new File(null) in getOutFile would throw a
            // NullPointerException; this adapter only passes TYPE_FILE_IMAGE.
            return null;
        }
    }


    private class PhotoTapListener implements OnPhotoTapListener {

        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
        }
    }

    private class MatrixChangeListener implements OnMatrixChangedListener {

        @Override
        public void onMatrixChanged(RectF rect) {
        }
    }

    /**
     * Returns true for every fling and does nothing else.
     */
    private class SingleFlingListener implements OnSingleFlingListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
            return true;
        }
    }


    /**
     * Set by the host to react when the photo is tapped.
     */
    public interface OnFinishClickLitener {
        void onFinishClick();
    }

    private OnFinishClickLitener mOnFinishClickLitener;

    public void setOnFinishClickLitener(OnFinishClickLitener onFinishClickLitener) {
        mOnFinishClickLitener = onFinishClickLitener;
    }


    /**
     * Shows a short, centred toast that uses the toast_image_layout view with the given text.
     */
    public static void showImageToas(Context context, String toastText) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_image_layout, null);
        TextView message = (TextView) toastRoot.findViewById(R.id.tv_message);
        LinearLayout dialog_view = (LinearLayout) toastRoot.findViewById(R.id.dialog_view);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dialog_view.getLayoutParams();
        message.setText(toastText);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();

    }


}
