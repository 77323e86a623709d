/*
 * Looks up three views in the fragment's inflated layout by resource id and stores them in the
 * fragment's fields, and later clears them again. The constructor does the binding. unbind must
 * then be called exactly once, because it nulls the held reference and a second call throws.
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

public class PersonalArticleFragment_ViewBinding implements Unbinder {
  private PersonalArticleFragment target;

  @UiThread
  public PersonalArticleFragment_ViewBinding(PersonalArticleFragment target, View source) {
    this.target = target;

    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'rvArticle'", RecyclerView.class);
    target.llNolist = Utils.findRequiredViewAsType(source, R.id.ll_nolist, "field 'llNolist'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalArticleFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvArticle = null;
    target.llNolist = null;
    target.tvContent = null;
  }
}
