/*
 * Shows the members of a doctor team: a header with the team cover and name, the lead doctor
 * passed in the intent, then pages of 20 members from GET_SOCIAL_TEAM_LIST. initView calls
 * initData first, so the adapter exists before it is attached and the first request starts before
 * the listeners are set. Only load-more is enabled. Each response, failed or not, goes through
 * showSocialTeamDoctors, which adds the page-1 extras, appends members and stops load-more once
 * the list is complete.
 */
package com.midelin.healthcontrol.main.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpCode;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.main.adapter.HomeDoctorTeamAdapter;
import com.midelin.healthcontrol.main.view_model.TeamDoctorViewModel;
import com.midelin.healthcontrol.model.BaseDataModel;
import com.midelin.healthcontrol.model.ListDataModel;
import com.midelin.healthcontrol.model.SocialTeamModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医生团队
 */
public class DoctorTeamActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView backImgView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeDoctorTeamAdapter adapter;
    private TeamDoctorViewModel socialDoctorViewModel;
    private String socialName;
    private String socialCover;
    private String societyGroupId;
    /**
     * Page last requested; load-more adds 1 before requesting and a failed request takes it back.
     */
    private int page;
    /**
     * Member count from the last successful response; it stays 0 until one arrives.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_team;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // The caller supplies these four extras; the lead doctor, cover and name are used only
        // when page 1 is shown.
        socialDoctorViewModel = intent.getParcelableExtra("socialDoctor");
        socialName = intent.getStringExtra("socialName");
        socialCover = intent.getStringExtra("socialCover");
        societyGroupId = intent.getStringExtra("societyGroupId");
        page = 1;
        adapter = new HomeDoctorTeamAdapter(this, new ArrayList<TeamDoctorViewModel>(), false);
        getDoctorTeamMembers();
    }

    @Override
    protected void initView() {
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so page only moves forward through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                getDoctorTeamMembers();
            }
        });
        backImgView.setOnClickListener(this);
    }

    /**
     * 获取团队医生列表
     */
    private void getDoctorTeamMembers() {
        HashMap hashMap = new HashMap();
        hashMap.put("social_id", societyGroupId);
        hashMap.put("page", page);
        hashMap.put("page_size", 20);
        HttpImpl.get(UrlConstant.GET_SOCIAL_TEAM_LIST).bind(this).load(null).request(new OkHttpBaseRequest(hashMap)).enqueue(new OkRequestCallback<BaseDataModel<ListDataModel<SocialTeamModel>>>() {

            @Override
            public void onResponse(BaseDataModel<ListDataModel<SocialTeamModel>> baseModel) {
                List<TeamDoctorViewModel> viewModels = null;
                // Both the HTTP code and the error code must match; otherwise viewModels stays
                // null and only the page-1 extras, if any, are shown.
                if (baseModel.code == HttpCode.HTTP_200_CODE && baseModel.error_code == HttpCode.HTTP_0_CODE) {
                    //获取成员分页数据成功
                    total = baseModel.data.getTotal();
                    viewModels = TeamDoctorViewModel.wrapSocialTeamModelToViewModel(baseModel.data.getList());
                }
                showSocialTeamDoctors(viewModels);
            }

            @Override
            public void onError(Exception e) {
                // The list is updated before page is stepped back, so a failed first page still
                // shows the header and lead doctor, and a failed later page does not add them
                // again.
                showSocialTeamDoctors(null);
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    /**
     * 显示团队医生数据
     *
     * @param viewModels 获取到的团队医生数据
     */
    private void showSocialTeamDoctors(List<TeamDoctorViewModel> viewModels) {
        // On page 1 the lead doctor and an inflated header with the cover and team name are added
        // ahead of the members.
        if (page == 1) {
            adapter.addDoctorMember(socialDoctorViewModel);
            View headerView = LayoutInflater.from(this).inflate(R.layout.doctor_team_list_header, recyclerView, false);
            GlideUtils.showHeadImg(this, (ImageView) headerView.findViewById(R.id.social_header), socialCover);
            ((TextView) headerView.findViewById(R.id.social_team_name)).setText(socialName);
            adapter.addHeader(headerView);
        }
        if (!ListUtils.isEmpty(viewModels)) {
            adapter.addDoctorMembers(viewModels);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
        // Stops load-more two items past total, matching the two page-1 additions: with a total of
        // 30, no-more-data is set once getItemCount reaches 32.
        if (adapter.getItemCount() >= total + 2) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
