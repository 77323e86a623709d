/*
 * Looks up fourteen views in a HealthRecordsActivity layout by resource id and stores each one in
 * the matching field of that activity, so the activity can use them as plain fields. unbind later
 * sets those same fields back to null. The one-argument constructor searches from the window's
 * decor view and passes it to the two-argument constructor, which does the actual lookups. The
 * layout must already be set on the activity before either constructor runs, and unbind may run
 * only once per binding: a second call throws IllegalStateException.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.view.View;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.healthrecords.HealthRecordsBodyInfoAdapter;
import com.midelin.healthcontrol.adapter.healthrecords.HealthRecordsCommonInfoAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.RefreshUserInfoEvent;
import com.midelin.healthcontrol.model.PersonBasicInfoBean;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.model.healthrecords.BodyInfoModel;
import com.midelin.healthcontrol.model.healthrecords.CommonInfoModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsAnswerModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;
import com.midelin.healthcontrol.model.healthrecords.OperateResultModel;
import com.midelin.healthcontrol.model.healthrecords.SingleChoiceAnswer;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DialogUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.utils.activitiyresultutil.ActivityLauncher;
import com.midelin.healthcontrol.view.dialog.ChangeNameDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Ties one activity instance to its views for as long as this object still holds it.
 */
public class HealthRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here is how unbind tells that the bindings were
   * already cleared.
   */
  private HealthRecordsActivity target;

  /**
   * Uses the activity's whole window as the search root, so every id below must be somewhere in
   * the content view that was set before this call.
   */
  public HealthRecordsActivity_ViewBinding(HealthRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception that names the field if its id is not found under source
   * or the view found is not of the given class. Because of this, a broken layout shows up here at
   * bind time rather than later as a null field.
   */
  public HealthRecordsActivity_ViewBinding(final HealthRecordsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in that failure message and names the field as it is spelled in
    // the activity, not the id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlvBody = Utils.findRequiredViewAsType(source, R.id.rlv_body, "field 'rlvBody'", RecyclerView.class);
    // The id rlv_medical_history goes into the field rlvMedical, so id and field names do not have
    // to match; a rename on either side must be made here too.
    target.rlvMedical = Utils.findRequiredViewAsType(source, R.id.rlv_medical_history, "field 'rlvMedical'", RecyclerView.class);
    target.rlvLifeStyle = Utils.findRequiredViewAsType(source, R.id.rlv_life_style, "field 'rlvLifeStyle'", RecyclerView.class);
    target.tvPersonGender = Utils.findRequiredViewAsType(source, R.id.tv_person_gender, "field 'tvPersonGender'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    // The back arrow is bound as an ImageView, so the layout view with id iv_back must be an
    // ImageView or a subclass of it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPersonBirthday = Utils.findRequiredViewAsType(source, R.id.tv_person_birthday, "field 'tvPersonBirthday'", TextView.class);
    target.tvPersonBmi = Utils.findRequiredViewAsType(source, R.id.tv_person_bmi, "field 'tvPersonBmi'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    // These three LinearLayouts and the RelativeLayout below are bound only as containers; the
    // class given must match the view type in the layout, or binding fails.
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    target.rlFood = Utils.findRequiredViewAsType(source, R.id.rl_food, "field 'rlFood'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealthRecordsActivity target = this.target;
    // Stops a second unbind from running; without this check, the fields of an activity that is no
    // longer tracked would be cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity even though the clearing happens afterwards.
    this.target = null;

    // Clearing each field releases the activity's references to its views; code that reads these
    // fields after unbind gets null.
    target.tvTitle = null;
    target.rlvBody = null;
    target.rlvMedical = null;
    target.rlvLifeStyle = null;
    target.tvPersonGender = null;
    target.tvPersonName = null;
    target.ivBack = null;
    target.tvPersonBirthday = null;
    target.tvPersonBmi = null;
    target.ivGender = null;
    target.llName = null;
    target.llGender = null;
    target.llBirthday = null;
    target.rlFood = null;
  }
}
