/*
 * Butter Knife view binding for ChatRecordActivity. The constructor looks up each required view by
 * id under a root view and stores it in the matching activity field, and unbind nulls those same
 * fields. A missing id or a view of the wrong type makes the lookup fail at bind time, not at
 * first use. Binding must happen after the activity's layout is set, and unbind works once per
 * binding.
 */
package com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.MediumBoldTextView;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.ConsultationStatusLayout;

public class ChatRecordActivity_ViewBinding implements Unbinder {
    private ChatRecordActivity target;

    public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChatRecordActivity_ViewBinding(ChatRecordActivity target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", MessageLayout.class);
        // Bound as a plain View, so no type check is made for this field.
        target.viewLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'viewLine'");
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.consultationStatusLayout = Utils.findRequiredViewAsType(source, R.id.consultation_status_layout, "field 'consultationStatusLayout'", ConsultationStatusLayout.class);
        target.rlConsultationTitle = Utils.findRequiredViewAsType(source, R.id.rl_consultation_title, "field 'rlConsultationTitle'", RelativeLayout.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", MediumBoldTextView.class);
    }

    @Override
    public void unbind() {
        ChatRecordActivity target = this.target;
        // A second call finds target already null and throws, which makes double unbinding an
        // error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the stored reference first, so the activity is no longer held by this binding and
        // a repeated unbind is detected.
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.messageLayout = null;
        target.viewLine = null;
        target.titleLayout = null;
        target.consultationStatusLayout = null;
        target.rlConsultationTitle = null;
        target.ivUserHead = null;
        target.tvUserName = null;
    }
}
