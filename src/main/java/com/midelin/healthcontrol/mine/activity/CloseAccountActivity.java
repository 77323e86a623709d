package com.midelin.healthcontrol.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.mine.adapter.ForbiddenConditionAdapter;
import com.midelin.healthcontrol.model.ForbiddenCloseAccountConditionModel;
import com.midelin.healthcontrol.utils.ListUtils;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.view.MediumBoldTextView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloseAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 注销帐号的按钮
     */
    @BindView(R.id.close_account_btn)
    LinearLayout closeAccountBtn;

    /**
     * 注销帐号模块
     */
    @BindView(R.id.close_account_section)
    RelativeLayout closeAccountSectionLayout;
    /**
     * 注销帐号条件模块
     */
    @BindView(R.id.conditions_module)
    RelativeLayout conditionsModuleLayout;
    /**
     * 注销帐号条件列表
     */
    @BindView(R.id.conditions_rcv)
    RecyclerView conditionsRcv;

    //-----------------------------------------------------
    // 公共页头部分
    //-----------------------------------------------------
    /**
     * 头部 - 标题
     */
    @BindView(R.id.tv_title)
    MediumBoldTextView titleTextView;

    /**
     * 头部 - 返回键
     */
    @BindView(R.id.ll_back)
    LinearLayout backLayout;

    /**
     * 头部 - 标题颜色
     */
    @BindView(R.id.title_rl)
    RelativeLayout titleLayout;

    /**
     * 禁止注销条件的Map 避免每次输入状态码
     */
    private HashMap<String, String> forbiddenConditions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_account;
    }

    @Override
    protected void initView() {
        closeAccountBtn.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // 设置头部标题信息
        titleTextView.setText("注销帐号");

        // 设置头部标题背景颜色
        titleLayout.setBackgroundColor(Color.WHITE);
    }

    private void initData() {
        forbiddenConditions = new HashMap<>();
        forbiddenConditions.put("25003", "有未完成的调药服务");
        forbiddenConditions.put("20005", "有未完成的问诊服务");
        forbiddenConditions.put("210016", "有未完成的购药订单");
        forbiddenConditions.put("27001", "有进行中的训练营服务");
        forbiddenConditions.put("15007", "有未退出的社群");
        forbiddenConditions.put("15008", "有未解散的社群");
        forbiddenConditions.put("3007", "请先取消认证");

        // 获取禁止注销的条件信息，注意根据错误码依次展现注销条件
        requestForbiddenConditions();
    }

    private void requestForbiddenConditions() {
        HashMap<String, Object> params = new HashMap<>();

        HttpImpl.postParams()
                .url(UrlConstant.ACCOUNT_CANCELLATION_CHECK)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<ForbiddenCloseAccountConditionModel>() {
                    @Override
                    public void onResponse(ForbiddenCloseAccountConditionModel response) {
                        if (response.error_code == 1005) {
                            // 有禁止列表
                            showForbiddenConditions(response.data.list);
                        } else {
                            // 无禁止条件展示
                            showConditionModuleByFlag(false);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // 异常 默认不显示注销条件列表
                        showConditionModuleByFlag(false);
                    }
                });
    }

    /**
     * 展现错误码条件信息
     *
     * @param exceptionList 服务端返回的错误码列表
     */
    private void showForbiddenConditions(List<String> exceptionList) {
        List<String> forbiddenList = new ArrayList<>();

        if (!ListUtils.isEmpty(exceptionList)) {
            showConditionModuleByFlag(true);

            int index = 1;
            for (String status : exceptionList) {
                String statusMsg = forbiddenConditions.get(status);
                if (!StringUtils.isEmpty(statusMsg)) {
                    forbiddenList.add(index + "." + statusMsg);
                    index++;
                }
            }

            // 设置条件列表
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false; // 禁止滑动
                }
            };
            conditionsRcv.setLayoutManager(linearLayoutManager);
            ForbiddenConditionAdapter adapter = new ForbiddenConditionAdapter(this, forbiddenList);
            conditionsRcv.setAdapter(adapter);

        } else {
            showConditionModuleByFlag(false);
        }
    }

    /**
     * 根据标志位切换要展示的模块
     *
     * @param flag true 展示注销条件 false 展示注销帐号
     */
    private void showConditionModuleByFlag(boolean flag) {
        if (flag) {
            // 展现注销条件
            conditionsModuleLayout.setVisibility(View.VISIBLE);
            closeAccountSectionLayout.setVisibility(View.GONE);
        } else {
            // 展现主体
            conditionsModuleLayout.setVisibility(View.GONE);
            closeAccountSectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_account_btn:
                closeAccount();
                break;

            case R.id.ll_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 注销用户
     */
    private void closeAccount() {
        HashMap<String, Object> params = new HashMap<>();

        HttpImpl.postParams()
                .url(UrlConstant.ACCOUNT_CANCELLATION)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(this))
                .build()
                .enqueue(new OkRequestCallback<ForbiddenCloseAccountConditionModel>() {
                    @Override
                    public void onResponse(ForbiddenCloseAccountConditionModel response) {
                        if (response.error_code == 0) {
                            // 注销账号提交成功
                            gotoCloseAccountProcessingPage();

                        } else {
                            // 系统错误
                            ToastUtil.toastShortMessage("系统错误");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (e != null && e.getMessage() != null) {
                            ToastUtil.toastShortMessage(e.getMessage());
                        } else {
                            ToastUtil.toastShortMessage("系统错误");
                        }
                    }
                });
    }

    /**
     * 前往账号注销处理中页面
     */
    private void gotoCloseAccountProcessingPage() {
        Intent intent = new Intent(this, CloseAccountProcessingActivity.class);
        startActivity(intent);
        finish();
    }
}
