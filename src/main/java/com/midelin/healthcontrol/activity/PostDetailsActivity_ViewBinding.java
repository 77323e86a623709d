/*
 * Binds the 40 views of a PostDetailsActivity layout into the activity's fields by resource id,
 * checking each view's class; unbind sets the same fields back to null. Construction must follow
 * setting the activity's content view, and unbind may run only once. After unbind, the activity's
 * view fields are null.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostDetailsActivity_ViewBinding implements Unbinder {
  private PostDetailsActivity target;

  /**
   * Searches from the decor view, which holds the content layout only once it has been set; ids
   * not found there make the two-argument constructor throw.
   */
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of another class throws IllegalStateException
   * naming the quoted field. The layout and these fields must therefore change together.
   */
  public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom. The first failure stops binding with an exception, leaving
    // earlier fields assigned and later ones untouched.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgV = Utils.findRequiredViewAsType(source, R.id.img_v, "field 'imgV'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlPersonal = Utils.findRequiredViewAsType(source, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPostname = Utils.findRequiredViewAsType(source, R.id.tv_postname, "field 'tvPostname'", TextView.class);
    // tv_looknum, tv_commentnum, tv_likenum and tv_all_comment_num are all TextViews.
    // et_commentnum and et_likenum further down are two more TextViews with their own ids.
    target.tvLooknum = Utils.findRequiredViewAsType(source, R.id.tv_looknum, "field 'tvLooknum'", TextView.class);
    target.tvCommentnum = Utils.findRequiredViewAsType(source, R.id.tv_commentnum, "field 'tvCommentnum'", TextView.class);
    target.tvLikenum = Utils.findRequiredViewAsType(source, R.id.tv_likenum, "field 'tvLikenum'", TextView.class);
    target.tvAllCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_all_comment_num, "field 'tvAllCommentNum'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.webpersonal = Utils.findRequiredViewAsType(source, R.id.webpersonal, "field 'webpersonal'", RelativeLayout.class);
    // webview must be an android.webkit.WebView or a subclass of it; any other view class under
    // this id fails the check.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.imgWebhead = Utils.findRequiredViewAsType(source, R.id.img_webhead, "field 'imgWebhead'", ImageView.class);
    target.tvWebname = Utils.findRequiredViewAsType(source, R.id.tv_webname, "field 'tvWebname'", TextView.class);
    target.imgWebv = Utils.findRequiredViewAsType(source, R.id.img_webv, "field 'imgWebv'", ImageView.class);
    target.tvWebtitle = Utils.findRequiredViewAsType(source, R.id.tv_webtitle, "field 'tvWebtitle'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    // rv_recommend and rv_comment are stored as RecyclerViews; this binding gives them no layout
    // manager or adapter.
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.llNolist = Utils.findRequiredViewAsType(source, R.id.ll_nolist, "field 'llNolist'", LinearLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // rl_comment, rl_share and rl_like are RelativeLayouts. Their icons img_comment, img_share and
    // img_like are separate ImageViews bound below, so all six ids are required.
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    // etComment is checked as a RelativeLayout, so replacing that id with an EditText in the
    // layout would fail here.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", RelativeLayout.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.etCommentnum = Utils.findRequiredViewAsType(source, R.id.et_commentnum, "field 'etCommentnum'", TextView.class);
    target.etLikenum = Utils.findRequiredViewAsType(source, R.id.et_likenum, "field 'etLikenum'", TextView.class);
    // rightImageMore is a RelativeLayout. img_shade keeps the underscore in its field name, so the
    // layout id and the field share the same spelling.
    target.rightImageMore = Utils.findRequiredViewAsType(source, R.id.rightImageMore, "field 'rightImageMore'", RelativeLayout.class);
    target.img_shade = Utils.findRequiredViewAsType(source, R.id.img_shade, "field 'img_shade'", ImageView.class);
    // scroll_view must be a NestedScrollView and smartrefreshlayout a SmartRefreshLayout from the
    // refresh library. SmartRefreshLayout is the last view bound.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared through it after the binding's own reference is
    // gone.
    PostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; the activity must not read any of them
    // after this.
    target.imgBack = null;
    target.imgTitle = null;
    target.rlTitlebar = null;
    target.imgHead = null;
    target.tvName = null;
    target.imgV = null;
    target.tvTitle = null;
    target.rlPersonal = null;
    target.tvTime = null;
    target.rlTime = null;
    target.llTop = null;
    target.tvPostname = null;
    target.tvLooknum = null;
    target.tvCommentnum = null;
    target.tvLikenum = null;
    target.tvAllCommentNum = null;
    target.imgMore = null;
    target.webpersonal = null;
    target.webview = null;
    target.imgWebhead = null;
    target.tvWebname = null;
    target.imgWebv = null;
    target.tvWebtitle = null;
    target.tvRecommend = null;
    target.rvRecommend = null;
    target.llNolist = null;
    target.rvComment = null;
    target.rlComment = null;
    target.rlShare = null;
    target.rlLike = null;
    target.etComment = null;
    target.imgComment = null;
    target.imgShare = null;
    target.imgLike = null;
    target.etCommentnum = null;
    target.etLikenum = null;
    target.rightImageMore = null;
    target.img_shade = null;
    target.scrollView = null;
    target.smartrefreshlayout = null;
  }
}
