/*
 * Wires UserMedicineListActivity to its inflated layout. The constructor looks up each view by
 * resource id under a root view and stores it in the matching activity field. It gives thirteen
 * views a debounced click listener, and every one of those listeners forwards to the activity's
 * single onViewClicked method. Those clickable views are also kept in this object's own fields, so
 * that unbind can detach their listeners later. unbind must run once, after the constructor; it
 * nulls the activity's view fields and removes the listeners.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class UserMedicineListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private UserMedicineListActivity target;

  /**
   * Each of the thirteen View fields below holds a view that received a click listener. Each is
   * assigned once in the constructor and read only by unbind, which resets its listener to null.
   */
  private View medicineAddView;

  private View medicineSaveView;

  private View medicineAddBtnView;

  private View rightIconLayoutView;

  private View selectStartTimeView;

  private View deleteSelectStartTimeView;

  private View nextCheckTimeView;

  private View deleteNextCheckTimeView;

  /**
   * Holds the search_medicine_tv view, the same object the activity keeps in its addMedicineTv
   * field.
   */
  private View searchMedicineTv;

  private View llBackView;

  private View rightNowAddView;

  private View rlEndTimeView;

  private View rlStartTimeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * inflated; otherwise the first required lookup throws.
   */
  public UserMedicineListActivity_ViewBinding(UserMedicineListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException naming the field
   * and id when a view is absent, and castView throws when the view is of another class. The
   * quoted strings only feed those messages. Lookups run top to bottom, so a failure leaves the
   * earlier activity fields already assigned.
   */
  public UserMedicineListActivity_ViewBinding(final UserMedicineListActivity target, View source) {
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    // Reused holder for views that need both a field and a listener: the view is found once, cast
    // for the field, remembered for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.medicine_add, "field 'mMedicineAdd' and method 'onViewClicked'");
    target.mMedicineAdd = Utils.castView(view, R.id.medicine_add, "field 'mMedicineAdd'", TextView.class);
    medicineAddView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked must tell the thirteen
        // sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_save, "field 'mMedicineSave' and method 'onViewClicked'");
    target.mMedicineSave = Utils.castView(view, R.id.medicine_save, "field 'mMedicineSave'", TextView.class);
    medicineSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_add_btn, "field 'mMedicineAddBtn' and method 'onViewClicked'");
    target.mMedicineAddBtn = Utils.castView(view, R.id.medicine_add_btn, "field 'mMedicineAddBtn'", TextView.class);
    medicineAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept here, because
    // unbind only needs to null the activity field.
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.save_layout, "field 'saveLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.default_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
    // The ll_img layout is the clickable part; the image inside it, bound two lines later, gets no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'rightIconLayout' and method 'onViewClicked'");
    target.rightIconLayout = Utils.castView(view, R.id.ll_img, "field 'rightIconLayout'", LinearLayout.class);
    rightIconLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIconImage = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'rightIconImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.medicineRecycle = Utils.findRequiredViewAsType(source, R.id.medicine_recycle, "field 'medicineRecycle'", RecyclerView.class);
    target.imageGridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'imageGridview'", GridView.class);
    target.emptyImageTv = Utils.findRequiredViewAsType(source, R.id.empty_image_tv, "field 'emptyImageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_start_time_tv, "field 'selectStartTimeTv' and method 'onViewClicked'");
    target.selectStartTimeTv = Utils.castView(view, R.id.select_start_time_tv, "field 'selectStartTimeTv'", TextView.class);
    selectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each delete layout has its own listener, separate from the time text it sits beside, so
    // clearing a time and picking a time reach onViewClicked as different views.
    view = Utils.findRequiredView(source, R.id.delete_select_start_time_layout, "field 'deleteSelectStartTimeLayout' and method 'onViewClicked'");
    target.deleteSelectStartTimeLayout = Utils.castView(view, R.id.delete_select_start_time_layout, "field 'deleteSelectStartTimeLayout'", LinearLayout.class);
    deleteSelectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_check_time_tv, "field 'nextCheckTimeTv' and method 'onViewClicked'");
    target.nextCheckTimeTv = Utils.castView(view, R.id.next_check_time_tv, "field 'nextCheckTimeTv'", TextView.class);
    nextCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_next_check_time_layout, "field 'deleteNextCheckTimeLayout' and method 'onViewClicked'");
    target.deleteNextCheckTimeLayout = Utils.castView(view, R.id.delete_next_check_time_layout, "field 'deleteNextCheckTimeLayout'", LinearLayout.class);
    deleteNextCheckTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Untyped findRequiredView leaves the field as a plain View, so no cast can fail for these
    // entries.
    target.blockView = Utils.findRequiredView(source, R.id.block_view, "field 'blockView'");
    target.selectedTimeLayout = Utils.findRequiredViewAsType(source, R.id.select_time_layout, "field 'selectedTimeLayout'", LinearLayout.class);
    target.displayTimeLayout = Utils.findRequiredViewAsType(source, R.id.default_time_layout, "field 'displayTimeLayout'", LinearLayout.class);
    target.displayStartTimeTv = Utils.findRequiredViewAsType(source, R.id.finish_time_default_tv, "field 'displayStartTimeTv'", TextView.class);
    target.displayCheckTimeTv = Utils.findRequiredViewAsType(source, R.id.check_time_default_tv, "field 'displayCheckTimeTv'", TextView.class);
    target.addMedicineLine = Utils.findRequiredView(source, R.id.add_medicine_line, "field 'addMedicineLine'");
    // The layout id, not the field name, decides which view is found: search_medicine_tv ends up
    // in addMedicineTv.
    view = Utils.findRequiredView(source, R.id.search_medicine_tv, "field 'addMedicineTv' and method 'onViewClicked'");
    target.addMedicineTv = Utils.castView(view, R.id.search_medicine_tv, "field 'addMedicineTv'", TextView.class);
    searchMedicineTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridViewLine = Utils.findRequiredView(source, R.id.gridview_line, "field 'gridViewLine'");
    target.startTimeDefaultLayout = Utils.findRequiredViewAsType(source, R.id.start_time_default_layout, "field 'startTimeDefaultLayout'", RelativeLayout.class);
    target.startTimeDefaultLine = Utils.findRequiredView(source, R.id.start_time_default_line, "field 'startTimeDefaultLine'");
    target.checkTimeDefaultLayout = Utils.findRequiredViewAsType(source, R.id.check_time_default_layout, "field 'checkTimeDefaultLayout'", RelativeLayout.class);
    target.timeDefaultView = Utils.findRequiredView(source, R.id.default_time_view, "field 'timeDefaultView'");
    target.no_imagesLayout = Utils.findRequiredViewAsType(source, R.id.no_imagesLayout, "field 'no_imagesLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'lineView'");
    target.searchMedicineView = Utils.findRequiredView(source, R.id.search_medicine_view, "field 'searchMedicineView'");
    target.mCreateTimeLayout = Utils.findRequiredViewAsType(source, R.id.create_time_default_layout, "field 'mCreateTimeLayout'", LinearLayout.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_default_tv, "field 'mCreateTimeTv'", TextView.class);
    // These four views get only a listener: their descriptions name no field and the activity
    // keeps no reference to them, so only this binding's fields hold them for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_now_add_tv, "method 'onViewClicked'");
    rightNowAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is read and then cleared before any other work, so a second call throws
   * IllegalStateException instead of running the nulling again.
   */
  @Override
  public void unbind() {
    UserMedicineListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields read null, so activity code that touches
    // them after unbind fails with NullPointerException.
    target.nestedScrollView = null;
    target.mMedicineAdd = null;
    target.mMedicineSave = null;
    target.mMedicineAddBtn = null;
    target.saveLayout = null;
    target.emptyLayout = null;
    target.rightIconLayout = null;
    target.rightIconImage = null;
    target.titleTv = null;
    target.medicineRecycle = null;
    target.imageGridview = null;
    target.emptyImageTv = null;
    target.selectStartTimeTv = null;
    target.deleteSelectStartTimeLayout = null;
    target.nextCheckTimeTv = null;
    target.deleteNextCheckTimeLayout = null;
    target.blockView = null;
    target.selectedTimeLayout = null;
    target.displayTimeLayout = null;
    target.displayStartTimeTv = null;
    target.displayCheckTimeTv = null;
    target.addMedicineLine = null;
    target.addMedicineTv = null;
    target.gridViewLine = null;
    target.startTimeDefaultLayout = null;
    target.startTimeDefaultLine = null;
    target.checkTimeDefaultLayout = null;
    target.timeDefaultView = null;
    target.no_imagesLayout = null;
    target.titleBar = null;
    target.lineView = null;
    target.searchMedicineView = null;
    target.mCreateTimeLayout = null;
    target.mCreateTimeTv = null;

    // Listeners are removed because each anonymous listener captures the activity; a view that
    // outlives the activity would otherwise keep it reachable.
    medicineAddView.setOnClickListener(null);
    medicineAddView = null;
    medicineSaveView.setOnClickListener(null);
    medicineSaveView = null;
    medicineAddBtnView.setOnClickListener(null);
    medicineAddBtnView = null;
    rightIconLayoutView.setOnClickListener(null);
    rightIconLayoutView = null;
    selectStartTimeView.setOnClickListener(null);
    selectStartTimeView = null;
    deleteSelectStartTimeView.setOnClickListener(null);
    deleteSelectStartTimeView = null;
    nextCheckTimeView.setOnClickListener(null);
    nextCheckTimeView = null;
    deleteNextCheckTimeView.setOnClickListener(null);
    deleteNextCheckTimeView = null;
    searchMedicineTv.setOnClickListener(null);
    searchMedicineTv = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rightNowAddView.setOnClickListener(null);
    rightNowAddView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
  }
}
