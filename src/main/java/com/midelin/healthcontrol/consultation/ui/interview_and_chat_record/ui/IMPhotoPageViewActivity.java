/*
 * Full-screen image viewer. onCreate reads the message list from the static
 * MessageImageHolder.imageHolderList and the start index from the "show_position" intent extra. It
 * then hands both to IMPhotoPageViewAdapter, which backs the ViewPager. The adapter's finish
 * callback closes the activity. The static list must be filled before launch, because initPerson
 * calls size() on it and fails on null.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui;

import android.app.Activity;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.holder.MessageImageHolder;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DowmLoadFileFinishDialog;
import com.tencent.qcloud.tim.uikit.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看器
 *
 */
public class IMPhotoPageViewActivity extends Activity{
    private List<View> viewList = new ArrayList<>();
    ViewPager viewPager;
    private IMPhotoPageViewAdapter myAdapter;
    private static final int DEFAULT_RADIUS = 5;
    private static final String TAG = "IMPhotoPageViewActivity";
    /**
     * Index of the page shown first, 0 when the intent has no extra.
     */
    private int show_position = 0;
    private ArrayList<MessageInfo> imageHolderList;
    public V2TIMImageElem.V2TIMImage mCurrentOriginalImage;
    private Matrix mCurrentDisplayMatrix = null;
    private TextView mViewOriginalBtn;
    private File filePath;
    private CountDownTimer timer;
    private PhotoView mPhotoView;
    private File mtNewfile;
    private DowmLoadFileFinishDialog dowmLoadFileFinishDialog;
    private boolean isMyself = false;
    private boolean isMyself_isDownlod = false;
    private ImageView downLoad;
    private File fileDownlod;
    private String stringExtra;
    private Uri uri;
    private final int TYPE_FILE_IMAGE = 1;
    private final int TYPE_FILE_VEDIO = 2;
    private boolean isSaveImage = false;
    private boolean isSaveSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_m_photo_page_view);
        // Makes the status bar translucent so the images can draw beneath it.
        StatusBarUtils.setStatusBarTranslucent(this,true);
       viewPager = findViewById(R.id.photo_view_pager);
        // Takes the same list object the holder keeps, not a copy, so changes made elsewhere show
        // up here.
        imageHolderList = MessageImageHolder.imageHolderList;
        show_position = getIntent().getIntExtra("show_position",0);
        initPerson(imageHolderList,show_position);
    }

    public void initPerson(ArrayList<MessageInfo> imageHolderList,int show_position) {
        // Logs every image URL at error level; an empty list logs nothing and yields a pager with
        // no pages.
        for (int i = 0; i < imageHolderList.size(); i++) {
            Log.e(TAG, "imageHolderList:" + imageHolderList.get(i).getImgUrl());
        }
        myAdapter = new IMPhotoPageViewAdapter(this, imageHolderList,viewPager);
        viewPager.setAdapter(myAdapter);
        // Passing false jumps straight to the chosen page without a scroll animation, so with
        // show_position 3 the viewer opens on the fourth image.
        viewPager.setCurrentItem(show_position, false);
        // The adapter signals a close request through this listener, which finishes the activity.
        myAdapter.setOnFinishClickLitener(new IMPhotoPageViewAdapter.OnFinishClickLitener() {
            @Override
            public void onFinishClick() {
                finish();
            }
        });
    }

}
