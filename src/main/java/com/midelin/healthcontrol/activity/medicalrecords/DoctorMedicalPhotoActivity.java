/*
 * Shows a full-screen pager of medical photos passed in through the starting Intent, with a
 * counter such as 3/5 and a caption panel for the current page. onCreate reads the photo list, a
 * status string and a start index, and initView then fills the captions, the counter and the
 * ViewPager. Each page change posts a refresh of the captions and the counter. A tap on an image,
 * reported by the adapter, shows or hides the top toolbar and the bottom panel together. textList,
 * showViewPosition and mIsToolbarHide are shared by these UI-thread callbacks.
 */
package com.midelin.healthcontrol.activity.medicalrecords;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.DoctorMedicalPhotoPageViewAdapter;
import com.midelin.healthcontrol.model.DoctorMedicalPhotoMessageModel;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.ArrayList;

/**
 * @Description:图片查看
 */
public class DoctorMedicalPhotoActivity extends Activity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and cannot be private.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_del)
    TextView  tvDel;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.top_toolbar)
    FrameLayout topToolbar;
    @BindView(R.id.kind_text)
    TextView kindText;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.message_info)
    MediumBoldTextView messageInfo;
    @BindView(R.id.message_from_text)
    TextView  messageFromText;
    @BindView(R.id.bottom_view)
    LinearLayout bottom_view;

    /**
     * Holds the photos and their caption data. It comes from the 'allImageList' extra and is
     * indexed by pager position.
     */
    private ArrayList<DoctorMedicalPhotoMessageModel> textList;
    private DoctorMedicalPhotoPageViewAdapter doctorMedicalPhotoPageViewAdapter;

    private ImmersionBar immersionBar;

    /**
     * Compared against "6" in showView, so it must not be null; a missing 'status' extra would
     * fail there.
     */
    private String status;
    /**
     * True while a tap has hidden the toolbar and bottom panel; each tap flips it.
     */
    private boolean mIsToolbarHide = false;

    private int showViewPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_medical_photo);
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        textList = new ArrayList<>();
        textList.clear();

        llBack.setOnClickListener(this);
        tvDel.setOnClickListener(this);

        Intent intent = getIntent();
        textList = (ArrayList<DoctorMedicalPhotoMessageModel>) intent.getSerializableExtra("allImageList");
        status = intent.getStringExtra("status");
        showViewPosition = intent.getIntExtra("showPosition",0);
        tvDel.setVisibility(View.GONE);
        initView();
    }

    protected void initView() {
        bottom_view.setVisibility(View.VISIBLE);
        showView(showViewPosition);
        // Integer addition runs before the string joins, so start index 2 with five photos gives 3
        // + "/" + 5, that is "3/5".
        tvNum.setText(showViewPosition + 1 + "/" + textList.size());
        initPerson(textList, showViewPosition);
    }

    public void showView(int position) {
        // With status "6" no caption is touched, and the bottom panel stays visible as initView
        // left it.
        if(status.equals("6")){
            return;
        }
        // Keeps the bottom panel in step with the toolbar, so a page turned while the bars are
        // hidden keeps its panel hidden.
        if(topToolbar.getVisibility() == View.VISIBLE){
            bottom_view.setVisibility(View.VISIBLE);
        }else{
            bottom_view.setVisibility(View.GONE);
        }
        // Every caption follows the same rule: an empty value hides its view and any other value
        // is shown. Each getter must therefore return a non-null string.
        if(textList.get(position).getImage_kind().length()<=0){
            kindText.setVisibility(View.GONE);
        }else{
            kindText.setText("#" + textList.get(position).getImage_kind());
            kindText.setVisibility(View.VISIBLE);
        }
        if(textList.get(position).getImage_time().length()<=0){
            messageTime.setVisibility(View.GONE);
        }else{
            // The placeholder time 0000-00-00 makes the view show getImage_data() instead; any
            // other time is shown as it is.
            if(textList.get(position).getImage_time().equals("0000-00-00")){
                messageTime.setText(textList.get(position).getImage_data());
            }else{
                messageTime.setText(textList.get(position).getImage_time());
            }
            messageTime.setVisibility(View.VISIBLE);
        }
        if(textList.get(position).getImage_message().length()<=0){
            messageInfo.setVisibility(View.GONE);
        }else{
            messageInfo.setText(textList.get(position).getImage_message());
            messageInfo.setVisibility(View.VISIBLE);
        }
        if(textList.get(position).getImage_from().length()<=0){
            messageFromText.setVisibility(View.GONE);
        }else{
            messageFromText.setText("来自：" + textList.get(position).getImage_from());
            messageFromText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 个人相册
     */
    public void initPerson(final ArrayList<DoctorMedicalPhotoMessageModel> textList, int poisiton) {
        doctorMedicalPhotoPageViewAdapter = new DoctorMedicalPhotoPageViewAdapter(textList, this);
        viewpager.setAdapter(doctorMedicalPhotoPageViewAdapter);
        // Passing false jumps to the start page without a scroll animation.
        viewpager.setCurrentItem(poisiton, false);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                Log.e("TAG", "onPageSelected:当前页面 " + position);
                // Posting moves the caption and counter update to a later pass of the UI message
                // queue instead of running it inside the pager's callback.
                messageInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        showView(position);
                        // Reads the activity's field, not the initPerson parameter; here both are
                        // the same list.
                        tvNum.setText(position + 1 + "/" + DoctorMedicalPhotoActivity.this.textList.size());
                    }
                });

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        doctorMedicalPhotoPageViewAdapter.setImageViewTouchClickListener(new DoctorMedicalPhotoPageViewAdapter.ImageViewTouchClickListener() {
            @Override
            public void imageViewTouchListener() {
                viewpager.getCurrentItem();
                // Shows or hides both bars together based on the flag, then flips it, so taps
                // alternate between the two states.
                if (mIsToolbarHide) {
                    topToolbar.setVisibility(View.VISIBLE);
                    bottom_view.setVisibility(View.VISIBLE);
                } else {
                    topToolbar.setVisibility(View.GONE);
                    bottom_view.setVisibility(View.GONE);
                }
                mIsToolbarHide = !mIsToolbarHide;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_del:
                int currentPage = viewpager.getCurrentItem();
                // Removes the photo at the pager's current index. If that was the last photo, the
                // screen closes instead of showing an empty pager.
                textList.remove(currentPage);
                if (textList.size() == 0) {
                    finish();
                } else {
                    tvNum.setText((currentPage + 1) + "/" + textList.size());
                    // The adapter is told to redraw after the list has shrunk and the counter has
                    // been rewritten.
                    doctorMedicalPhotoPageViewAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar created in onCreate.
        immersionBar.destroy();
    }
}
