/*
 * Lets the user pick any number of answer options for one question and save the choice. initView
 * reads the questionnaire id, the question id and the title from the intent, and builds the list.
 * initData then fetches the questionnaire and copies the options of the matching question into
 * answerModelList. Only after that does initCommonAnswers fetch the user's saved answers, marking
 * the matching options and seeding both id lists. The back button compares choosedAIdList with
 * originAIdList to decide whether to ask before leaving. saveAnswer posts the chosen ids and
 * finishes with result 1002 on success.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.gson.Gson;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.healthrecords.MedicalAnswerAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsAnswerModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;
import com.midelin.healthcontrol.model.healthrecords.OperateResultModel;
import com.midelin.healthcontrol.model.healthrecords.medical.MedicalAnswerModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.ConfirmCancelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择题型问题设置答案类
 *
 */
public class MedicalChooseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are assigned by MedicalChooseActivity_ViewBinding from the ids in their
     * annotations.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;

    /**
     * 每个问题下的答案
     */
    private List<MedicalAnswerModel> answerModelList = new ArrayList<>(16);
    /**
     * Created in initView with answerModelList; the network callbacks call notifyDataSetChanged on
     * it after changing that list.
     */
    private MedicalAnswerAdapter medicalAnswerAdapter;

    @BindView(R.id.rlv_medical)
    RecyclerView rlvMedical;
    /**
     * qId selects the question inside questionnaire queId; title is shown in the bar and inserted
     * into the empty-selection toast.
     */
    private String qId;
    private String queId;
    private String title;
    /**
     * 已选答案id
     */
    private List<String> choosedAIdList = new ArrayList<>(8);
    /**
     * 返回时判断是否已做答案修改
     */
    private List<String> originAIdList = new ArrayList<>(8);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical_history;
    }

    @Override
    protected void initView() {
        // Extras are read under "que_id", "qId" and "title"; only an empty qId ends the activity.
        queId = getIntent().getStringExtra("que_id");
        qId = getIntent().getStringExtra("qId");
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(qId)) {
            // finish does not stop initView, so the return keeps the setup and requests from
            // running without a question id.
            finish();
            return;
        }
        tvTitle.setText(title);
        tvRighttitle.setText("保存");
        llBack.setOnClickListener(this);
        tvRighttitle.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvMedical.setLayoutManager(layoutManager);

        medicalAnswerAdapter = new MedicalAnswerAdapter(answerModelList);
        rlvMedical.setAdapter(medicalAnswerAdapter);
        medicalAnswerAdapter.setOnItemClickLitener(new MedicalAnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MedicalAnswerAdapter.ViewHolder holder, int position) {
                // Toggling flips the model flag, keeps choosedAIdList in step and redraws only
                // this row's checkbox, without notifying the adapter.
                MedicalAnswerModel answerModel = answerModelList.get(position);
                answerModel.isChecked = !answerModel.isChecked;
                if (answerModel.isChecked) {
                    choosedAIdList.add(answerModel.aId);
                    holder.ivCheckBox.setBackgroundResource(R.mipmap.icon_checked);
                } else {
                    choosedAIdList.remove(answerModel.aId);
                    holder.ivCheckBox.setBackgroundResource(R.drawable.iv_bg_medical_unchecked);
                }
            }
        });

        // Runs after the adapter exists, because the load callbacks call notifyDataSetChanged on
        // it.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmCancelDialog != null) {
            confirmCancelDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Changed means a different count, or an original id missing from the current
                // list. Example: original [a,b] with current [b,a] leaves directly, while current
                // [a] shows the dialog.
                if (choosedAIdList.size() != originAIdList.size() || !choosedAIdList.containsAll(originAIdList)) {
                    // 使用弹框去询问
                    if (confirmCancelDialog == null) {
                        // Built once on first use and reused. OK tries to save, which finishes
                        // only on server success; cancel discards the changes and finishes.
                        confirmCancelDialog = new ConfirmCancelDialog(this, R.style.MyDialog);
                        confirmCancelDialog.setOnButtonClickListener(new ConfirmCancelDialog.OnDialogButtonClickListener() {
                            @Override
                            public void okButtonClick() {
                                confirmCancelDialog.dismiss();
                                saveAnswer();
                            }

                            @Override
                            public void cancelButtonClick() {
                                confirmCancelDialog.dismiss();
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
                // The save button takes the same path as confirming in the back dialog.
                saveAnswer();
                break;
        }
    }

    /**
     * Shared by onClick and onDestroy; onDestroy only drops the reference.
     */
    private ConfirmCancelDialog confirmCancelDialog;

    private void saveAnswer() {
        // With no option chosen nothing is sent, and a centred toast asks the user to fill in the
        // titled item.
        if (choosedAIdList.size() == 0) {
            ToastUtils.showCenterToast(this, String.format("请填写您的%s情况", title), 0);
            return;
        }
        Gson gson = new Gson();
        // Example: qId "12" with chosen ids ["3","5"] yields the answer string {"12": ["3","5"]}.
        String json = gson.toJson(choosedAIdList);
        // 此时json是一个String类型的数组的json的集合
        requestEditChooseAnswer(String.format("{\"%s\": %s}", qId, json));
    }

    private void requestEditChooseAnswer(String answers) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        params.put("q_id", qId);
        // The answer goes as a JSON text value next to the questionnaire and question ids.
        params.put("answer", answers);
        HttpImpl.postParams()
                .url(UrlConstant.SET_ANSWER)
                .request(new OkHttpBaseRequest(params))
                .build()
                .enqueue(new OkRequestCallback<OperateResultModel>() {
                    @Override
                    public void onResponse(OperateResultModel operateResultModel) {
                        // error_code 0 is success; result code 1002 tells the calling screen the
                        // answers changed. Any other code shows the server message and keeps the
                        // screen open.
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
                        // Network failure leaves the selection and screen as they were, so the
                        // user can retry.
                        ToastUtils.showShort(baseActivity, "请检查网络连接");
                    }
                });
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        HttpImpl.get()
                .url(UrlConstant.GET_QUESTION)
                .request(new OkHttpBaseRequest(params))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<HealthRecordsQuestionModel>() {
                    @Override
                    public void onResponse(HealthRecordsQuestionModel healthRecordsQuestionModel) {
                        // On success only the question list is used; other codes show the server
                        // message and leave the list empty.
                        if (healthRecordsQuestionModel.getError_code() == 0) {
                            List<HealthRecordsQuestionModel.Data.Question> questions = healthRecordsQuestionModel.getData().getList();
                            operateQuestionModel(questions);
                        } else {
                            ToastUtils.showShort(baseActivity, healthRecordsQuestionModel.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(baseActivity, "请检查网络连接");
                    }

                    /**
                     * 取出当前问题的答案选项
                     */
                    private void operateQuestionModel(List<HealthRecordsQuestionModel.Data.Question> questions) {
                        // Only the first question whose id equals qId is used, and its options are
                        // appended in server order.
                        for (HealthRecordsQuestionModel.Data.Question bean : questions) {
                            if (qId.equals(bean.getId())) {
                                List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answerList = bean.getAnswer_list();
                                if (answerList != null && answerList.size() > 0) {
                                    for (HealthRecordsQuestionModel.Data.Question.AnswerBean answerBean : answerList) {
                                        MedicalAnswerModel answerModel = new MedicalAnswerModel(answerBean);
                                        answerModelList.add(answerModel);
                                    }
                                }
                                break;
                            }
                        }
                        // If no question matched or it had no options, the list stays empty and
                        // saved answers are never requested.
                        if (answerModelList.size() > 0) {
                            medicalAnswerAdapter.notifyDataSetChanged();
                            // 获取之前设置的答案
                            initCommonAnswers();
                        }
                    }
                });
    }

    /**
     * Called only after the options are loaded, so saved answer ids can be matched against
     * answerModelList.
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
                        // Code 1003 means no answers were saved yet, so the screen stays
                        // unselected with no message; other non-zero codes show the server text.
                        switch (errCode) {
                            case 0:
                                List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answersFormatList = healthRecordsAnswerModel.getData().getAnswers_format();
                                if (answersFormatList != null && answersFormatList.size() > 0) {
                                    operateCommonAnswerModel(answersFormatList);
                                }
                                break;
                            case 1003:// 没设置过答案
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
                        // Only the first entry for qId is applied. Each saved a_id goes into both
                        // lists even when no option matches it, and the first option with that id
                        // is checked.
                        for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean answersFormatBean : answersFormatList) {
                            if (qId.equals(answersFormatBean.getQ_id())) {
                                List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean> rsBeanList = answersFormatBean.getRs();
                                if (rsBeanList != null && rsBeanList.size() > 0) {
                                    for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean rs : rsBeanList) {
                                        choosedAIdList.add(rs.getA_id());
                                        originAIdList.add(rs.getA_id());

                                        // 在answer list中将该条答案设为选中
                                        for (MedicalAnswerModel answerModel : answerModelList) {
                                            if (answerModel.aId.equals(rs.getA_id())) {
                                                answerModel.isChecked = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Refreshes every row at once after all saved ids are applied,
                                    // instead of redrawing row by row.
                                    medicalAnswerAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure both id lists stay empty, so the options show unselected and
                        // back leaves without asking until the user changes something.
                        ToastUtils.showShort(baseActivity, "请检查网络连接");
                    }
                });
    }


}
