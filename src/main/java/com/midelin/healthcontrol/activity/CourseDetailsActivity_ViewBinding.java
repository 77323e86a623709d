/*
 * Looks up each view of a CourseDetailsActivity layout by resource id, checks its class, and
 * stores it in the activity's matching field; unbind later clears those same 27 fields. The
 * binding must be created after the activity's layout is in place, and unbind may run only once.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  private CourseDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below fail and throw.
   */
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent from source or the view is not
   * of the given class. The quoted field description appears in that exception's message. A layout
   * change that drops or retypes one of these ids therefore breaks the screen at bind time.
   */
  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in field order. The first missing id stops binding with an exception, leaving
    // earlier fields set and later ones still unassigned. superVodPlayerView must be a
    // SuperPlayerView or a subclass of it.
    target.superVodPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'superVodPlayerView'", SuperPlayerView.class);
    target.imgUserhead = Utils.findRequiredViewAsType(source, R.id.img_userhead, "field 'imgUserhead'", ImageView.class);
    target.tvAuthorname = Utils.findRequiredViewAsType(source, R.id.tv_authorname, "field 'tvAuthorname'", TextView.class);
    // scroll_view is checked as a NestedScrollView, so swapping it for a plain ScrollView in the
    // layout would fail here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPlaynum = Utils.findRequiredViewAsType(source, R.id.tv_playnum, "field 'tvPlaynum'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // tv_likenum and img_like are separate required views, so both ids must exist in the layout
    // even if one of them is hidden.
    target.tvLikenum = Utils.findRequiredViewAsType(source, R.id.tv_likenum, "field 'tvLikenum'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvAllclass = Utils.findRequiredViewAsType(source, R.id.tv_allclass, "field 'tvAllclass'", TextView.class);
    target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    // The three RecyclerView containers get no layout manager or adapter from this binding; it
    // only stores the references.
    target.rvClasshour = Utils.findRequiredViewAsType(source, R.id.rv_classhour, "field 'rvClasshour'", RecyclerView.class);
    target.llNoWifi = Utils.findRequiredViewAsType(source, R.id.ll_nowifi, "field 'llNoWifi'", LinearLayout.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.authorinfo = Utils.findRequiredViewAsType(source, R.id.authorinfo, "field 'authorinfo'", TextView.class);
    // classline, relatedline and more_line are taken as plain View, so any view class with these
    // ids passes the check.
    target.classline = Utils.findRequiredViewAsType(source, R.id.classline, "field 'classline'", View.class);
    target.relatedline = Utils.findRequiredViewAsType(source, R.id.relatedline, "field 'relatedline'", View.class);
    target.moreLine = Utils.findRequiredViewAsType(source, R.id.more_line, "field 'moreLine'", View.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared through it after the binding has dropped its own
    // reference.
    CourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these view fields sees null.
    target.superVodPlayerView = null;
    target.imgUserhead = null;
    target.tvAuthorname = null;
    target.scrollView = null;
    target.tvTitle = null;
    target.tvPlaynum = null;
    target.tvDetails = null;
    target.tvIntro = null;
    target.tvLikenum = null;
    target.imgLike = null;
    target.llLike = null;
    target.llShare = null;
    target.tvCourse = null;
    target.tvAllclass = null;
    target.tvRelated = null;
    target.imgBack = null;
    target.imgPlay = null;
    target.tvZan = null;
    target.rvClasshour = null;
    target.llNoWifi = null;
    target.rvGroup = null;
    target.rvMore = null;
    target.tvMore = null;
    target.authorinfo = null;
    target.classline = null;
    target.relatedline = null;
    target.moreLine = null;
  }
}
