/*
 * ButterKnife binding for ShareContentToGroupActivity. The constructor looks up each of the six
 * annotated views by id under a source view and writes it into the activity's field. unbind hands
 * the fields back as null, and it may run only once per binding.
 */
package com.midelin.healthcontrol.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;

public class ShareContentToGroupActivity_ViewBinding implements Unbinder {
    private ShareContentToGroupActivity target;

    @UiThread
    public ShareContentToGroupActivity_ViewBinding(ShareContentToGroupActivity target) {
        // Uses the activity window's decor view as the root, so any view in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareContentToGroupActivity_ViewBinding(ShareContentToGroupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field, such as field 'llBack'.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRighttitle = Utils.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tvRighttitle'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShareContentToGroupActivity target = this.target;
        // target is cleared on the next line, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity stops referencing its views.
        target.llBack = null;
        target.tvTitle = null;
        target.tvRighttitle = null;
        target.text = null;
        target.rvGroup = null;
        target.imgClose = null;
    }
}
