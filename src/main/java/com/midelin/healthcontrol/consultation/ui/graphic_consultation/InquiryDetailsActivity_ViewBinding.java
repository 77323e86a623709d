/*
 * Looks up thirty-nine views in an InquiryDetailsActivity layout by resource id and stores each
 * one in the matching field of that activity. unbind sets the same thirty-nine fields back to
 * null. The one-argument constructor searches the window's decor view and hands it to the
 * two-argument constructor, which does every lookup. The layout must be set before binding, and
 * unbind may run only once: a second call throws IllegalStateException.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.ChatActivity;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.adapter.PatientImageAdapter;
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.event.RefreshConsultationStatusEvent;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.InquiryOrderMode;
import com.midelin.healthcontrol.consultation.model.PrescriptionModel;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui.ChatRecordActivity;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConsultationPayMethodActivity;
import com.midelin.healthcontrol.consultation.ui.prescription.PrescriptionDetailsActivity;
import com.midelin.healthcontrol.main.activity.PrescriptionActivity;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.CountDownTimerUtil;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.AppUpDataDialog;
import com.midelin.healthcontrol.view.dialog.InquiryCancelDialog;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Links one activity instance to its views until unbind is called.
 */
public class InquiryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private InquiryDetailsActivity target;

  /**
   * Searches the whole window, so every id below must be in the content view the activity set
   * before this call.
   */
  public InquiryDetailsActivity_ViewBinding(InquiryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception that names the field if its id is missing under source or
   * the view found is not of the given class. This makes a layout mismatch fail here at bind time
   * instead of leaving a null field.
   */
  public InquiryDetailsActivity_ViewBinding(final InquiryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The avatar must be the chat UI kit's CircleImageView, or a subclass of it, in the layout; a
    // plain ImageView with this id fails to bind.
    target.doctorAvatarImg = Utils.findRequiredViewAsType(source, R.id.doctorAvatarImg, "field 'doctorAvatarImg'", CircleImageView.class);
    target.doctorContentText = Utils.findRequiredViewAsType(source, R.id.doctorContentText, "field 'doctorContentText'", TextView.class);
    target.doctorNameText = Utils.findRequiredViewAsType(source, R.id.doctorNameText, "field 'doctorNameText'", TextView.class);
    target.doctorJobText = Utils.findRequiredViewAsType(source, R.id.doctorJobText, "field 'doctorJobText'", TextView.class);
    // The quoted text appears only in the failure message and names the field, while the id can
    // differ, as with tv_title here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // These five text fields are looked up by ids spelled exactly like the fields; renaming either
    // the id or the field means changing this line.
    target.inquiryTypeContentText = Utils.findRequiredViewAsType(source, R.id.inquiryTypeContentText, "field 'inquiryTypeContentText'", TextView.class);
    target.inquiryMoneyContentText = Utils.findRequiredViewAsType(source, R.id.inquiryMoneyContentText, "field 'inquiryMoneyContentText'", TextView.class);
    target.inquiryNumberContentText = Utils.findRequiredViewAsType(source, R.id.inquiryNumberContentText, "field 'inquiryNumberContentText'", TextView.class);
    target.inquiryTimeContentText = Utils.findRequiredViewAsType(source, R.id.inquiryTimeContentText, "field 'inquiryTimeContentText'", TextView.class);
    target.inquiryPayTimeContentText = Utils.findRequiredViewAsType(source, R.id.inquiryPayTimeContentText, "field 'inquiryPayTimeContentText'", TextView.class);
    // Bound as a RecyclerView, so the view with this id must be a RecyclerView or a subclass.
    target.patientPhotoRecycler = Utils.findRequiredViewAsType(source, R.id.patientPhotoRecycler, "field 'patientPhotoRecycler'", RecyclerView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.inquiryCopyText = Utils.findRequiredViewAsType(source, R.id.inquiryCopyText, "field 'inquiryCopyText'", TextView.class);
    // Both buttons, this one and payButton, are bound as Button, so their layout views must be
    // Button or a subclass.
    target.cancelOrderButton = Utils.findRequiredViewAsType(source, R.id.cancelOrderButton, "field 'cancelOrderButton'", Button.class);
    target.prescriptionLin = Utils.findRequiredViewAsType(source, R.id.prescriptionLin, "field 'prescriptionLin'", LinearLayout.class);
    target.dialogueLin = Utils.findRequiredViewAsType(source, R.id.dialogueLin, "field 'dialogueLin'", LinearLayout.class);
    // The id view_line goes into the field line, and View as the class accepts a view of any type.
    target.line = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'line'", View.class);
    // Also bound as a plain View, so any view type with this id passes.
    target.titleBgView = Utils.findRequiredViewAsType(source, R.id.titleBgView, "field 'titleBgView'", View.class);
    target.statusTitleText = Utils.findRequiredViewAsType(source, R.id.statusTitleText, "field 'statusTitleText'", TextView.class);
    target.timeTitleText = Utils.findRequiredViewAsType(source, R.id.timeTitleText, "field 'timeTitleText'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.payButton, "field 'payButton'", Button.class);
    target.timeCountdownText = Utils.findRequiredViewAsType(source, R.id.timeCountdownText, "field 'timeCountdownText'", TextView.class);
    target.inquiryPayModeContentText = Utils.findRequiredViewAsType(source, R.id.inquiryPayModeContentText, "field 'inquiryPayModeContentText'", TextView.class);
    // The patient name, sex, age and condition views are all TextViews looked up by ids that match
    // their field names.
    target.patientNameText = Utils.findRequiredViewAsType(source, R.id.patientNameText, "field 'patientNameText'", TextView.class);
    target.patientSexText = Utils.findRequiredViewAsType(source, R.id.patientSexText, "field 'patientSexText'", TextView.class);
    target.patientAgeText = Utils.findRequiredViewAsType(source, R.id.patientAgeText, "field 'patientAgeText'", TextView.class);
    target.patientConditionText = Utils.findRequiredViewAsType(source, R.id.patientConditionText, "field 'patientConditionText'", TextView.class);
    // The title, content and container bound here form the summary views; each id must be present
    // even when that part of the screen is not in use, because every lookup is required.
    target.summaryTitle = Utils.findRequiredViewAsType(source, R.id.summaryTitle, "field 'summaryTitle'", TextView.class);
    target.summaryContent = Utils.findRequiredViewAsType(source, R.id.summaryContent, "field 'summaryContent'", TextView.class);
    target.summaryLin = Utils.findRequiredViewAsType(source, R.id.summaryLin, "field 'summaryLin'", LinearLayout.class);
    target.statusIconImg = Utils.findRequiredViewAsType(source, R.id.statusIconImg, "field 'statusIconImg'", ImageView.class);
    target.patientTitlePhotoText = Utils.findRequiredViewAsType(source, R.id.patientTitlePhotoText, "field 'patientTitlePhotoText'", TextView.class);
    target.patientTitlePhotoImg = Utils.findRequiredViewAsType(source, R.id.patientTitlePhotoImg, "field 'patientTitlePhotoImg'", ImageView.class);
    // The text and icon bound here pair a TextView with an ImageView, and each must match its
    // class in the layout.
    target.inquiryPayModeTimeText = Utils.findRequiredViewAsType(source, R.id.inquiryPayModeTimeText, "field 'inquiryPayModeTimeText'", TextView.class);
    target.inquiryPayModeIcon = Utils.findRequiredViewAsType(source, R.id.inquiryPayModeIcon, "field 'inquiryPayModeIcon'", ImageView.class);
    target.inquiryLin = Utils.findRequiredViewAsType(source, R.id.inquiryLin, "field 'inquiryLin'", LinearLayout.class);
    target.inquiryPayTimeText = Utils.findRequiredViewAsType(source, R.id.inquiryPayTimeText, "field 'inquiryPayTimeText'", TextView.class);
    target.invoiceImg = Utils.findRequiredViewAsType(source, R.id.invoiceImg, "field 'invoiceImg'", ImageView.class);
    // The id invoiceText goes into the field spelled invoiceTexT, and the quoted name follows the
    // field's spelling.
    target.invoiceTexT = Utils.findRequiredViewAsType(source, R.id.invoiceText, "field 'invoiceTexT'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryDetailsActivity target = this.target;
    // Stops a second unbind; without it, fields of an activity no longer tracked would be cleared
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding stops
    // holding it right away.
    this.target = null;

    // Clearing each field releases the activity's references to its views; code that reads them
    // after unbind gets null.
    target.doctorAvatarImg = null;
    target.doctorContentText = null;
    target.doctorNameText = null;
    target.doctorJobText = null;
    target.tvTitle = null;
    target.inquiryTypeContentText = null;
    target.inquiryMoneyContentText = null;
    target.inquiryNumberContentText = null;
    target.inquiryTimeContentText = null;
    target.inquiryPayTimeContentText = null;
    target.patientPhotoRecycler = null;
    target.llBack = null;
    target.inquiryCopyText = null;
    target.cancelOrderButton = null;
    target.prescriptionLin = null;
    target.dialogueLin = null;
    target.line = null;
    target.titleBgView = null;
    target.statusTitleText = null;
    target.timeTitleText = null;
    target.payButton = null;
    target.timeCountdownText = null;
    target.inquiryPayModeContentText = null;
    target.patientNameText = null;
    target.patientSexText = null;
    target.patientAgeText = null;
    target.patientConditionText = null;
    target.summaryTitle = null;
    target.summaryContent = null;
    target.summaryLin = null;
    target.statusIconImg = null;
    target.patientTitlePhotoText = null;
    target.patientTitlePhotoImg = null;
    target.inquiryPayModeTimeText = null;
    target.inquiryPayModeIcon = null;
    target.inquiryLin = null;
    target.inquiryPayTimeText = null;
    target.invoiceImg = null;
    // This is the last of the thirty-nine fields set in the constructor; adding a binding there
    // needs a matching null here.
    target.invoiceTexT = null;
  }
}
