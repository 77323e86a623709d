/*
 * Shows one article's detail screen: the article body in a WebView, the author and counter views,
 * a list of recommended articles and a paged comment list, with actions to like, share, comment
 * and reply. initView reads the article id from the launching Intent and starts the detail request
 * and the first comment-page request, and the detail response then starts the recommendation
 * request. Like and comment counts are kept both in fields (fabulousNum, commentNum, likeStatus)
 * and in the text of several TextViews. Later handlers update the counts by parsing that displayed
 * text, so those views must hold plain integers. Two EventBus subscribers, registered in onCreate
 * and unregistered in onDestroy, add a reply or remove comments and adjust the same counters.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.CommentAdapter;
import com.midelin.healthcontrol.adapter.RecommendPostAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.DelCommentEvent;
import com.midelin.healthcontrol.event.RemoveContentEvent;
import com.midelin.healthcontrol.model.CommentDetailsModel;
import com.midelin.healthcontrol.model.CommentListModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.HomeRecommendModel;
import com.midelin.healthcontrol.model.PostDetailsModel;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.HtmlUitl;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.CommentDialog;
import com.midelin.healthcontrol.view.dialog.NoContentDialog;
import com.midelin.healthcontrol.view.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener, so the nine views registered in initView all go through
 * the one onClick switch keyed by view id; the shade image gets a separate listener.
 */
public class PostDetailsActivity extends BaseActivity implements View.OnClickListener {
    // 绑定控件
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_v)
    ImageView imgV;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_personal)
    RelativeLayout rlPersonal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_postname)
    TextView tvPostname;
    @BindView(R.id.tv_looknum)
    TextView tvLooknum;
    @BindView(R.id.tv_commentnum)
    TextView tvCommentnum;
    @BindView(R.id.tv_likenum)
    TextView tvLikenum;
    @BindView(R.id.tv_all_comment_num)
    TextView tvAllCommentNum;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.webpersonal)
    RelativeLayout webpersonal;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.img_webhead)
    ImageView imgWebhead;
    @BindView(R.id.tv_webname)
    TextView tvWebname;
    @BindView(R.id.img_webv)
    ImageView imgWebv;
    @BindView(R.id.tv_webtitle)
    TextView tvWebtitle;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.ll_nolist)
    LinearLayout llNolist;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.et_comment)
    RelativeLayout etComment;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.et_commentnum)
    TextView etCommentnum;
    @BindView(R.id.et_likenum)
    TextView etLikenum;
    @BindView(R.id.rightImageMore)
    RelativeLayout rightImageMore;
    @BindView(R.id.img_shade)
    ImageView img_shade;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;


    /**
     * shareImg comes from the launching Intent, while shareTitle and shareIntro are set by the
     * detail response; until that response arrives, both share buttons build the dialog with null
     * title and intro.
     */
    private String shareTitle, shareIntro, shareImg;
    // 评论适配器
    private CommentAdapter commentAdapter;
    // 评论总数
    private int commentNum;
    /**
     * uid is the article author taken from the detail response and passed as the "uid" extra to
     * PersonalPageActivity; it is null if the author block is opened before that response. id is
     * the article id from the Intent, used as the key of every request.
     */
    private String uid, id;
    /**
     * NoContentDialog created in initView; its OK button dismisses it and closes the screen.
     */
    private NoContentDialog noContentDialog;
    /**
     * Holds the comment dialog opened last, either for a new comment or for a reply; sendComment
     * dismisses this instance on success.
     */
    private CommentDialog commentDialog;
    private ShareDialog shareDialog;
    /**
     * Id of the comment being replied to; each tap on a comment row overwrites it before the reply
     * dialog opens.
     */
    private String commentId;
    /**
     * position is the Intent extra sent back in RemoveContentEvent when the article no longer
     * exists. fabulousNum is the live like count that clickLike adjusts. likeNum is parsed from
     * like_count in the detail response.
     */
    private int position, fabulousNum, likeNum;
    /**
     * Raw like state from the server; onClick checks whether it contains "0" or "1", so while it
     * is null the like button does nothing.
     */
    private String likeStatus;
    /**
     * offset is the 1-based comment page number, raised by one on every load-more; pagesize fixes
     * the page at 10 items.
     */
    private int offset = 1, pagesize = 10;


    /**
     * 获取布局文件
     *
     * @return 布局layout的id
     */
    @Override
    protected int getLayoutId() {
        // Inflated layout whose ids all the @BindView fields refer to.
        return R.layout.activity_postdetails;
    }

    /**
     * 初始化视图及数据
     */
    @Override
    protected void initView() {
        // 绑定监听事件OnClickListener
        imgBack.setOnClickListener(this);
        // Tapping the small author block in the title bar and tapping the in-body author block
        // (webpersonal) both open the same profile page.
        rlPersonal.setOnClickListener(this);
        webpersonal.setOnClickListener(this);
        etComment.setOnClickListener(this);
        rlComment.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        rlLike.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        // rightImageMore and rl_share open identical share dialogs.
        rightImageMore.setOnClickListener(this);
        // 遮罩层拦截点击
        img_shade.setOnClickListener(new View.OnClickListener() {
            // Because the listener is empty, taps on the shade are consumed and never reach the
            // views under it. The detail request hides the shade on success and shows it again
            // when the article does not exist.
            @Override
            public void onClick(View v) {
            }
        });

        // 从intent中取出跳转传递而来的文章id
        position = getIntent().getIntExtra("position", 0);
        // A missing "id" extra yields null, and that null is then sent as the id and resource_id
        // request parameters.
        id = getIntent().getStringExtra("id");
        // shareImg is used unchanged as the share image; nothing in this screen replaces it with
        // an image from the detail response.
        shareImg = getIntent().getStringExtra("shareImg");
        // 根据文章id获取文章内容
        requestDetails(id);
        // 根据文章id获取文章评论
        requestCommentList(false, id, offset, pagesize);
        // 获取webview的设置对象
        WebSettings webSettings = webview.getSettings();
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 取消webview的滚动条
        webview.setVerticalScrollBarEnabled(false);
        // 关闭WebView缩放功能
        webSettings.setSupportZoom(false);
        // Turning off built-in zoom as well as zoom support keeps the article at a fixed scale
        // inside the scroll view.
        webSettings.setBuiltInZoomControls(false);
        // 关闭recylerview的嵌套滑动
        rvComment.setNestedScrollingEnabled(false);
        // With nested scrolling off, both RecyclerViews scroll together with the outer
        // NestedScrollView as part of the page, not as separate inner scrollers.
        rvRecommend.setNestedScrollingEnabled(false);
        // Pull-to-refresh is off, so the layout is only used for its load-more footer.
        smartrefreshlayout.setEnableRefresh(false);
        // Each load-more raises offset before the request. requestCommentList uses that field, not
        // its page argument, to decide between replacing and appending, so the field must be
        // updated first.
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                offset += 1;
                requestCommentList(true, id, offset, pagesize);
            }
        });

        // 给滚动条设置滚动监听，监听改变titlebar上作者信息的显示与隐藏
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // Fixed pixel threshold on the scroll position. For example, at scrollY 411 the
                // compact author block replaces the title image, and scrolling back to 410 or less
                // restores the title image.
                if (scrollY > 410) {
                    rlPersonal.setVisibility(View.VISIBLE);
                    imgTitle.setVisibility(View.GONE);
                } else {
                    rlPersonal.setVisibility(View.GONE);
                    imgTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        // 无数据弹框
        noContentDialog = new NoContentDialog(this, R.style.MyDialog, 1);
        // The OK button dismisses the dialog and then finishes the activity, leaving the article
        // screen.
        noContentDialog.setOnButtonClickListener(new NoContentDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {
                noContentDialog.dismiss();
                finish();
            }
        });

        // 推荐文章
        LinearLayoutManager recommendGridLayoutManager = new LinearLayoutManager(this);
        // Only the layout manager is set here; the adapter is attached in requestRecommend once
        // recommendations arrive.
        rvRecommend.setLayoutManager(recommendGridLayoutManager);
        // 评论列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        // One adapter serves every page; comment rows are added, replaced and removed through it
        // instead of being rebuilt.
        commentAdapter = new CommentAdapter(PostDetailsActivity.this);
        commentAdapter.setOnContentClickListener(new CommentAdapter.OnContentClickListener() {
            @Override
            public void setOnClickListener(int position, String commentid, String userName) {
                // Kept in a field because the reply callback reads
                // PostDetailsActivity.this.commentId when the user submits, not when the row is
                // tapped.
                commentId = commentid;
                // 回复评论
                commentDialog = new CommentDialog(PostDetailsActivity.this, R.style.MyDialog, "回复" + userName, 2);
                commentDialog.show();
                // The listener is attached after show() but is only needed at submit time. It
                // passes the tapped row position and flag 2, so a successful reply replaces that
                // row instead of inserting at the top.
                commentDialog.setOnButtonClickListener(new CommentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String content, int type) {
                        // 发表回复评论
                        sendComment(content, PostDetailsActivity.this.commentId, "7", "6",
                                BizSharedPreferencesUtils.getUserInfo().user_id, position, 2);
                    }
                });
            }
        });
        rvComment.setAdapter(commentAdapter);
    }

    /**
     * 当Activity被创建的时候，会调用该函数初始化数据
     *
     * @param savedInstanceState 这个参数包含Activity的前一个状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate runs first, and ButterKnife then binds the @BindView fields
        // against the activity's content view.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers refreshData and delComment as subscribers; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 请求文章详情
     */
    private void requestDetails(String id) {
        // The detail request takes only the article id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // GET request whose DefLoad shows the loading indicator tied to this activity while the
        // request runs.
        HttpImpl.get().url(UrlConstant.POST_DETAILS)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<PostDetailsModel>() {
                    @Override
                    public void onResponse(PostDetailsModel data) {
                        // Any non-zero error_code means the article is missing: the shade blocks
                        // the page, a toast is shown, and the screen closes two seconds later. A
                        // zero code with null data leaves the page untouched.
                        if (data.error_code == 0) {
                            if (data.data != null) {
                                // These nested checks only choose the arguments for
                                // requestRecommend. For example, if author_info exists but
                                // addition_info is null, the call is requestRecommend(id, "",
                                // author). If author_info is null, both identity and author are
                                // passed as "".
                                if (data.data.author_info != null) {
                                    if (data.data.author_info.addition_info != null) {
                                        if (data.data.author_info.addition_info.identity != null) {
                                            // 获取推荐文章
                                            requestRecommend(id, data.data.author_info.addition_info.identity,
                                                    data.data.author);
                                        } else {
                                            requestRecommend(id, "", data.data.author);
                                        }
                                    } else {
                                        requestRecommend(id, "", data.data.author);
                                    }
                                } else {
                                    requestRecommend(id, "", "");
                                }

                                // Lifts the click-blocking shade once valid content is about to be
                                // shown.
                                img_shade.setVisibility(View.GONE);
                                // 点赞数量与评论数量
                                likeNum = Integer.parseInt(data.data.like_count);
                                commentNum = Integer.parseInt(data.data.comment_count);
                                // 分享信息获取
                                shareTitle = data.data.title;
                                // The HTML content with its tags stripped becomes the share intro.
                                shareIntro = HtmlUitl.delHTMLTag(data.data.content);
                                // 个人id获取
                                uid = data.data.author;
                                // 文章内容加载
                                webview.loadDataWithBaseURL(null, data.data.content, "text/html", "utf-8", null);
                                // 文章标题
                                tvPostname.setText(data.data.title);
                                // 浏览
                                tvLooknum.setText(AppStringUtils.formatNum(data.data.view_count, false));
                                // 评论
                                tvCommentnum.setText(data.data.comment_count);
                                // 点赞
                                fabulousNum = Integer.valueOf(data.data.like_count);
                                tvLikenum.setText(AppStringUtils.formatNum(String.valueOf(fabulousNum),
                                        false));
                                // 全部评论
                                tvAllCommentNum.setText(data.data.comment_count + "");
                                if (tvAllCommentNum.getText().toString().trim().equals("0")) {
                                    tvAllCommentNum.setVisibility(View.GONE);
                                } else {
                                    tvAllCommentNum.setVisibility(View.VISIBLE);
                                }

                                // created_at is shown exactly as the server sends it.
                                tvTime.setText(data.data.created_at);
                                // 作者头像
                                Glide.with(PostDetailsActivity.this)
                                        .load(data.data.author_info != null ? data.data.author_info.avatar : null)
                                        .apply(
                                                RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.head_defult)
                                                        .placeholder(R.mipmap.head_defult)
                                                        .fallback(R.mipmap.head_defult))
                                        .into(imgHead);
                                // 作者名字
                                tvName.setText(data.data.author_info != null ? data.data.author_info.nick_name : "");

                                // 作者头像
                                Glide.with(PostDetailsActivity.this)
                                        .load(data.data.author_info != null ? data.data.author_info.avatar : null)
                                        .apply(
                                                RequestOptions.bitmapTransform(new CircleCrop())
                                                        .error(R.mipmap.head_defult)
                                                        .placeholder(R.mipmap.head_defult)
                                                        .fallback(R.mipmap.head_defult))
                                        .into(imgWebhead);
                                // 作者名字
                                tvWebname.setText(data.data.author_info != null ? data.data.author_info.nick_name : "");

                                // 评论数量
                                if (commentNum == 0) {
                                    etCommentnum.setVisibility(View.GONE);

                                } else {
                                    etCommentnum.setVisibility(View.VISIBLE);
                                    etCommentnum.setText(AppStringUtils.formatNum(String.valueOf(commentNum),
                                            false));
                                }
                                // 点赞数量
                                etLikenum.setText(AppStringUtils.formatNum(data.data.like_count, false));
                                // Badge and subtitle logic, run only when author_info and
                                // addition_info are both present. When is_certified contains "1",
                                // the badges show and the subtitle uses is_certified_desc, or the
                                // intro cut by limitedText to 20, or nothing. When it does not,
                                // the badges hide and the subtitle is the cut intro or nothing. If
                                // either object is null, these views keep their layout defaults.
                                if (data.data.author_info != null && data.data.author_info.addition_info != null) {
                                    if (data.data.author_info.addition_info.is_certified != null) {
                                        if (data.data.author_info.addition_info.is_certified.contains("1")) {
                                            imgV.setVisibility(View.VISIBLE);
                                            imgWebv.setVisibility(View.VISIBLE);

                                            if (data.data.author_info.addition_info.is_certified_desc != null) {
                                                tvTitle.setVisibility(View.VISIBLE);
                                                tvWebtitle.setVisibility(View.VISIBLE);
                                                tvTitle.setText(data.data.author_info.addition_info.is_certified_desc);
                                                tvWebtitle.setText(data.data.author_info.addition_info.is_certified_desc);

                                            } else {
                                                tvTitle.setVisibility(View.GONE);
                                                tvWebtitle.setVisibility(View.GONE);
                                                if (!TextUtils.isEmpty(data.data.author_info.intro)) {
                                                    tvWebtitle.setVisibility(View.VISIBLE);
                                                    tvWebtitle.setText(AppStringUtils
                                                            .limitedText(data.data.author_info.intro, 20));
                                                    tvTitle.setVisibility(View.VISIBLE);
                                                    tvTitle.setText(AppStringUtils
                                                            .limitedText(data.data.author_info.intro, 20));
                                                } else {
                                                    tvTitle.setVisibility(View.GONE);
                                                    tvWebtitle.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            imgV.setVisibility(View.GONE);
                                            imgWebv.setVisibility(View.GONE);

                                            if (!TextUtils.isEmpty(data.data.author_info.intro)) {
                                                tvWebtitle.setVisibility(View.VISIBLE);
                                                tvWebtitle.setText(AppStringUtils
                                                        .limitedText(data.data.author_info.intro, 20));
                                                tvTitle.setVisibility(View.VISIBLE);
                                                tvTitle.setText(AppStringUtils
                                                        .limitedText(data.data.author_info.intro, 20));
                                            } else {
                                                tvTitle.setVisibility(View.GONE);
                                                tvWebtitle.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // When is_certified is null the author is treated as
                                        // uncertified, with the same intro fallback as the branch
                                        // above.
                                        imgV.setVisibility(View.GONE);
                                        imgWebv.setVisibility(View.GONE);

                                        if (!TextUtils.isEmpty(data.data.author_info.intro)) {
                                            tvWebtitle.setVisibility(View.VISIBLE);
                                            tvWebtitle.setText(AppStringUtils
                                                    .limitedText(data.data.author_info.intro, 20));
                                            tvTitle.setVisibility(View.VISIBLE);
                                            tvTitle.setText(AppStringUtils
                                                    .limitedText(data.data.author_info.intro, 20));
                                        } else {
                                            tvTitle.setVisibility(View.GONE);
                                            tvWebtitle.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                // "0".contains(comment_count) holds when the count is "0"; in that
                                // case the plain comment icon is shown, and otherwise the icon
                                // variant used when comments exist is shown.
                                if ("0".contains(data.data.comment_count)) {
                                    imgComment.setImageResource(R.mipmap.dibuicon_pinglun);
                                } else {
                                    imgComment.setImageResource(R.mipmap.dibuicon_pinglun_youzi);
                                    etCommentnum.setText(AppStringUtils.formatNum(String.valueOf(commentNum),
                                            false));
                                }

                                // A non-null like_status is stored for the like button. A "0"
                                // count together with a "0" status gives the empty icon and hides
                                // the count. A status containing "1" gives the selected icon and a
                                // highlighted count. A status of "0" with a non-zero count, for
                                // example 5, changes no icon and keeps the count text set above.
                                if (data.data.behavior_info.like_status != null) {
                                    likeStatus = data.data.behavior_info.like_status;
                                    if ("0".contains(data.data.like_count) && data.data.behavior_info.like_status
                                            .contains("0")) {
                                        imgLike.setImageResource(R.mipmap.dibuicon_dianzan_wuzi);
                                        etLikenum.setVisibility(View.GONE);
                                    } else if (data.data.behavior_info.like_status.contains("1")) {
                                        imgLike.setImageResource(R.mipmap.dibuicon_dianzan_xuanzhong);
                                        etLikenum.setVisibility(View.VISIBLE);
                                        etLikenum.setText(AppStringUtils.formatNum(data.data.like_count,
                                                false));
                                        etLikenum.setTextColor(Color.parseColor("#fa5050"));
                                    } else if (data.data.behavior_info.like_status.contains("1") && !"0"
                                            .contains(data.data.like_count)) {
                                        imgLike.setImageResource(R.mipmap.dibuicon_dianzan_youzi);
                                        etLikenum.setVisibility(View.VISIBLE);
                                        etLikenum.setText(AppStringUtils.formatNum(data.data.like_count,
                                                false));
                                    }

                                } else {
                                    // With no like status, likeStatus stays null, so the icon and
                                    // count are still drawn here but the like button does nothing.
                                    if ("0".contains(data.data.like_count)) {
                                        imgLike.setImageResource(R.mipmap.dibuicon_dianzan_wuzi);
                                        etLikenum.setVisibility(View.GONE);
                                    } else {
                                        imgLike.setImageResource(R.mipmap.dibuicon_dianzan_youzi);
                                        etLikenum.setVisibility(View.VISIBLE);
                                        etLikenum.setText(AppStringUtils.formatNum(data.data.like_count,
                                                false));
                                        etLikenum.setTextColor(Color.parseColor("#fa5050"));
                                    }
                                }
                            }
                        } else {
                            // Shows the shade, so the page behind it no longer reacts to taps
                            // during the two-second wait.
                            img_shade.setVisibility(View.VISIBLE);
                            ToastUtil.toastLongMessage("该文章不存在");
                            // The Handler is created on the main thread, so run() executes there.
                            // It posts the Intent position in a RemoveContentEvent to EventBus
                            // subscribers, then closes the screen after the toast has had time to
                            // show.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new RemoveContentEvent(position));
                                    finish();
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 获取评论列表
     *
     * @param resource_id 文章id
     */
    private void requestCommentList(boolean isLoadMore, String resource_id, int page, int pagesize) {
        // Comments are requested by page number and page size for this article, together with the
        // user id from BizSharedPreferencesUtils.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", pagesize);
        map.put("resource_id", resource_id);
        map.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        HttpImpl.get().url(UrlConstant.COMMENT_LIST)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<CommentListModel>() {
                    @Override
                    public void onResponse(CommentListModel data) {
                        // Success needs error_code 0 and non-null data and list. Only a first-page
                        // load hides the empty placeholder here.
                        if (data.error_code == 0 && data.data != null && data.data.list != null) {
                            if (!isLoadMore) {
                                llNolist.setVisibility(View.GONE);
                            }

                            // Visibility of the total follows the size of this page only; for
                            // example, a load-more page with zero items hides tvAllCommentNum even
                            // though earlier rows remain.
                            if (data.data.list.size() != 0) {
                                if (data.data.list != null) {
                                    tvAllCommentNum.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvAllCommentNum.setVisibility(View.GONE);
                            }

                            // The offset field decides whether the list is replaced or extended.
                            // Page 1 clears the adapter's list and goes through addAll; later
                            // pages append straight to getDataList(), and notifyDataSetChanged
                            // then redraws all rows.
                            if (offset == 1) {
                                commentAdapter.getDataList().clear();
                                commentAdapter.addAll(data.data.list);
                            } else {
                                commentAdapter.getDataList().addAll(data.data.list);
                            }

                            // 添加展示列表
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // A failed first load shows the empty placeholder, while a failed
                            // load-more leaves the rows already shown in place.
                            if (!isLoadMore) {
                                llNolist.setVisibility(View.VISIBLE);
                            }
                        }
                        // Stops the load-more footer on every onResponse path, whether the page
                        // succeeded or not.
                        smartrefreshlayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Exception e) {
                        // A network failure only shows a toast.
                        ToastUtils.showShort(PostDetailsActivity.this, "请检查网络连接");
                    }
                });
    }

    /**
     * Loads recommended articles for the article id. identity and identityId are the author
     * identity and author id from the detail response; "" stands for unknown.
     */
    private void requestRecommend(String id, String identity, String identityId) {
        HashMap<String, Object> map = new HashMap<>();
        // identity must not be null because equals is called on it; requestDetails passes "" when
        // it lacks the value. Only identity "8" adds the author and ctype parameters, and any
        // other value sends just the id.
        if (!identity.equals("")) {
            if (identity.equals("8")) {
                map.put("author", identityId);
                map.put("ctype", 3);
            }
        }

        map.put("id", id);
        HttpImpl.get().url(UrlConstant.POST_RECOMMEND)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<HomeRecommendModel>() {
                    @Override
                    public void onResponse(HomeRecommendModel response) {
                        if (response != null && response.error_code == 0) {
                            // A new adapter is attached on each successful response, holding that
                            // response's list.
                            rvRecommend.setAdapter(new RecommendPostAdapter(response.data.list, PostDetailsActivity.this, 0));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }


    /**
     * 控件点击监听事件
     *
     * @param v 获得点击的控件
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            // 返回
            case R.id.img_back:
                finish();
                break;
            // 跳转个人信息
            case R.id.rl_personal:
                // uid is null until the detail response arrives, in which case the profile page
                // receives a null "uid" extra.
                Intent intent = new Intent(this, PersonalPageActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                break;

            // The share link is SHARE_URL followed by "article&id=" and the Intent id; for an id
            // "42" it ends in "article&id=42".
            case R.id.rightImageMore:
                // 分享信息
                shareDialog = new ShareDialog(PostDetailsActivity.this, R.style.MyDialog,
                        shareImg, shareTitle, shareIntro,
                        UrlConstant.SHARE_URL + "article&id=" + getIntent().getStringExtra("id"), "1",
                        getIntent().getStringExtra("id"), false, null);
                shareDialog.show();
                break;
            // 发表评论
            case R.id.et_comment:
                // New top-level comment: an empty hint and type 1. The callback sends flag 1 with
                // position 0, so the new row is inserted at the top.
                commentDialog = new CommentDialog(PostDetailsActivity.this, R.style.MyDialog, "", 1);
                commentDialog.show();
                commentDialog.setOnButtonClickListener(new CommentDialog.OnDialogButtonClickListener() {
                    @Override
                    public void okButtonClick(String content, int type) {
                        // 发表评论
                        sendComment(content, getIntent().getStringExtra("id"), "6", "6",
                                BizSharedPreferencesUtils.getUserInfo().user_id, 0, 1);
                    }
                });
                break;
            case R.id.rl_comment:
                // Scrolls to the comment section by adding up the measured heights of the views
                // above it. Before layout these heights are 0, so the scroll target then stays at
                // the top.
                scrollView.scrollTo(0, webview.getMeasuredHeight() + rvRecommend.getMeasuredHeight()
                        + llTop.getMeasuredHeight() + tvRecommend.getMeasuredHeight()
                        + tvAllCommentNum.getMeasuredHeight() + rlTime.getMeasuredHeight());
                break;
            case R.id.rl_like:
                // A status containing "0" sends action "1" with flag 1 (like), and one containing
                // "1" sends action "-1" with flag 2 (unlike). "0" is checked first, and a null
                // status sends nothing.
                if (likeStatus != null && likeStatus.contains("0")) {
                    clickLike(getIntent().getStringExtra("id"), "6", "1", 1);
                } else if (likeStatus != null && likeStatus.contains("1")) {
                    clickLike(getIntent().getStringExtra("id"), "6", "-1", 2);
                }
                break;

            case R.id.rl_share:
                // 分享信息
                shareDialog = new ShareDialog(PostDetailsActivity.this, R.style.MyDialog,
                        shareImg, shareTitle, shareIntro,
                        UrlConstant.SHARE_URL + "article&id=" + getIntent().getStringExtra("id"), "1",
                        getIntent().getStringExtra("id"), false, null);
                shareDialog.show();
                break;
            case R.id.webpersonal:
                // Same profile navigation as rl_personal, started from the author block inside the
                // article.
                Intent intent1 = new Intent(this, PersonalPageActivity.class);
                intent1.putExtra("uid", uid);
                startActivity(intent1);
                break;

            default:
                break;
        }
    }


    /**
     * 执行点赞动作
     *
     * @param resId  文章id
     * @param type   资源类型
     * @param action 1为点赞，-1为取消点赞
     * @param flag   1为点赞，2为取消点赞
     */
    private void clickLike(String resId, String type, String action, int flag) {
        // POST with the resource id, resource type and action; the UI changes only after the
        // server returns error_code 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("res_id", resId);
        map.put("type", type);
        map.put("action", action);
        HttpImpl.postParams().url(UrlConstant.CLICK_EVENT)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel data) {
                        if (data.error_code == 0) {
                            // A confirmed like sets likeStatus to "1", so the next tap takes the
                            // unlike path. fabulousNum rises by one and both like counters are
                            // redrawn from it.
                            if (flag == 1) {
                                likeStatus = "1";
                                imgLike.setImageResource(R.mipmap.dibuicon_dianzan_xuanzhong);
                                etLikenum.setTextColor(Color.parseColor("#fa5050"));
                                fabulousNum += 1;
                                if (fabulousNum != 0) {
                                    etLikenum.setVisibility(View.VISIBLE);
                                } else {
                                    etLikenum.setVisibility(View.GONE);
                                }
                                // The count is passed through parseUnitToValue and then formatNum,
                                // so etLikenum and tvLikenum show the same formatted figure.
                                etLikenum.setText(AppStringUtils.formatNum(String.valueOf(AppStringUtils.
                                        parseUnitToValue(String.valueOf(fabulousNum))), false));
                                tvLikenum.setText(AppStringUtils.formatNum(String.valueOf(AppStringUtils.
                                        parseUnitToValue(String.valueOf(fabulousNum))), false));
                            } else if (flag == 2) {

                                // A confirmed unlike lowers the count and resets likeStatus to
                                // "0". At zero the bottom count is hidden; otherwise it is shown
                                // again in the normal colour with the non-selected icon.
                                fabulousNum -= 1;
                                likeStatus = "0";

                                if (fabulousNum != 0) {
                                    etLikenum.setVisibility(View.VISIBLE);
                                } else {
                                    etLikenum.setVisibility(View.GONE);
                                }
                                etLikenum.setTextColor(Color.parseColor("#4e4c56"));
                                imgLike.setImageResource(R.mipmap.dibuicon_dianzan_youzi);
                                etLikenum.setText(AppStringUtils.formatNum(String.valueOf(AppStringUtils.
                                        parseUnitToValue(String.valueOf(fabulousNum))), false));
                                tvLikenum.setText(AppStringUtils.formatNum(String.valueOf(AppStringUtils.
                                        parseUnitToValue(String.valueOf(fabulousNum))), false));
                            }

                        } else {
                            // When the server rejects the action, its error message is shown and
                            // the like state stays as it was.
                            ToastUtils.showShort(PostDetailsActivity.this, data.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param content      评论内容
     * @param strCommentId 被评论的文章或评论id
     * @param type         评论类型
     * @param gType        资源类型
     * @param userId       评论用户id
     * @param position     回复的评论在列表中的位置
     * @param flag         1为评论文章，2为回复评论
     */
    private void sendComment(String content, String strCommentId, String type, String gType, String userId,
                             int position, int flag) {
        // commented_id is the article id for a new comment or the comment id for a reply; the type
        // and g_type strings are chosen by the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("commented_id", strCommentId);
        map.put("content", content);
        map.put("type", type);
        map.put("g_type", gType);
        map.put("comment_user_id", userId);
        HttpImpl.postParams().url(UrlConstant.SEND_COMMENT)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<CommentDetailsModel>() {
                    @Override
                    public void onResponse(CommentDetailsModel data) {
                        // On success the empty placeholder is hidden because at least one comment
                        // now exists.
                        if (data.error_code == 0) {
                            llNolist.setVisibility(View.GONE);
                            // The zero case is handled on its own: it makes the hidden bottom
                            // count visible with "1" and switches the icon to the has-comments
                            // variant.
                            if (commentNum == 0) {
                                commentNum = 1;
                                etCommentnum.setVisibility(View.VISIBLE);
                                etCommentnum.setText("1");
                                imgComment.setImageResource(R.mipmap.dibuicon_pinglun_youzi);
                            } else {
                                commentNum += 1;
                                etCommentnum.setText(AppStringUtils.formatNum(String.valueOf(
                                        AppStringUtils.parseUnitToValue(String.valueOf(commentNum))), false));
                            }

                            // Both counters are raised by parsing their current text, so they must
                            // hold plain integers; for example, "3" becomes "4". Text that is not
                            // a number makes parseInt throw.
                            tvCommentnum.setText((Integer.parseInt(tvCommentnum.getText().toString()) + 1) + "");
                            tvAllCommentNum.setText(Integer.parseInt(tvAllCommentNum.getText().toString()) + 1 + "");
                            if (tvAllCommentNum.getText().toString().trim().equals("0")) {
                                tvAllCommentNum.setVisibility(View.GONE);
                            } else {
                                tvAllCommentNum.setVisibility(View.VISIBLE);
                            }

                            // Dismisses whichever dialog was opened last; that is the one that
                            // submitted, since each open replaces the field.
                            commentDialog.dismiss();
                            // Copies the server's copy of the new comment into a list row, so the
                            // adapter can show it without reloading the list.
                            CommentListModel.Data.CommentList list = new CommentListModel.Data.CommentList();
                            list.like_status = data.data.like_status;
                            list.like_count = data.data.like_count;
                            list.created_at = data.data.created_at;
                            list.comment_user_id = data.data.comment_user_id;
                            list.commented_id = data.data.commented_id;
                            list.content = data.data.content;
                            list.id = data.data.id;
                            list.comment_user_info = data.data.comment_user_info;
                            list.reply_list = data.data.reply_list;
                            // Flag 1 inserts the row at the top and scrolls the page down to the
                            // comment section, using the same height sum as the rl_comment click.
                            // Flag 2 replaces the row at the replied-to position and scrolls the
                            // list to it.
                            if (flag == 1) {
                                // 新评论放到顶部
                                commentAdapter.addList(list);
                                rvComment.scrollToPosition(0);
                                scrollView.scrollTo(0,
                                        webview.getMeasuredHeight() + rvRecommend.getMeasuredHeight() +
                                                llTop.getMeasuredHeight() + tvRecommend.getMeasuredHeight() +
                                                tvAllCommentNum.getMeasuredHeight() + rlTime.getMeasuredHeight());
                            } else {
                                commentAdapter.setList(list, position);
                                rvComment.scrollToPosition(position);
                            }

                            // Hides the soft keyboard opened by the dialog's input field, using
                            // the activity's decor view.
                            commentDialog.hideSoftKeyboard(getWindow().getDecorView());
                            ToastUtils.showShort(PostDetailsActivity.this,
                                    data.error_msg);

                        } else {
                            // On failure the dialog stays open, so the typed text can be sent
                            // again.
                            ToastUtils.showShort(PostDetailsActivity.this,
                                    data.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Activity销毁时执行的操作
     */
    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in onCreate and drops the dialog references.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (shareDialog != null) {
            shareDialog = null;
        }
        if (noContentDialog != null) {
            noContentDialog = null;
        }
    }


    /**
     * Receives a CommentDetailsModel on the main thread and handles it like a reply: it rebuilds
     * the row, replaces it at data.position and scrolls the list there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CommentDetailsModel data) {
        CommentListModel.Data.CommentList list = new CommentListModel.Data.CommentList();
        list.like_status = data.data.like_status;
        list.like_count = data.data.like_count;
        list.created_at = data.data.created_at;
        list.comment_user_id = data.data.comment_user_id;
        list.commented_id = data.data.commented_id;
        list.content = data.data.content;
        list.id = data.data.id;
        list.comment_user_info = data.data.comment_user_info;
        list.reply_list = data.data.reply_list;
        commentAdapter.setList(list, data.position);
        rvComment.scrollToPosition(data.position);
        // Raises the two text counters by one, with the same plain-integer rule as in sendComment.
        tvCommentnum.setText((Integer.parseInt(tvCommentnum.getText().toString()) + 1) + "");
        tvAllCommentNum.setText(Integer.parseInt(tvAllCommentNum.getText().toString()) + 1 + "");
        if (tvAllCommentNum.getText().toString().trim().equals("0")) {
            tvAllCommentNum.setVisibility(View.GONE);
        } else {
            tvAllCommentNum.setVisibility(View.VISIBLE);
        }
        // Keeps commentNum in step with the text counters, then redraws the bottom count from it.
        commentNum++;
        etCommentnum.setText(AppStringUtils.formatNum(String.valueOf(AppStringUtils.parseUnitToValue(
                String.valueOf(commentNum))), false));
    }

    /**
     * Removes the row at data.posttion and lowers every comment counter by data.list_size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delComment(DelCommentEvent data) {
        commentAdapter.delList(data.posttion);
        // data.list_size is the number of comments removed at once; for example, a total of "5"
        // with list_size 3 becomes "2".
        tvCommentnum.setText((Integer.parseInt(tvCommentnum.getText().toString()) - data.list_size) + "");
        tvAllCommentNum.setText((Integer.parseInt(tvAllCommentNum.getText().toString()) - data.list_size) + "");
        // When the total reaches "0", the empty placeholder is shown. The 100 ms delay lets layout
        // finish before fullScroll moves to the bottom where the placeholder sits.
        if (tvAllCommentNum.getText().toString().trim().equals("0")) {
            tvAllCommentNum.setVisibility(View.GONE);
            llNolist.setVisibility(View.VISIBLE);

            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }, 100);
        } else {
            tvAllCommentNum.setVisibility(View.VISIBLE);
            llNolist.setVisibility(View.GONE);
        }

        // commentNum is lowered by list_size. The bottom count is recomputed by parsing its
        // displayed text, so that text must also be a plain integer, and it is hidden once it
        // reads "0".
        commentNum -= data.list_size;
        etCommentnum.setText((Integer.parseInt(etCommentnum.getText().toString()) - data.list_size) + "");
        if (etCommentnum.getText().toString().trim().equals("0")) {
            etCommentnum.setVisibility(View.GONE);
        } else {
            etCommentnum.setVisibility(View.VISIBLE);
        }
    }


}
