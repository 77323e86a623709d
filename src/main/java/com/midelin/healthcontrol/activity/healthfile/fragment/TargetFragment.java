/*
 * Builds a health-record page with three cards: body measurements, vital signs and lab results.
 * Each card is filled by its own network request when the fragment loads its data. Measurements
 * and lab results each come from one call to the user health-info endpoint. The signs card needs
 * two chained calls: the latest blood-sugar event is fetched and turned into a row, then blood
 * pressure is fetched and both rows are shown together. EventBus events let other screens refresh
 * one card by its title or scroll the page back to the top.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.HealthFilesUtils;
import com.midelin.healthcontrol.activity.healthfile.activity.LaboratoryTestsActivity;
import com.midelin.healthcontrol.activity.healthfile.adapter.CheckPostureAdapter;
import com.midelin.healthcontrol.activity.healthfile.adapter.CheckSignAdapter;
import com.midelin.healthcontrol.activity.healthfile.event.ScrollToTopEvent;
import com.midelin.healthcontrol.activity.healthfile.event.UpdateHealthMainPageEvent;
import com.midelin.healthcontrol.activity.healthfile.model.UserIndexModel;
import com.midelin.healthcontrol.activity.medicalrecords.CreateCaseFileActivity;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.UserEventBehaviorsNormalModel;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.posture_recycle)
    RecyclerView postureRecycle;
    @BindView(R.id.sign_recycle)
    RecyclerView signRecycle;
    @BindView(R.id.analysis_recycle)
    RecyclerView analysisRecycle;
    @BindView(R.id.more_rl)
    RelativeLayout moreRl;
    @BindView(R.id.upload_rl)
    RelativeLayout uploadRl;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.card_check)
    CardView cardCheck;
    @BindView(R.id.card_signs)
    CardView cardSigns;
    @BindView(R.id.card_posture)
    CardView cardPosture;
    /**
     * Feeds the three-column measurements grid; each successful weight response replaces its whole
     * list.
     */
    private CheckPostureAdapter postureAdapter;
    private CheckSignAdapter checkSignAdapter;
    /**
     * A second CheckSignAdapter drives the lab-results grid, so signs and lab rows share one row
     * type but keep separate lists.
     */
    private CheckSignAdapter analysisAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_target;
    }

    @Override
    protected void initView() {
        // The request callbacks read these adapters, so this setup must finish before initData
        // sends any request.
        postureAdapter = new CheckPostureAdapter(getActivity());
        postureRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        postureRecycle.setAdapter(postureAdapter);
        // With nested scrolling off, the outer NestedScrollView moves the whole page instead of
        // the grid scrolling on its own.
        postureRecycle.setNestedScrollingEnabled(false);
        checkSignAdapter = new CheckSignAdapter(getActivity());
        signRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        signRecycle.setAdapter(checkSignAdapter);
        analysisAdapter = new CheckSignAdapter(getActivity());
        analysisRecycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        analysisRecycle.setAdapter(analysisAdapter);
        uploadRl.setOnClickListener(this);
        moreRl.setOnClickListener(this);
        // Paired with the unregister in onDestroy; EventBus throws if the same object registers
        // twice, so this must run only once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The three chains run independently and may finish in any order; each callback touches
        // only its own card.
        requestWeightInfo();
        requestSugarInfo();
        requestChemicalInfo();
    }

    private void requestWeightInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // All six comma-separated keys go in one call, and the returned rows go straight to the
        // posture adapter.
        params.put("index_name", "index_height,index_weight,index_bmi,index_the_waist,index_hipline,index_waist_hip_ratio");
        HttpImpl.postParams().url(UrlConstant.GET_USER_HEALTH_INFO).request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<UserIndexModel>() {

            @Override
            public void onResponse(UserIndexModel response) {
                // The card shows for any parsed response, even one with a non-zero error_code;
                // only the list update depends on success.
                cardPosture.setVisibility(View.VISIBLE);
                if (response.getError_code() == 0) {
                    postureAdapter.setList(response.getData().getList());
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void requestSugarInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // Requests page 1 of up to 10 events for project "1", but only the first returned record
        // is used below.
        params.put("project", "1");
        params.put("page", "1");
        params.put("page_size", "10");
        HttpImpl.get().url(UrlConstant.GET_EVENT_BEHAVIORS_NORMAL).request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<UserEventBehaviorsNormalModel>() {

            @Override
            public void onResponse(UserEventBehaviorsNormalModel response) {
                // Builds a row by hand so the blood-sugar event fits the same ListBean shape as
                // the server's index rows.
                UserIndexModel.DataBean.ListBean sugarBean = new UserIndexModel.DataBean.ListBean();
                if (response.error_code == 0) {
                    sugarBean.setSugarFlag(true);
                    sugarBean.setIndex_name("index_fasting_blood");
                    // Only the first record is read, so a zero error_code must come with at least
                    // one entry in data.list.
                    sugarBean.setIndex_value(response.data.list.get(0).format_value);
                    sugarBean.setOccurred_time(response.data.list.get(0).start_time);
                    sugarBean.setField_name(response.data.list.get(0).time_type_lang + "血糖");
                    sugarBean.setIndex_unit("mmol/L");
                } else {
                    // On a non-zero error_code the row is still flagged as sugar with every text
                    // empty, so the signs list keeps its sugar slot.
                    sugarBean.setSugarFlag(true);
                    sugarBean.setIndex_name("");
                    sugarBean.setIndex_value("");
                    sugarBean.setOccurred_time("");
                    sugarBean.setField_name("");
                    sugarBean.setIndex_unit("");
                }
                // Both branches continue to the blood-pressure request, so the signs card updates
                // only after it answers; if this request errors, that step never runs.
                requestBloodPressureInfo(sugarBean);
            }


            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void requestBloodPressureInfo(UserIndexModel.DataBean.ListBean sugarBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("index_name", "index_systolic_pressure,index_diastolic_pressure");
        HttpImpl.postParams().url(UrlConstant.GET_USER_HEALTH_INFO).request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<UserIndexModel>() {

            @Override
            public void onResponse(UserIndexModel response) {
                cardSigns.setVisibility(View.VISIBLE);
                if (response.getError_code() == 0) {
                    // Passes the first two returned rows, in server order, to HealthFilesUtils,
                    // which merges them into one row; success needs at least two entries.
                    UserIndexModel.DataBean.ListBean bloodPressureBean = HealthFilesUtils.getBloodPressure(response.getData().getList().get(0), response.getData().getList().get(1));
                    List<UserIndexModel.DataBean.ListBean> signsList = new ArrayList<>();
                    signsList.add(sugarBean);
                    signsList.add(bloodPressureBean);
                    // Replaces the whole list, so the order is always sugar first, blood pressure
                    // second.
                    checkSignAdapter.setList(signsList, "日常监测-体征", 2);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void requestChemicalInfo() {
        // The lab index keys come from stored preferences, so which lab values appear depends on
        // that stored value.
        String laboratoryExamination = BizSharedPreferencesUtils.getLaboratoryExamination();
        HashMap<String, Object> params = new HashMap<>();
        params.put("index_name", laboratoryExamination);
        HttpImpl.postParams().url(UrlConstant.GET_USER_HEALTH_INFO).request(new OkHttpBaseRequest(params)).build().enqueue(new OkRequestCallback<UserIndexModel>() {

            @Override
            public void onResponse(UserIndexModel response) {
                cardCheck.setVisibility(View.VISIBLE);
                if (response.getError_code() == 0) {
                    analysisAdapter.setList(response.getData().getList(), "化验检查", 3);
                    // The "more" link shows only above seven rows: eight rows show it, seven hide
                    // it. A non-zero response leaves it as it was.
                    if (response.getData().getList().size() > 7) {
                        moreRl.setVisibility(View.VISIBLE);
                    } else {
                        moreRl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    /**
     * Refreshes only the card whose title matches exactly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePage(UpdateHealthMainPageEvent event) {
        if (TextUtils.equals(event.titleName, "日常监测-体态")) {
            requestWeightInfo();
        } else if (TextUtils.equals(event.titleName, "日常监测-体征")) {
            requestSugarInfo();
        } else {
            requestChemicalInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(ScrollToTopEvent event) {
        // Only a fromTo of 1 scrolls this page; other values are ignored.
        if (event.fromTo == 1) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upload_rl:
                // Repeat taps within the guard's window are dropped, so the next screen opens
                // once.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CreateCaseFileActivity.class);
                intent.putExtra("flag", 4);
                intent.putExtra("from_where", 4);
                intent.putExtra("noSelect", 50);
                startActivity(intent);
                break;
            case R.id.more_rl:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opens the full lab list, which the grid here shows only in part.
                startActivity(new Intent(getActivity(), LaboratoryTestsActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus keeps a reference to the destroyed fragment and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this);
    }
}
