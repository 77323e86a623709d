package com.midelin.healthcontrol.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.LoadingDialog;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.google.gson.Gson;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.medicate.activity.MedicateHistoryListActivity;
import com.midelin.healthcontrol.activity.medicate.model.MedicateEvent;
import com.midelin.healthcontrol.adapter.CardPhotoGridViewAdapter;
import com.midelin.healthcontrol.adapter.MedicineAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.customcamera.opencamera.CameraEventModel;
import com.midelin.healthcontrol.customcamera.opencamera.CameraNewActivity;
import com.midelin.healthcontrol.event.RefreshHistoryEvent;
import com.midelin.healthcontrol.event.UpdateMedicineListEvent;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.MedicineListModel;
import com.midelin.healthcontrol.model.UploadImageIdModel;
import com.midelin.healthcontrol.model.UploadImageModel;
import com.midelin.healthcontrol.model.UserDrugRecipeModel;
import com.midelin.healthcontrol.utils.Compressor;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.DelBodyInfoDataDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserMedicineListActivity extends BaseActivity {
    @BindView(R.id.title_bar) RelativeLayout titleBar;
    @BindView(R.id.title_bottom_line)
    View lineView;
    @BindView(R.id.tv_title) TextView titleTv;
    @BindView(R.id.medicine_recycle) RecyclerView medicineRecycle;
    @BindView(R.id.medicine_add_btn) TextView mMedicineAddBtn;
    @BindView(R.id.medicine_save) TextView mMedicineSave;
    @BindView(R.id.medicine_add) TextView mMedicineAdd;
    @BindView(R.id.default_empty_layout) RelativeLayout emptyLayout;
    @BindView(R.id.default_time_view) View timeDefaultView;
    @BindView(R.id.nested_scroll) NestedScrollView nestedScrollView;
    @BindView(R.id.next_check_time_tv) TextView nextCheckTimeTv;
    @BindView(R.id.create_time_default_tv) TextView mCreateTimeTv;
    @BindView(R.id.create_time_default_layout) LinearLayout mCreateTimeLayout;
    @BindView(R.id.start_time_default_layout) RelativeLayout startTimeDefaultLayout;
    @BindView(R.id.start_time_default_line) View startTimeDefaultLine;
    @BindView(R.id.check_time_default_layout) RelativeLayout checkTimeDefaultLayout;
    /**
     * Read-only start date shown outside edit mode. Only showDisplayLayout fills it, with the date
     * part of the server's start_time.
     */
    @BindView(R.id.finish_time_default_tv) TextView displayStartTimeTv;
    @BindView(R.id.check_time_default_tv) TextView displayCheckTimeTv;
    @BindView(R.id.default_time_layout) LinearLayout displayTimeLayout;

    @BindView(R.id.gridview) GridView imageGridview;
    @BindView(R.id.no_imagesLayout) LinearLayout no_imagesLayout;
    @BindView(R.id.gridview_line) View gridViewLine;
    @BindView(R.id.empty_image_tv) TextView emptyImageTv;

    @BindView(R.id.block_view) View blockView;
    @BindView(R.id.select_time_layout) LinearLayout selectedTimeLayout;
    @BindView(R.id.add_medicine_line) View addMedicineLine;

    @BindView(R.id.save_layout) LinearLayout saveLayout;
    @BindView(R.id.search_medicine_tv) TextView addMedicineTv;
    @BindView(R.id.img_right)  ImageView rightIconImage;
    @BindView(R.id.ll_img) LinearLayout rightIconLayout;
    @BindView(R.id.search_medicine_view) View searchMedicineView;

    /**
     * Editable start date text. It holds either a yyyy-MM-dd string or the placeholder 请选择, and
     * initTimePickerView, editMedicinePlan and saveMedicinePlan all parse or compare this exact
     * text.
     */
    @BindView(R.id.select_start_time_tv) TextView selectStartTimeTv;
    @BindView(R.id.delete_select_start_time_layout) LinearLayout deleteSelectStartTimeLayout;
    @BindView(R.id.delete_next_check_time_layout) LinearLayout deleteNextCheckTimeLayout;

    private MedicineAdapter medicineAdapter;
    /**
     * Raw JSON of a plan passed from the history screen under the "StringJSON" extra. setDataView
     * parses it again each time it runs.
     */
    private String historyData;
    /**
     * When true, the page shows a plan handed in by the caller rather than the newest one, keeps
     * the more menu hidden, and after a delete it posts RefreshHistoryEvent and closes instead of
     * reloading.
     */
    private boolean fromHistory;
    /**
     * dismissLoading sets this to null, so save() checks for null and builds a new non-cancelable
     * dialog before showing it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_medicine_list;
    }

    @Override
    protected void initView() {
        // The history flag decides the whole start-up path below, so it must be read before
        // anything else uses fromHistory.
        fromHistory = getIntent().getBooleanExtra("fromHistory",false);
        lineView.setVisibility(View.GONE);

        // The dialog cannot be cancelled by back or by an outside touch, so only dismissLoading
        // closes it during a save chain.
        loadingDialog = new LoadingDialog(this, R.style.MyDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        titleTv.setText("用药方案");
        medicineAdapter = new MedicineAdapter(this);
        medicineRecycle.setLayoutManager(new LinearLayoutManager(this));
        medicineRecycle.setAdapter(medicineAdapter);

        // History mode shows only the passed-in plan and never calls initViewData, so camera
        // extras and the save bar setup are skipped there.
        if(fromHistory)
            setDataView();
        else
        {
            // Passing false makes the request show the default loading indicator; finishPage
            // passes true to reload silently.
            requestMedicineList(false);
            initViewData();
        }
        initListener();
    }

    /**
     * 初始化相关组件
     */
    private void initViewData() {
        // Reads photos handed over by the caller: a list under "photoList" and a single path under
        // "iv_path". A "where_from" of exactly "1" hides the save bar; any other value, or none,
        // shows it.
        if (getIntent() != null) {
            photoListSel = getIntent().getStringArrayListExtra("photoList");
            img_path = getIntent().getStringExtra("iv_path");
            formActivity = getIntent().getStringExtra("where_from");
            if (formActivity != null) {
                if(formActivity.equals("1"))
                {
                    saveLayout.setVisibility(View.GONE);
                }else
                {
                    saveLayout.setVisibility(View.VISIBLE);
                }
            } else {
                saveLayout.setVisibility(View.VISIBLE);
            }
        }

        // The single path goes in first, then the selected list, so the grid order is the single
        // photo followed by the list.
        if (!TextUtils.isEmpty(img_path)) {
            photoList.add(img_path);
            img_file = new File(img_path);
        }
        if (photoListSel != null && photoListSel.size() > 0) {
            photoList.addAll(photoListSel);
        }

        // The callback gets the tapped view, whose tag must be an Integer position; initDialog
        // uses it to remove the same index from photoList and imageIdModels.
        cardPhotoGridViewAdapter = new CardPhotoGridViewAdapter(9, "" + flag, this, photoList, new CardPhotoGridViewAdapter.Callback() {
            @Override
            public void click(View v) {
                initDialog((int) v.getTag());
            }
        });
        imageGridview.setAdapter(cardPhotoGridViewAdapter);
    }

    /**
     * Returns null for a null or empty string; otherwise Gson maps the JSON onto ListBean, and
     * malformed JSON makes Gson throw instead of returning null.
     */
    private MedicineListModel.DataBean.ListBean getHistoryBean(String bean)
    {
        if(!TextUtils.isEmpty(bean))
        {
            Gson gson=new Gson();
            MedicineListModel.DataBean.ListBean bodyDataBean = gson.fromJson(bean, MedicineListModel.DataBean.ListBean.class);
            return bodyDataBean;
        }
        return null;
    }

    /**
     * The save bar is hidden first; it returns only if edit mode is entered from the menu. When
     * the JSON is missing, the views stay as the layout left them.
     */
    private void setDataView()
    {
        historyData= getIntent().getStringExtra("StringJSON");
        MedicineListModel.DataBean.ListBean historyBean = getHistoryBean(historyData);
        saveLayout.setVisibility(View.GONE);
        if(historyBean != null)
        {
            historyBean.getId();
            historyBean.getTemplate_version();
            // The grid adapter must exist before initData, because showGridView inside it calls
            // setDatas on this adapter.
            cardPhotoGridViewAdapter = new CardPhotoGridViewAdapter(9, "" + flag, this,
                    photoList, new CardPhotoGridViewAdapter.Callback() {
                @Override
                public void click(View v) {
                    initDialog((int) v.getTag());
                }
            });
            imageGridview.setAdapter(cardPhotoGridViewAdapter);
            // 设置显示内容
            initData(historyBean,2);
        }
    }

    /**
     * Opens the full-screen focusable menu anchored at the top-left of the window and dims the
     * activity to 0.7 alpha, which the dismiss listener sets back to 1. Clearing isAddNewMedicine
     * here means drugs added later are treated as edits to the shown plan, not as a new plan.
     */
    public void showMenu() {
        isAddNewMedicine = false;
        View toolsAddMedicine = getLayoutInflater().inflate(R.layout.menu_item_layout, null, false);
        popupWindow = new PopupWindow(toolsAddMedicine,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_img),
                Gravity.NO_GRAVITY, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            bgAlpha(1f);
            popupWindow.dismiss();
        });
        bgAlpha(0.7f);

        TextView update_tv = (TextView) toolsAddMedicine.findViewById(R.id.update_tv);
        TextView delete_tv = (TextView) toolsAddMedicine.findViewById(R.id.delete_tv);
        View update_line = (View) toolsAddMedicine.findViewById(R.id.update_line);
        // While already editing, the edit item and its divider are hidden, so only delete is
        // offered.
        if(isEditFlag)
        {
            titleTv.setText("编辑用药方案");
            hideCreateTimeLayout(true);
            update_tv.setVisibility(View.GONE);
            update_line.setVisibility(View.GONE);
        }else
        {
            titleTv.setText("用药方案");
            update_tv.setVisibility(View.VISIBLE);
            update_line.setVisibility(View.VISIBLE);
        }
        // Switches the shown plan into edit mode. For version "1" it opens the photo grid and date
        // pickers. Drug rows become editable for every version, the save bar appears, and the add
        // button is shown or hidden by the 20-drug limit.
        update_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleTv.setText("编辑用药方案");
                hideCreateTimeLayout(true);
                if(templateVersion.equals("1"))
                {
                    imageGridview.setVisibility(View.VISIBLE);
                    gridViewLine.setVisibility(View.GONE);
                    emptyImageTv.setVisibility(View.GONE);
                    no_imagesLayout.setVisibility(View.VISIBLE);
                    selectedTimeLayout.setVisibility(View.VISIBLE);
                    displayTimeLayout.setVisibility(View.GONE);

                    selectStartTimeTv.getText().toString();
                    nextCheckTimeTv.getText().toString();
                    Log.e(TAG,"开始结束时间："+startUseTimeInterface+"---"+checkTimeInterface);
                    // A stored time counts as unset when it equals the all-zero stamp, contains
                    // "null" or is empty; the picker then shows the placeholder in grey with no
                    // clear button.
                    if(TextUtils.equals("0000-00-00 00:00:00",startUseTimeInterface) ||
                            startUseTimeInterface.contains("null") || startUseTimeInterface.equals(""))
                    {
                        selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
                        deleteSelectStartTimeLayout.setVisibility(View.GONE);
                        selectStartTimeTv.setText("请选择");
                    }else
                    {
                        deleteSelectStartTimeLayout.setVisibility(View.VISIBLE);
                        selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
                        selectStartTimeTv.setText(TimeUtil.getYearInfoStr(startUseTimeInterface));
                    }

                    if(TextUtils.equals("0000-00-00 00:00:00",checkTimeInterface) ||
                            checkTimeInterface.contains("null") || checkTimeInterface.equals(""))
                    {
                        nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
                        deleteNextCheckTimeLayout.setVisibility(View.GONE);
                        nextCheckTimeTv.setText("请选择");
                    }else
                    {
                        nextCheckTimeTv.setText(TimeUtil.getYearInfoStr(checkTimeInterface));
                        deleteNextCheckTimeLayout.setVisibility(View.VISIBLE);
                        nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
                    }

                    // An empty string in photoList is the add-photo slot, which onItemClick and
                    // getPhotoPath look for. It is appended only on the first entry into edit
                    // mode, so repeated entries do not add a second slot.
                    if (!isEditFlag)
                        photoList.add("");
                    if(photoList != null && photoList.size() > 0)
                    {
                        // The same photoList object is handed to the adapter with both flags true,
                        // so later changes to photoList show up after notifyDataSetChanged.
                        cardPhotoGridViewAdapter.setDatas(photoList, true,true);
                    }
                    if(imageGridview.getChildCount() > 0)
                        imageGridview.setVisibility(View.VISIBLE);
                }
                // isEditFlag must be true before the button helpers below run, because
                // hideAddMedicineTv, showMedicineTv and changeMedicineSaveOrAddButtonMethod all
                // read it.
                isEditFlag = true;
                medicineAdapter.updateFlag(true);
                saveLayout.setVisibility(View.VISIBLE);
                if(templateVersion.equals("1"))
                    blockView.setVisibility(View.VISIBLE);
                addMedicineLine.setVisibility(View.VISIBLE);
                hideMoreView();
                // More than 19 means 20 or more drugs. With 20, the add button is hidden; with 19,
                // it stays visible.
                if(medicineAdapter.list.size() > 19)
                {
                    hideAddMedicineTv();
                }else
                {
                    showMedicineTv();
                }
                changeMedicineSaveOrAddButtonMethod(isEditFlag);
                closePopup();
            }
        });

        // Builds a confirmation dialog on each tap and keeps it in deleteDialog so
        // dismissDeleteDialog can close it from either button.
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog = new Dialog(UserMedicineListActivity.this, R.style.MyDialog);
                deleteDialog.setContentView(R.layout.dialog_delcomment);
                Window dialogWindow = deleteDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                TextView tv_title = deleteDialog.findViewById(R.id.tv_title);
                TextView tv_cancel = deleteDialog.findViewById(R.id.tv_cancel);
                TextView tv_ok = deleteDialog.findViewById(R.id.tv_ok);
                tv_title.setText("确定要删除这个用药方案？");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDeleteDialog();
                        closePopup();
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local drug list is emptied before the server call, so the rows are
                        // already gone when deleteMedicine's response comes back.
                        medicineAdapter.list.clear();
                        dismissDeleteDialog();
                        closePopup();
                        deleteMedicine();
                    }
                });
                deleteDialog.show();
            }
        });

        // Any touch on the menu's background closes it. Returning false leaves the event
        // unconsumed.
        toolsAddMedicine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopup();
                return false;
            }
        });
    }

    /**
     * Setting the field to null makes the next delete tap build a fresh dialog.
     */
    private void dismissDeleteDialog() {
        if (null != deleteDialog && deleteDialog.isShowing()) {
            deleteDialog.cancel();
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    //删除用药方案
    private void deleteMedicine() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", Integer.valueOf(caseId));
        map.put("status", 0);
        if(templateVersion.equals("1"))
            map.put("report_img_list", "");
        HttpImpl.postParams().url(UrlConstant.USER_DRUG_PLAN)
                .request(new OkHttpBaseRequest(map))
                .load(DefLoad.use(this))
                .build().enqueue(new OkRequestCallback<UserDrugRecipeModel>() {
            @Override
            public void onResponse(UserDrugRecipeModel model) {
                // On success every piece of edit state tied to the old plan is cleared: photos,
                // image ids, caseId, the grid data and both dates. Then the page either closes
                // back to history or loads the next newest plan.
                if (model.getError_code() == 0 && model.getData() != null) {
                    imageIdModels.clear();
                    photoList.clear();
                    caseId = "";
                    cardPhotoGridViewAdapter.datas.clear();
                    isEditFlag = false;
                    clearTimeValue();
                    if(fromHistory)
                    {
                        EventBus.getDefault().post(new RefreshHistoryEvent());
                        finish();
                    }else
                    {
                        requestMedicineList(false);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Alpha is restored even when the popup is already gone, because the menu's buttons call this
     * after the dialog has taken over.
     */
    private void closePopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        bgAlpha(1f);
    }

    private PopupWindow popupWindow;
    private Dialog deleteDialog;
    /**
     * Selects between the two plan layouts. "1" has photos plus start and next-visit dates; "2"
     * holds drugs only, with dosage and usage fields. It is set from the server's
     * template_version, from events, and to "2" by the add buttons.
     */
    private String templateVersion="1";
    private boolean isEditFlag = false;
    /**
     * True while a brand-new version-2 plan is being built. updateMedicineListEvent reads it to
     * decide whether a returned drug starts a fresh list or joins the current one, and save() uses
     * it to choose addNewMedicine.
     */
    private boolean isAddNewMedicine = true;

    @OnClick({2131297484, 2131297534, 2131296724, 2131296722, 2131298346, 2131297773, 2131298323, 2131297668,
            2131297677, 2131297667, 2131298097, 2131298138, 2131298200})
    public void onViewClicked(View view) {
        // Dispatches taps by view id. Back goes through finishPage; the two add buttons start a
        // new version-2 plan; the more icon opens the menu; the date rows open the picker; the
        // clear icons reset a date to the placeholder.
        switch (view.getId()) {
            case R.id.ll_back:
                finishPage();
                break;
            case R.id.medicine_add_btn:
                isAddNewMedicine = true;
                templateVersion = "2";
                addMedicineMethod(2);
                break;
            // Saving works only in edit mode. Removed drug ids are joined with a comma after each
            // one, so ids 5 and 8 give "5,8,". Those ids are deleted on the server first, and
            // save() runs after that succeeds. If every drug was removed, a toast asks for a drug
            // and nothing is sent.
            case R.id.medicine_save:
                if(isEditFlag)
                {
                    if(TimeUtil.isFastClick())
                    {
                        Log.e("loadingwwDialog","save_layout");
                        uploadImageIds.clear();
                        StringBuffer sb= new StringBuffer();
                        if(medicineAdapter.removeList.size() != 0)
                        {
                            for (int i = 0; i < medicineAdapter.removeList.size(); i++) {
                                sb.append(medicineAdapter.removeList.get(i) + ",");
                            }
                            Log.e(TAG, "onViewClicked: "+sb.toString() );
                            if(medicineAdapter.list.size() != 0)
                                deleteMedicine(sb.toString());
                            else
                                ToastUtils.showShort(UserMedicineListActivity.this,"请添加药物");
                        }else
                            save();
                    }
                }
                break;
            case R.id.right_now_add_tv:
                templateVersion = "2";
                isAddNewMedicine = true;
                addMedicineMethod(2);
                break;
            case R.id.ll_img:
                showMenu();
                break;
            case R.id.rl_start_time:
            case R.id.select_start_time_tv:
                initTimePickerView("开始使用时间");
                break;
            case R.id.next_check_time_tv:
            case R.id.rl_end_time:
                initTimePickerView("下次复诊时间");
                break;
            // In edit mode the current isAddNewMedicine value is copied into isAddMedicine and
            // then cleared. The next returned drug is then appended to the list, while save()
            // still knows the plan is new. Outside edit mode the same button opens the plan
            // history.
            case R.id.medicine_add:
                if(isEditFlag)
                {
                    if(isAddNewMedicine)
                        isAddMedicine = true;
                    else
                        isAddMedicine = false;
                    isAddNewMedicine = false;
                    if(templateVersion.equals("2"))
                    {
                        isVisibilityView(templateVersion,true);
                    }
                    addMedicineMethod(1);
                }else
                {
                    if(!NoDoubleClickUtils.isDoubleClick())
                    {
                        Intent intent=new Intent(UserMedicineListActivity.this
                                , MedicateHistoryListActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // Resetting the text to the placeholder is what clears the date: saveMedicinePlan
            // sends an empty start_time when it sees that text.
            case R.id.delete_select_start_time_layout:
                selectStartTimeTv.setText("请选择");
                selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
                deleteSelectStartTimeLayout.setVisibility(View.GONE);
                break;
            case R.id.delete_next_check_time_layout:
                nextCheckTimeTv.setText("请选择");
                nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
                deleteNextCheckTimeLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Setting the field to null after dismissing makes save() create a new dialog next time
     * instead of reusing this one.
     */
    private void dismissLoading()
    {
        if(loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Needs at least one drug in the adapter. Version "1", and the edit of an existing version-2
     * plan, go through addMedicine with the first drug, which chains the rest. A version-2 plan
     * marked as new by isAddNewMedicine or isAddMedicine is sent whole by addNewMedicine.
     */
    private void save()
    {
        List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> medicineList= medicineAdapter.list;
        if (medicineList.size() > 0)
        {
            if(loadingDialog != null)
            {
                loadingDialog.show();
            }else
            {
                loadingDialog = new LoadingDialog(this, R.style.MyDialog);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
            if(isEditFlag)
            {
                if(templateVersion.equals("1"))
                {
                    addMedicine(medicineList.get(0).getDrug_id(), medicineList.get(0).getId(),
                            caseId, medicineList.get(0).getDrug_name(),
                            medicineList.get(0).getDrug_unit(),
                            medicineList.get(0).getDrug_specification(),
                            medicineList.get(0).getFrequency_type(),
                            medicineList.get(0).getFrequency_value(),
                            medicineList.get(0).getHad_time(), medicineList, templateVersion,
                            medicineList.get(0).getDosage_value(),
                            medicineList.get(0).getUsage_method());
                }else
                {
                    if(isAddNewMedicine)
                    {
                        addNewMedicine(medicineList);
                    }else if(isAddMedicine)
                    {
                        addNewMedicine(medicineList);
                    }else
                    {
                        addMedicine(medicineList.get(0).getDrug_id(), medicineList.get(0).getId(),
                                caseId, medicineList.get(0).getDrug_name(),
                                medicineList.get(0).getDrug_unit(),
                                medicineList.get(0).getDrug_specification(),
                                medicineList.get(0).getFrequency_type(),
                                medicineList.get(0).getFrequency_value(),
                                medicineList.get(0).getHad_time(), medicineList, templateVersion,
                                medicineList.get(0).getDosage_value(),
                                medicineList.get(0).getUsage_method());
                    }
                }
            }else
            {
                addMedicine(medicineList.get(0).getDrug_id(), medicineList.get(0).getId(),
                        caseId, medicineList.get(0).getDrug_name(),
                        medicineList.get(0).getDrug_unit(),
                        medicineList.get(0).getDrug_specification(),
                        medicineList.get(0).getFrequency_type(),
                        medicineList.get(0).getFrequency_value(),
                        medicineList.get(0).getHad_time(), medicineList, templateVersion,
                        medicineList.get(0).getDosage_value(),
                        medicineList.get(0).getUsage_method());
            }

        } else {
            ToastUtil.toastShortMessage("请添加药物");
        }
    }

    //删除已移除的药物后保存
    public void deleteMedicine(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ids", id);
        HttpImpl.postForm().url(UrlConstant.DEL_MROE_INFO)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueue(new OkRequestCallback<CommonModel>() {
            @Override
            public void onResponse(CommonModel model) {
                if (model.error_code == 0) {
                    medicineAdapter.removeList.clear();
                    save();
                } else {
                    ToastUtils.showShort(UserMedicineListActivity.this, "保存用药方案失败，请重试");
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }


    //隐藏添加药物按钮
    public void hideAddMedicineTv() {
        // The add-drug button is hidden only in edit mode. Outside edit mode the same view serves
        // as the history entry and stays visible.
        if(isEditFlag)
            mMedicineAdd.setVisibility(View.GONE);
        else
            mMedicineAdd.setVisibility(View.VISIBLE);
        changeMedicineSaveOrAddButtonMethod(isEditFlag);
    }

    //显示添加药物按钮
    public void showMedicineTv() {
        if(isEditFlag)
            mMedicineAdd.setVisibility(View.VISIBLE);
        else
        {
            if(isShowHistoryButton)
                mMedicineAdd.setVisibility(View.VISIBLE);
            else
                mMedicineAdd.setVisibility(View.GONE);
        }

        changeMedicineSaveOrAddButtonMethod(isEditFlag);
    }

    public void hideMoreView() {
        if(rightIconLayout != null)
            rightIconLayout.setVisibility(View.GONE);
    }

    /**
     * true switches to edit mode: mMedicineAdd reads as "add drug", save is shown and the bottom
     * add button is hidden. false turns mMedicineAdd into the history entry and shows the bottom
     * add button instead of save.
     */
    public void changeMedicineSaveOrAddButtonMethod(boolean b) {
        if (b) {
            mMedicineAdd.setText(getString(R.string.medicine_add_tips));
            mMedicineSave.setText(getString(R.string.save));
            mMedicineSave.setVisibility(View.VISIBLE);
            mMedicineAddBtn.setVisibility(View.GONE);
        } else {
            mMedicineAdd.setText(getString(R.string.sugar_record));
            mMedicineAddBtn.setText(getString(R.string.add_medical_tips));
            mMedicineSave.setVisibility(View.GONE);
            mMedicineAddBtn.setVisibility(View.VISIBLE);
        }
    }

    /*
    * 添加药物
    * */
    public void addMedicineMethod(int type) {
        Log.e(TAG, "double:" + TimeUtil.isFastClick());
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Intent intent = new Intent(this, SearchMedicinalActivity.class);
            intent.putExtra("nextTime", nextCheckTimeTv.getText().toString() + " 00:00:00");
            intent.putExtra("startTime", selectStartTimeTv.getText().toString() + " 00:00:00");
            intent.putExtra("type",Integer.parseInt(templateVersion));
            intent.putExtra("isShow",1);
            intent.putExtra("case_id", caseId);
            intent.putExtra("my_flag",3);
            startActivity(intent);
            if(type != 1)
                isEditFlag = false;
            else
                isEditFlag = true;
        }
    }

    /**
     * Final step of a save chain. When startUseTimeInterface is non-empty, the outcome depends
     * only on imageIdModels: with entries, urlList is cleared and the photos are resolved to ids
     * first; without, the plan is posted directly. When it is empty, no photos are uploaded, and
     * the plan goes to saveMedicinePlan for version "1" or while editing, otherwise to
     * saveNewMedicinePlan.
     */
    private void editMedicinePlan(List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> recipeBeans)
    {
        if(!TextUtils.isEmpty(startUseTimeInterface))
        {
            if(TextUtils.equals(TimeUtil.getYearInfoStr(startUseTimeInterface),
                    selectStartTimeTv.getText().toString())
                    || TextUtils.equals("请选择",selectStartTimeTv.getText().toString()))
            {
                if(TextUtils.equals(TimeUtil.getYearInfoStr(checkTimeInterface),
                        nextCheckTimeTv.getText().toString())
                        || TextUtils.equals("请选择",nextCheckTimeTv.getText().toString()))
                {
                    if(imageIdModels != null && imageIdModels.size() > 0)
                    {
                        urlList.clear();
                        setUploadImageId(recipeBeans);
                    }else
                    {
                        if(templateVersion.equals("1"))
                            saveMedicinePlan();
                        else
                            saveNewMedicinePlan(recipeBeans);
                    }
                }else
                {
                    if(imageIdModels != null && imageIdModels.size() > 0)
                    {
                        urlList.clear();
                        setUploadImageId(recipeBeans);
                    }else
                    {
                        if(templateVersion.equals("1"))
                            saveMedicinePlan();
                        else
                            saveNewMedicinePlan(recipeBeans);
                    }
                }
            }else
            {
                if(imageIdModels != null && imageIdModels.size() > 0)
                {
                    urlList.clear();
                    setUploadImageId(recipeBeans);
                }else
                {
                    if(templateVersion.equals("1"))
                        saveMedicinePlan();
                    else
                        saveNewMedicinePlan(recipeBeans);
                }
            }
        }else
        {
            if(templateVersion.equals("1"))
                saveMedicinePlan();
            else
            {
                if(isEditFlag)
                {
                    saveMedicinePlan();
                }else
                {
                    saveNewMedicinePlan(recipeBeans);
                }
            }
        }
    }

    /**
     * Posts one drug to USER_DRUG_RECIPE. The id is sent only when it is non-null and not a single
     * space. The templateVersion field, not the version argument, picks the fields: version "1"
     * sends frequency_type and a non-empty had_time; any other version sends dosage_value and
     * usage_method.
     */
    private void addMedicine(String drug_id, String id, String case_id, String drug_name,
                             String drug_unit, String drug_specification, String frequency_type,
                             String frequency_value, String hadTime,
                             List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> medicineList,
                             String version,String dosageValue,String usageMethod) {
        Log.e(TAG, "addMedicine");
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        map.put("drug_id", drug_id);
        if(id != null && !id.equals(" "))
            map.put("id", id);
        if(templateVersion.equals("1"))
        {
            if(!TextUtils.isEmpty(hadTime))
                map.put("had_time",hadTime );
            map.put("frequency_type", frequency_type);
        }else
        {
            map.put("dosage_value", dosageValue);
            map.put("usage_method",usageMethod);
        }
        map.put("frequency_value", frequency_value);
        map.put("case_id", case_id);
        map.put("drug_name", drug_name);
        map.put("drug_unit", drug_unit);
        map.put("drug_specification", drug_specification);
        HttpImpl.postParams().url(UrlConstant.USER_DRUG_RECIPE)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueue(new OkRequestCallback<UserDrugRecipeModel>() {
            @Override
            public void onResponse(UserDrugRecipeModel model) {
                if (model.getError_code() == 0 && model.getData() != null) {
                    // The server's case id replaces caseId before the other drugs are posted, so
                    // they all join the plan this response created or confirmed.
                    caseId = model.getData().getCase_id()+"";
                    Log.e("uploadImageIds", "onResponse medicineList: " + medicineList.size());
                    // With three drugs, index 0 was just saved, indexes 1 and 2 are posted now
                    // with size 3, and the response for index 2 runs editMedicinePlan. A single
                    // drug goes to editMedicinePlan directly with the full list.
                    if(medicineList.size() > 1)
                    {
                        for (int i = 1; i < medicineList.size(); i++) {
                            addMedicineChild(medicineList.get(i).getDrug_id(), medicineList.get(i).getId(),
                                    caseId, medicineList.get(i).getDrug_name(),
                                    medicineList.get(i).getDrug_unit()
                                    , medicineList.get(i).getDrug_specification(), medicineList.get(i).getFrequency_type(),
                                    medicineList.get(i).getFrequency_value(), medicineList.get(i).getHad_time(), i, medicineList.size(),
                                    medicineList.get(i).getDosage_value(),
                                    medicineList.get(i).getUsage_method());
                        }
                    }else
                    {
                        // 判断医院时间是否改变
                        editMedicinePlan(medicineList);
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                ToastUtil.toastShortMessage("部分药物保存失败，请检查");
            }
        });
    }

    /**
     * Posts one extra drug with status "1" and the same field rules as addMedicine. i and size are
     * used only to tell whether this is the final index, whose successful response continues the
     * chain.
     */
    private void addMedicineChild(String drug_id, String id, String case_id, String drug_name,
                                  String drug_unit, String drug_specification, String frequency_type,
                                  String frequency_value,String hadTime,int i, int size,String dosageValue,
                                  String usageMethod)
    {
        HashMap<String, Object> map = new HashMap<>();
        Log.e(TAG, "addMedicineChild");
        map.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        map.put("drug_id", drug_id);
        if(id != null && !id.equals(" "))
            map.put("id", id);
        if(templateVersion.equals("1"))
        {
            if(!TextUtils.isEmpty(hadTime))
                map.put("had_time",hadTime );
            map.put("frequency_type", frequency_type);
        }else
        {
            map.put("dosage_value", dosageValue);
            map.put("usage_method",usageMethod);
        }
        map.put("frequency_value", frequency_value);
        map.put("case_id", case_id);
        map.put("drug_name", drug_name);
        map.put("drug_unit", drug_unit);
        map.put("drug_specification", drug_specification);
        map.put("status", "1");
        HttpImpl.postParams().url(UrlConstant.USER_DRUG_RECIPE)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueue(new OkRequestCallback<UserDrugRecipeModel>() {
            @Override
            public void onResponse(UserDrugRecipeModel model) {
                if (model.getError_code() == 0 && model.getData() != null) {
                    if(i == size-1)
                    {
                        // 判断医院时间是否改变
                        editMedicinePlan(null);
                    }
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                ToastUtil.toastShortMessage("部分药物保存失败，请检查");
            }
        });
    }

    /**
     * Holds one entry per real photo, in the same order as photoList without the trailing empty
     * slot. Each entry has the src, the server id for remote images, and a local flag.
     */
    private List<UploadImageIdModel> imageIdModels = new ArrayList<>();
    private List<String> urlList = new ArrayList<>();
    /**
     * Collects server image ids, in arrival order, for report_img_list. When its size reaches
     * imageIdModels.size(), the plan itself is posted.
     */
    private List<String> uploadImageIds = new ArrayList<>();
    private File compressedFile;

    /**
     * Remote images add their id right away; local ones are compressed and uploaded, and each
     * upload's callback adds its own id. The request that brings the count to the total posts the
     * plan. With one remote and two local images, the loop adds one id, and the later of the two
     * upload replies makes three. If compression throws, that image never adds an id and the total
     * is not reached.
     */
    private void setUploadImageId(List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> medicineList) {
        for (int j = 0; j < imageIdModels.size(); j++) {
            position = j;
            if(imageIdModels.get(j).isLocal())
            {
                try {
                    compressedFile = new Compressor(this).compressToFile(new File(
                            imageIdModels.get(j).getSrc()));
                    uploadImage(compressedFile, medicineList);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else
            {
                urlList.add(imageIdModels.get(j).getId());
                uploadImageIds.add(imageIdModels.get(j).getId());
                if (imageIdModels.size() == uploadImageIds.size()) {
                    if(templateVersion.equals("1"))
                        saveMedicinePlan();
                    else
                        saveNewMedicinePlan(medicineList);
                }
            }
        }
    }

    /**
     * Index shared by the upload loops and advanced in uploadImage's callback.
     */
    int position = 0;
    /**
     * Starting from position, adds ids for remote images one by one. It stops at the first local
     * image after compressing it into compressedFile.
     */
    private void uploadImageNum()
    {
        int j = position;
        while (imageIdModels.size() > 0) {
            position = j;
            if(!imageIdModels.get(j).isLocal())
            {
                urlList.add(imageIdModels.get(j).getId());
                uploadImageIds.add(imageIdModels.get(j).getId());
                if (imageIdModels.size() == uploadImageIds.size()) {
                    saveMedicinePlan();
                }
                j++;
                continue;
            }
            try {
                compressedFile = new Compressor(this).compressToFile(new File(
                        imageIdModels.get(j).getSrc()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Uploads one compressed image as the multipart part "image" with fixed form values. A
     * successful reply adds the returned id and checks whether all images now have ids; an error
     * stops the chain by closing the loader and showing a toast.
     */
    private void uploadImage(File imageFile, List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> medicineList) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("image", imageFile);
        map.put("type", 21);
        map.put("is_store", 1);
        map.put("resource_type", 1);
        HttpImpl.postForm().url(UrlConstant.IMAGE_UPLOAD)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueueUploadFile(new File[]{imageFile},new String[]{"image"},new OkRequestCallback<UploadImageModel>() {
            @Override
            public void onResponse(UploadImageModel model) {
                if (model.getError_code() == 0 && model.getData() != null) {
                    uploadImageIds.add(model.getData().getId());
                    position++;
                    if (imageIdModels.size() == uploadImageIds.size()) {
                        if(templateVersion.equals("1"))
                            saveMedicinePlan();
                        else
                            saveNewMedicinePlan(medicineList);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
                ToastUtil.toastShortMessage("处方照片保存失败，请重试");
            }
        },null);
    }

    /**
     * Posts the version-1 plan to USER_DRUG_PLAN. Image ids are joined with a comma after each, so
     * 7 and 9 give "7,9,". A date still showing the placeholder is sent as an empty string;
     * otherwise the text gets " 00:00:00". The id is added only when caseId is non-empty.
     */
    private void saveMedicinePlan() {
        StringBuffer sb= new StringBuffer();
        String imageList = "";
        if (uploadImageIds.size() > 0) {
            for (int i = 0; i < uploadImageIds.size(); i++) {
                sb.append(uploadImageIds.get(i));
                if(uploadImageIds.size() > i)
                    sb.append(",");
            }
            imageList = sb.toString();
        }
        HashMap<String, Object> map = new HashMap<>();
        if(!TextUtils.equals("",imageList))
        {
            map.put("report_img_list", imageList);
        }else
        {
            map.put("report_img_list", "");
        }
        if(!TextUtils.equals("请选择",selectStartTimeTv.getText().toString()))
        {
            map.put("start_time", selectStartTimeTv.getText().toString() + " 00:00:00");
        }else
        {
            map.put("start_time", "");
        }


        if(!TextUtils.equals("请选择",nextCheckTimeTv.getText().toString()))
        {
            map.put("subsequet_diagnose_time", nextCheckTimeTv.getText().toString() + " 00:00:00");
        }else
        {
            map.put("subsequet_diagnose_time", "");
        }
        if(!TextUtils.equals("",caseId))
            map.put("id", Integer.valueOf(caseId));
        map.put("status", 1);
        HttpImpl.postParams().url(UrlConstant.USER_DRUG_PLAN)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueue(new OkRequestCallback<MedicineListModel>() {
            @Override
            public void onResponse(MedicineListModel model) {
                // On success the page leaves edit mode and reloads from the server, so the shown
                // plan matches what was stored. A server error shows the server's message.
                if (model.getError_code() == 0 && model.getData() != null) {
                    titleTv.setText("用药方案");
                    dismissLoading();
                    imageIdModels.clear();
                    ToastUtils.showImageToast(UserMedicineListActivity.this, "保存成功");
                    requestMedicineList(false);
                    isEditFlag = false;
                } else {
                    dismissLoading();
                    ToastUtils.showShort(UserMedicineListActivity.this, model.getError_msg());
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
            }
        });
    }

    /**
     * Clears both the stored server times and the picker texts. Text colours and clear buttons are
     * left as they are.
     */
    private void clearTimeValue()
    {
        startUseTimeInterface = "";
        checkTimeInterface = "";
        selectStartTimeTv.setText("请选择");
        nextCheckTimeTv.setText("请选择");
    }

    //查询用药方案
    private void requestMedicineList(boolean b) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        map.put("page", "1");
        map.put("page_size", "2");
        map.put("template_version", "1,2");
        HttpImpl.get(UrlConstant.GET_LIST_PAGE)
                .bind(this)
                .load(b ? null : DefLoad.use(this))
                .request(new OkHttpBaseRequest(map))
                .enqueue(new OkRequestCallback<MedicineListModel>() {
                    @Override
                    public void onResponse(MedicineListModel model) {
                        if (model.getError_code() == 0 && model.getData() != null) {
                            if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                                if(model.getData().getList().size() > 19)
                                    hideAddMedicineTv();
                                else
                                {
                                    if(model.getData().getList().size() > 1)
                                    {
                                        isShowHistoryButton = true;
                                    }else
                                    {
                                        isShowHistoryButton = false;
                                        mMedicineAdd.setVisibility(View.GONE);
                                    }
                                    showMedicineTv();
                                }
                                // 显示信息
                                initData(model.getData().getList().get(0),1);
                            } else {
                                // 显示无页面
                                showEmptyView();
                            }
                        } else {
                            // 显示无页面
                            showEmptyView();
                        }
                        if(b)
                            isAddNewMedicine = true;
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    /**
     * Each date row appears only for a value that is neither empty nor the all-zero stamp. The
     * divider between the rows is shown only when both appear. When both values are empty, or both
     * are the zero stamp, the whole block is hidden but timeDefaultView stays visible.
     */
    private void showDisplayLayout(String startUseTime,String checkTime) {
        boolean b1 = false;
        boolean b2 = false;
        if(!TextUtils.equals("",startUseTime))
        {
            if(!TextUtils.equals("0000-00-00 00:00:00",startUseTime))
            {
                displayTimeLayout.setVisibility(View.VISIBLE);
                timeDefaultView.setVisibility(View.VISIBLE);
                startTimeDefaultLayout.setVisibility(View.VISIBLE);
                b1 = true;
                displayStartTimeTv.setText(TimeUtil.getYearInfoStr(startUseTime));
            }else
            {
                startTimeDefaultLayout.setVisibility(View.GONE);
                startTimeDefaultLine.setVisibility(View.GONE);
            }
        }else
        {
            startTimeDefaultLayout.setVisibility(View.GONE);
            startTimeDefaultLine.setVisibility(View.GONE);
        }
        if(!TextUtils.equals("",checkTime))
        {
            if(!TextUtils.equals("0000-00-00 00:00:00",checkTime))
            {
                displayTimeLayout.setVisibility(View.VISIBLE);
                timeDefaultView.setVisibility(View.VISIBLE);
                checkTimeDefaultLayout.setVisibility(View.VISIBLE);
                b2 = true;
                displayCheckTimeTv.setText(TimeUtil.getYearInfoStr(checkTime));
            }else
            {
                checkTimeDefaultLayout.setVisibility(View.GONE);
                startTimeDefaultLine.setVisibility(View.GONE);
            }
        }else
        {
            checkTimeDefaultLayout.setVisibility(View.GONE);
            startTimeDefaultLine.setVisibility(View.GONE);
        }
        if(TextUtils.equals("",startUseTime))
        {
            if(TextUtils.equals("",checkTime))
            {
                displayTimeLayout.setVisibility(View.GONE);
                timeDefaultView.setVisibility(View.VISIBLE);
            }
        }
        if(TextUtils.equals("0000-00-00 00:00:00",startUseTime))
        {
            if(TextUtils.equals("0000-00-00 00:00:00",checkTime))
            {
                displayTimeLayout.setVisibility(View.GONE);
                timeDefaultView.setVisibility(View.VISIBLE);
            }
        }
        if(b1 && b2)
            startTimeDefaultLine.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the server's report images into remote UploadImageIdModel entries and photoList paths
     * in the same order, keeping both lists index-aligned. The grid gets a separate list without
     * the empty add slot, and false as the first flag. No images, or no report info, shows the
     * empty-photo text instead.
     */
    private void showGridView()
    {
        if(reportInfoBean != null)
        {
            List<MedicineListModel.DataBean.ListBean.ReportInfoBean.ImgListBean> img_list = reportInfoBean.getImg_list();
            if(img_list != null && img_list.size() > 0)
            {
                emptyImageTv.setVisibility(View.GONE);
                no_imagesLayout.setVisibility(View.VISIBLE);
                imageGridview.setVisibility(View.VISIBLE);
                gridViewLine.setVisibility(View.GONE);
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < img_list.size(); i++) {
                    UploadImageIdModel model = new UploadImageIdModel();
                    model.setId(img_list.get(i).getId());
                    model.setSrc(img_list.get(i).getSrc());
                    model.setLocal(false);
                    imageIdModels.add(model);
                    imgList.add(img_list.get(i).getSrc());
                    photoList.add(img_list.get(i).getSrc());
                }
                Log.e(TAG, "showGridView: 111111" );
                cardPhotoGridViewAdapter.setDatas(imgList, false,true);
            }else
            {
                hidePhotoView();
            }
        }else
        {
            hidePhotoView();
        }
    }

    /**
     * Hides the grid, its divider, the photo block and timeDefaultView, and shows the empty-photo
     * text.
     */
    private void hidePhotoView()
    {
        emptyImageTv.setVisibility(View.VISIBLE);
        imageGridview.setVisibility(View.GONE);
        gridViewLine.setVisibility(View.GONE);
        no_imagesLayout.setVisibility(View.GONE);
        timeDefaultView.setVisibility(View.GONE);
    }

    /**
     * Forces isEditFlag off, so back closes the page at once. It also hides the more icon and the
     * save bar, since there is no plan to act on.
     */
    private void showEmptyView() {
        nestedScrollView.setVisibility(View.VISIBLE);
        isEditFlag = false;
        emptyLayout.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
        rightIconLayout.setVisibility(View.GONE);
        saveLayout.setVisibility(View.GONE);
    }


    /**
     * Puts the page into read-only mode. hospitalType receives the plan's source: the more icon
     * shows only when it parses to 1 and the page is not from history, and a non-numeric value
     * makes Integer.parseInt throw. Drug rows go read-only, pickers are hidden, and the date
     * display is shown for version "1".
     */
    private void showListView(String hospitalType,boolean fromHistory) {
        nestedScrollView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        if(fromHistory)
        {
            rightIconLayout.setVisibility(View.GONE);
        }else
        {
            if (!TextUtils.isEmpty(hospitalType)) {
                if (1 == (Integer.parseInt(hospitalType))) {
                    Log.e(TAG, "rightIconLayout:333333333333" );
                    rightIconLayout.setVisibility(View.VISIBLE);
                } else {
                    Log.e(TAG, "rightIconLayout:4444444444444" );
                    rightIconLayout.setVisibility(View.GONE);
                }
            } else {
                rightIconLayout.setVisibility(View.GONE);
            }
        }
        changeMedicineSaveOrAddButtonMethod(isEditFlag);
        medicineAdapter.updateFlag(false);
        blockView.setVisibility(View.GONE);
        selectedTimeLayout.setVisibility(View.GONE);
        if(templateVersion.equals("1"))
            displayTimeLayout.setVisibility(View.VISIBLE);
        addMedicineLine.setVisibility(View.GONE);
    }

    /**
     * Formats with SimpleDateFormat in the default locale; the picker uses it with "yyyy-MM-dd" to
     * write the chosen day into the text views.
     */
    public String dateToString(Date date,String partton){
        SimpleDateFormat dateFormat = new SimpleDateFormat(partton);
        String time = dateFormat.format(date);//java.util.Date→String
        return time;
    }

    private TimePickerView timePickerView;
    /**
     * The type string is both the picker title and the switch: the start-date label updates the
     * start text, and any other title updates the next-visit text.
     */
    private void initTimePickerView(String type) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatY = new SimpleDateFormat("yyyy ");
        SimpleDateFormat formatM = new SimpleDateFormat("MM ");
        SimpleDateFormat formatD = new SimpleDateFormat("dd ");
        String yy = formatY.format(date);
        String mm = formatM.format(date);
        String dd = formatD.format(date);
        // The formats leave a trailing space, which Double.parseDouble tolerates because it trims
        // whitespace; the casts then give plain year, month and day numbers.
        int year = (int) Double.parseDouble(yy);// 获取系统的时间
        int month = (int) Double.parseDouble(mm);
        int day = (int) Double.parseDouble(dd);
        Calendar calendar = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month - 1, day);
        String startTime = selectStartTimeTv.getText().toString();
        String nextCheckTime = nextCheckTimeTv.getText().toString();
        // The picker opens on the date already shown, or on today when the text is the
        // placeholder. The text must be yyyy-MM-dd; split on '-' gives three parts, and the month
        // is lowered by one because Calendar months start at 0.
        if(TextUtils.equals("开始使用时间",type))
        {
            if(TextUtils.equals("请选择",startTime))
            {
                calendar.set(year, month - 1, day);
            }else
            {
                String[] s = startTime.split("-");
                String ss = s[0];
                String ss1 = s[1];
                String ss2 = s[2];
                calendar.set(Integer.parseInt(ss), Integer.parseInt(ss1)-1, Integer.parseInt(ss2));
            }
        }else
        {
            if(TextUtils.equals("请选择",nextCheckTime))
            {
                calendar.set(year, month - 1, day);
            }else
            {
                String[] s = nextCheckTime.split("-");
                String ss = s[0];
                String ss1 = s[1];
                String ss2 = s[2];
                calendar.set(Integer.parseInt(ss), Integer.parseInt(ss1)-1, Integer.parseInt(ss2));
            }
        }

        // Only the year, month and day columns are enabled, and no range is set. Choosing a date
        // turns the text dark and shows its clear button.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(TextUtils.equals("开始使用时间",type))
                {
                    selectStartTimeTv.setText(dateToString(date, "yyyy-MM-dd"));
                    selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
                    deleteSelectStartTimeLayout.setVisibility(View.VISIBLE);
                }else
                {
                    nextCheckTimeTv.setText(dateToString(date, "yyyy-MM-dd"));
                    nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
                    deleteNextCheckTimeLayout.setVisibility(View.VISIBLE);
                }
            }
        })
                // 年月日时分秒 [true, true, true, true, true, false]
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","","","") // 默认设置为年月日时分秒
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#cdcdcd"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setTitleText(type)
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16) // 确定和取消文字大小
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#ffffff"))
                .setSubCalSize(16)
                .setDate(calendar) // 此处放置选中时间
                .setContentTextSize(24) // 字体大小
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0,10, 0,0,0)
                .setRangDate(null,null)
                .setDecorView(null) // viewGroup，选择器布局位置
                .build();
        timePickerView.show(); // 弹出选择器，
    }

    /*
     * 给popupWindow添加背景色
     * */
    private void bgAlpha(float v) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }

    /**
     * The photo is removed only in edit mode and only when position is neither the grid's child
     * count nor the last photoList index, which holds the add slot. Otherwise the dialog stays
     * open and nothing changes. The same index is removed from both lists so they stay aligned.
     */
    private void initDialog(final int position) {
        delPhotoDialog = new DelBodyInfoDataDialog(this, R.style.MyDialog, "确定要删除此图片吗？");
        delPhotoDialog.show();
        delPhotoDialog.setOnButtonClickListener(new DelBodyInfoDataDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {
                Log.e("isEditFlag","postion : "+position+" , photoList size : "+photoList.size()+
                        " , imageIdModels size : "+imageIdModels.size());
                if(isEditFlag && position != imageGridview.getChildCount() && position != photoList.size()-1)
                {
                    Log.i(TAG, "click: dianji" + position);
                    photoList.remove(position);
                    imageIdModels.remove(position);
                    cardPhotoGridViewAdapter.notifyDataSetChanged();
                    delPhotoDialog.dismiss();
                }
            }
        });
    }

    //查看多张图
    private void initListener() {
        medicineAdapter.setOnDelClickListener(new MedicineAdapter.OnDelClickListener() {
            @Override
            public void delClickListener() {
                nestedScrollView.scrollTo(0, medicineRecycle.getMeasuredHeight());
            }
        });
        imageGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.i(TAG, "onItemClick: " + photoList.toString());
                // A second tap on the add slot within 200 ms counts as a double tap and is
                // ignored. A background thread waits 200 ms and, if no second tap came, asks for
                // permissions and then starts the camera with request code 11.
                if (photoList.get(position).equals("")) {
                    if (firstClickTime > 0) {
                        secondClickTime = System.currentTimeMillis();
                        if (secondClickTime - firstClickTime < 200) {
                            Log.i(TAG, "双击");
                            firstClickTime = 0;
                            isDoubleClick = true;
                            return;
                        }
                    }
                    firstClickTime = System.currentTimeMillis();
                    isDoubleClick = false;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                firstClickTime = 0;
                                if (!isDoubleClick) {
                                    InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
                                        @Override
                                        public void successPermission() {
                                            Intent intent = new Intent(UserMedicineListActivity.this, CameraNewActivity.class);
                                            intent.putExtra("flag", 2);
                                            intent.putExtra("from_where", 3);
                                            // The camera is told how many more photos it may take.
                                            // With three photos plus the slot, photoList has four
                                            // entries, so 9 - 3 gives 6.
                                            intent.putExtra("noSelect", 9 - (photoList.size() - 1));
                                            if (TimeUtil.isFastClick())
                                                startActivityForResult(intent, 11);
                                            Log.i(TAG, "单击");
                                        }
                                    });
                                    InitPermissionUtil.initPermission(UserMedicineListActivity.this);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    // The viewer gets only real photos, without the empty slot. In edit mode it
                    // also gets imageIdModels, allows deletion and is started for request 33, so
                    // its result replaces both lists in onActivityResult.
                    showList.clear();
                    for (int i = 0; i < photoList.size(); i++) {
                        if (!photoList.get(i).equals(""))
                            showList.add(photoList.get(i));
                    }

                    Intent i = new Intent(UserMedicineListActivity.this, ViewMultipleGraphsActivity.class);
                    if(isEditFlag)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("imageIdModels", (Serializable) imageIdModels);
                        bundle.putSerializable("img_list", showList);
                        bundle.putInt("position", position);
                        bundle.putInt("type", 3);
                        bundle.putString("isDelete", "1");
                        i.putExtras(bundle);
                        startActivityForResult(i, 33);
                    }else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("img_list", showList);
                        bundle.putInt("position", position);
                        bundle.putInt("type", 2);
                        bundle.putString("isDelete", "0");
                        i.putExtras(bundle);
                        startActivity(i);
                    }

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber methods below receive events only between this register call and the
        // unregister in onDestroy, and each runs on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a drug chosen on the search screen. If the empty view is showing, the page first
     * switches to the edit view. A new version-2 plan gets a fresh adapter holding only this drug.
     * In edit mode the drug replaces the row at its saved position when is_isUpdateFix is set, and
     * is appended otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMedicineListEvent(UpdateMedicineListEvent event) {
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            nestedScrollView.setVisibility(View.GONE);
            isEditFlag = true;
            emptyLayout.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            Log.e(TAG, "rightIconLayout:777777777777777" );
            rightIconLayout.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
        }
        // The event's version replaces templateVersion before anything else reads it, so the event
        // decides which plan layout is used.
        templateVersion  = event.getTemplateVersion()+"";
        MedicineListModel.DataBean.ListBean.DrugRecipeBean medicineBean = event.getBean();
        isEditFlag = true;
        if(isAddNewMedicine)
        {
            if(templateVersion.equals("2"))
            {
                showNewMedicineLayout();
                medicineAdapter = new MedicineAdapter(this);
                medicineRecycle.setLayoutManager(new LinearLayoutManager(this));
                medicineRecycle.setAdapter(medicineAdapter);
                medicineAdapter.setTemplateVersion(Integer.parseInt(templateVersion));
                List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> list = new ArrayList<>();
                list.add(medicineBean);
                medicineAdapter.setList(list);
            }
        }else
        {
            // 编辑用药方案
            showItemLayout();
            if(medicineBean.is_isUpdateFix())
                medicineAdapter.updateList(medicineBean,medicineBean.getUpDatePosition());
            else
                medicineAdapter.addList(medicineBean);
        }
        changeMedicineSaveOrAddButtonMethod(isEditFlag);
        // Applies the same 20-drug limit as the menu after each added drug; the list size is
        // checked after this drug is added.
        if(medicineAdapter.list.size() > 19)
        {
            hideAddMedicineTv();
        }else
        {
            showMedicineTv();
        }
        cardPhotoGridViewAdapter.notifyDataSetChanged();
        nestedScrollView.scrollTo(0, medicineRecycle.getMeasuredHeight());
    }


    /**
     * Opens the editable layout for the plan's version. Version "2" goes through
     * showNewMedicineLayout, which clears the dates and resets photoList. Version "1" shows the
     * pickers and the photo grid. The add slot is appended before isEditFlag is set, so it is
     * added only on the first entry.
     */
    private void showItemLayout() {
        medicineAdapter.updateFlag(true);
        emptyLayout.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        Log.e(TAG, "rightIconLayout:6666666666666" );
        rightIconLayout.setVisibility(View.VISIBLE);
        saveLayout.setVisibility(View.VISIBLE);
        if(templateVersion.equals("2"))
        {
            showNewMedicineLayout();
        }else
        {
            blockView.setVisibility(View.VISIBLE);
            selectedTimeLayout.setVisibility(View.VISIBLE);
            displayTimeLayout.setVisibility(View.GONE);
            addMedicineLine.setVisibility(View.VISIBLE);
            emptyImageTv.setVisibility(View.GONE);
            no_imagesLayout.setVisibility(View.VISIBLE);
            imageGridview.setVisibility(View.VISIBLE);
            gridViewLine.setVisibility(View.VISIBLE);
        }
        hideMoreView();
        titleTv.setText("编辑用药方案");
        hideCreateTimeLayout(true);
        blockView.requestFocus();
        if (!isEditFlag)
            photoList.add("");
        isEditFlag = true;
    }

    private ArrayList<String> showList = new ArrayList<>();
    private boolean isDoubleClick;
    private long firstClickTime = 0;
    private long secondClickTime = 0;

    /**
     * Passed to the grid adapter as the string "1".
     */
    private int flag = 1;
    private File img_file;
    /**
     * Photo paths or URLs in grid order. While editing, the last entry is an empty string that
     * acts as the add-photo slot.
     */
    private List<String> photoList = new ArrayList<>();
    private List<String> photoListSel = new ArrayList<>();
    private String img_path;
    private String formActivity;
    private String caseId = "";
    private String source;
    private CardPhotoGridViewAdapter cardPhotoGridViewAdapter;
    private DelBodyInfoDataDialog delPhotoDialog;
    private MedicineListModel.DataBean.ListBean.ReportInfoBean reportInfoBean;
    /**
     * Raw start and next-visit times from the last loaded plan. They may be empty, the all-zero
     * stamp or contain "null", and the edit paths test for each of these.
     */
    private String startUseTimeInterface = "";
    private String checkTimeInterface = "";

    /**
     * Adds the camera's single path and/or path list as local images to both photoList and
     * imageIdModels. It then removes empty entries and appends one at the end, so the add slot
     * comes after the new photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoPath(CameraEventModel message) {
        img_path = message.getPath();
        ArrayList<String> photoList1 = message.getPhotoList();
        if (img_path != null && !img_path.equals("")) {
            photoList.add(img_path);
            img_file = new File(img_path);
            UploadImageIdModel model = new UploadImageIdModel();
            model.setLocal(true);
            model.setSrc(img_path);
            imageIdModels.add(model);
        }
        if (photoList1 != null && photoList1.size() > 0) {
            for (int i = 0; i < photoList1.size(); i++) {
                photoList.add(photoList1.get(i));
                UploadImageIdModel model = new UploadImageIdModel();
                model.setLocal(true);
                model.setSrc(photoList1.get(i));
                imageIdModels.add(model);
            }
        }
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).equals("")) {
                photoList.remove(i);
            }
        }
        photoList.add("");
        cardPhotoGridViewAdapter.notifyDataSetChanged();
        nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Request 33 returns from the viewer. Both lists are rebuilt from its "image_list" and
     * "imageIdModels" extras, and the add slot is appended again. resultCode is not checked, and
     * data must carry extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 33)
        {
            Bundle bundle = data.getExtras();
            List<String> image_list = (List<String>) bundle.getSerializable("image_list");
            photoList.clear();
            imageIdModels.clear();
            if(image_list != null && image_list.size() > 0)
            {
                for (int i = 0; i < image_list.size(); i++) {
                    photoList.add(image_list.get(i));
                }
            }
            List<UploadImageIdModel> image_list2 = (List<UploadImageIdModel>) bundle.getSerializable("imageIdModels");
            if(image_list2 != null && image_list2.size() > 0)
            {
                for (int i = 0; i < image_list2.size(); i++) {
                    imageIdModels.add(image_list2.get(i));
                }
            }
            photoList.add("");
            cardPhotoGridViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back is consumed here so that an open edit goes through the same discard prompt as the title
     * bar's back button.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //返回拦截事件
            finishPage();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Asks before discarding only when edit mode is on and a plan view is showing. Confirming
     * leaves edit mode and reloads the plan: from the intent JSON in history mode, otherwise
     * silently from the server, which also sets isAddNewMedicine. In every other case the page
     * just closes.
     */
    public void finishPage()
    {
        if(isEditFlag)
        {
            // 编辑用药方案
            if(emptyLayout.getVisibility() != View.VISIBLE)
            {
                // 弹出返回弹窗
                Dialog dialog = new Dialog(UserMedicineListActivity.this, R.style.MyDialog);
                dialog.setContentView(R.layout.dialog_delcomment);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                TextView tv_title = dialog.findViewById(R.id.tv_title);
                TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
                TextView tv_ok = dialog.findViewById(R.id.tv_ok);
                tv_title.setText("确定要放弃本次编辑？");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        isEditFlag = false;
                        titleTv.setText("用药方案");
                        if(fromHistory)
                            setDataView();
                        else
                            requestMedicineList(true);
                    }
                });
                dialog.show();
            }else
            {
                finish();
            }
        }else
        {
            finish();
        }
    }

    /**
     * Opens every edit control for a version-1 plan, applies the 20-drug limit, and fills the
     * pickers from the stored times. A time counts as unset only when it is the all-zero stamp or
     * contains "null". The add slot is appended only if edit mode was not already on.
     */
    public void editMedicine() {
        medicineAdapter.updateFlag(true);
        imageGridview.setVisibility(View.VISIBLE);
        gridViewLine.setVisibility(View.VISIBLE);
        emptyImageTv.setVisibility(View.GONE);
        no_imagesLayout.setVisibility(View.VISIBLE);
        saveLayout.setVisibility(View.VISIBLE);
        blockView.setVisibility(View.VISIBLE);
        selectedTimeLayout.setVisibility(View.VISIBLE);
        displayTimeLayout.setVisibility(View.GONE);
        addMedicineLine.setVisibility(View.VISIBLE);
        titleTv.setText("编辑用药方案");
        hideMoreView();
        if(medicineAdapter.list.size() > 19)
        {
            hideAddMedicineTv();
        }else
        {
            showMedicineTv();
        }
        selectStartTimeTv.getText().toString();
        nextCheckTimeTv.getText().toString();
        Log.e(TAG,"开始结束时间："+startUseTimeInterface+"---"+checkTimeInterface);
        if(TextUtils.equals("0000-00-00 00:00:00",startUseTimeInterface) ||
                startUseTimeInterface.contains("null"))
        {
            selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
            deleteSelectStartTimeLayout.setVisibility(View.GONE);
        }else
        {
            deleteSelectStartTimeLayout.setVisibility(View.VISIBLE);
            selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
            selectStartTimeTv.setText(TimeUtil.getYearInfoStr(startUseTimeInterface));
        }

        if(TextUtils.equals("0000-00-00 00:00:00",checkTimeInterface) ||
                checkTimeInterface.contains("null"))
        {
            nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
            deleteNextCheckTimeLayout.setVisibility(View.GONE);
        }else
        {
            nextCheckTimeTv.setText(TimeUtil.getYearInfoStr(checkTimeInterface));
            deleteNextCheckTimeLayout.setVisibility(View.VISIBLE);
            nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
        }

        if (!isEditFlag)
            photoList.add("");
        if(photoList != null && photoList.size() > 0)
        {
            cardPhotoGridViewAdapter.setDatas(photoList, true,true);
        }
        isEditFlag = true;
        if(imageGridview.getChildCount() > 0)
            imageGridview.setVisibility(View.VISIBLE);
        changeMedicineSaveOrAddButtonMethod(isEditFlag);
    }

    private boolean isAddMedicine = false;

    /**
     * Passes the whole list straight to saveNewMedicinePlan.
     */
    private void addNewMedicine(List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> bean)
    {
        saveNewMedicinePlan(bean);
    }

    /**
     * Posts a version-2 plan to USER_CASE_RECIPE with source "1" and every drug serialized into
     * one JSON array string under recipe_list. If building the JSON throws, the error is only
     * logged and recipe_list is left out. The id is sent only when caseId is non-empty.
     */
    private void saveNewMedicinePlan(List<MedicineListModel.DataBean.ListBean.DrugRecipeBean> recipeBeans)
    {
        StringBuffer sb= new StringBuffer();
        String imageList = "";
        if (uploadImageIds.size() > 0) {
            for (int i = 0; i < uploadImageIds.size(); i++) {
                sb.append(uploadImageIds.get(i));
                if(uploadImageIds.size() > i)
                    sb.append(",");
            }
            imageList = sb.toString();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("template_version", "2");
        map.put("source","1");
        try {
            JSONObject drugRecipeJSON=new JSONObject();
            JSONArray drugRecipeArray=new JSONArray();
            for (MedicineListModel.DataBean.ListBean.DrugRecipeBean recipeBean: recipeBeans) {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("drug_id",recipeBean.getDrug_id());
                jsonObject.put("usage_method",recipeBean.getUsage_method());
                jsonObject.put("frequency_value",recipeBean.getFrequency_value());
                jsonObject.put("dosage_value",recipeBean.getDosage_value());
                jsonObject.put("drug_unit",recipeBean.getDrug_unit());
                jsonObject.put("drug_name",recipeBean.getDrug_name());
                jsonObject.put("drug_specification",recipeBean.getDrug_specification());
                drugRecipeArray.put(jsonObject);
            }
            map.put("recipe_list", drugRecipeArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!TextUtils.equals("",caseId))
            map.put("id", Integer.valueOf(caseId));
        map.put("status", 1);
        HttpImpl.postParams().url(UrlConstant.USER_CASE_RECIPE)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build().enqueue(new OkRequestCallback<MedicineListModel>() {
            @Override
            public void onResponse(MedicineListModel model) {
                // Success clears all three add flags, so the next drug event is treated as an edit
                // of the saved plan, and then reloads from the server.
                if (model.getError_code() == 0 && model.getData() != null) {
                    titleTv.setText("用药方案");
                    dismissLoading();
                    imageIdModels.clear();
                    ToastUtils.showImageToast(UserMedicineListActivity.this, "保存成功");
                    isEditFlag = false;
                    isAddNewMedicine = false;
                    isAddMedicine = false;
                    requestMedicineList(false);
                } else {
                    dismissLoading();
                    ToastUtils.showShort(UserMedicineListActivity.this, model.getError_msg());
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoading();
            }
        });
    }

    private boolean isShowHistoryButton = false;
    /**
     * Prepares an empty version-2 plan: both dates are cleared, the version-1 sections are hidden,
     * photoList is left with only the add slot, and stored image ids are dropped.
     */
    public void showNewMedicineLayout() {
        titleTv.setText("添加用药方案");
        Log.e(TAG, "rightIconLayout:88888888888888" );
        rightIconLayout.setVisibility(View.GONE);
        hideCreateTimeLayout(true);
        clearTimeValue();
        isVisibilityView("2",true);
        photoList.clear();
        photoList.add("");
        uploadImageIds.clear();
    }

    /**
     * true hides the created-time row; false shows it.
     */
    private void hideCreateTimeLayout(boolean b) {
        if(b)
        {
            mCreateTimeLayout.setVisibility(View.GONE);
        } else
            mCreateTimeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Version "2" hides the date pickers, date display, photo block and divider lines, and b
     * decides whether the created-time row is hidden. Any other version shows the created-time row
     * and its dividers and hides the grid divider.
     */
    public void isVisibilityView(String temp_version,boolean b)
    {
        if(temp_version.equals("2"))
        {
            selectedTimeLayout.setVisibility(View.GONE);
            displayTimeLayout.setVisibility(View.GONE);
            no_imagesLayout.setVisibility(View.GONE);
            checkTimeDefaultLayout.setVisibility(View.GONE);
            hideCreateTimeLayout(b);
            timeDefaultView.setVisibility(View.GONE);
            addMedicineLine.setVisibility(View.GONE);
            searchMedicineView.setVisibility(View.GONE);
        }else
        {
            gridViewLine.setVisibility(View.GONE);
            mCreateTimeLayout.setVisibility(View.VISIBLE);
            addMedicineLine.setVisibility(View.VISIBLE);
            searchMedicineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a server plan only when it has at least one drug; an empty plan shows the empty
     * view. A new adapter replaces the old one each time. templateVersion must parse as an int,
     * and caseId comes from the first drug.
     */
    public void initData(MedicineListModel.DataBean.ListBean dataBean,int type)
    {
        source = dataBean.getSource();
        if (dataBean.getDrug_recipe() != null && dataBean.getDrug_recipe().size() > 0) {
            rightIconImage.setImageResource(R.mipmap.icon_more);
            photoList.clear();
            reportInfoBean = dataBean.getReport_info();
            if(!TextUtils.isEmpty(dataBean.getTemplate_version()))
                templateVersion = dataBean.getTemplate_version();
            medicineAdapter = new MedicineAdapter(this);
            medicineRecycle.setLayoutManager(new LinearLayoutManager(this));
            medicineRecycle.setAdapter(medicineAdapter);
            medicineAdapter.setTemplateVersion(Integer.parseInt(templateVersion));
            medicineAdapter.setList(dataBean.getDrug_recipe());
            medicineAdapter.setTemplateVersion(Integer.parseInt(templateVersion));
            // Version "1" also fills the photo grid and stores both times, then shows them in the
            // read-only rows and in the pickers.
            if(templateVersion.equals("2"))
            {
                isVisibilityView(templateVersion,false);
            }else
            {
                showGridView();
                startUseTimeInterface = dataBean.getStart_time();
                checkTimeInterface = dataBean.getSubsequet_diagnose_time();
                showDisplayLayout(startUseTimeInterface, checkTimeInterface);
                showStartTime(startUseTimeInterface, checkTimeInterface);
            }
            mCreateTimeTv.setText(dataBean.getCreated_at());
            if(dataBean.getDrug_recipe().size() > 0)
            {
                caseId = dataBean.getDrug_recipe().get(0).getCase_id();
                Log.e("uploadImageIds", "caseId : " + caseId);
            }else
            {
                caseId = "";
            }
            showListView(source, fromHistory);
            nestedScrollView.fullScroll(View.FOCUS_UP);
        } else {
            // 显示无页面
            showEmptyView();
            Log.e(TAG, "rightIconLayout:9999999999999999" );
            rightIconLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty value leaves that picker's text unchanged. The all-zero stamp, "null" and
     * "00:00:00" all count as unset and show the placeholder. The clear buttons end up hidden on
     * every path; they reappear when a date is picked or edit mode is entered.
     */
    private void showStartTime(String startUseTime,String checkTime)
    {
        Log.e(TAG,"时间："+startUseTime+"---"+checkTime);
        if(!TextUtils.equals("",startUseTime))
        {
            if(TextUtils.equals("0000-00-00 00:00:00",startUseTime) ||
                    startUseTime.equals("null") || startUseTime.equals("00:00:00"))
            {
                selectStartTimeTv.setText("请选择");
                selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
            }else
            {
                selectStartTimeTv.setText(TimeUtil.getYearInfoStr(startUseTime));
                selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
            }
        }
        if(!TextUtils.equals("",checkTime))
        {
            if(TextUtils.equals("0000-00-00 00:00:00",checkTime) ||
                    checkTime.equals("null") || checkTime.equals("00:00:00"))
            {
                nextCheckTimeTv.setText("请选择");
                nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
            }else
            {
                nextCheckTimeTv.setText(TimeUtil.getYearInfoStr(checkTime));
                nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_33));
            }
        }
        String s = selectStartTimeTv.getText().toString();
        String s1 = nextCheckTimeTv.getText().toString();
        if(TextUtils.equals("请选择",s))
        {
            selectStartTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
            deleteSelectStartTimeLayout.setVisibility(View.GONE);
        }else
        {
            deleteSelectStartTimeLayout.setVisibility(View.GONE);
        }
        if(TextUtils.equals("请选择",s1))
        {
            nextCheckTimeTv.setTextColor(getResources().getColor(R.color.color_text_99));
            deleteNextCheckTimeLayout.setVisibility(View.GONE);
        }else
        {
            deleteNextCheckTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A plan chosen in the history list comes back as JSON and is shown through the same initData
     * path as the server result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMedicineData(MedicateEvent event) {
        MedicineListModel.DataBean.ListBean historyBean = getHistoryBean(event.data);
        if(historyBean != null)
        {
            initData(historyBean,2);
        }
    }


}
