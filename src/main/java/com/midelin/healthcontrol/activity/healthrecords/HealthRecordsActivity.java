/*
 * Shows a health-record screen and lets the user edit it: a profile header (name, gender,
 * birthday, BMI) filled from the launching intent, plus three server-driven question groups (body
 * indices, medical history, lifestyle). For each group id, initQuestionsRlv fetches the questions,
 * the operate*QuestionModel methods turn them into sorted row models, and initCommonAnswers then
 * fetches the user's answers and fills each row by matching q_id. Each adapter holds the same list
 * instance the activity fills, so lists are changed in place and then notified. Every answer or
 * profile edit is posted to the server, and a successful reply triggers a re-fetch or a direct
 * view update. Which group a response belongs to is decided only by comparing its que id with the
 * static ids.
 */
package com.midelin.healthcontrol.activity.healthrecords;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.midelin.healthcontrol.adapter.healthrecords.HealthRecordsBodyInfoAdapter;
import com.midelin.healthcontrol.adapter.healthrecords.HealthRecordsCommonInfoAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.event.RefreshUserInfoEvent;
import com.midelin.healthcontrol.model.PersonBasicInfoBean;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.model.healthrecords.BodyInfoModel;
import com.midelin.healthcontrol.model.healthrecords.CommonInfoModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsAnswerModel;
import com.midelin.healthcontrol.model.healthrecords.HealthRecordsQuestionModel;
import com.midelin.healthcontrol.model.healthrecords.OperateResultModel;
import com.midelin.healthcontrol.model.healthrecords.SingleChoiceAnswer;
import com.midelin.healthcontrol.utils.AppStringUtils;
import com.midelin.healthcontrol.utils.DialogUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.utils.activitiyresultutil.ActivityLauncher;
import com.midelin.healthcontrol.view.dialog.ChangeNameDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick handles the back button, the name, gender and birthday rows and the diet row,
 * dispatching on the view id.
 */
public class HealthRecordsActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.rlv_body)
	RecyclerView rlvBody;
	@BindView(R.id.rlv_medical_history)
	RecyclerView rlvMedical;
	@BindView(R.id.rlv_life_style)
	RecyclerView rlvLifeStyle;
	@BindView(R.id.tv_person_gender)
	TextView tvPersonGender;
	@BindView(R.id.tv_person_name)
	TextView tvPersonName;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_person_birthday)
	TextView tvPersonBirthday;
	@BindView(R.id.tv_person_bmi)
	TextView tvPersonBmi;
	@BindView(R.id.iv_gender)
	ImageView ivGender;
	@BindView(R.id.ll_name)
	LinearLayout llName;
	@BindView(R.id.ll_gender)
	LinearLayout llGender;
	@BindView(R.id.ll_birthday)
	LinearLayout llBirthday;
	@BindView(R.id.rl_food)
	RelativeLayout rlFood;
	//已有问题列表的id
	public static final String BODY_QUESTION_ID = BizSharedPreferencesUtils.getBodyQuestionId();
	/**
	 * These ids are read from shared preferences once, when the class is initialized, so later
	 * preference changes do not reach them while the class stays loaded.
	 */
	public static final String MEDICAL_QUESTION_ID = BizSharedPreferencesUtils.getMedicalQuestionId();
	public static final String DIETARY_QUESTION_ID = BizSharedPreferencesUtils.getDietaryQuestionId();
	public static final String LIFESTYLE_QUESTION_ID = BizSharedPreferencesUtils.getLiefStyleQuestionId();
	//activityresult请求码
	public static final int RESULT_BODY = 1001;
	/**
	 * Both codes are compared with the resultCode a child screen returns, not used as request
	 * codes; any other result leaves the data unrefreshed.
	 */
	public static final int RESULT_MEDICAL = 1002;

	private HealthRecordsBodyInfoAdapter bodyInfoAdapter;
	/**
	 * Created in initRecyclerViews together with its adapter, so it is null until initView has
	 * run.
	 */
	private List<BodyInfoModel> bodyInfoList;
	private List<CommonInfoModel> medicalInfoList = new ArrayList<>(8);
	/**
	 * The adapter is built on the same list object that operateCommonQuestionModel appends to, so
	 * reassigning medicalInfoList would detach it from the adapter.
	 */
	private HealthRecordsCommonInfoAdapter medicalInfoAdapter = new HealthRecordsCommonInfoAdapter(medicalInfoList);
	private List<CommonInfoModel> lifeStyleInfoList = new ArrayList<>(8);
	private HealthRecordsCommonInfoAdapter lifeStyleInfoAdapter = new HealthRecordsCommonInfoAdapter(lifeStyleInfoList);
	/**
	 * Maps a medical question id to its single-choice options, in server order; showSelectDialog
	 * reads it to build the picker.
	 */
	private Map<String, List<SingleChoiceAnswer>> medicalAnswerMap = new HashMap<>(8);
	private Map<String, List<SingleChoiceAnswer>> lifeStyleAnswerMap = new HashMap<>(8);
	/**
	 * First answer bean of the last widget-3 (birth year) question seen in either common group;
	 * its default value doubles as the cached year that the year picker opens at.
	 */
	private HealthRecordsQuestionModel.Data.Question.AnswerBean ensureYearAnswer;
	private ChangeNameDialog changeNameDialog;
	/**
	 * Shown in and handed to the name dialog; replaced by the intent value in initBasicInfo and by
	 * the server value after a successful name edit.
	 */
	private String realName = "未填写";
	private List<String> sexList = new ArrayList<>();
	/**
	 * Index into sexList, used as the gender picker's preselected option.
	 */
	private int sex;
	/**
	 * Passed to the date dialog as its starting value; the field is updated after a successful
	 * birthday edit.
	 */
	private String birthday = "未填写";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Dismisses any name dialog still open and drops the reference as the activity goes away.
		if(changeNameDialog != null){
			changeNameDialog.dismiss();
			changeNameDialog = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_health_records;
	}

	@Override
	protected void initView() {
		immersionBar.titleBarMarginTop(getWindow().getDecorView())
				.barColor(R.color.transparent)
				.statusBarDarkFont(true)
				.keyboardEnable(false).init();
		tvTitle.setText("健康档案");
		// Order matters: initRecyclerViews must create bodyInfoList and its adapter before
		// initRlvData, because the body question response appends to that list.
		initBasicInfo();
		initClicks();
		initRecyclerViews();
		initRlvData();
	}

	/**
	 * Fires three independent async requests, so the group responses can arrive in any order; the
	 * dietary id is not loaded here.
	 */
	private void initRlvData() {
		//获取和展示身体指数
		initQuestionsRlv(BODY_QUESTION_ID);
		//既往病史
		initQuestionsRlv(MEDICAL_QUESTION_ID);
		//生活习惯
		initQuestionsRlv(LIFESTYLE_QUESTION_ID);
	}

	/**
	 * 获取问题列表
	 * @param queId
	 */
	private void initQuestionsRlv(String queId) {
		// GET with que_id; a successful reply is routed by comparing queId with the static ids,
		// and an id matching none of them is ignored.
		HashMap<String,Object> params = new HashMap<>();
		params.put("que_id",queId);
		HttpImpl.get().url(UrlConstant.GET_QUESTION)
				.request(new OkHttpBaseRequest(params))
				.load(null).build().enqueue(new OkRequestCallback<HealthRecordsQuestionModel>() {
			@Override
			public void onResponse(HealthRecordsQuestionModel healthRecordsQuestionModel) {
				// Only error_code 0 is treated as success; any other code shows the server's
				// message.
				if(healthRecordsQuestionModel.getError_code() == 0){
					if(queId.equals(BODY_QUESTION_ID)){
						operateBodyQuestionModel(healthRecordsQuestionModel.getData().getList());
					}else if(queId.equals(MEDICAL_QUESTION_ID)){
						operateCommonQuestionModel(healthRecordsQuestionModel.getData().getList(),queId,medicalInfoList);
					}else if(queId.equals(LIFESTYLE_QUESTION_ID)){
						operateCommonQuestionModel(healthRecordsQuestionModel.getData().getList(),queId,lifeStyleInfoList);
					}
				}else{
					ToastUtils.showShort(baseActivity,healthRecordsQuestionModel.getError_msg());
				}
			}

			@Override
			public void onError(Exception e) {
				ToastUtils.showShort(baseActivity, "请检查网络连接");
			}
		});
	}

	/**
	 *通用问题列表和回答列表处理
	 * @param questionList
	 * @param queId
	 * @param infoList
	 */
	private void operateCommonQuestionModel(List<HealthRecordsQuestionModel.Data.Question> questionList, String queId, List<CommonInfoModel> infoList) {
		// Rows are appended, not replaced, so each call adds to whatever the list already holds.
		for (HealthRecordsQuestionModel.Data.Question question : questionList) {
			CommonInfoModel model = new CommonInfoModel(question);
			infoList.add(model);
			//如果是选择出生年控件，单独提取出来处理
			if ("3".equals(question.getWidget().trim())) {
				ensureYearAnswer = question.getAnswer_list().get(0);
			}
			//处理单选列表
			if ("1".equals(question.getChoose().trim())) {
				List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answer_list = question.getAnswer_list();
				if (answer_list == null || answer_list.size() <= 0) {
					continue;
				}
				if (queId.equals(MEDICAL_QUESTION_ID)) {
					initChooseAnswerList(medicalAnswerMap, answer_list,queId,question.getId());
				} else if (queId.equals(LIFESTYLE_QUESTION_ID)) {
					initChooseAnswerList(lifeStyleAnswerMap, answer_list,queId,question.getId());
				}
			}
		}
		//排序
		Collections.sort(infoList, new Comparator<CommonInfoModel>() {
			@Override
			public int compare(CommonInfoModel o1, CommonInfoModel o2) {
				return o2.score - o1.score;
			}
		});
		// Rows are shown before the user's answers arrive; initCommonAnswers fills them in later.
		adapterRefresh(queId);
		//请求个人回答
		if (infoList != null && infoList.size() > 0) {
			initCommonAnswers(queId);
		}
	}

	/**
	 * 处理选项的文本
	 * @param map
	 * @param answer_list
	 */
	private void initChooseAnswerList(Map<String, List<SingleChoiceAnswer>> map, List<HealthRecordsQuestionModel.Data.Question.AnswerBean> answer_list, String queId, String qId) {
		// Replaces any earlier entry for qId with a fresh list filled in server order, so a
		// picker's option index matches the list index.
		List<SingleChoiceAnswer> answerList = new ArrayList<>(8);
		map.put(qId,answerList);
		for (HealthRecordsQuestionModel.Data.Question.AnswerBean answerBean : answer_list) {
			answerList.add(new SingleChoiceAnswer(answerBean,queId,qId));
		}
	}

	/**
	 * 刷新
	 * @param queId
	 */
	private void adapterRefresh(String queId){
		//刷新数据
		if (queId.equals(MEDICAL_QUESTION_ID)) {
			medicalInfoAdapter.notifyDataSetChanged();
		} else if (queId.equals(LIFESTYLE_QUESTION_ID)) {
			lifeStyleInfoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 处理身体指数问题列表
	 * @param questionList
	 */
	private void operateBodyQuestionModel(List<HealthRecordsQuestionModel.Data.Question> questionList) {
		// Same append-then-sort flow as the common groups, but without any single-choice or year
		// handling.
		for (HealthRecordsQuestionModel.Data.Question question : questionList) {
			BodyInfoModel model = new BodyInfoModel(question);
			bodyInfoList.add(model);
		}
		//默认排序
		Collections.sort(bodyInfoList, new Comparator<BodyInfoModel>() {
			@Override
			public int compare(BodyInfoModel o1, BodyInfoModel o2) {
				return o2.score - o1.score;
			}
		});
		bodyInfoAdapter.notifyDataSetChanged();
		if (bodyInfoList != null && bodyInfoList.size() > 0) {
			initCommonAnswers(BODY_QUESTION_ID);
		}
	}

	/**
	 * 请求个人回答数据
	 * @param queId
	 */
	private void initCommonAnswers(String queId) {
		// GET of the user's saved answers for one group; on success with answers, they are routed
		// to the body or common handler by queId.
		HashMap<String,Object> params = new HashMap<>();
		params.put("que_id",queId);
		HttpImpl.get().url(UrlConstant.GET_MY_ANSWER)
				.request(new OkHttpBaseRequest(params))
				.load(null).build().enqueue(new OkRequestCallback<HealthRecordsAnswerModel>() {
			@Override
			public void onResponse(HealthRecordsAnswerModel healthRecordsAnswerModel) {
				int error_code = healthRecordsAnswerModel.getError_code();
				switch (error_code){
					case 0:
						List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answers_format = healthRecordsAnswerModel.getData().getAnswers_format();
						// An empty or missing answer list returns without touching the rows, so
						// answers already shown stay as they are.
						if(answers_format == null || answers_format.size() <= 0){
							return;
						}
						//处理身体数据
						if(queId.equals(BODY_QUESTION_ID)){
							operateBodyAnswerModel(answers_format);
						}else if(queId.equals(MEDICAL_QUESTION_ID)){
							operateCommonAnswerModel(answers_format,medicalInfoList,queId);
						}else if(queId.equals(LIFESTYLE_QUESTION_ID)){
							operateCommonAnswerModel(answers_format,lifeStyleInfoList,queId);
						}
						break;
					// Code 1003 is accepted silently, with no toast and no change to the rows.
					case 1003:
						break;
					default:
						ToastUtils.showShort(baseActivity,healthRecordsAnswerModel.getError_msg());
						break;
				}
			}

			@Override
			public void onError(Exception e) {
				ToastUtils.showShort(baseActivity, "请检查网络连接");
			}
		});
	}

	/**
	 * 个人回答问题处理
	 * @param answers_format
	 * @param infoList
	 * @param queId
	 */
	private void operateCommonAnswerModel(List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answers_format, List<CommonInfoModel> infoList, String queId) {
		//组装数据，得到对应id 的数据
		HashMap<String, HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answerMap = new HashMap<>(8);
		// Indexes answers by question id; if q_id repeats, the later entry wins.
		for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean bean : answers_format) {
			answerMap.put(bean.getQ_id(), bean);
		}
		//赋值数据
		StringBuilder builder = new StringBuilder();
		// Rows without a matching answer, or with an empty rs list, keep their current answer
		// text.
		for (CommonInfoModel infoModel : infoList) {
			HealthRecordsAnswerModel.DataBean.AnswersFormatBean answersFormatBean = answerMap.get(infoModel.qId);
			if (answersFormatBean == null) {
				continue;
			}
			List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean> rsBeanList = answersFormatBean.getRs();
			if (rsBeanList == null || rsBeanList.size() <= 0) {
				continue;
			}
			//如果是选择出生年选择框
			int widget = infoModel.widget;
			// For the birth-year row, the first value is trimmed and cached as the year picker's
			// default; a non-empty value such as "1985" is shown with the year suffix appended,
			// and the type switch below is skipped.
			if (widget == 3 && ensureYearAnswer != null ) {
				String val = rsBeanList.get(0).getVal().trim();
				ensureYearAnswer.setDefaultValue(val);
				if(!TextUtils.isEmpty(val)){
					int currentYear = Calendar.getInstance().get(Calendar.YEAR);
					int valYear = Integer.parseInt(val);
					infoModel.answer = val + "年";
				}
				continue;
			}
			// The builder is shared across rows, so it is cleared before each row's text is built.
			builder.setLength(0);
			// Types 1 to 4 build the display text; any other type leaves the row's answer
			// unchanged.
			switch (infoModel.type) {
				case 1:
					// Single choice shows the option text for the first a_id; an unknown a_id
					// skips the row and keeps its old answer.
					CommonInfoModel.AlternateAnswer alternateAnswer = infoModel.alternateAnswerMap.get(rsBeanList.get(0).getA_id());
					if (alternateAnswer == null) {
						continue;
					}
					infoModel.answer = alternateAnswer.aText;
					break;
				case 2://多选
					// Multiple choice joins the known option texts with commas, skipping unknown
					// a_ids; a_ids resolving to "A" and "B" give "A,B" once the trailing comma is
					// removed.
					for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean rsBean : rsBeanList) {
						CommonInfoModel.AlternateAnswer alternateAnswer_2 = infoModel.alternateAnswerMap.get(rsBean.getA_id());
						if (alternateAnswer_2 == null) {
							continue;
						}
						builder.append(alternateAnswer_2.aText);
						builder.append(",");
					}
					if (builder.length() > 0) {
						builder.deleteCharAt(builder.length() - 1);
					}
					infoModel.answer = builder.toString();
					break;
				case 3:
					// Single fill-in shows the first raw value.
					infoModel.answer = rsBeanList.get(0).getVal();
					break;
				case 4://多填空
					// Multiple fill-in joins all raw values, e.g. "170" and "65" give "170,65".
					for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean rsBean : rsBeanList) {
						builder.append(rsBean.getVal());
						builder.append(",");
					}
					if (builder.length() > 0) {
						builder.deleteCharAt(builder.length() - 1);
					}
					infoModel.answer = builder.toString();
					break;
			}
		}
		adapterRefresh(queId);
	}

	/**
	 * 处理个人身体数据的回答
	 * @param answers_format
	 */
	private void operateBodyAnswerModel(List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answers_format) {
		//组装数据，得到对应id 的数据
		HashMap<String, HealthRecordsAnswerModel.DataBean.AnswersFormatBean> answerMap = new HashMap<>(16);
		// Same q_id lookup as the common groups, but a body row only takes the first value of its
		// answer.
		for (HealthRecordsAnswerModel.DataBean.AnswersFormatBean bean : answers_format) {
			answerMap.put(bean.getQ_id(),bean);
		}
		//赋值数据
		for (BodyInfoModel infoModel : bodyInfoList) {
			HealthRecordsAnswerModel.DataBean.AnswersFormatBean formatBean = answerMap.get(infoModel.qId);
			if(formatBean == null){
				continue;
			}
			List<HealthRecordsAnswerModel.DataBean.AnswersFormatBean.RsBean> rs = formatBean.getRs();
			if(rs == null || rs.size() <= 0){
				continue;
			}
			//身体数据回答
			infoModel.answer = rs.get(0).getVal();
		}
		bodyInfoAdapter.notifyDataSetChanged();
	}

	private void initRecyclerViews() {
		//---------------------------------身体指数部分-----------------------------------------
		int spanCount = 4;
		// Body indices are laid out four per row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
		rlvBody.setLayoutManager(gridLayoutManager);
		// The list and adapter are created together here, so the list instance the adapter shows
		// is the one operateBodyQuestionModel fills.
		bodyInfoList = new ArrayList<>(16);
		bodyInfoAdapter = new HealthRecordsBodyInfoAdapter(bodyInfoList);
		rlvBody.setAdapter(bodyInfoAdapter);
		rlvBody.setHasFixedSize(true);
		rlvBody.setNestedScrollingEnabled(false);
		// Opens the detail screen for the tapped body item; a RESULT_BODY return re-fetches body
		// answers and the user info, which refreshes the BMI label.
		bodyInfoAdapter.setOnItemClickLitener(new HealthRecordsBodyInfoAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(List<BodyInfoModel> bodyInfoList, int position) {
				//跳转到对应的页面，请求数据
				String qId = bodyInfoList.get(position).qId;
				Intent intent = new Intent(baseActivity, HealthRecordsBodyInfosActivity.class);
				intent.putExtra("qId",qId);
				//请求结果
				ActivityLauncher.init(baseActivity).startActivityForResult(intent, new ActivityLauncher.Callback() {
					@Override
					public void onActivityResult(int resultCode, Intent data) {
						if (resultCode == RESULT_BODY) {
							//刷新数据
							initCommonAnswers(BODY_QUESTION_ID);
							requestUserInfo();
						}
					}
				});
			}
		});
		//---------------------------------既往病史部分-----------------------------------------
		initCommonRlv(rlvMedical, medicalInfoAdapter, new HealthRecordsCommonInfoAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(List<CommonInfoModel> commonInfoList, int position) {
				// Dispatches on question type: 1 opens the single-choice picker, 2 the
				// multi-choice screen, 3 either the year picker or the free-text screen, and 4
				// does nothing.
				CommonInfoModel infoModel = commonInfoList.get(position);
				Log.e(TAG, "==========》" + infoModel.type);
				switch (infoModel.type) {
					case 1:
						showSelectDialog(infoModel);
						break;
					case 2://多选
						switchToMedicalChooseActivity(infoModel);
						break;
					case 3:
						// The year picker starts at "1990" unless a year was cached from the
						// user's answer; it reads ensureYearAnswer, which is set only when a
						// widget-3 question was loaded.
						if (infoModel.widget == 3) {
							String defaultYear = "1990";
							if (!TextUtils.isEmpty(ensureYearAnswer.getDefaultValue())) {
								defaultYear = ensureYearAnswer.getDefaultValue();
							}
							DialogUtils.showYearDialog(baseActivity, defaultYear, new OnTimeSelectListener() {
								@Override
								public void onTimeSelect(Date date, View v) {
									//这里需要组装json语句，然后上传,{"12": {"124":"2001"}}
									String year = AppStringUtils.dateToString(date, "yyyy");
									// The year answer is an object keyed by question id whose
									// value maps the year answer's id to the picked year, unlike
									// the single-choice format, which is an array of option ids.
									String answer = String.format("{\"%s\": {\"%s\":\"%s\"}}", infoModel.qId, ensureYearAnswer.getId(), year);
									requestEditChooseAnswer(infoModel.queId, infoModel.qId, answer);
								}
							});
						} else {
							switchToMoreMedicalActivity(infoModel);
						}
						break;
					case 4://填空
						break;
				}
			}
		});
		//---------------------------------生活习惯部分-----------------------------------------
		initCommonRlv(rlvLifeStyle, lifeStyleInfoAdapter, new HealthRecordsCommonInfoAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(List<CommonInfoModel> commonInfoList, int position) {
				CommonInfoModel infoModel = commonInfoList.get(position);
				// Lifestyle rows only open a picker when their question cached single-choice
				// options; the picker always preselects index 1.
				List<SingleChoiceAnswer> choiceAnswerList = lifeStyleAnswerMap.get(infoModel.qId);
				if (choiceAnswerList == null || choiceAnswerList.size() <= 0) {
					return;
				}
				DialogUtils.showSingleChooseDialog(infoModel.questionName, 1, choiceAnswerList, baseActivity, new OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2, int options3, View v) {
						SingleChoiceAnswer singleChoiceAnswer = choiceAnswerList.get(options1);
						// Builds a single-choice answer such as {"8":["31"]} for question 8 and
						// option 31; a successful save re-fetches that group's answers.
						String answer = String.format("{\"%s\":[\"%s\"]}", singleChoiceAnswer.qId, singleChoiceAnswer.id);
						requestEditChooseAnswer(singleChoiceAnswer.queId, singleChoiceAnswer.qId, answer);
					}
				});
			}
		});
	}

	/**
	 * 更多过敏史本页面
	 * @param infoModel
	 */
	private void switchToMoreMedicalActivity(CommonInfoModel infoModel) {
		// Passes the question id, the row's otherMedicalAId, intro and title to the free-text
		// screen; a RESULT_MEDICAL return re-fetches the medical answers.
		Intent intent = new Intent();
		intent.setClass(baseActivity, MoreMedicalActivity.class);
		intent.putExtra("qId", infoModel.qId);
		intent.putExtra("aId", infoModel.otherMedicalAId);
		intent.putExtra("qIntro", infoModel.intro);
		intent.putExtra("qTitle", infoModel.questionName);
		Log.e(TAG, "=======>" + infoModel.qId + "==========>" + infoModel.otherMedicalAId);
		//请求结果
		ActivityLauncher.init(baseActivity).startActivityForResult(intent, new ActivityLauncher.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == RESULT_MEDICAL) {
					//重新请求
					initCommonAnswers(MEDICAL_QUESTION_ID);
				}
			}
		});
	}

	/**
	 * 多选过敏史页面
	 * @param infoModel
	 */
	private void switchToMedicalChooseActivity(CommonInfoModel infoModel) {
		// Opens the multi-choice screen with the question id and title; like the free-text screen,
		// only a RESULT_MEDICAL return re-fetches the medical answers.
		Intent intent = new Intent();
		intent.setClass(baseActivity, MedicalChooseActivity.class);
		intent.putExtra("qId", infoModel.qId);
		intent.putExtra("title", infoModel.questionName);
		ActivityLauncher.init(baseActivity).startActivityForResult(intent, new ActivityLauncher.Callback() {
			@Override
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == RESULT_MEDICAL) {
					//重新请求
					initCommonAnswers(MEDICAL_QUESTION_ID);
				}
			}
		});
	}

	/**
	 * 显示选择列表
	 * @param infoModel
	 */
	private void showSelectDialog(CommonInfoModel infoModel) {
		// Preselects the option whose trimmed text equals the row's current answer; with no answer
		// or no match the picker starts at index 0.
		final List<SingleChoiceAnswer> choiceAnswerList = medicalAnswerMap.get(infoModel.qId);
		int defaultIndex = 0;
		if (!TextUtils.isEmpty(infoModel.answer)) {//有回答
			for (int i = 0; i < choiceAnswerList.size(); i++) {
				if (choiceAnswerList.get(i).aText.trim().equals(infoModel.answer.trim())) {
					defaultIndex = i;
					break;
				}
			}
		}
		DialogUtils.showSingleChooseDialog(infoModel.questionName, defaultIndex, choiceAnswerList, baseActivity, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				SingleChoiceAnswer singleChoiceAnswer = choiceAnswerList.get(options1);
				String answer = String.format("{\"%s\":[\"%s\"]}", singleChoiceAnswer.qId, singleChoiceAnswer.id);
				requestEditChooseAnswer(singleChoiceAnswer.queId, singleChoiceAnswer.qId, answer);
			}
		});
	}

	/**
	 * 编辑选择框回答
	 * @param queId
	 * @param qId
	 * @param answer
	 */
	private void requestEditChooseAnswer(String queId, String qId, String answer) {
		// POSTs one answer; on success the whole group's answers are fetched again, so the row
		// text comes from the server rather than from the local choice.
		HashMap<String,Object> params = new HashMap<>();
		params.put("que_id",queId);
		params.put("q_id",qId);
		params.put("answer",answer);
		HttpImpl.postParams().url(UrlConstant.SET_ANSWER)
				.request(new OkHttpBaseRequest(params))
				.build().enqueue(new OkRequestCallback<OperateResultModel>() {
			@Override
			public void onResponse(OperateResultModel operateResultModel) {
				if (operateResultModel.error_code == 0) {
					//刷新数据
					initCommonAnswers(queId);
				} else {
					ToastUtils.showShort(baseActivity, operateResultModel.error_msg);
				}
			}

			@Override
			public void onError(Exception e) {
				ToastUtils.showShort(baseActivity, "请检查网络连接");
			}
		});
	}

	/**
	 * The parameters shadow the medical fields of the same names; this same setup is also used for
	 * the lifestyle list.
	 */
	private void initCommonRlv(RecyclerView rlvMedical, HealthRecordsCommonInfoAdapter medicalInfoAdapter, HealthRecordsCommonInfoAdapter.OnItemClickLitener onItemClickLitener) {
		rlvMedical.setLayoutManager(new LinearLayoutManager(this));
		rlvMedical.setAdapter(medicalInfoAdapter);
		medicalInfoAdapter.setOnItemClickLitener(onItemClickLitener);
		rlvMedical.setHasFixedSize(true);
		rlvMedical.setNestedScrollingEnabled(false);
	}

	private void initClicks() {
		ivBack.setOnClickListener(HealthRecordsActivity.this);
		llName.setOnClickListener(HealthRecordsActivity.this);
		llGender.setOnClickListener(HealthRecordsActivity.this);
		llBirthday.setOnClickListener(HealthRecordsActivity.this);
		rlFood.setOnClickListener(HealthRecordsActivity.this);
	}

	private void initBasicInfo() {
		// Expects a PersonBasicInfoBean under the "basicinfo" extra.
		Intent intent = getIntent();
		PersonBasicInfoBean basicInfoBean =
				(PersonBasicInfoBean) intent.getSerializableExtra("basicinfo");

		//姓名
		realName = basicInfoBean.getName();
		if(!TextUtils.isEmpty(realName))
			tvPersonName.setText(realName);
		//性别
		sexList.add("男");
		sexList.add("女");
		sexList.add("保密");
		sex = AppStringUtils.getGenderIndex(basicInfoBean.getGender());
		String genderText = AppStringUtils.getGenderText(basicInfoBean.getGender());
		tvPersonGender.setText(genderText);
		// Only the female label gets the female icon; every other label, including the third
		// option, shows the male icon.
		if("女".equals(genderText)){
			ivGender.setImageResource(R.mipmap.icon_female_basic_info_health_records);
		}else{
			ivGender.setImageResource(R.mipmap.icon_male_basic_info_health_records);
		}
		//生日
		birthday = basicInfoBean.getBirthday();
		if(!TextUtils.isEmpty(birthday)){
			String personBirthday = TimeUtil.getTextBirthday(birthday);
			tvPersonBirthday.setText(personBirthday);
		}
		//BMI
		String bmi = "- -";
		// With no BMI from the intent, a dash placeholder is shown.
		if (!TextUtils.isEmpty(basicInfoBean.getBmi())) {
			bmi = basicInfoBean.getBmi();
		}
		tvPersonBmi.setText(bmi);
	}

	/**
	 * 请求用户信息
	 */
	private void requestUserInfo() {
		// Fetches the current user with no parameters; only the BMI label is updated from the
		// reply.
		HashMap<String,Object> params = new HashMap<>();
		HttpImpl.get().url(UrlConstant.USER_INFO)
				.request(new OkHttpBaseRequest(params))
				.load(null).build().enqueue(new OkRequestCallback<UserInfoModel>() {
			@Override
			public void onResponse(UserInfoModel userInfoModel) {
				if (userInfoModel.error_code == 0 && userInfoModel.data != null) {
					//BMI
					String bmi = "- -";
					if (!TextUtils.isEmpty(userInfoModel.data.addition_info.bmi)) {
						bmi = userInfoModel.data.addition_info.bmi;
					}
					tvPersonBmi.setText(bmi);
				} else {
					ToastUtils.showShort(getApplicationContext(), userInfoModel.error_msg);
				}
			}

			@Override
			public void onError(Exception e) {
				ToastUtils.showShort(getApplicationContext(), "请检查网络连接");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				// A RefreshUserInfoEvent is posted before finishing, so subscribers can reload;
				// onBackPressed posts the same event.
				EventBus.getDefault().post(new RefreshUserInfoEvent());
				finish();
				overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
				break;
			case R.id.ll_name:
				//修改名称
				changeNameDialog = new ChangeNameDialog(this, R.style.MyDialog, realName,3,"姓名","请输入您的姓名");
				// A new dialog is built on each tap; OK sends only the name, with gender and
				// birthday left empty.
				changeNameDialog.setOnButtonClickListener(new ChangeNameDialog.OnDialogButtonClickListener() {
					@Override
					public void okButtonClick(String name) {
						requestEditProfile(name,"","");
						changeNameDialog.dismiss();
					}

					@Override
					public void cancelButtonClick() {
						changeNameDialog.dismiss();
					}
				});
				changeNameDialog.show();
				break;
			case R.id.ll_gender:
				//选择性别
				DialogUtils.showSingleChooseDialog("性别", sex, sexList, HealthRecordsActivity.this, new OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2, int options3, View v) {
						// Maps the picked label back to a gender type and sends only that field.
						String type = AppStringUtils.getGenderType(sexList.get(options1));
						requestEditProfile("",type,"");
					}
				});
				break;
			case R.id.ll_birthday:
				// 选择时间
				initTimePickerView();
				break;
			case R.id.rl_food:
				startActivity(new Intent(HealthRecordsActivity.this, DietaryHabitActivity.class));
				break;
		}
	}

	/**
	 * The picked date is sent as yyyy-MM-dd with name and gender left empty.
	 */
	private void initTimePickerView() {
		//选择生日
		DialogUtils.showDateDialog(this, birthday, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String dateStr = AppStringUtils.dateToString(date, "yyyy-MM-dd");
				requestEditProfile("","",dateStr);
			}
		});
	}

	/**
	 *修改个人信息
	 */
	private void requestEditProfile(String name,String gender,String birthday) {
		// Unchanged fields are sent as empty strings; on success only the views for non-empty
		// arguments are updated from the server's reply, so requestEditProfile("", type, "")
		// changes just the gender label, icon and sex index.
		HashMap<String,Object> params = new HashMap<>();
		params.put("real_name",name);
		params.put("gender",gender);
		params.put("birthday",birthday);
		HttpImpl.postParams().url(UrlConstant.EDIT_PROFILE)
				.request(new OkHttpBaseRequest(params))
				.build().enqueue(new OkRequestCallback<UserInfoModel>() {
			@Override
			public void onResponse(UserInfoModel userInfoModel) {
				if (userInfoModel.error_code == 0) {
					if(!TextUtils.isEmpty(name)){
						//姓名
						HealthRecordsActivity.this.realName = userInfoModel.data.real_name;
						tvPersonName.setText(userInfoModel.data.real_name);
					}
					if(!TextUtils.isEmpty(gender)){
						//性别
						String genderText = AppStringUtils.getGenderText(userInfoModel.data.gender);
						tvPersonGender.setText(genderText);
						if("女".equals(genderText)){
							ivGender.setImageResource(R.mipmap.icon_female_basic_info_health_records);
						}else{
							ivGender.setImageResource(R.mipmap.icon_male_basic_info_health_records);
						}
						sex = AppStringUtils.getGenderIndex(userInfoModel.data.gender);
					}
					// The birthday parameter shadows the field, so the field is reached through
					// HealthRecordsActivity.this.
					if(!TextUtils.isEmpty(birthday)){
						//生日
						HealthRecordsActivity.this.birthday = userInfoModel.data.birthday;
						String personBirthday = TimeUtil.getTextBirthday(userInfoModel.data.birthday);
						tvPersonBirthday.setText(personBirthday);
					}
				} else {
					ToastUtils.showShort(baseActivity, userInfoModel.error_msg);
				}
			}

			@Override
			public void onError(Exception e) {
				ToastUtils.showShort(baseActivity, "请检查网络连接");
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The parent handles the back navigation; the refresh event is posted afterwards, as on
		// the back button.
		super.onBackPressed();
		EventBus.getDefault().post(new RefreshUserInfoEvent());
	}
}
