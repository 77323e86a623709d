/*
 * Shows the patient details submitted with a picture-and-text consultation, for the order whose id
 * arrives as the order_id string extra. initView sets the title and back button. Only when that
 * extra is a non-empty string of digits does requestOrderInfo fetch the order asynchronously. Its
 * callback fills the name, sex, age and illness-description views and a four-column grid of
 * illness photos. When the extra is missing or holds a non-digit character, nothing is fetched and
 * the views keep their layout defaults.
 */
package com.midelin.healthcontrol.consultation.ui.graphic_consultation;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.consultation.adapter.PatientImageAdapter;
import com.midelin.healthcontrol.consultation.model.InquiryOrderMode;
import com.midelin.healthcontrol.utils.BizTextUtils;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图文问诊时提交的患者信息（聊天卡片进入，order_id）
 */
public class PatientMessageInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_message_info;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("患者信息");
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String orderId = getIntent().getStringExtra("order_id");
        // For example, "123" passes both checks and is sent as the integer 123, while "" or "12a"
        // skip the request entirely.
        if (!TextUtils.isEmpty(orderId) && TextUtils.isDigitsOnly(orderId)) {
            requestOrderInfo(Integer.parseInt(orderId));
        }
    }

    private void requestOrderInfo(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        // The order id is sent as an Integer under the key id.
        params.put("id", orderId);
        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDER_INFO).bind(this).load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<InquiryOrderMode>() {
                    @Override
                    public void onResponse(InquiryOrderMode model) {
                        // A non-zero error code or missing data shows the server's error message
                        // as a toast and leaves every view untouched.
                        if (model.getError_code() != 0 || model.getData() == null) {
                            ToastUtils.showShort(PatientMessageInfoActivity.this, model.getError_msg());
                            return;
                        }
                        InquiryOrderMode.DataBean data = model.getData();
                        ((TextView) findViewById(R.id.tv_patient_name)).setText(data.getPatient_name());
                        ((TextView) findViewById(R.id.tv_patient_sex)).setText(BizTextUtils.getPatientSexName(PatientMessageInfoActivity.this, data.getPatient_gender()));
                        ((TextView) findViewById(R.id.tv_patient_age)).setText(data.getPatient_age() + "岁");
                        ((TextView) findViewById(R.id.tv_patient_condition)).setText(data.getIllness_desc());
                        // Only each image's uri is collected; a null image list leaves photos
                        // empty, which hides the grid below.
                        ArrayList<String> photos = new ArrayList<>();
                        if (data.getIllness_img_list() != null) {
                            for (InquiryOrderMode.DataBean.IllnessImgListBean img : data.getIllness_img_list()) {
                                photos.add(img.getUri());
                            }
                        }
                        RecyclerView photoRecycler = findViewById(R.id.rv_patient_photo);
                        // The grid is hidden when there are no photos, but the layout manager and
                        // adapter are still set, so an empty list is bound in that case too.
                        photoRecycler.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
                        // Four photos per row, so six photos take two rows.
                        photoRecycler.setLayoutManager(new GridLayoutManager(PatientMessageInfoActivity.this, 4));
                        photoRecycler.setAdapter(new PatientImageAdapter(PatientMessageInfoActivity.this, photos));
                    }

                    // A failed request shows nothing and leaves every view as it was.
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
