/*
 * Loads a questionnaire, fills in the user's earlier answers and saves the new selection. The
 * requests run in order: requestQuestions fills and sorts questionList, and only after that
 * succeeds does requestMyAnswers run, because saved answers are matched onto questions already in
 * the list. The adapter shares questionList and writes choices into each question's
 * choosedAnswerList, which saveAnswer reads back to build the request. A successful save returns
 * PastHistoryFragment.RESULT_METHOD_ITEM to the caller and closes the screen.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.gson.Gson;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.fragment.PastHistoryFragment;
import com.midelin.healthcontrol.adapter.healthrecords.DietaryQuestionAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsAnswerModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;
import com.midelin.healthcontrol.model.healthrecords.OperateResultModel;
import com.midelin.healthcontrol.model.healthrecords.dietary.DietaryQuestionModel;
import com.midelin.healthcontrol.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 饮食习惯问卷：逐题选择答案后保存
 */
public class DietaryHabitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once when the activity instance is created; a later change in preferences does not
     * affect this screen.
     */
    private final String queId = BizSharedPreferencesUtils.getDietaryQuestionId();
    /**
     * Shared by reference with the adapter, so it is filled in place.
     */
    private final List<DietaryQuestionModel> questionList = new ArrayList<>();
    private DietaryQuestionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dietary_habit;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_righttitle).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rlv_dietary);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DietaryQuestionAdapter(questionList);
        recyclerView.setAdapter(adapter);
        requestQuestions();
    }

    private void requestQuestions() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        HttpImpl.get().url(UrlConstant.GET_QUESTION).request(new OkHttpBaseRequest(params))
                .load(null).build().enqueue(new OkRequestCallback<HealthRecordsQuestionModel>() {
            @Override
            public void onResponse(HealthRecordsQuestionModel model) {
                // On a nonzero error the server message is shown and saved answers are never
                // requested.
                if (model.getError_code() != 0) {
                    ToastUtils.showShort(baseActivity, model.getError_msg());
                    return;
                }
                for (HealthRecordsQuestionModel.Data.Question question : model.getData().getList()) {
                    questionList.add(new DietaryQuestionModel(question));
                }
                // Questions are put in DietaryQuestionModel's natural order before display, and
                // saveAnswer later follows the same order.
                Collections.sort(questionList);
                adapter.notifyDataSetChanged();
                // Chained here so the questions exist before saved answers are matched onto them.
                requestMyAnswers();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(baseActivity, "请检查网络连接");
            }
        });
    }

    private void requestMyAnswers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        HttpImpl.get().url(UrlConstant.GET_MY_ANSWER).request(new OkHttpBaseRequest(params))
                .load(null).build().enqueue(new OkRequestCallback<HealthRecordsAnswerModel>() {
            @Override
            public void onResponse(HealthRecordsAnswerModel model) {
                // A nonzero error or null answers quietly leaves every question unselected.
                if (model.getError_code() != 0 || model.getData().getAnswers_format() == null) {
                    return;
                }
                // For each saved answer, the question with the same id has its selection replaced
                // by that answer's ids. Questions with no saved answer keep what they had.
                for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean format : model.getData().getAnswers_format()) {
                    for (DietaryQuestionModel question : questionList) {
                        if (question.qId.equals(format.getQ_id()) && format.getRs() != null) {
                            question.choosedAnswerList.clear();
                            for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean rs : format.getRs()) {
                                question.choosedAnswerList.add(rs.getA_id());
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(baseActivity, "请检查网络连接");
            }
        });
    }

    /**
     * 答案格式 {"题目id":["答案id",...],...}
     */
    private void saveAnswer() {
        // LinkedHashMap keeps insertion order, so the q_id list and the JSON keys follow the
        // sorted question order.
        Map<String, List<String>> answer = new LinkedHashMap<>();
        for (DietaryQuestionModel question : questionList) {
            if (!question.choosedAnswerList.isEmpty()) {
                // Unanswered questions are left out, so both q_id and answer name only questions
                // that have a choice.
                answer.put(question.qId, question.choosedAnswerList);
            }
        }
        // With no choice on any question, a toast is shown and no request is sent.
        if (answer.isEmpty()) {
            ToastUtils.showShort(this, "请选择您的饮食习惯");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("que_id", queId);
        // For example, choices ["a1","a2"] for q1 and ["a5"] for q3 give q_id "q1,q3" and answer
        // {"q1":["a1","a2"],"q3":["a5"]}.
        params.put("q_id", TextUtils.join(",", answer.keySet()));
        params.put("answer", new Gson().toJson(answer));
        HttpImpl.postParams().url(UrlConstant.SET_ANSWER).request(new OkHttpBaseRequest(params))
                .build().enqueue(new OkRequestCallback<OperateResultModel>() {
            @Override
            public void onResponse(OperateResultModel model) {
                if (model.error_code == 0) {
                    // The caller receives this result code and the screen closes; on failure it
                    // stays open with the server message.
                    setResult(PastHistoryFragment.RESULT_METHOD_ITEM);
                    finish();
                } else {
                    ToastUtils.showShort(baseActivity, model.error_msg);
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(baseActivity, "请检查网络连接");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar button saves; the only other registered click is back, which
        // finishes.
        if (v.getId() == R.id.tv_righttitle) {
            saveAnswer();
        } else {
            finish();
        }
    }
}
