/*
 * Shows an electronic prescription's drugs, fetched by the prescriptId extra, with a buy button
 * only while the server reports status "1". initView wires the views, starts the first request and
 * registers with EventBus. A ToRefreshPrescriptionDetailsEvent re-fetches the whole prescription,
 * for example after an order has used it and its status changed; onDestroy unregisters. The buy
 * button opens ConfirmOrderActivity with the same prescriptId and passes the fromChat flag
 * through.
 */
package com.midelin.healthcontrol.consultation.ui.prescription;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.adapter.PrescriptionDrugAdapter;
import com.midelin.healthcontrol.consultation.model.ToRefreshPrescriptionDetailsEvent;
import com.midelin.healthcontrol.consultation.ui.order_pay.ConfirmOrderActivity;
import com.midelin.healthcontrol.model.PrescriptionDetailsModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电子处方详情（prescriptId）：处方药品，可用处方（status 1）可去购药
 */
public class PrescriptionDetailsActivity extends BaseActivity implements View.OnClickListener {
    private String prescriptId;
    private RecyclerView recyclerView;
    private View tvToBuy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prescription_details;
    }

    @Override
    protected void initView() {
        // Read once and reused by every request and by the buy button.
        prescriptId = getIntent().getStringExtra("prescriptId");
        ((TextView) findViewById(R.id.tv_title)).setText("电子处方");
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvToBuy = findViewById(R.id.tv_to_buy);
        tvToBuy.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestPrescription();
        // Registered after the first request is started; refresh then reloads the prescription on
        // the main thread.
        EventBus.getDefault().register(this);
    }

    //下单后处方已使用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ToRefreshPrescriptionDetailsEvent event) {
        requestPrescription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_to_buy) {
            Intent intent = new Intent(this, ConfirmOrderActivity.class);
            intent.putExtra("prescriptId", prescriptId);
            intent.putExtra("fromChat", getIntent().getBooleanExtra("fromChat", false));
            startActivity(intent);
        } else {
            // Any other click comes from the back button, which closes the page.
            finish();
        }
    }

    private void requestPrescription() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", prescriptId);
        HttpImpl.get(UrlConstant.PRESCRIPTION_INFO).bind(this).load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<PrescriptionDetailsModel>() {
                    @Override
                    public void onResponse(PrescriptionDetailsModel model) {
                        // On an error code or missing data only a toast shows; the list and the
                        // buy button keep their previous state.
                        if (model.getErrorCode() != 0 || model.getData() == null) {
                            ToastUtils.showShort(PrescriptionDetailsActivity.this, model.getErrorMsg());
                            return;
                        }
                        // A null goods list sets no adapter, so a list shown earlier stays on
                        // screen after a refresh.
                        if (model.getData().getGoods() != null) {
                            recyclerView.setAdapter(new PrescriptionDrugAdapter(PrescriptionDetailsActivity.this, model.getData().getGoods()));
                        }
                        // The status is compared as a string: only "1" shows the button; any other
                        // value, or null, hides it.
                        tvToBuy.setVisibility("1".equals(model.getData().getStatus()) ? View.VISIBLE : View.GONE);
                    }

                    // Network failures change nothing on screen.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
