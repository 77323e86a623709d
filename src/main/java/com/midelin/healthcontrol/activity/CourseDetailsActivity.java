/*
 * Shows one course's detail page with its video player, description, like count, class-hour list,
 * same-group courses and related courses. onCreate binds the views and calls initData, which
 * starts four independent asynchronous GET requests, each keyed by the integer "id" intent extra;
 * each response fills its own part of the layout, and they may finish in any order. The class-hour
 * response picks the first entry as the current video, reports a play for it and may start
 * playback, depending on a stored setting and the network type. Fields such as courseId, id,
 * videoId, title, islike, playNum and likeNum hold the current entry and its counters between
 * responses and clicks. requestLikeOrPlayNum posts play, like and unlike actions and updates those
 * counters only when the server reports success.
 */
package com.midelin.healthcontrol.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.ClassHourAdapter;
import com.midelin.healthcontrol.adapter.CourseDetailsGroupAdapter;
import com.midelin.healthcontrol.adapter.CourseRelatedAdapter;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.ClassHourModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.CourseDetailsModel;
import com.midelin.healthcontrol.model.CourseListModel;
import com.midelin.healthcontrol.model.FindGroupModel;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.CourseDetailsDialog;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程详情页
 */
public class CourseDetailsActivity extends AppCompatActivity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback {

    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.img_userhead)
    ImageView imgUserhead;
    @BindView(R.id.tv_authorname)
    TextView tvAuthorname;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_playnum)
    TextView tvPlaynum;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_likenum)
    TextView tvLikenum;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_allclass)
    TextView tvAllclass;
    @BindView(R.id.tv_related)
    TextView tvRelated;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.rv_classhour)
    RecyclerView rvClasshour;
    @BindView(R.id.ll_nowifi)
    LinearLayout llNoWifi;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.authorinfo)
    TextView authorinfo;
    @BindView(R.id.classline)
    View classline;
    @BindView(R.id.relatedline)
    View relatedline;
    @BindView(R.id.more_line)
    View moreLine;
    private List<ClassHourModel.Data.ClassHourList> classHourLists=new ArrayList<>();
    private ClassHourAdapter classHourAdapter;
    private ClassHourAdapter.OnItemClickLitener itemClickLitener;
    private CourseDetailsGroupAdapter courseDetailsGroupAdapter;
    private CourseRelatedAdapter courseRelatedAdapter;
    private boolean isOpen;
    private CourseDetailsDialog courseDetailsDialog;
    private String id;//选集id
    private String courseId;//课程id
    private String videoId;//视频id
    private String title;
    private String islike;
    private int playNum;
    private int likeNum;
    private int listSize;

    ImmersionBar immersionBar;

    /**
     * Every resource lookup on this screen first resets the configuration to its defaults (for
     * example a font scale of 1), so user font-size settings do not change this screen's text
     * sizes.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config,resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursedetails);
        ButterKnife.bind(this);
        // Keeps the screen from turning off while the page is open, so a playing video is not
        // interrupted by the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
        imgBack.setOnClickListener(this);
        tvDetails.setOnClickListener(this);
        llLike.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        tvAllclass.setOnClickListener(this);
        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvClasshour.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvGroup.setLayoutManager(linearLayoutManager1);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        rvMore.setLayoutManager(linearLayoutManager2);
        initData();
    }

    private void initData() {
        // The player callback is registered before any request starts, so the fullscreen events
        // that hide and show the back button are handled from the first playback on.
        superVodPlayerView.setPlayerViewCallback(this);
        requestInfo();
        requestVideoList();
        requestGroup();
        requestCourseRelated();
    }

    /**
     *同类推荐
     */
    private void requestCourseRelated() {
        HashMap<String, Object> map = new HashMap<>();
        // getIntExtra returns 0 when the extra is missing, so the request is then sent with
        // course_id 0.
        map.put("course_id", getIntent().getIntExtra("id", 0));
        HttpImpl.get().url(UrlConstant.COURSE_RELATED)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<CourseListModel>() {
                    @Override
                    public void onResponse(CourseListModel model) {
                        // error_code 0 with data fills the list; error_code 1003 hides the section
                        // header and its divider; any other code leaves the section as it is.
                        if (model.error_code == 0) {
                            if (model.data != null) {
                                courseRelatedAdapter = new CourseRelatedAdapter(model.data.list, CourseDetailsActivity.this);
                                rvMore.setAdapter(courseRelatedAdapter);
                            }
                        } else if (model.error_code == 1003) {
                            tvMore.setVisibility(View.GONE);
                            moreLine.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(CourseDetailsActivity.this, "请检查网络连接");
                    }
                });
    }

    /**
     *请求同组课程
     */
    private void requestGroup() {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the same course_id key and intent extra as the other three page requests.
        map.put("course_id", getIntent().getIntExtra("id", 0));
        HttpImpl.get().url(UrlConstant.COURSE_GROUP)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<FindGroupModel>() {
                    @Override
                    public void onResponse(FindGroupModel model) {
                        if (model.error_code == 0) {
                            if (model.data != null) {
                                courseDetailsGroupAdapter = new CourseDetailsGroupAdapter(model.data.list, CourseDetailsActivity.this);
                                rvGroup.setAdapter(courseDetailsGroupAdapter);
                            }
                        } else if (model.error_code == 1003) {
                            // With error code 1003 the group section's header and divider are
                            // hidden; the list itself never gets an adapter.
                            tvRelated.setVisibility(View.GONE);
                            relatedline.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(CourseDetailsActivity.this, "请检查网络连接");
                    }
                });
    }

    /**
     * 请求课程详情
     */
    private void requestInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // The course info response sets the title, counters, author block, like state and the
        // detail dialog.
        map.put("course_id", getIntent().getIntExtra("id", 0));
        HttpImpl.get().url(UrlConstant.COURSE_DETAILS)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<CourseDetailsModel>() {
                    @Override
                    public void onResponse(CourseDetailsModel model) {
                        if (model.error_code == 0) {
                            if (model.data != null) {
                                tvTitle.setText(model.data.title);
                                tvPlaynum.setText(model.data.play_num + "次播放");
                                // playNum and likeNum keep the server values so later play and
                                // like responses can adjust them by one instead of refetching.
                                playNum = model.data.play_num;
                                likeNum = model.data.like_num;
                                // Draws the author avatar as a circle; the default head image
                                // shows while loading, on a load error and when the avatar URL is
                                // null.
                                Glide.with(CourseDetailsActivity.this).load(model.data.author_info.avatar)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                .error(R.mipmap.head_defult)
                                                .placeholder(R.mipmap.head_defult)
                                                .fallback(R.mipmap.head_defult))
                                        .into(imgUserhead);
                                tvAuthorname.setText(model.data.author_info.nick_name);
                                authorinfo.setText(model.data.author_info.intro);
                                tvIntro.setText(model.data.brief_intro);
                                //获取是否点赞
                                tvLikenum.setText("" + model.data.like_num);
                                // islike is set only when behavior_info is present; otherwise it
                                // stays null and the like button ignores clicks.
                                if (model.data.behavior_info != null) {
                                    islike = model.data.behavior_info.like_status;
                                    // Any status string that contains "0" is treated as not liked
                                    // and shown grey with the empty icon; for example "0" gives
                                    // grey and "1" gives orange with the filled icon.
                                    if (model.data.behavior_info.like_status.contains("0")) {
                                        tvLikenum.setTextColor(Color.parseColor("#2d2d2d"));
                                        tvZan.setTextColor(Color.parseColor("#2d2d2d"));
                                        imgLike.setImageResource(R.mipmap.nodianzan);
                                    } else {
                                        tvLikenum.setTextColor(Color.parseColor("#FA6400"));
                                        tvZan.setTextColor(Color.parseColor("#FA6400"));
                                        imgLike.setImageResource(R.mipmap.dianzan);
                                    }
                                }
                                // The dialog holds the course-level intro until a class-hour item
                                // is clicked, which replaces it with that item's intro.
                                courseDetailsDialog = new CourseDetailsDialog(CourseDetailsActivity.this, model.data.intro, R.style.OtherDialog);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(CourseDetailsActivity.this, "请检查网络连接");
                    }
                });
    }

    /**
     * 请求课时列表
     */
    private void requestVideoList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("course_id", getIntent().getIntExtra("id", 0));
        HttpImpl.get().url(UrlConstant.CLASS_HOUR)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<ClassHourModel>() {
                    @Override
                    public void onResponse(ClassHourModel model) {
                        if (model.error_code == 0) {
                            if (model.data != null) {
                                // classHourLists keeps every entry, so the expand and collapse
                                // toggle can rebuild the adapter with a different visible count.
                                classHourLists.addAll(model.data.list);
                                // The first entry becomes the current item; courseId and id are
                                // what the like button sends, and videoId and title are what the
                                // continue-play button plays.
                                courseId = model.data.list.get(0).course_id;
                                id = model.data.list.get(0).id;
                                videoId = model.data.list.get(0).video_id;
                                title = model.data.list.get(0).title;
                                // Reports one play for the first entry (f == 1); on success the
                                // shown play count goes up by one.
                                requestLikeOrPlayNum(model.data.list.get(0).course_id, model.data.list.get(0).id, 1);
                                // When getIsWifi() returns 0, the video starts automatically only
                                // for network type 1 (marked wifi); type 4 (marked 4g) shows the
                                // prompt with the continue button instead, and any other type does
                                // neither. For any other setting value the video starts at once.
                                if (BizSharedPreferencesUtils.getIsWifi() == 0) {
                                    if (NetworkUtils.getNetWorkType(CourseDetailsActivity.this) == 1) {//wifi
                                        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                                        superPlayerModel.videoId = new SuperPlayerVideoId();
                                        superPlayerModel.videoId.fileId = model.data.list.get(0).video_id;
                                        superPlayerModel.appId = UrlConstant.VIDEO_ID;
                                        superPlayerModel.title = model.data.list.get(0).title;
                                        superVodPlayerView.playWithModel(superPlayerModel);
                                    } else if (NetworkUtils.getNetWorkType(CourseDetailsActivity.this) == 4) {//4g
                                        llNoWifi.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                                    superPlayerModel.videoId = new SuperPlayerVideoId();
                                    superPlayerModel.videoId.fileId = model.data.list.get(0).video_id;
                                    superPlayerModel.appId = UrlConstant.VIDEO_ID;
                                    superPlayerModel.title = model.data.list.get(0).title;
                                    superVodPlayerView.playWithModel(superPlayerModel);
                                }
                                // The flag is set before the adapter is built, and addAll above
                                // copied references, so classHourLists sees the same flag when the
                                // adapter is rebuilt later.
                                model.data.list.get(0).isplay=true;
                                // Sets how many items the collapsed list shows: for example 2
                                // entries give listSize 2 and hide the expand toggle, while 7
                                // entries give listSize 3.
                                if (model.data.list.size() <= 3) {
                                    tvAllclass.setVisibility(View.GONE);
                                    listSize = model.data.list.size();
                                }else if (model.data.list.size()>3){
                                    listSize = 3;
                                }
                                classHourAdapter = new ClassHourAdapter(model.data.list, CourseDetailsActivity.this, listSize);
                                // The listener is kept in a field so the adapters rebuilt by the
                                // expand and collapse toggle in onClick reuse it.
                                itemClickLitener = new ClassHourAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(List<ClassHourModel.Data.ClassHourList> list, int position) {
                                        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                                        superPlayerModel.videoId = new SuperPlayerVideoId();
                                        superPlayerModel.videoId.fileId = list.get(position).video_id;
                                        superPlayerModel.appId = UrlConstant.VIDEO_ID;
                                        superPlayerModel.title = list.get(position).title;
                                        superVodPlayerView.playWithModel(superPlayerModel);
                                        // Each click replaces the detail dialog with the clicked
                                        // item's intro and reports one play for that item.
                                        courseDetailsDialog = new CourseDetailsDialog(CourseDetailsActivity.this, list.get(position).intro, R.style.OtherDialog);
                                        requestLikeOrPlayNum(list.get(position).course_id, list.get(position).id, 1);
                                        // Scans every entry and copies course_id and id from each
                                        // one whose video_id is contained in the file id just
                                        // played; if several match, the last one wins. videoId and
                                        // title are not updated here.
                                        for (int i = 0; i < list.size(); i++) {
                                            if (superPlayerModel.videoId.fileId.contains(list.get(i).video_id)) {
                                                courseId = list.get(i).course_id;
                                                id = list.get(i).id;
                                            }
                                        }
                                    }
                                };
                                classHourAdapter.setOnItemClickLitener(itemClickLitener);
                                rvClasshour.setAdapter(classHourAdapter);
                            }
                        } else if (model.error_code == 1003) {
                            // With error code 1003 the class-hour header, the expand toggle and
                            // the divider are hidden, and no adapter or listener is created.
                            tvCourse.setVisibility(View.GONE);
                            tvAllclass.setVisibility(View.GONE);
                            classline.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(CourseDetailsActivity.this, "请检查网络连接");
                    }
                });
    }

    /**
     * 操作播放量或者点赞数
     */
    private void requestLikeOrPlayNum(final String courseId, final String seriesId, final int f) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("series_id", seriesId);
        if (f == 1) {
            map.put("action", "3");
        } else if (f == 2) {
            map.put("action", "1");
        } else if (f == 3) {
            map.put("action", "-1");
        }
        // Unlike the page-loading GETs, this is a parameter POST that passes DefLoad.use(this) as
        // its loader.
        HttpImpl.postParams().url(UrlConstant.PLAY_LIKE_NUM)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel model) {
                        // Counters change only on error_code 0, so a failed request leaves the
                        // display as it was. For example, likeNum 10 with f == 2 becomes 11 and
                        // turns the text orange.
                        if (model.error_code == 0) {
                            if (f == 1) {
                                playNum = playNum + 1;
                                tvPlaynum.setText(playNum + "次播放");
                            } else if (f == 2) {
                                imgLike.setImageResource(R.mipmap.dianzan);
                                likeNum = likeNum + 1;
                                tvLikenum.setText("" + likeNum);
                                tvLikenum.setTextColor(Color.parseColor("#FA6400"));
                                tvZan.setTextColor(Color.parseColor("#FA6400"));
                                // Setting islike to "1" makes the next tap on the like button take
                                // the unlike branch in onClick.
                                islike = "1";
                            } else if (f == 3) {
                                imgLike.setImageResource(R.mipmap.nodianzan);
                                likeNum = likeNum - 1;
                                tvLikenum.setText("" + likeNum);
                                tvLikenum.setTextColor(Color.parseColor("#2d2d2d"));
                                tvZan.setTextColor(Color.parseColor("#2d2d2d"));
                                // Setting islike to "0" makes the next tap send a like again.
                                islike = "0";
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(CourseDetailsActivity.this, "请检查网络连接");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_allclass://全部课时
                // Each toggle builds a new adapter over the same classHourLists and listener; only
                // the visible count changes, between all entries and listSize.
                if (!isOpen) {
                    classHourAdapter = new ClassHourAdapter(classHourLists, this, classHourLists.size());
                    classHourAdapter.setOnItemClickLitener(itemClickLitener);
                    rvClasshour.setAdapter(classHourAdapter);
                    classHourAdapter.notifyDataSetChanged();
                    isOpen = true;
                    tvAllclass.setText("收起");
                } else {
                    tvAllclass.setText("展开全部");
                    isOpen = false;
                    classHourAdapter = new ClassHourAdapter(classHourLists, this, listSize);
                    classHourAdapter.setOnItemClickLitener(itemClickLitener);
                    rvClasshour.setAdapter(classHourAdapter);
                    classHourAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_details://详情
                // The dialog is null until the course info response arrives, so taps before then
                // do nothing.
                if (courseDetailsDialog != null) {
                    courseDetailsDialog.show();
                }
                break;
            case R.id.ll_like://点赞
                // islike stays null until the info response includes behavior_info, so taps before
                // then are ignored.
                if (islike == null) {
                    break;
                }
                // Uses the same contains("0") rule as the info response: not liked sends a like (f
                // = 2), anything else sends an unlike (f = 3), both for the current courseId and
                // id.
                if (islike.contains("0")) {
                    requestLikeOrPlayNum(courseId, id, 2);
                } else {
                    requestLikeOrPlayNum(courseId, id, 3);
                }
                break;
            case R.id.img_play://非wifi网络下继续播放
                // Plays the stored videoId and title, which the class-hour response set from the
                // first entry.
                SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                superPlayerModel.videoId = new SuperPlayerVideoId();
                superPlayerModel.videoId.fileId = videoId;
                superPlayerModel.appId = UrlConstant.VIDEO_ID;
                superPlayerModel.title = title;
                superVodPlayerView.playWithModel(superPlayerModel);
                llNoWifi.setVisibility(View.GONE);
                // Stores 1 under "4gOrWifi" through SharedPreferencesUtils after the user taps
                // continue on the prompt.
                SharedPreferencesUtils.getInstance().putInt("4gOrWifi",1);
                break;
        }
    }

    /**
     * The back arrow is hidden during fullscreen playback and shown again when fullscreen ends.
     */
    @Override
    public void onStartFullScreenPlay() {
        imgBack.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        imgBack.setVisibility(View.VISIBLE);
    }

    /**
     * The remaining player callbacks are required by OnSuperPlayerViewCallback and do nothing on
     * this screen.
     */
    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onPlayStartBeginView() {

    }

    @Override
    public void onSetPlayFinish() {

    }

    @Override
    public void onAgainPlay() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The new orientation is read into a local variable before the call is passed on to the
        // superclass.
        int mOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //3: 悬浮窗播放模式
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released on destroy, and resetPlayer runs as well unless it is in floating
        // window mode (play mode 3).
        superVodPlayerView.release();
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.resetPlayer();
        }
        if(courseDetailsDialog!=null){
            courseDetailsDialog=null;
        }
        finish();

    }

}
