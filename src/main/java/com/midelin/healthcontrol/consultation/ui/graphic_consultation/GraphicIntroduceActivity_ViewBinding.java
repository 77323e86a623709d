/*
 * Connects a GraphicIntroduceActivity to its layout. Construction looks up each of 26 views by
 * resource id in a root view, casts it to the expected widget type and writes it into the
 * activity's field. unbind later sets every one of those fields back to null and detaches from the
 * activity. The activity's layout must be in place before construction, because the lookups run at
 * once, and unbind may run only once per instance.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.view.View;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.event.CancelConsultationPayEvent;
import com.midelin.healthcontrol.consultation.event.ClosePayBeforePageEvent;
import com.midelin.healthcontrol.consultation.model.ConsultationDoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.DoctorBaseInfoModel;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.InviteConsultationDetailsModel;
import com.midelin.healthcontrol.main.activity.ConsultationRecordActivity;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.DateUtils;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GraphicIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private GraphicIntroduceActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's current window content.
   */
  public GraphicIntroduceActivity_ViewBinding(GraphicIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which throws when the id is missing or the view is
   * not the given class. Its message names the field from the description string. A layout change
   * that drops or retypes one of these views therefore breaks construction.
   */
  public GraphicIntroduceActivity_ViewBinding(final GraphicIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // Writes straight into the activity's fields, so those fields must be visible to this class
    // within the package. Renaming a field means changing both the assignment here and the
    // matching null line in unbind.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'backLayout'", LinearLayout.class);
    target.doctorHeadImage = Utils.findRequiredViewAsType(source, R.id.doctor_head_image, "field 'doctorHeadImage'", ImageView.class);
    target.consultationRecordRl = Utils.findRequiredViewAsType(source, R.id.consultation_record_rl, "field 'consultationRecordRl'", RelativeLayout.class);
    target.doctorIntroduceTv = Utils.findRequiredViewAsType(source, R.id.doctor_introduce_tv, "field 'doctorIntroduceTv'", TextView.class);
    target.startConsultationTv = Utils.findRequiredViewAsType(source, R.id.start_consultation_tv, "field 'startConsultationTv'", TextView.class);
    target.consultationInfoBg = Utils.findRequiredViewAsType(source, R.id.consultation_info_bg, "field 'consultationInfoBg'", LinearLayout.class);
    // The description string only feeds the error message, so a mismatch with the field name
    // misleads the report but changes no binding.
    target.mFreeConsultationTips = Utils.findRequiredViewAsType(source, R.id.free_consultation_tips, "field 'mFreeConsultationTips'", LinearLayout.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mPriceLabelContainer = Utils.findRequiredViewAsType(source, R.id.price_label_container, "field 'mPriceLabelContainer'", RelativeLayout.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.doctorInfoBg = Utils.findRequiredViewAsType(source, R.id.doctor_info_bg, "field 'doctorInfoBg'", RelativeLayout.class);
    target.doctorPost = Utils.findRequiredViewAsType(source, R.id.doctor_post, "field 'doctorPost'", TextView.class);
    target.doctorInfo = Utils.findRequiredViewAsType(source, R.id.doctor_info, "field 'doctorInfo'", TextView.class);
    // doctorStopServerTv and doctorOpenServerTv come from different ids, doctor_stop_server and
    // doctor_open_server, and are bound independently.
    target.doctorStopServerTv = Utils.findRequiredViewAsType(source, R.id.doctor_stop_server, "field 'doctorStopServerTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    target.doctorCard = Utils.findRequiredViewAsType(source, R.id.doctor_card, "field 'doctorCard'", RelativeLayout.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", RelativeLayout.class);
    target.doctorOpenServerTv = Utils.findRequiredViewAsType(source, R.id.doctor_open_server, "field 'doctorOpenServerTv'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.llCanBuy = Utils.findRequiredViewAsType(source, R.id.ll_canbuy, "field 'llCanBuy'", LinearLayout.class);
    target.consultationType = Utils.findRequiredViewAsType(source, R.id.consultation_type, "field 'consultationType'", TextView.class);
    target.whiteBottomRl = Utils.findRequiredViewAsType(source, R.id.white_bottom_rl, "field 'whiteBottomRl'", RelativeLayout.class);
    target.priceUnitLabel = Utils.findRequiredViewAsType(source, R.id.price_unit_label, "field 'priceUnitLabel'", TextView.class);
    target.priceLabelRl = Utils.findRequiredViewAsType(source, R.id.price_label_rl, "field 'priceLabelRl'", RelativeLayout.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'priceLabel'", TextView.class);
  }

  /**
   * Drops every view reference so the activity no longer holds these views after unbinding.
   * Calling it twice throws, because target is already null.
   */
  @Override
  public void unbind() {
    GraphicIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so the guard above trips on any
    // later call while the local copy still reaches the activity for the clearing below.
    this.target = null;

    // Every field set in the constructor is nulled here. A view added to the constructor needs its
    // matching null line, or it stays referenced after unbind.
    target.backLayout = null;
    target.doctorHeadImage = null;
    target.consultationRecordRl = null;
    target.doctorIntroduceTv = null;
    target.startConsultationTv = null;
    target.consultationInfoBg = null;
    target.mFreeConsultationTips = null;
    target.mEndTimeTv = null;
    target.mPriceLabelContainer = null;
    target.doctorName = null;
    target.doctorInfoBg = null;
    target.doctorPost = null;
    target.doctorInfo = null;
    target.doctorStopServerTv = null;
    target.titleRl = null;
    target.allLayout = null;
    target.doctorCard = null;
    target.centerLayout = null;
    target.doctorOpenServerTv = null;
    target.bottomRl = null;
    target.llCanBuy = null;
    target.consultationType = null;
    target.whiteBottomRl = null;
    target.priceUnitLabel = null;
    target.priceLabelRl = null;
    target.priceLabel = null;
  }
}
