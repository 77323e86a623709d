/*
 * Shows a scrollable list of questionnaire groups, one for each id in a comma-separated id string
 * read from shared preferences, and fills each group first with its questions and then with the
 * user's saved answers. initView creates one placeholder group per id and sends one question
 * request for each. Every response or failure bumps a shared counter, and the list adapter is
 * created only once the counter equals the number of ids. EventBus click events open a
 * single-choice dialog, a year picker or another screen. Saving an answer, or coming back from
 * those screens with the expected result code, re-fetches that group's saved answers and refreshes
 * the list.
 */
package com.midelin.healthcontrol.activity.healthfile.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.healthfile.adapter.PastHistoryInfoAdapter;
import com.midelin.healthcontrol.activity.healthfile.event.ScrollToTopEvent;
import com.midelin.healthcontrol.activity.healthrecords.DietaryHabitActivity;
import com.midelin.healthcontrol.activity.healthrecords.MedicalChooseActivity;
import com.midelin.healthcontrol.activity.healthrecords.MoreMedicalActivity;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.PastHistoryMethodItemClickEvent;
import com.midelin.healthcontrol.event.PastHistoryOnClickEvent;
import com.midelin.healthcontrol.model.PastHistoryInfoModel;
import com.midelin.healthcontrol.model.healthrecords.CommonInfoModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsAnswerModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;
import com.midelin.healthcontrol.model.healthrecords.OperateResultModel;
import com.midelin.healthcontrol.model.healthrecords.SingleChoiceAnswer;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DialogUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.utils.activitiyresultutil.ActivityLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PastHistoryFragment extends BaseFragment {

    /**
     * Result code MedicalChooseActivity and MoreMedicalActivity must return for the group's
     * answers to be reloaded; any other code leaves the list as it is.
     */
    public static final int RESULT_MEDICAL = 1002;//疾病就医
    /**
     * Result code DietaryHabitActivity must return for the clicked group's answers to be reloaded.
     */
    public static final int RESULT_METHOD_ITEM = 1003;

    @BindView(R.id.past_recycle)
    RecyclerView pastRecycle;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Static final, so it is read once when the class is initialized; a value stored later is not
     * seen by new fragment instances.
     */
    private static final String QUE2_DEFAULT_ID = BizSharedPreferencesUtils.getQueID();

    private PastHistoryInfoAdapter pastHistoryInfoAdapter;

    private PastHistoryInfoModel pastHistoryInfoModel;
    private List<PastHistoryInfoModel> pastHistoryInfoList;
    /**
     * Fixed order of group ids, e.g. "a,b,c" gives ["a","b","c"]; list positions in
     * pastHistoryInfoList follow this order.
     */
    private List<String> questionList = Arrays.asList(QUE2_DEFAULT_ID.split(","));
    /**
     * Counts finished question requests, both successes and failures, and is compared with
     * questionList.size() to decide when to build the adapter.
     */
    private int initNum = 0;


    /**
     * 本年
     */
    private HealthRecordsQuestionModel.Data.Question.AnswerBean ensureYearAnswer;

    @Override
    protected int initLayout() {
        return R.layout.fragment_past_history;
    }

    /**
     * Registers for EventBus here because the click and scroll subscribers below need the list and
     * groups that this method builds.
     */
    @Override
    protected void initView() {
        //注册eventbus
        EventBus.getDefault().register(this);
        pastHistoryInfoList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        pastRecycle.setLayoutManager(manager);
        Log.e(TAG, "initView问卷ID: result" + questionList.toString() + "---size--" + questionList.size());

        // Reset before the loop so the count only reflects this round of requests.
        initNum = 0;
        for (int i = 0; i < questionList.size(); i++) {
            // Each group is added before its request goes out, so positions match questionList
            // even while responses are pending, and the callback fills this same object.
            pastHistoryInfoModel = new PastHistoryInfoModel(questionList.get(i));
            pastHistoryInfoList.add(pastHistoryInfoModel);
            initQuestionsRlv(questionList.get(i), pastHistoryInfoModel);
        }
    }


    /**
     * Does nothing; all loading starts from initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * 获取每个问卷的题目列表
     * 1-从服务器获取题目对应的答案(如果有)
     * 2-将题目组装到item中
     */
    private void initQuestionsRlv(String que_id, PastHistoryInfoModel pastHistoryInfoModel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("que_id", que_id);
        HttpImpl.get()
                .url(UrlConstant.GET_QUESTION)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<HealthRecordsQuestionModel>() {
                    @Override
                    public void onResponse(HealthRecordsQuestionModel model) {
                        // Counted first, so an error code or an empty list still moves the count
                        // toward adapter creation.
                        initNum++;
                        //1-将题目转成对应的item
                        //2-从服务器获取题目对应的答案
                        if (model.getError_code() == 0) {
                            List<HealthRecordsQuestionModel.Data.Question> list = model.getData().getList();
                            if (list != null && list.size() > 0) {
                                // The que_id of the first question is taken as the id of the whole
                                // response.
                                String m_que_id = list.get(0).getQue_id();
                                Log.e(TAG, "onResponse: 传过来的问卷ID--" + que_id + "---model的问卷ID--" + pastHistoryInfoModel.getQue_id());
                                // A response whose id differs from the group's own id is not
                                // applied, but it has still been counted.
                                if (m_que_id.equals(pastHistoryInfoModel.getQue_id())) {
                                    // Puts the group back at its id's position, e.g. with ids
                                    // "a,b,c" a response for "b" goes to index 1.
                                    pastHistoryInfoList.set(questionList.indexOf(m_que_id), pastHistoryInfoModel);
                                    // 从服务器获取数据后, 逐一转换成问卷组对应的题目列表
                                    operateCommonQuestionModel(list, m_que_id, pastHistoryInfoModel);
                                }
                            }

                        } else {
                            ToastUtils.showShort(getActivity(), model.getError_msg());
                        }
                        // Called on every outcome so the list still appears when some requests
                        // fail.
                        setAdapterWhenAllReturned();
                    }

                    @Override
                    public void onError(Exception e) {
                        initNum++;
                        ToastUtils.showShort(getActivity(), "请检查网络连接");
                        setAdapterWhenAllReturned();
                    }
                });
    }

    /**
     * 所有问卷请求都返回后, 若适配器尚未设置则创建并设置
     */
    private void setAdapterWhenAllReturned() {
        // Both checks are needed: in the last response operateCommonQuestionModel may already have
        // set an adapter, and the null check stops it from being replaced. Example: with 3 ids,
        // only the third finished request reaches initNum == 3.
        if (initNum == questionList.size() && pastRecycle.getAdapter() == null) {
            pastHistoryInfoAdapter = new PastHistoryInfoAdapter(pastHistoryInfoList, getActivity());
            pastRecycle.setAdapter(pastHistoryInfoAdapter);
        }
    }

    /**
     * 将以问卷为一组的数据实体集合, 转换为展示列表数据集合, 设置给对应的问卷组
     *
     * @param commonList "我的问卷" 服务器返回的参数
     */
    private void operateCommonQuestionModel(List<HealthRecordsQuestionModel.Data.Question> commonList, String que_id, PastHistoryInfoModel pastHistoryInfoModel) {
        // One CommonInfoModel per question in server order; initChooseAnswerList relies on this
        // order, because it indexes by i before the list is sorted.
        List<CommonInfoModel> commonInfoList = new ArrayList<>();
        for (int i = 0; i < commonList.size(); i++) {
            HealthRecordsQuestionModel.Data.Question question = commonList.get(i);
            CommonInfoModel commonInfoModel = new CommonInfoModel(question);
            commonInfoList.add(commonInfoModel);
        }
        pastHistoryInfoModel.setCommonInfoList(commonInfoList);

        //2-给对应的题目填充选项内容
        for (int i = 0; i < commonList.size(); i++) {
            HealthRecordsQuestionModel.Data.Question question = commonList.get(i);
            //1-保存选择项的集合
            //2-保存本年的答案
            if ("3".equals(question.getWidget().trim())) {
                ensureYearAnswer = question.getAnswer_list().get(0);
            }
            // Choose "1" marks questions with selectable options; their options are attached by
            // the question's index i.
            if ("1".equals(question.getChoose().trim())) {
                List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answerBeans = question.getAnswer_list();
                if (answerBeans != null && answerBeans.size() > 0) {
                    initChooseAnswerList(pastHistoryInfoModel, answerBeans, que_id, question.getId(), i);
                }
            }
        }
        // 3-对问卷组的CommonInfoModel对象集合进行排序,分值高的排在前面
        Collections.sort(commonInfoList, new Comparator<CommonInfoModel>() {
            @Override
            public int compare(CommonInfoModel commonInfoModel1, CommonInfoModel commonInfoModel2) {
                return commonInfoModel2.score - commonInfoModel1.score;
            }
        });

        Log.e(TAG, "operateCommonQuestionModel: 问卷id" + que_id);
        //所有问卷请求都返回后再创建适配器
        if (initNum == questionList.size()) {
            // 4-创建适配器
            pastHistoryInfoAdapter = new PastHistoryInfoAdapter(pastHistoryInfoList, getActivity());
            // 5-设置适配器
            pastRecycle.setAdapter(pastHistoryInfoAdapter);

        }

        // 6-通过问卷列表请求服务器获取用户已经设置过答案的数据列表
        if (commonInfoList.size() > 0) {
            initCommonAnswers(que_id, pastHistoryInfoModel);
        }
    }

    /**
     * 将从"获取题目列表" 接口得到的服务器数据加工封装为选择题的选项, 并设置给对应的题目
     *
     * @param pastHistoryInfoModel
     * @param list        "获取题目列表" 接口返回的数据实体
     * @param queId       所属问卷的id
     * @param qId         题目的id
     * @param index       题目在列表中的位置
     */
    private void initChooseAnswerList(PastHistoryInfoModel pastHistoryInfoModel, List<HealthRecordsQuestionModel.Data.Question.AnswerBean> list, String queId, String qId, int index) {
        // Map keyed by the question id alone; showSelectDialog later reads it back with model.qId.
        Map<String, List<SingleChoiceAnswer>> answerMap = new HashMap<>();

        List<SingleChoiceAnswer> answerList = new ArrayList<>();
        for (HealthRecordsQuestionModel.Data.Question.AnswerBean bean : list) {
            SingleChoiceAnswer info = new SingleChoiceAnswer(bean, queId, qId);
            answerList.add(info);
        }
        answerMap.put(qId, answerList);
        //找到对应的CommonInfoModel赋值
        List<CommonInfoModel> commonInfoList = pastHistoryInfoModel.getCommonInfoList();
        // The index is the question's position before sorting, which still matches because this
        // runs before Collections.sort.
        if (commonInfoList != null && commonInfoList.size() > 0) {
            CommonInfoModel commonInfoModel = commonInfoList.get(index);
            commonInfoModel.setAnswerMap(answerMap);
        }
    }

    /**
     * 利用一个问卷ID, 从服务器获取用户已经设置过答案的数据列表
     *
     * @param queId "我的问卷" 界面每个问卷的问卷ID
     */
    private void initCommonAnswers(String queId, PastHistoryInfoModel pastHistoryInfoModel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("que_id", queId);
        HttpImpl.get()
                .url(UrlConstant.GET_MY_ANSWER)
                .request(new OkHttpBaseRequest(map))
                .load(null)
                .build()
                .enqueue(new OkRequestCallback<HealthRecordsAnswerModel>() {
                    @Override
                    public void onResponse(HealthRecordsAnswerModel model) {
                        // Error codes and request failures leave the current answers unchanged.
                        if (0 == model.getError_code()) {
                            List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> list = model.getData().getAnswers_format();
                            if (list != null && list.size() > 0) {
                                operateCommonAnswerModel(list, pastHistoryInfoModel, queId);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * 把用户已设置的答案填入对应的题目
     *
     * @param answerModelList "获取设置的答案" 接口返回的数据列表
     */
    private void operateCommonAnswerModel(List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answerModelList, PastHistoryInfoModel pastHistoryInfoModel, String queId) {
        // This list may already be sorted; questions are matched by qId, so order does not matter.
        List<CommonInfoModel> list = pastHistoryInfoModel.getCommonInfoList();

        // One saved answer per question id; if q_id repeats, the later entry replaces the earlier
        // one.
        Map<String, HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answerMap = new HashMap<>(8);
        for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean answerModel : answerModelList) {
            answerMap.put(answerModel.getQ_id(), answerModel);
        }

        // One builder shared by all questions and cleared before each one.
        StringBuilder sb = new StringBuilder();
        for (CommonInfoModel commonInfoModel : list) {
            HealthRecordsAnswerModel.DataBean.AnswersFormatBean answerModel = answerMap.get(commonInfoModel.qId);
            if (answerModel == null) {
                continue;
            }
            List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean> rs = answerModel.getRs();
            if (rs == null || rs.size() <= 0) {
                continue;
            }
            // Year question: the first value is stored as the picker default and shown with the
            // suffix, e.g. "1985" becomes "1985年". A non-empty value must be numeric, or parseInt
            // throws. If ensureYearAnswer is null, the question falls through to the type switch.
            if (commonInfoModel.widget == 3 && ensureYearAnswer != null) {
                String defaultValue = rs.get(0).getVal().trim();
                ensureYearAnswer.setDefaultValue(defaultValue);
                if (!TextUtils.isEmpty(defaultValue)) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int yearInt = Integer.parseInt(defaultValue);
                    commonInfoModel.answer = defaultValue + "年";
                }
            } else {
                sb.setLength(0);
                switch (commonInfoModel.type) {
                    // Single choice: the first result's a_id is looked up among the question's
                    // alternatives; an unknown id keeps the previous answer text.
                    case 1:
                        // 单选
                        HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean info = rs.get(0);
                        CommonInfoModel.AlternateAnswer alternateAnswer = commonInfoModel.alternateAnswerMap.get(info.getA_id());
                        if (alternateAnswer != null) {
                            commonInfoModel.answer = alternateAnswer.aText;
                        }
                        break;
                    // Multiple choice: matching texts are joined with commas and the trailing
                    // comma is removed, e.g. "A","B" gives "A,B". If none match, the answer
                    // becomes an empty string.
                    case 2:
                        // 多选
                        for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean rsBean : rs) {
                            alternateAnswer = commonInfoModel.alternateAnswerMap.get(rsBean.getA_id());
                            if (alternateAnswer != null) {
                                sb.append(alternateAnswer.aText);
                                sb.append(",");
                            }
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        commonInfoModel.answer = sb.toString();
                        break;
                    // Text input: the raw value of the first result is shown.
                    case 3:
                        //输入
                        commonInfoModel.answer = rs.get(0).getVal();
                        break;
                    // Search: all raw values are joined with commas without any lookup; types
                    // outside 1–4 keep their answer.
                    case 4:
                        //搜索
                        for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean rsBean : rs) {
                            sb.append(rsBean.getVal());
                            sb.append(",");
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        commonInfoModel.answer = sb.toString();
                        break;
                }
            }
        }
        Log.e(TAG, "operateCommonAnswerModel: 问卷id" + queId);
        //更新界面
        if (pastHistoryInfoAdapter != null)
            pastHistoryInfoAdapter.notifyDataSetChanged();
    }


    /**
     * 响应EventBus的post方法发送的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshBoundGroupEvent(PastHistoryOnClickEvent event) {
        int queItemPosition = event.getQueItemPosition();//父项的位置
        int queInfoItemPosition = event.getQueInfoItemPosition();//子项的位置
        //1-做判断：查看bean类型
        /*
            1- type=1 单选={弹出dialog}
            2- type=2 多选={跳转MedicalChooseActivity}
            3- type=3
                widget=3 本年={弹出年份选择dialog}
                其他 其他就医={跳转MoreMedicalActivity}
         */
        PastHistoryInfoModel pastHistoryInfoModel = pastHistoryInfoList.get(queItemPosition);
        CommonInfoModel infoModel = pastHistoryInfoModel.getCommonInfoList().get(queInfoItemPosition);
        Log.e(TAG, "==========》" + infoModel.type);
        switch (infoModel.type) {
            case 1:
                //单选
                showSelectDialog(infoModel, pastHistoryInfoModel);
                break;
            case 2:
                //多选
                switchToMedicalChooseActivity(infoModel, pastHistoryInfoModel);
                break;
            case 3:
                if (infoModel.widget == 3) {
                    // The year picker defaults to "1990" when no saved year exists;
                    // ensureYearAnswer must be set by a widget-3 question before this runs.
                    String defaultValue = "1990";
                    if (!TextUtils.isEmpty(ensureYearAnswer.getDefaultValue())) {
                        defaultValue = ensureYearAnswer.getDefaultValue();
                    }
                    DialogUtils.showYearDialog(getActivity(), defaultValue, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            String yearText = AppStringUtils.dateToString(date, "yyyy");
                            // Builds an answer keyed by question id, then by answer id, e.g.
                            // {"q1": {"a7":"1985"}}.
                            String answerJson = String.format("{\"%s\": {\"%s\":\"%s\"}}", infoModel.qId, ensureYearAnswer.getId(), yearText);
                            requestEditChooseAnswer(infoModel.queId, infoModel.qId, answerJson, pastHistoryInfoModel);
                        }
                    });
                } else {
                    switchToMoreMedicalActivity(infoModel, pastHistoryInfoModel);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听EventBus,事件来源为3时,滚动至界面顶部
     *
     * @param scrollToTopEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollToTop(ScrollToTopEvent scrollToTopEvent) {
        // Only events whose fromTo is 3 scroll this fragment's view to the top.
        if (scrollToTopEvent.fromTo == 3) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    /**
     * 单项选中dialog
     *
     * @param model
     */
    private void showSelectDialog(CommonInfoModel model, PastHistoryInfoModel pastHistoryInfoModel) {
        // Initial wheel position: with no answer it is the middle option (5 options give 2, 1
        // option gives 0); otherwise it is the option whose trimmed text equals the answer, or 0
        // if none does.
        int selectPosition = 0;
        // Requires options to have been attached by initChooseAnswerList, so this applies only to
        // questions with choose "1" and a non-empty answer list.
        final List<SingleChoiceAnswer> choiceAnswerList = model.getAnswerMap().get(model.qId);
        if (TextUtils.isEmpty(model.getAnswer())) {
            if (choiceAnswerList.size() > 1) {
                selectPosition = choiceAnswerList.size() / 2;
            }
        } else {
            for (int index = 0; index < choiceAnswerList.size(); index++) {
                //可以改为id对比
                if (choiceAnswerList.get(index).aText.trim().equals(model.getAnswer().trim())) {
                    selectPosition = index;
                    break;
                }
            }
        }
        DialogUtils.showSingleChooseDialog(model.questionName, selectPosition, choiceAnswerList, getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                // options1 is the picked index in choiceAnswerList.
                SingleChoiceAnswer info = choiceAnswerList.get(options1);
                // Single-choice answer format: the question id maps to a one-element array of
                // answer ids, e.g. {"q1":["a3"]}.
                String answerJson = String.format("{\"%s\":[\"%s\"]}", info.qId, info.id);
                requestEditChooseAnswer(info.queId, info.qId, answerJson, pastHistoryInfoModel);
            }
        });
    }

    /**
     * 跳转多选界面
     *
     * @param infoModel
     */
    private void switchToMedicalChooseActivity(final CommonInfoModel infoModel, PastHistoryInfoModel pastHistoryInfoModel) {
        // The chooser screen receives the group id, question id and title so it can load and save
        // this question.
        Intent intent = new Intent(getActivity(), MedicalChooseActivity.class);
        intent.putExtra("que_id", infoModel.queId);
        intent.putExtra("qId", infoModel.qId);
        intent.putExtra("title", infoModel.questionName);
        ActivityLauncher.init(getActivity()).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent intent) {
                // Only RESULT_MEDICAL triggers a reload of this group's saved answers.
                if (resultCode == RESULT_MEDICAL) {
                    //需要更新界面对应的问卷CommonInfoModel选项
                    initCommonAnswers(infoModel.queId, pastHistoryInfoModel);
                }
            }
        });
    }

    /**
     * 跳转其他就医界面
     *
     * @param infoModel
     */
    private void switchToMoreMedicalActivity(CommonInfoModel infoModel, PastHistoryInfoModel pastHistoryInfoModel) {
        Intent intent = new Intent(getActivity(), MoreMedicalActivity.class);
        intent.putExtra("que_id", infoModel.queId);//问卷的id
        intent.putExtra("qId", infoModel.qId);//题目的id
        // The answer id for the "other" entry is passed alongside the question data.
        intent.putExtra("aId", infoModel.otherMedicalAId);//答案的id
        intent.putExtra("qIntro", infoModel.intro);//简介
        intent.putExtra("qTitle", infoModel.questionName);//标题
        Log.e(TAG, "=======>" + infoModel.qId + "==========>" + infoModel.otherMedicalAId);
        ActivityLauncher.init(getActivity()).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent intent) {
                if (resultCode == RESULT_MEDICAL) {
                    //需要更新界面对应的问卷CommonInfoModel选项
                    initCommonAnswers(infoModel.queId, pastHistoryInfoModel);

                }
            }
        });
    }

    /**
     * 保存用户选择的答案, 成功后重新获取答案
     *
     * @param queId      问卷的ID
     * @param qId        问题的ID
     * @param answerJson 用户选择的答案 Json
     */
    private void requestEditChooseAnswer(String queId, String qId, String answerJson, PastHistoryInfoModel pastHistoryInfoModel) {
        // Sent as a POST with the group id, question id and the answer JSON built by the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("que_id", queId);
        map.put("q_id", qId);
        map.put("answer", answerJson);
        HttpImpl.postParams()
                .url(UrlConstant.SET_ANSWER)
                .request(new OkHttpBaseRequest(map))
                .build()
                .enqueue(new OkRequestCallback<OperateResultModel>() {
                    @Override
                    public void onResponse(OperateResultModel model) {
                        // On success the group's answers are fetched again, so the list shows what
                        // the server stored; a non-zero code is only logged.
                        if (model.error_code == 0) {
                            //更新界面
                            initCommonAnswers(queId, pastHistoryInfoModel);

                        } else {
                            Log.e(TAG, "onResponse: 保存答案失败");
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }


    /**
     * 响应EventBus的post方法发送的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshBoundGroupEvent(PastHistoryMethodItemClickEvent event) {
        // The position is the group index in pastHistoryInfoList; DietaryHabitActivity gets no
        // extras, and RESULT_METHOD_ITEM reloads that group's answers.
        int position = event.getPosition();//父项的位置
        PastHistoryInfoModel pastHistoryInfoModel = pastHistoryInfoList.get(position);
        String que_id = pastHistoryInfoModel.getQue_id();
        Intent intent = new Intent(getActivity(), DietaryHabitActivity.class);
        ActivityLauncher.init(getActivity()).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_METHOD_ITEM) {
                    initCommonAnswers(que_id, pastHistoryInfoModel);

                }
            }
        });
    }

}
