/*
 * Drives a screen that plays one video post, pages through its comments, shows recommended posts,
 * and handles likes, replies and sharing. onCreate binds the views, registers with EventBus and
 * calls initView, which wires the click handlers and fires the details request and the first
 * comment-page request. The details response fills the fields read by the share dialogs, the
 * continue-playing prompt and the details fragment. It also starts the recommend request and may
 * start playback, depending on the stored setting and the network type. The field offset is the
 * page cursor shared by the load-more listener and the comment-list callback, and EventBus
 * handlers patch the list and its count badge when comment events arrive.
 */
package com.midelin.healthcontrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dreamwork.bm.loadmorelib.LoadMoreHelper;
import com.dreamwork.bm.loadmorelib.OnLoadMoreListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.CommentAdapter;
import com.midelin.healthcontrol.adapter.RecommendPostAdapter;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.DelCommentEvent;
import com.midelin.healthcontrol.event.RemoveContentEvent;
import com.midelin.healthcontrol.model.CommentDetailsModel;
import com.midelin.healthcontrol.model.CommentListModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.model.VideoShareToGroupModel;
import com.midelin.healthcontrol.utils.BlueToothLogUpLoadUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.HtmlUitl;
import com.midelin.healthcontrol.utils.NetworkUtils;
import com.midelin.healthcontrol.utils.SharedPreferencesUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.CommentDialog;
import com.midelin.healthcontrol.view.dialog.NoContentDialog;
import com.midelin.healthcontrol.view.dialog.ShareDialog;
import com.midelin.healthcontrol.view.fragment.VideoDetailsDialogFragment;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.VideoPlayerView;
import com.tencent.liteav.demo.play.bean.PostDetailsModel;
import com.tencent.liteav.demo.play.controller.TCVodControllerSmallNew;
import com.tencent.liteav.demo.play.v3.SuperPlayerVideoId;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 视频播放
 */
public class VideoPlayerActivity extends AppCompatActivity implements VideoPlayerView.OnSuperPlayerViewCallback, View.OnClickListener {
    /**
     * Intent extra key for the source flag read into whereFrom; a missing extra reads as 0.
     */
    public static String WHERE_FROM = "where_from";
    private String videoImage;
    /**
     * Video file id from the details response, reused when the continue prompt replays the video.
     */
    private String videoId;
    private String videoImageWidth;
    private String videoImageHeight;
    private ShareDialog shareDialog;
    private String authorNickName;
    private String videoTimeDuration;
    private String nickName;
    private String avatar;
    private String title;
    private String shareTitle;
    private String shareIntro;
    private String uid;
    private String detailsContent;
    /**
     * Created only by a successful details response, so it stays null until then.
     */
    private VideoDetailsDialogFragment videoDetailsDialogFragment;
    /**
     * Source flag: 1 selects the card-style share dialog and any other value the link share; 0
     * also hides the controller's bottom bar and personal info.
     */
    private int whereFrom;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.superVodPlayerView)
    VideoPlayerView superVodPlayerView;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.img_shade)
    ImageView img_shade;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_close_recommend)
    ImageView imgCloseRecommend;
    @BindView(R.id.et_comment)
    RelativeLayout etComment;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    private ImmersionBar immersionBar;
    /**
     * One-based page cursor for the comment list. Load-more increments it before requesting, a
     * failed request steps it back while above 1, and a value of 1 makes the response replace the
     * list instead of appending to it.
     */
    private int offset = 1;
    /**
     * Comments requested per page, sent as page_size.
     */
    private int pagesize=10;
    @BindView(R.id.ll_nolist)
    LinearLayout llNolist;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    private CommentDialog commentDialog;
    /**
     * Id of the comment being replied to; set when the reply dialog opens and read when its send
     * button is pressed.
     */
    private String commentId;
    private String shareImg;
    private LoadMoreHelper loadMoreHelper;
    /**
     * Position extra from the launching intent, handed back in RemoveContentEvent when the post
     * does not exist.
     */
    private int position;
    private NoContentDialog noContentDialog;
    @BindView(R.id.ll_nowifi)
    LinearLayout llNowifi;
    @BindView(R.id.ll_nolist_more)
    LinearLayout ll_nolist_more;
    @BindView(R.id.tv_comment_all_num)
    TextView tvCommentnum;
    @BindView(R.id.tv_all_comment_tip)
    TextView tvAllCommentTip;

    /**
     * Returns resources with a default Configuration applied on every call, including a font scale
     * of 1, so the system font size setting never changes text size here; the shared Resources
     * object is updated in place each time.
     */
    @Override//修改应用内字体大小不跟着改变
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();
        res.updateConfiguration(newConfig, res.getDisplayMetrics());
        return res;
    }

    /**
     * Must run after ButterKnife.bind, since it dereferences the bound views and reads the
     * launching intent.
     */
    private void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.title_bar_bg).init();
        whereFrom = getIntent().getIntExtra(WHERE_FROM, 0);
        // Keeps the display awake while this window is shown, so playback is not cut off by screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        imgBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        rlTitlebar.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgCloseRecommend.setOnClickListener(this);
        etComment.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        llNowifi.setOnClickListener(this);
        // Passing -1 clears any window brightness override so the system brightness applies.
        setScreenBritness(this, -1);
        // An empty listener still makes the shade clickable, so taps on it are consumed instead of
        // reaching the player below.
        img_shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Mode 2 lets the details response start playback; the comment list starts at page 1 as a
        // non-load-more request, so its empty placeholder may be toggled.
        requestDetails(getIntent().getStringExtra("id"), 2);
        requestCommentList(false, getIntent().getStringExtra("id"), offset,pagesize);
        position = getIntent().getIntExtra("position",0);
        //暂无该视频对话框
        noContentDialog = new NoContentDialog(VideoPlayerActivity.this, R.style.MyDialog, 2);
        noContentDialog.setOnButtonClickListener(new NoContentDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {
                noContentDialog.dismiss();
                finish();
            }
        });
        // The helper is attached to rvComment and later told through loadFinish whether more pages
        // remain.
        loadMoreHelper = new LoadMoreHelper(rvComment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setOnContentClickListener(new CommentAdapter.OnContentClickListener() {
            @Override
            public void setOnClickListener(int position, String id, String replyUserName) {
                commentId = id;
                commentDialog = new CommentDialog(VideoPlayerActivity.this, R.style.MyDialog, "回复" + replyUserName, 2);
                commentDialog.show();
                commentDialog.setOnButtonClickListener(new CommentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String msg, int length) {
                        // Reply: the tapped comment's id is the target, type is "7", and mode 2
                        // makes the response replace the row at position instead of prepending.
                        sendComment(msg, commentId, "7", "6", BizSharedPreferencesUtils.getUserInfo().user_id, position, 2);
                    }
                });
            }
        });
        rvComment.setAdapter(commentAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        rvRecommend.setLayoutManager(linearLayoutManager1);
        shareImg = getIntent().getStringExtra("shareImg");
        superVodPlayerView.setPlayerViewCallback(this);
        // Controller callbacks open the side panels, send likes, share, open the author's page or
        // show the details fragment.
        superVodPlayerView.mVodControllerSmall.setOnClicklistener(new TCVodControllerSmallNew.OnVideoClicklistener() {
            @Override
            public void clickMore() {
                llRecommend.setVisibility(View.VISIBLE);
            }

            @Override
            public void clickCmoment() {
                llComment.setVisibility(View.VISIBLE);
            }

            @Override
            public void clickLike(String likeStatus) {
                // The current status picks the action: "0" sends "1" and marks the video liked on
                // success, "1" sends "-1" and marks it unliked; any other value sends nothing.
                if ("0".equals(likeStatus)) {
                    onClickLike(getIntent().getStringExtra("id"), "6", "1", 1);
                } else if ("1".equals(likeStatus)) {
                    onClickLike(getIntent().getStringExtra("id"), "6", "-1", 0);
                }
            }

            @Override
            public void clickShare() {
                //根据来源选择分享方式
                if (whereFrom == 1) {
                    // Card-style share built from fields filled by the details response; before
                    // that response arrives they are still null.
                    shareDialog = new ShareDialog(VideoPlayerActivity.this, videoTimeDuration, authorNickName, avatar, shareTitle,
                            nickName, videoImage, "5", videoImageWidth, videoImageHeight, getIntent().getStringExtra("id"), R.style.MyDialog);
                    shareDialog.show();
                } else {
                    VideoShareToGroupModel shareToGroupModel = new VideoShareToGroupModel();
                    shareToGroupModel.videoTimeDuration = videoTimeDuration;
                    shareToGroupModel.authorNickName = authorNickName;
                    shareToGroupModel.avatar = avatar;
                    shareToGroupModel.shareTitle = shareTitle;
                    shareToGroupModel.nickName = nickName;
                    shareToGroupModel.videoImage = videoImage;
                    shareToGroupModel.videoImageWidth = videoImageWidth;
                    shareToGroupModel.videoImageHeight = videoImageHeight;
                    shareToGroupModel.id = getIntent().getStringExtra("id");
                    // Link share: the URL is SHARE_URL followed by "article&id=" and the post id,
                    // with the group-share model attached.
                    shareDialog = new ShareDialog(VideoPlayerActivity.this, R.style.MyDialog, shareImg, shareTitle, shareIntro,
                            UrlConstant.SHARE_URL + "article&id=" + getIntent().getStringExtra("id"), "2", getIntent()
                            .getStringExtra("id"), false,shareToGroupModel);
                    shareDialog.show();
                }

            }

            @Override
            public void clickPersonal() {
                Intent intent = new Intent(VideoPlayerActivity.this, PersonalPageActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }

            @Override
            public void clickVideoDetails() {
                // The fragment exists only after a successful details response, and the isAdded
                // check keeps it from being shown twice, which the fragment manager would reject.
                if (videoDetailsDialogFragment != null && !videoDetailsDialogFragment.isAdded()) {
                    videoDetailsDialogFragment.show(getSupportFragmentManager(), "videoDetails");
                }
            }
        });
        loadMoreHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                // The cursor advances before the request; the error callback steps it back so the
                // same page is retried.
                offset = offset + 1;
                requestCommentList(true, getIntent().getStringExtra("id"), offset, pagesize);
            }
        });
        //根据来源控制底部和个人信息的显示隐藏
        if (whereFrom == 0) {
            superVodPlayerView.mVodControllerSmall.hideBottomAndPersonl(true);
        } else {
            superVodPlayerView.mVodControllerSmall.hideBottomAndPersonl(false);
        }
    }

    /**
     * Builds the recommend query from the post id; only identity "8" adds the author filter with
     * ctype 3. identity must not be null, which requestDetails ensures by passing "" when the
     * value is absent.
     */
    private void requestRecommend(String id, String identity, String user) {
        HashMap<String, Object> map = new HashMap<>();
        if (!identity.equals("")) {
            if (identity.equals("8")) {
                map.put("author", user);
                map.put("ctype", 3);
            }
        }
        map.put("id", id);
        HttpImpl.get()
                .url(UrlConstant.POST_RECOMMEND)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<HomeRecommendModel>() {
                    @Override
                    public void onResponse(HomeRecommendModel model) {
                        // A successful non-empty list installs a fresh adapter; a successful empty
                        // list or a nonzero error_code shows the no-more placeholder; a network
                        // error leaves both views as they were.
                        if (model != null && model.error_code == 0) {
                            if (model.data.list.size() > 0) {
                                rvRecommend.setVisibility(View.VISIBLE);
                                ll_nolist_more.setVisibility(View.GONE);
                                RecommendPostAdapter adapter = new RecommendPostAdapter(model.data.list, VideoPlayerActivity.this, 0);
                                rvRecommend.setAdapter(adapter);
                            } else {
                                rvRecommend.setVisibility(View.GONE);
                                ll_nolist_more.setVisibility(View.VISIBLE);
                            }
                        } else {
                            rvRecommend.setVisibility(View.GONE);
                            ll_nolist_more.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {

                    }
                });
    }

    /**
     * i is the liked state to show once the server accepts the action: 1 shows liked, anything
     * else unliked. On a nonzero error_code only the server message is shown and the icon stays as
     * it was.
     */
    private void onClickLike(String id, String type, final String action, final int i) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("res_id", id);
        map.put("type", type);
        map.put("action", action);
        HttpImpl.postParams()
                .url(UrlConstant.CLICK_EVENT)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel model) {
                        if (model.error_code == 0) {
                            if (i == 1) {
                                superVodPlayerView.mVodControllerSmall.setImgLike(true);
                            } else {
                                superVodPlayerView.mVodControllerSmall.setImgLike(false);
                            }
                        } else {
                            ToastUtils.showShort(VideoPlayerActivity.this, model.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videoplayer);
        // Binding has to precede initView, which uses every bound view field.
        ButterKnife.bind(this);
        // Registration enables the Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Entering full screen hides the title bar and its buttons; the status bar color is applied
     * again through a new ImmersionBar instance.
     */
    @Override
    public void onStartFullScreenPlay() {
        imgBack.setVisibility(View.GONE);
        imgMore.setVisibility(View.GONE);
        rlTitlebar.setVisibility(View.GONE);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.title_bar_bg).init();
    }

    @Override
    public void onStopFullScreenPlay() {
        // Leaving full screen restores the title bar and buttons, mirroring onStartFullScreenPlay.
        imgBack.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.VISIBLE);
        rlTitlebar.setVisibility(View.VISIBLE);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.title_bar_bg).init();
    }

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
    public void onPlaySuccess() {
        // Reports a successful start to the app log under the videoPlay tag with status "0".
        BlueToothLogUpLoadUtils.uploadAppLog("videoPlayStatus", "", "", "", "play:success", "0", "", "", "", "videoPlay");
    }

    @Override
    public void onPlayFail(String msg, int code) {
        // Failures are logged with status "1"; safeString guards msg before it is joined with the
        // code.
        BlueToothLogUpLoadUtils.uploadAppLog("videoPlayStatus", "", "", "", "play:fail,msg:" + StringUtils.safeString(msg) + ",code:" + code, "1", StringUtils.safeString(msg), "", "", "videoPlay");

    }

    @Override
    public void onSetPlayFinish() {

    }

    /**
     * Fetches the post and, on success, fills the share and playback fields, refreshes the badge
     * and the details fragment, and requests recommendations. Mode i == 1 stops there; any other
     * value also decides playback. Every call in this class passes 2, including the refreshes
     * after comments change.
     */
    private void requestDetails(String id, final int i) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpImpl.get()
                .url(UrlConstant.POST_DETAILS)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<PostDetailsModel>() {
                    @Override
                    public void onResponse(PostDetailsModel model) {
                        if (model.error_code == 0) {
                            if (model.data != null) {
                                if (model.data.author_info.addition_info.identity != null) {
                                    // The author's identity decides whether recommendations are
                                    // filtered by author; a null identity is sent as empty
                                    // strings.
                                    requestRecommend(getIntent().getStringExtra("id"), model.data.author_info.addition_info.identity, model.data.author);
                                } else {
                                    requestRecommend(getIntent().getStringExtra("id"), "", "");
                                }
                                videoImageWidth = model.data.video_thumbnail_width;
                                videoImageHeight = model.data.video_thumbnail_height;
                                videoImage = model.data.video_thumbnail_img;
                                videoId = model.data.video_info.video_feed;
                                videoTimeDuration = model.data.video_info.video_time_duration;
                                authorNickName = model.data.author_info.nick_name;
                                nickName = model.data.author_info.nick_name;
                                avatar = model.data.author_info.avatar;
                                title = model.data.title;
                                //隐藏缩略图
                                img_shade.setVisibility(View.GONE);
                                shareTitle = model.data.title;
                                // The share intro is the post content with HTML tags removed,
                                // while detailsContent keeps the raw content.
                                shareIntro = HtmlUitl.delHTMLTag(model.data.content);
                                uid = model.data.author;
                                // A count of "0" hides the badge; any other count is shown as
                                // text, which the comment handlers later parse as an integer.
                                if (model.data.comment_count.equals("0")) {
                                    tvCommentnum.setVisibility(View.GONE);
                                } else {
                                    tvCommentnum.setVisibility(View.VISIBLE);
                                    tvCommentnum.setText("" + model.data.comment_count);
                                }
                                detailsContent = model.data.content;
                                superVodPlayerView.mVodControllerSmall.setData(model);
                                GlideUtils.showHeadImg(VideoPlayerActivity.this, superVodPlayerView.mVodControllerSmall.imgHead, model.data.author_info.avatar);
                                // created_at loses its last nine characters, so a 19-character
                                // value keeps its first 10; a value shorter than nine characters
                                // would make substring throw.
                                videoDetailsDialogFragment = VideoDetailsDialogFragment.newInstance(model.data.title, model.data.view_count, model.data.comment_count, model.data.like_count, model.data.content, model.data.created_at.substring(0, model.data.created_at.length() - 9), whereFrom + "");
                                //i等于1时不再播放视频
                                if (i != 1) {
                                    //根据用户设置和当前网络类型决定是否直接播放
                                    if (BizSharedPreferencesUtils.getIsWifi() == 0) {
                                        // With the setting at 0, network type 1 plays at once,
                                        // type 4 shows the continue prompt, and any other type
                                        // neither plays nor prompts; a nonzero setting plays
                                        // regardless of the network.
                                        if (NetworkUtils.getNetWorkType(VideoPlayerActivity.this) == 1) {
                                            SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                                            superPlayerModel.videoId = new SuperPlayerVideoId();
                                            superPlayerModel.videoId.fileId = model.data.video_info.video_feed;
                                            superPlayerModel.appId = UrlConstant.VIDEO_ID;
                                            superVodPlayerView.playWithModel(superPlayerModel);
                                        } else if (NetworkUtils.getNetWorkType(VideoPlayerActivity.this) == 4) {
                                            llNowifi.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                                        superPlayerModel.videoId = new SuperPlayerVideoId();
                                        superPlayerModel.videoId.fileId = model.data.video_info.video_feed;
                                        superPlayerModel.appId = UrlConstant.VIDEO_ID;
                                        superVodPlayerView.playWithModel(superPlayerModel);
                                    }
                                    // Logged once playback has been decided, with status "0",
                                    // whether or not it actually started.
                                    BlueToothLogUpLoadUtils.uploadAppLog("getFileId", "", "", "", "getFileId:success,fileId:" + StringUtils.safeString(model.data.video_info.video_feed) + "，contentId：" + id, "0", "", "", "", "requestFileId");
                                }
                            }
                        } else {
                            // On a nonzero error_code the fileId is logged with null guards, the
                            // shade covers the player, and after 2000 ms a RemoveContentEvent with
                            // the position extra is posted before the activity closes.
                            BlueToothLogUpLoadUtils.uploadAppLog("getFileId", "", "", "", "getFileId:success,fileId:" + StringUtils.safeString(model.data != null && model.data.video_info != null ? model.data.video_info.video_feed : "") + "，contentId：" + id, "0", "", "", "", "requestFileId");
                            img_shade.setVisibility(View.VISIBLE);
                            ToastUtil.toastLongMessage("该视频不存在");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //发送消息
                                    EventBus.getDefault().post(new RemoveContentEvent(position));
                                    finish();
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Network failures are only logged; the shade stays up and nothing plays.
                        BlueToothLogUpLoadUtils.uploadAppLog("getFileId", "", "", "", "getFileId:fail,fileId:" + exception.toString() + "，contentId：" + id, "1", exception.toString(), "", "", "requestFileId");

                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                // Top-level comment on the post: type "6", the target is the post id, and mode 1
                // prepends the new comment.
                commentDialog = new CommentDialog(VideoPlayerActivity.this, R.style.MyDialog, "", 1);
                commentDialog.show();
                commentDialog.setOnButtonClickListener(new CommentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String msg, int length) {
                        sendComment(msg, getIntent().getStringExtra("id"), "6", "6", BizSharedPreferencesUtils.getUserInfo().user_id, 0, 1);
                    }
                });
                break;
            case R.id.img_back:
                // Collapses the comment panel before finishing.
                hiddenComment();
                finish();
                break;
            case R.id.img_more:
                //根据来源选择分享方式
                if (whereFrom == 1) {
                    shareDialog = new ShareDialog(this, videoTimeDuration, authorNickName, avatar, shareTitle, nickName, videoImage, "5", videoImageWidth, videoImageHeight, getIntent().getStringExtra("id"), R.style.MyDialog);
                    shareDialog.show();
                } else {
                    //构造分享到群组所需的数据
                    VideoShareToGroupModel shareToGroupModel = new VideoShareToGroupModel();
                    shareToGroupModel.videoTimeDuration = videoTimeDuration;
                    shareToGroupModel.authorNickName = authorNickName;
                    shareToGroupModel.avatar = avatar;
                    shareToGroupModel.shareTitle = shareTitle;
                    shareToGroupModel.nickName = nickName;
                    shareToGroupModel.videoImage = videoImage;
                    shareToGroupModel.videoImageWidth = videoImageWidth;
                    shareToGroupModel.videoImageHeight = videoImageHeight;
                    shareToGroupModel.id = getIntent().getStringExtra("id");
                    shareDialog = new ShareDialog(this, R.style.MyDialog, shareImg, shareTitle, shareIntro,
                            UrlConstant.SHARE_URL + "article&id=" + getIntent().getStringExtra("id"), "2", getIntent().getStringExtra("id"), false, shareToGroupModel);
                    shareDialog.show();
                }
                break;
            case R.id.ll_nowifi:
                //非wifi网络下继续播放
                SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                superPlayerModel.videoId = new SuperPlayerVideoId();
                superPlayerModel.videoId.fileId = videoId;
                superPlayerModel.appId = UrlConstant.VIDEO_ID;
                superPlayerModel.title = title;
                superVodPlayerView.playWithModel(superPlayerModel);
                // The prompt is hidden once playback is requested, and 1 is then stored under
                // "4gOrWifi".
                llNowifi.setVisibility(View.GONE);
                //保存成可以4g播放时更新数据状态
                SharedPreferencesUtils.getInstance().putInt("4gOrWifi", 1);
                break;
            case R.id.view:
            // Both ids collapse the comment and recommend panels together.
            case R.id.rl_titlebar:
                hiddenComment();
                hiddenRecommend();
                break;
            case R.id.img_close:
                hiddenComment();
                break;
            case R.id.img_close_recommend:
                hiddenRecommend();
                break;
        }
    }

    /**
     * flag is true only for load-more requests, so the empty placeholder is toggled only on the
     * first load; the request also carries the stored user's id.
     */
    private void requestCommentList(final boolean flag, String id, int page, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pageSize);
        map.put("resource_id", id);
        map.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        HttpImpl.get()
                .url(UrlConstant.COMMENT_LIST)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<CommentListModel>() {
                    @Override
                    public void onResponse(CommentListModel model) {
                        // hasMore is never changed, so loadFinish gets false only when data is
                        // null or offset has reached total: with total 3, offset 2 reports more
                        // pages and offset 3 reports none.
                        boolean hasMore = true;
                        if (model.error_code == 0 && model.data != null) {
                            //获取接口数据成功
                            if (!flag) {
                                llNolist.setVisibility(View.GONE);
                            }
                            // The field offset, not the page parameter, picks replace or append;
                            // for the calls in this class both are equal.
                            if (offset == 1) {
                                //刷新逻辑
                                commentAdapter.getDataList().clear();
                                commentAdapter.addAll(model.data.list);
                            } else {
                                //加载更多逻辑
                                commentAdapter.getDataList().addAll(model.data.list);
                            }
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            //获取数据失败，非加载更多时显示空列表
                            if (!flag) {
                                llNolist.setVisibility(View.VISIBLE);
                            }
                        }
                        // 通知帮助者当前加载更多请求执行完成，并告知是否还有更多数据
                        loadMoreHelper.loadFinish(model.data == null || offset >= model.data.total ? false : hasMore);
                    }

                    @Override
                    public void onError(Exception exception) {

                        // The failed page is stepped back so the next attempt requests it again,
                        // and true keeps load-more enabled.
                        ToastUtils.showShort(VideoPlayerActivity.this, "请检查网络连接");
                        if (offset > 1) {
                            offset--;
                        }
                        loadMoreHelper.loadFinish(true);
                    }
                });
    }

    /**
     * Posts a comment or reply: id is the commented target, type and gType classify it, and i
     * picks the placement, 1 prepending and any other value replacing the row at position with the
     * server's copy.
     */
    private void sendComment(String msg, String id, String type, String gType, String commentUserId, final int position, final int i) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commented_id", id);//commentId
        map.put("content", msg);
        map.put("type", type);
        map.put("g_type", gType);
        map.put("comment_user_id", commentUserId);
        HttpImpl.postParams()
                .url(UrlConstant.SEND_COMMENT)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<CommentDetailsModel>() {
                    @Override
                    public void onResponse(CommentDetailsModel model) {
                        if (model.error_code == 0) {
                            llNolist.setVisibility(View.GONE);
                            // Refetches details in mode 2 to refresh the server's comment count.
                            requestDetails(getIntent().getStringExtra("id"), 2);
                            commentDialog.dismiss();
                            // The badge text is parsed and incremented, so "12" becomes "13"; it
                            // must hold an integer or parseInt throws.
                            tvCommentnum.setText("" + (Integer.parseInt(tvCommentnum.getText().toString()) + 1));
                            // The response is copied field by field into the list item type the
                            // adapter holds.
                            CommentListModel.Data.CommentList commentList = new CommentListModel.Data.CommentList();
                            commentList.like_status = model.data.like_status;
                            commentList.like_count = model.data.like_count;
                            commentList.created_at = model.data.created_at;
                            commentList.comment_user_id = model.data.comment_user_id;
                            commentList.commented_id = model.data.commented_id;
                            commentList.content = model.data.content;
                            commentList.id = model.data.id;
                            commentList.comment_user_info = model.data.comment_user_info;
                            commentList.reply_list = model.data.reply_list;
                            if (i == 1) {
                                // Scrolls to the top so the prepended comment is in view.
                                commentAdapter.addList(commentList);
                                rvComment.scrollToPosition(0);//滑到顶部
                            } else {
                                commentAdapter.setList(commentList, position);
                            }
                            // Shows the placeholder when the adapter holds no rows, otherwise the
                            // list.
                            if (commentAdapter.getDataList().size() < 1) {
                                llNolist.setVisibility(View.VISIBLE);
                                rvComment.setVisibility(View.GONE);
                            } else {
                                llNolist.setVisibility(View.GONE);
                                rvComment.setVisibility(View.VISIBLE);
                            }
                            // Hides the keyboard left open by the dialog.
                            commentDialog.hideSoftKeyboard(getWindow().getDecorView());
                            ToastUtils.showShort(VideoPlayerActivity.this, model.error_msg);
                        } else {
                            ToastUtils.showShort(VideoPlayerActivity.this, model.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {

                    }
                });
    }

    private void hiddenComment() {
        // Only changes visibility when the panel is open, so repeated calls have no further
        // effect.
        if (llComment.getVisibility() == View.VISIBLE) {
            llComment.setVisibility(View.GONE);
        }
    }

    private void hiddenRecommend() {
        if (llRecommend.getVisibility() == View.VISIBLE) {
            llRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMoreHelper.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Play mode 3, the mode onDestroy also spares from reset, keeps playing when the activity
        // pauses; any other mode pauses the player.
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks the controller to set its play status when the activity returns from the stopped
        // state.
        superVodPlayerView.mVodControllerSmall.setPLayStatus();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: events are unregistered first so no handler touches the views, then the
        // player is stopped and released, reset unless in mode 3, the dialog references are
        // dropped, and the load-more helper and ImmersionBar are destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        superVodPlayerView.stopPlay();
        superVodPlayerView.release();
        //不是悬浮窗模式时重置播放器
        if (superVodPlayerView.getPlayMode() != 3)
            superVodPlayerView.resetPlayer();
        if (shareDialog != null) {
            shareDialog = null;
        }
        if (noContentDialog != null) {
            noContentDialog = null;
        }
        loadMoreHelper.destroy();
        immersionBar.destroy();
        finish();
    }


    /**
     * Receives a CommentDetailsModel on the main thread, replaces the row at model.position with
     * it, scrolls there, and increments the badge as sendComment does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CommentDetailsModel model) {
        CommentListModel.Data.CommentList commentList = new CommentListModel.Data.CommentList();
        commentList.like_status = model.data.like_status;
        commentList.like_count = model.data.like_count;
        commentList.created_at = model.data.created_at;
        commentList.comment_user_id = model.data.comment_user_id;
        commentList.commented_id = model.data.commented_id;
        commentList.content = model.data.content;
        commentList.id = model.data.id;
        commentList.comment_user_info = model.data.comment_user_info;
        commentList.reply_list = model.data.reply_list;
        commentAdapter.setList(commentList, model.position);
        rvComment.scrollToPosition(model.position);//滑到指定点
        tvCommentnum.setText("" + (Integer.parseInt(tvCommentnum.getText().toString()) + 1));
        // A badge that reads "0" is hidden.
        if (tvCommentnum.getText().toString().trim().equals("0")) {
            tvCommentnum.setVisibility(View.GONE);
        } else {
            tvCommentnum.setVisibility(View.VISIBLE);
        }
        //重新请求详情拿到评论的总数
        requestDetails(getIntent().getStringExtra("id"), 2);
    }

    //删除评论刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delComment(DelCommentEvent delCommentEvent) {
        // Removes the row at the event's position, shows the placeholder when no rows remain,
        // refetches details, and subtracts list_size from the badge, so 10 minus 3 gives 7, hiding
        // the badge at "0".
        commentAdapter.delList(delCommentEvent.posttion);
        if (commentAdapter.getDataList().size() < 1) {
            llNolist.setVisibility(View.VISIBLE);
            rvComment.setVisibility(View.GONE);
        }
        //重新请求详情拿到评论的总数
        requestDetails(getIntent().getStringExtra("id"), 2);
        // Like the increment paths, this requires the badge text to be an integer.
        tvCommentnum.setText("" + (Integer.parseInt(tvCommentnum.getText().toString()) - delCommentEvent.list_size));
        if (tvCommentnum.getText().toString().trim().equals("0")) {
            tvCommentnum.setVisibility(View.GONE);
        } else {
            tvCommentnum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置当前窗口亮度值
     * 此方式在退出时并没有恢复到原来的值
     *
     * @param activity
     * @param value    0-255--> 0f-1f
     *                 如果为-1 则使用系统亮度
     */
    public static void setScreenBritness(Activity activity, int value) {
        // For -1 the window override is cleared and no system setting is written. Other values are
        // raised to at least 10, applied to this window as value / 255, so 128 gives about 0.502,
        // and also written to the system SCREEN_BRIGHTNESS setting, which needs the WRITE_SETTINGS
        // permission.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (value == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            if (value < 10) {
                value = 10;
            }
            lp.screenBrightness = Float.valueOf(value) / 255;
            Settings.System.putInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, value);
        }

        // The changed attributes take effect only once they are set back on the window.
        activity.getWindow().setAttributes(lp);
    }
}
