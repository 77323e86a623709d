/*
 * Binds the fragment's rvArticle list, tvContent text and llNolist layout from its view by id, and
 * unbind releases them. Both share the target reference. unbind sets that reference to null before
 * clearing the fields, so the binding can be undone only once.
 */
package com.midelin.healthcontrol.view.personalpagefrag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class PersonalVideoFragment_ViewBinding implements Unbinder {
  private PersonalVideoFragment target;

  @UiThread
  public PersonalVideoFragment_ViewBinding(PersonalVideoFragment target, View source) {
    this.target = target;

    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llNolist = Utils.findRequiredViewAsType(source, R.id.ll_nolist, "field 'llNolist'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's hold on views from a layout that is being
    // discarded.
    target.rvArticle = null;
    target.tvContent = null;
    target.llNolist = null;
  }
}
