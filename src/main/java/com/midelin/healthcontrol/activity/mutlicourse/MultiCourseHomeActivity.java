/*
 * Loads one course by the "CourseID" intent extra and fills the screen with it: background, name,
 * short intro, counts, equipment, a horizontal strip of videos and a title bar that appears on
 * scroll. onCreate checks the id and calls getVideoDetail; only a response with error code 0 and
 * data builds detailModel and runs initView, which also wires the click listeners, so no click
 * handler can run before detailModel exists. Clicks open dialog fragments for the introduction,
 * the feel info or one video, the full list screen, or training. Training goes through
 * checkNetState, which may ask for confirmation with WifiOr4GDialog and stores acceptance in
 * shared preferences.
 */
package com.midelin.healthcontrol.activity.mutlicourse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.multicourse.CourseContentAdapter;
import com.midelin.healthcontrol.model.VideoMessageModel2;
import com.midelin.healthcontrol.model.multicourse.MultiCourseDetailModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.MyFrontTextView;
import com.midelin.healthcontrol.view.dialog.NewCoursrIntroDialog;
import com.midelin.healthcontrol.view.dialog.WifiOr4GDialog;
import com.midelin.healthcontrol.view.fragment.CourseFeelDialogFragment;
import com.midelin.healthcontrol.view.fragment.CourseIntroduceDialogFragment;
import com.midelin.healthcontrol.view.fragment.CourseVideoDetailDialogFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MultiCourseHomeActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.iv_course_bg)
    ImageView ivCourseBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_short_intro)
    TextView tvCourseShortIntro;
    @BindView(R.id.iv_course_introduce)
    ImageView ivCourseIntroduce;
    @BindView(R.id.num_qianka)
    MyFrontTextView numQianka;
    @BindView(R.id.num_time)
    MyFrontTextView numTime;
    @BindView(R.id.num_file)
    MyFrontTextView numFile;
    @BindView(R.id.file_tv)
    TextView fileTv;
    @BindView(R.id.fell_layout)
    RelativeLayout fellLayout;
    @BindView(R.id.ll_course_all)
    LinearLayout llCourseAll;
    @BindView(R.id.rlv_course)
    RecyclerView rlvCourse;
    @BindView(R.id.tv_course_equipment)
    TextView tvCourseEquipment;
    @BindView(R.id.tv_start_train)
    TextView btnStartTrain;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_course_title)
    LinearLayout rlCourseTitle;
    @BindView(R.id.nsv_course)
    NestedScrollView nsvCourse;

    /**
     * Null until a successful response arrives; initView and every click handler read it.
     */
    private MultiCourseDetailModel detailModel;
    private ImmersionBar immersionBar;
    /**
     * Built on first need in checkNetState and reused on later taps.
     */
    private WifiOr4GDialog wifiOr4GDialog;
    private NewCoursrIntroDialog bottomDialog;
    private String courseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_course_home);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
        ButterKnife.bind(this);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        courseID = getIntent().getStringExtra("CourseID");
        // Without an id there is nothing to load; the toast uses the application context, which
        // stays valid after finish().
        if (TextUtils.isEmpty(courseID)) {
            finish();
            ToastUtils.showShort(getApplicationContext(), "未获取到课程id");
            return;
        }
        // The views keep their layout defaults until the response callback runs initView.
        getVideoDetail(courseID);
    }

    /**
     * 初始化视图
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        // An empty URL leaves the layout's own background in place.
        if (!TextUtils.isEmpty(detailModel.bgUrl)) {
            Glide.with(getBaseContext()).load(detailModel.bgUrl).into(ivCourseBg);
        }
        tvCourseName.setText(detailModel.courseName);
        tvTitle.setText(detailModel.courseName);
        tvCourseShortIntro.setText(detailModel.courseShortIntro);
        numQianka.setText(detailModel.qikaNum);
        numTime.setText(detailModel.timeMinuteNum);
        numFile.setText(detailModel.feelNum);
        fileTv.setText(detailModel.feelDescribe);
        // The "all courses" link shows only above four videos: 5 shows it, 4 hides it.
        if (detailModel.courseVideoList.size()>4){
            llCourseAll.setVisibility(View.VISIBLE);
        }else {
            llCourseAll.setVisibility(View.GONE);
        }
        // An empty value keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(detailModel.equipments)) {
            tvCourseEquipment.setText(detailModel.equipments);
        }
        nsvCourse.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //变化到一定高度时，显示头部
                if (scrollY >= 100){
                    // scrollY is in pixels and the check runs on every scroll, so the bar shows at
                    // 100 or more and hides again at 99 or less.
                    rlCourseTitle.setVisibility(View.VISIBLE);
                }else {
                    rlCourseTitle.setVisibility(View.GONE);
                }
            }
        });
        // Listeners are attached only here, after detailModel is set, since several handlers
        // dereference it.
        initClicks();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rlvCourse.setLayoutManager(layoutManager);
        CourseContentAdapter adapter=new CourseContentAdapter(detailModel.courseVideoList);
        rlvCourse.setAdapter(adapter);
        adapter.setListener(new CourseContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MultiCourseDetailModel.CourseVideoInfo video, int itemPosition) {
                // The whole list plus the tapped position is passed, so the dialog can start at
                // that video.
                CourseVideoDetailDialogFragment dialog=CourseVideoDetailDialogFragment.newInstance(detailModel.courseVideoList,itemPosition);
                dialog.show(getSupportFragmentManager(),"courseVideo");
            }
        });
    }

    private void initClicks() {
        ivBack.setOnClickListener(this);
        llBack.setOnClickListener(this);
        ivCourseIntroduce.setOnClickListener(this);
        fellLayout.setOnClickListener(this);
        llCourseAll.setOnClickListener(this);
        btnStartTrain.setOnClickListener(this);
    }

    /**
     * 从网络获取课程数据
     */
    public void getVideoDetail(String courseId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("course_id", courseId);
        // enqueue queues the call and returns at once; the result comes back through the callback
        // below.
        HttpImpl.get().url(UrlConstant.COURSE_DETAILS)
                .request(new OkHttpBaseRequest(paramsMap))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<VideoMessageModel2>() {
            @Override
            public void onResponse(VideoMessageModel2 model) {
                // Only error code 0 with non-null data fills the screen; a non-zero code or null
                // data both end in the same toast with the screen left unfilled.
                if (model.getError_code() == 0) {
                    if (model.getData() != null) {
                        detailModel=new MultiCourseDetailModel(model.getData());
                        initView();
                    } else {
                        ToastUtils.showShort(getApplicationContext(), "未获取到数据");
                    }
                }else {
                    ToastUtils.showShort(getApplicationContext(), "未获取到数据");
                }
            }

            @Override
            public void onError(Exception e) {
                // Every failure is reported as a connection problem, whatever the exception.
                ToastUtils.showShort(getApplicationContext(), "请检查网络连接");
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // iv_back and ll_back both just close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_course_introduce:
                CourseIntroduceDialogFragment dialog=CourseIntroduceDialogFragment.newInstance(detailModel.courseIntroduce);
                dialog.show(getSupportFragmentManager(),"introduce");
                break;
            case R.id.fell_layout:
                CourseFeelDialogFragment feelDialog=CourseFeelDialogFragment.newInstance();
                feelDialog.show(getSupportFragmentManager(),"feel");
                break;
            case R.id.ll_course_all:
                Intent intent=new Intent(this,CourseListActivity.class);
                // The cast assumes the list implementation is Serializable; CourseListActivity
                // reads it back with getSerializableExtra under the same key.
                intent.putExtra("courseList", (Serializable) detailModel.courseVideoList);
                startActivity(intent);
                break;
            case R.id.tv_start_train:
                // Playback is not started directly; the network check decides whether to ask
                // first.
                checkNetState();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The immersion bar is released before super.onDestroy().
        immersionBar.destroy();
        super.onDestroy();
        if (wifiOr4GDialog != null) {
            wifiOr4GDialog = null;
        }
    }

    /**
     * 检查当前的网络状态
     */
    private void checkNetState() {
        // A stored 0 means no consent yet and the network type is checked; any other value goes
        // straight to playback.
        if (SharedPreferencesUtils.getInstance().getInt("4gOrWifi") == 0) {
            // Type 1 plays at once, type 4 asks first, and any other type does nothing on this
            // tap.
            if (NetworkUtils.getNetWorkType(this.getApplicationContext()) == 1) {
                switchToPlayPage();
            } else if (NetworkUtils.getNetWorkType(this.getApplicationContext()) == 4) {
                // The dialog and its listener are created once; later taps reuse the same
                // instance.
                if (wifiOr4GDialog == null) {
                    wifiOr4GDialog = new WifiOr4GDialog(this, R.style.MyDialog);
                    wifiOr4GDialog.setOnButtonClickListener(new WifiOr4GDialog.OnDialogButtonClickListener() {
                        @Override
                        public void okButtonClick() {
                            wifiOr4GDialog.dismiss();
                            // Consent is saved before switching, so every later tap skips the
                            // dialog.
                            SharedPreferencesUtils.getInstance().putInt("4gOrWifi", 1);
                            switchToPlayPage();
                        }

                        @Override
                        public void cancelButtonClick() {
                            // Cancel only closes the dialog; nothing is saved, so the next tap
                            // asks again.
                            wifiOr4GDialog.dismiss();
                        }
                    });
                }
                wifiOr4GDialog.show();
            }
        } else {
            switchToPlayPage();
        }
    }

    private void switchToPlayPage() {
        // The player receives the same list under the same "courseList" key as the list screen.
        Intent intent = new Intent(this, MultiCourseVideoPlayActivity.class);
        intent.putExtra("courseList", (Serializable) detailModel.courseVideoList);
        startActivity(intent);
    }

}
