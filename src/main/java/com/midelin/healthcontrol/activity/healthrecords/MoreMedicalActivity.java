/*
 * Lets the user edit the free-text answer to one question of a questionnaire and send it to the
 * server. initView reads the question and answer ids from the launching intent, then
 * asynchronously loads the user's saved answers to prefill the field and record the starting text
 * in originContent. Back compares the trimmed input with that baseline and asks for confirmation
 * only when they differ. Saving posts the answer as a JSON string, and only a zero error code sets
 * result 1002 and closes the screen, so failures leave the user's input in place.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.gson.Gson;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsAnswerModel;
import com.midelin.healthcontrol.model.healthrecords.OperateResultModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.ConfirmCancelDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 更多——设置具体答案的类
 *
 */
public class MoreMedicalActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * 原来的答案，默认为空
     */
    private String originContent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_medical;
    }

    /**
     * Filled from the intent in initView. qId and aId must be non-empty or the screen closes at
     * once; queId is not checked and is sent as is in both requests.
     */
    private String queId;
    private String qId;
    private String aId;

    /**
     * 内容输入说明
     */
    private String intro;

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("qTitle"));
        queId = getIntent().getStringExtra("que_id");
        qId = getIntent().getStringExtra("qId");
        aId = getIntent().getStringExtra("aId");
        intro = getIntent().getStringExtra("qIntro");
        Log.e(TAG, "qIntro：" + intro);
        // Returning right after finish keeps the listeners from being attached and the answer
        // request from being sent without the ids it needs.
        if (TextUtils.isEmpty(qId) || TextUtils.isEmpty(aId)) {
            finish();
            return;
        }
        tvRighttitle.setText("保存");
        llBack.setOnClickListener(this);
        tvRighttitle.setOnClickListener(this);
        etContent.clearFocus();
        etContent.addTextChangedListener(this);
        // 回车键在此被消费，不做其他处理
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Enter key events are consumed so the answer stays on one line. keyEvent is null
                // for plain IME actions, which then fall through to false and get the default
                // handling.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The request is asynchronous, so originContent stays empty until the response arrives;
        // pressing back earlier compares against empty.
        initCommonAnswers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the reference. The dialog itself is not dismissed here.
        if (confirmCancelDialog != null) {
            confirmCancelDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Trimming matches how originContent is stored. For example, a saved "abc" and typed " abc
        // " compare equal, so back closes the screen without the dialog.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        switch (view.getId()) {
            case R.id.ll_back:
                if (!content.equals(originContent)) {
                    // 使用弹框去询问
                    if (confirmCancelDialog == null) {
                        confirmCancelDialog = new ConfirmCancelDialog(this, R.style.MyDialog);
                        String finalContent = content;
                        confirmCancelDialog.setOnButtonClickListener(new ConfirmCancelDialog.OnDialogButtonClickListener() {
                            @Override
                            public void okButtonClick() {
                                confirmCancelDialog.dismiss();
                                // Reads the field again at click time, so the latest text is
                                // saved. The screen closes only if the server reports success.
                                saveAnswer(etContent.getText().toString().trim());
                            }

                            @Override
                            public void cancelButtonClick() {
                                confirmCancelDialog.dismiss();
                                // Discards the edits and closes without saving.
                                finish();
                            }
                        });
                    }
                    confirmCancelDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_righttitle:
                saveAnswer(content);
                break;
        }
    }

    private void saveAnswer(String content) {
        // 输入内容按JSON字符串转义
        requestEditChooseAnswer(String.format("{\"%s\": {\"%s\":%s}}", qId, aId, new Gson().toJson(content)));
    }

    private ConfirmCancelDialog confirmCancelDialog;

    /**
     * The three values are sent as form parameters, and answer carries the nested JSON built by
     * saveAnswer.
     */
    private void requestEditChooseAnswer(String answers) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        params.put("q_id", qId);
        params.put("answer", answers);
        HttpImpl.postParams()
                .url(UrlConstant.SET_ANSWER)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<OperateResultModel>() {
                    @Override
                    public void onResponse(OperateResultModel operateResultModel) {
                        // Zero means saved. Result code 1002 tells the calling screen to reload;
                        // any other code shows the server message and keeps the user here.
                        if (operateResultModel.error_code == 0) {
                            // 设置答案成功
                            // 通知前一页面答案已修改
                            setResult(1002);
                            finish();
                        } else {
                            ToastUtils.showShort(baseActivity, operateResultModel.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // On a transport failure only a toast is shown, and the screen and its
                        // text stay as they were.
                        ToastUtils.showShort(baseActivity, "请检查网络连接");
                    }
                });
    }

    /**
     * Fetches every saved answer for questionnaire queId; the matching question is picked out in
     * operateCommonAnswerModel.
     */
    private void initCommonAnswers() {// 获取该用户的答案
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        HttpImpl.get()
                .url(UrlConstant.GET_MY_ANSWER)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<HealthRecordsAnswerModel>() {
                    @Override
                    public void onResponse(HealthRecordsAnswerModel healthRecordsAnswerModel) {
                        int errCode = healthRecordsAnswerModel.getError_code();
                        switch (errCode){
                            case 0:
                                List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answersFormatList = healthRecordsAnswerModel.getData().getAnswers_format();
                                // A null or empty list changes nothing, so the field keeps the
                                // layout's own hint and the empty baseline.
                                if (answersFormatList != null && answersFormatList.size() > 0) {
                                    operateCommonAnswerModel(answersFormatList);
                                }
                                break;
                            // 1003 means no answer has been saved yet. If intro is empty, the hint
                            // is simply cleared.
                            case 1003://没设置过答案
                                // 用intro作为输入提示
                                etContent.setHint(intro);
                                break;
                            default:
                                ToastUtils.showShort(baseActivity, healthRecordsAnswerModel.getError_msg());
                                break;
                        }
                    }

                    /**
                     * 处理先前设置数据
                     */
                    private void operateCommonAnswerModel(List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answersFormatList) {
                        // Takes the first entry whose q_id equals the trimmed qId and reads the
                        // val of its first rs item. The loop stops at that entry even when it has
                        // no rs items.
                        String beforeContent = null;
                        for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean answersFormatBean : answersFormatList) {
                            if (qId.trim().equals(answersFormatBean.getQ_id())) {
                                List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean> rsBeanList = answersFormatBean.getRs();
                                if (rsBeanList != null && rsBeanList.size() > 0) {
                                    HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean rsBean = rsBeanList.get(0);
                                    beforeContent = rsBean.getVal();
                                }
                                break;
                            }
                        }
                        // Only a non-empty saved value becomes the new baseline. setText then
                        // fires onTextChanged with non-zero length, so the hint is left alone.
                        if (!TextUtils.isEmpty(beforeContent)) {
                            originContent = beforeContent.trim();
                            etContent.setText(originContent);
                        } else {
                            if (!TextUtils.isEmpty(intro)) {
                                etContent.setHint(intro);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(baseActivity, "请检查网络连接");
                    }
                });
    }

    /**
     * Empty because TextWatcher requires it; only onTextChanged reacts to edits.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each time the field becomes empty, the hint is set again: intro when present, otherwise
        // a fixed fallback prompt.
        if (charSequence.length() == 0) {
            // 使用hint提示
            if (!TextUtils.isEmpty(intro)) {
                etContent.setHint(intro);
            } else {
                etContent.setHint("请输入");
            }
        }
    }

    /**
     * Unused callback kept only to complete the TextWatcher interface.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
