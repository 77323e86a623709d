/*
 * Connects SugarDetailActivity's view fields to the views in its layout, installs the back-area
 * click handler, and undoes all of it in unbind. The constructor looks up each id under the given
 * root and fails at once if a required view is absent or has the wrong type. unbind must be called
 * exactly once; afterwards the activity's fields are null and the back listener is removed.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.calendar.FragmentAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.DoctorSugarDateEvent;
import com.midelin.healthcontrol.fragment.DoctorSeeSugarFragment;
import com.midelin.healthcontrol.model.PersonalInfoModel;
import com.midelin.healthcontrol.model.SeeForYourseToDoctorDayModel;
import com.midelin.healthcontrol.model.SugarMonthModel;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.midelin.healthcontrol.view.NoScrollViewPager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SugarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private SugarDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View llBackView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity.
   */
  public SugarDetailActivity_ViewBinding(SugarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SugarDetailActivity_ViewBinding(final SugarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view is not the expected class.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.lastMonth = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonth'", ImageView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonth'", ImageView.class);
    target.dayTitleText = Utils.findRequiredViewAsType(source, R.id.day_titleText, "field 'dayTitleText'", MediumBoldTextView.class);
    target.topMonthLayout = Utils.findRequiredViewAsType(source, R.id.top_month_layout, "field 'topMonthLayout'", RelativeLayout.class);
    // ll_back is looked up twice: once here as a field and once below to attach the click handler.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
    target.userInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'userInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so a
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the click to the activity's onViewClicked, its handler for the back area.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SugarDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work means any later call trips the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.calendarView = null;
    target.calendarLayout = null;
    target.viewPager = null;
    target.lastMonth = null;
    target.nextMonth = null;
    target.dayTitleText = null;
    target.topMonthLayout = null;
    target.ll_back = null;
    target.userIcon = null;
    target.userName = null;
    target.userInfoTv = null;

    // Removing the listener stops it from calling into the activity after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
