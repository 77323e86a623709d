/*
 * Looks up four views of a SelectiveReminderActivity layout by id and stores them in the
 * activity's fields, then nulls them on unbind. A second unbind throws.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.view.pinyinsort.SideBar;

public class SelectiveReminderActivity_ViewBinding implements Unbinder {
  private SelectiveReminderActivity target;

  public SelectiveReminderActivity_ViewBinding(SelectiveReminderActivity target) {
    // The whole window is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectiveReminderActivity_ViewBinding(SelectiveReminderActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or the view has another type. The quoted field
    // name appears in that message.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectiveReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above.
    this.target = null;

    target.rl_back = null;
    target.listview = null;
    target.sidebar = null;
    target.tv_title = null;
  }
}
