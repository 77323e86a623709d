/*
 * Connects HealthRecordsBodyInfosActivity's view fields to the views in its layout, and releases
 * them again. The one-argument constructor uses the activity window's decor view as the root and
 * passes it to the two-argument constructor. That constructor looks up each id under the root and
 * assigns the cast view to the matching activity field. ButterKnife's findRequiredViewAsType
 * throws, naming the field, when an id is absent or has another view type. So binding has to
 * happen after the layout has been set.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HealthRecordsBodyInfosActivity_ViewBinding implements Unbinder {
  private HealthRecordsBodyInfosActivity target;

  public HealthRecordsBodyInfosActivity_ViewBinding(HealthRecordsBodyInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthRecordsBodyInfosActivity_ViewBinding(HealthRecordsBodyInfosActivity target,
      View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvTab = Utils.findRequiredViewAsType(source, R.id.rlv_tab, "field 'rlvTab'", RecyclerView.class);
    target.rlvHistoryData = Utils.findRequiredViewAsType(source, R.id.rlv_history_data, "field 'rlvHistoryData'", SwipeRecyclerView.class);
    target.tvCreateNew = Utils.findRequiredViewAsType(source, R.id.tv_create_new, "field 'tvCreateNew'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_question_describe, "field 'tvQuestionDescribe'", TextView.class);
    target.flQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.fl_question_describe, "field 'flQuestionDescribe'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HealthRecordsBodyInfosActivity target = this.target;
    // Clearing the stored activity before nulling its fields means a second unbind call throws
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlvTab = null;
    target.rlvHistoryData = null;
    target.tvCreateNew = null;
    target.tvTip = null;
    target.llNoData = null;
    target.tvQuestionDescribe = null;
    target.flQuestionDescribe = null;
  }
}
