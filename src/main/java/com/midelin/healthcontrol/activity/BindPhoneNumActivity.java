/*
 * Binds a phone number to an account by checking the typed number on the server, then either
 * requesting a verification code or showing one of two dialogs. A click on the get-code button is
 * validated in onClick and passed to checkStatus. Its server reply picks one of three paths: call
 * requestCode at once, show a confirmation dialog whose OK button calls requestCode, or show a
 * notice that the number is already bound. A successful requestCode opens RegisterActivity with
 * the number and a registration flag. The two dialogs are built once in initView and shared with
 * the asynchronous callbacks.
 */
package com.midelin.healthcontrol.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.CheckBindStatusModel;
import com.midelin.healthcontrol.model.GetCodeModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.ClearEditText;
import com.midelin.healthcontrol.view.dialog.BindPhoneNumDialog;

import java.util.HashMap;

public class BindPhoneNumActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.tv_input)
    TextView tvInput;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_phonenum)
    ClearEditText etPhonenum;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    /**
     * The OK label and inflated root view of isBindPhoneDialog, kept after initView wires the
     * label.
     */
    private TextView tv_ok;
    private View view;
    private BindPhoneNumDialog bindPhoneNumDialog;
    private Dialog isBindPhoneDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphonenum;
    }

    @Override
    protected void initView() {
        llBack.setOnClickListener(this);
        btnGetcode.setOnClickListener(this);
        // The OK button reads etPhonenum's text when it is pressed, not the value that checkStatus
        // sent.
        bindPhoneNumDialog = new BindPhoneNumDialog(this, R.style.MyDialog);
        bindPhoneNumDialog.setOnButtonClickListener(new BindPhoneNumDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick() {
                requestCode(etPhonenum.getText().toString());
            }
        });

        // A plain Dialog built from a layout; its only wired control, tv_ok, just dismisses it.
        isBindPhoneDialog = new Dialog(this, R.style.MyDialog);
        view = LayoutInflater.from(this).inflate(R.layout.dialog_isbindphone, null);
        isBindPhoneDialog.setContentView(view);
        tv_ok = view.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBindPhoneDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_getcode:
                // The isEmpty check must come first, because substring(0, 1) on an empty string
                // would throw. Only the first character is tested: "13800000000" reaches
                // checkStatus, while "23800000000" gets a toast.
                if (TextUtils.isEmpty(etPhonenum.getText().toString())) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else {
                    if (!etPhonenum.getText().toString().substring(0, 1).equals("1")) {
                        ToastUtils.showShort(this, "请填写正确的手机号");
                    } else {
                        checkStatus();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the references are cleared here. The callbacks check these fields for null before
        // using them, so a late reply after destruction skips the dialogs.
        if (bindPhoneNumDialog != null) {
            bindPhoneNumDialog = null;
        }
        if (isBindPhoneDialog != null) {
            isBindPhoneDialog = null;
        }
    }

    private void checkStatus() {
        HashMap<String, Object> params = new HashMap<>();
        // Both server calls send the number under the same "phone_num" key.
        params.put("phone_num", etPhonenum.getText().toString());
        HttpImpl.postParams().url(UrlConstant.CHECK_BIND_STATUS)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(BindPhoneNumActivity.this))
                .build()
                .enqueue(new OkRequestCallback<CheckBindStatusModel>() {
                    @Override
                    public void onResponse(CheckBindStatusModel response) {
                        // Nothing happens unless code is 200, error_code is 0 and data is present.
                        // The two flags then choose the path: 0/0 requests a code directly, 1/0
                        // asks for confirmation, and 1/1 shows the already-bound notice. Any other
                        // pair, such as 0/1, falls through with no action.
                        if (response.code == 200 && response.error_code == 0 && response.data != null) {
                            if (response.data.is_register == 0 && response.data.is_bind == 0) {
                                requestCode(etPhonenum.getText().toString());
                            } else if (response.data.is_register == 1 && response.data.is_bind == 0) {
                                if (bindPhoneNumDialog != null) {
                                    bindPhoneNumDialog.show();
                                }
                            } else if (response.data.is_register == 1 && response.data.is_bind == 1) {
                                if (isBindPhoneDialog != null) {
                                    isBindPhoneDialog.show();
                                }
                            }
                        }
                    }

                    // A failed request takes no action in this screen.
                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * phoneNum is final because the anonymous callback captures it to pass on to RegisterActivity.
     */
    private void requestCode(final String phoneNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNum);
        HttpImpl.postParams().url(UrlConstant.GET_CODE)
                .request(new OkHttpBaseRequest(params))
                .load(DefLoad.use(BindPhoneNumActivity.this))
                .build()
                .enqueue(new OkRequestCallback<GetCodeModel>() {
                    @Override
                    public void onResponse(GetCodeModel response) {
                        // Unlike checkStatus, this checks only error_code and not code. Every
                        // branch shows the server's error_msg as a toast; only a success with data
                        // goes on to registration.
                        if (response.error_code == 0) {
                            if (response.data != null) {
                                ToastUtils.showShort(BindPhoneNumActivity.this, response.error_msg);
                                Intent intent = new Intent(BindPhoneNumActivity.this, RegisterActivity.class);
                                // The isRegister flag comes from this code response, not from the
                                // earlier check-status reply.
                                intent.putExtra("isRegister", response.data.isRegister);
                                intent.putExtra("phone_num", phoneNum);
                                // The confirmation dialog is dismissed before leaving, since it
                                // may still be showing when this path started from its OK button.
                                if (bindPhoneNumDialog != null) {
                                    bindPhoneNumDialog.dismiss();
                                }
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort(BindPhoneNumActivity.this, response.error_msg);
                            }
                        } else {
                            ToastUtils.showShort(BindPhoneNumActivity.this, response.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }
}
