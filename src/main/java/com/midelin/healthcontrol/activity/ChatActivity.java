/*
 * Runs a Tencent IM chat screen on top of the TUIKit ChatLayout: a group chat, a one-to-one chat,
 * or a paid consultation chat with a doctor. onCreate reads the ChatInfo and mode flags from the
 * intent, builds the layout through initChatlayout, and starts HTTP requests for the group notice,
 * blood sugar summary, team info and consultation order. Their callbacks show or hide parts of the
 * layout. EventBus events rebuild or close the screen. Three main-thread Handlers run delayed work
 * (staggered video sends, delayed keyboard display and 10-second order polling), which finish and
 * onDestroy clear. Most callbacks read mChatLayout, mTitleBar and mChatInfo, which initChatlayout
 * must set first.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.gson.Gson;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.webactivity.AllMemberSugerDataWebActivity;
import com.midelin.healthcontrol.activity.webactivity.FiveCarriagesWebActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.consultation.common.InviteConsultationManager;
import com.midelin.healthcontrol.consultation.model.DoctorInfoModel;
import com.midelin.healthcontrol.consultation.model.InquiryOrderMode;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.GraphicIntroduceActivity;
import com.midelin.healthcontrol.consultation.ui.graphic_consultation.InquiryDetailsActivity;
import com.midelin.healthcontrol.consultation.ui.interview_and_chat_record.ui.ChatRecordActivity;
import com.midelin.healthcontrol.event.ChatLayoutSelectCampEvent;
import com.midelin.healthcontrol.event.ClearSaveDataEvent;
import com.midelin.healthcontrol.event.ClockInEvent;
import com.midelin.healthcontrol.event.CloseChatEvent;
import com.midelin.healthcontrol.event.ImLoginSuccessEvent;
import com.midelin.healthcontrol.event.LoginInAgainIMEvent;
import com.midelin.healthcontrol.event.SelectiveReminderEvent;
import com.midelin.healthcontrol.event.SetReceiveEvent;
import com.midelin.healthcontrol.model.AllServiceModel;
import com.midelin.healthcontrol.model.ChartNoticeModel;
import com.midelin.healthcontrol.model.CommonModel;
import com.midelin.healthcontrol.model.DrserviceOrderListModel;
import com.midelin.healthcontrol.model.GroupChatTopBloodSugerDataModel;
import com.midelin.healthcontrol.model.LookChatMessageModel;
import com.midelin.healthcontrol.model.TeamInfoModel;
import com.midelin.healthcontrol.model.UserCampDetailModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.Base64Object;
import com.midelin.healthcontrol.utils.CountDownTimerUtil;
import com.midelin.healthcontrol.utils.DateUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.HtmlUitl;
import com.midelin.healthcontrol.utils.ListUtils;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.StatusBarUtil;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.utils.TimeUtil;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.dialog.ClockInSuccessDialog;
import com.midelin.healthcontrol.view.dialog.GroupNoticeDialog;
import com.midelin.healthcontrol.view.dialog.HomeRecodingBloodSugerDialog;
import com.midelin.healthcontrol.view.dialog.QuitGroupDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.AtEdittext;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.event.TIMMessageCustomEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three interfaces route outside calls into this screen: the unread watcher calls
 * updateUnread, the input layout calls sendCustomMessage and joinGroup, and touches on the
 * consultation entrance arrive through onTouch.
 */
public class ChatActivity extends AppCompatActivity implements ConversationManagerKit.MessageUnreadWatcher, InputLayout.MessageCustomHandler, View.OnTouchListener {
    public static final int CODE_PERSON = 5;
    private String TAG = getClass().getName();
    private ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;
    private ChatLayout mChatLayout;
    private QuitGroupDialog quitGroupDialog;
    private boolean isHealthTeam;
    private boolean isHealthAdvice;
    private ClockInSuccessDialog clockInSuccessDialog;
    private CountDownTimerUtil countDownTimerUtil;
    private boolean isConsultationChat;
    /**
     * Holds the IS_HIDE_NOTE intent extra, or 0 when it is absent; requestTeamInfo compares it
     * with 1.
     */
    private int isHide;
    /**
     * Created on the thread that builds the activity, so posted runnables run on the main thread.
     * onActivityResult posts one runnable per picked video here; finish clears the queue and
     * removeHandler also sets the field to null.
     */
    private Handler upLoadDataHandle = new Handler();
    /**
     * Path of the video currently being processed; both the picker loop and each queued runnable
     * overwrite it.
     */
    private String showPath;
    /**
     * Video paths that passed fileIsExists, in pick order; the queued runnables read them by the
     * shared position index.
     */
    private ArrayList<String> pathList;
    /**
     * Holds only the most recently built video runnable; earlier ones stay queued on
     * upLoadDataHandle even after this field is overwritten.
     */
    private Runnable upLoadDataRun;
    /**
     * Delay in milliseconds for the next queued video; it starts at 0 for each picker result and
     * grows by 1300 for each accepted video.
     */
    private int pos = 0;
    public static String IS_HIDE_NOTE = "ishide_note";
    public static String UN_READ = "unread";
    private InputMoreFragment mInputMoreFragment;
    private String societyGroupId;
    /**
     * Self-reposting polling runnable; initOrderDetailsRequest and removeHandler remove it by
     * reference, so it must be the same instance that was posted.
     */
    private Runnable checkConsultationStatusRun;
    private Handler checkConsultationStatusHandler = new Handler();
    /**
     * Set only by getOrderList when the server returns a non-empty list; clickEntrance decides
     * where to go from its first element.
     */
    private List<DrserviceOrderListModel.DataBean.ListBean> orderListBeans;

    /**
     * Comment-notification models for the current user, saved per group id through
     * BizSharedPreferencesUtils.setCommentList.
     */
    private List<LookChatMessageModel> messagesList;
    private CountDownTimer timer;
    private String teamID;
    private Runnable showSoftInputRun;
    private Handler showSoftInputHandler = new Handler();
    /**
     * Read from the groupListBean extra in initMoveEntrance; intentGraphicIntroduce takes the
     * doctor info from it.
     */
    private UserJoinSocialModel.DataBean.ListBean groupListBean;
    private LinearLayout chatEntranceLayout;
    private List<V2TIMGroupMemberFullInfo> timUserProfileList;
    /**
     * unreadNum holds the count from the latest conversation callback, and unread is the running
     * total that showUnreadBadge displays.
     */
    private int unreadNum = 0;
    private int unread = 0;
    /**
     * Index of the next path in pathList that a queued video runnable will send. Listener
     * parameters named position shadow this field.
     */
    private int position = 0;
    private GroupNoticeDialog groupNoticeDialog;

    /**
     * Each call resets the shared Resources to a default Configuration, which sets the font scale
     * to 1. Text sizes on this screen therefore ignore the system font size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Polls the consultation order status every 10 seconds.
     *
     * @param id order id
     */
    private void checkConsultatationStatus(String id) {
        // Removing every pending post first keeps a single polling chain alive when initChatlayout
        // runs again and calls this method again.
        checkConsultationStatusHandler.removeCallbacksAndMessages(null);
        checkConsultationStatusRun = new Runnable() {
            @Override
            public void run() {
                initOrderDetailsRequest(id);
                // The runnable re-posts itself, so polling continues until initOrderDetailsRequest
                // sees status 3 or removeHandler removes it.
                checkConsultationStatusHandler.postDelayed(checkConsultationStatusRun, 10 * 1000);
            }
        };
        // The first poll fires only after 10 seconds, because setTitleBarAndStatusColor has
        // already made an immediate order request just before calling this.
        checkConsultationStatusHandler.postDelayed(checkConsultationStatusRun, 10 * 1000);
    }

    /**
     * Shows the keyboard 500 ms later, after text has been inserted from the member picker or an
     * avatar long-press. Clearing pending posts first means several quick calls show it once, and
     * the single runnable instance is reused across calls.
     */
    private void delayShowSoftInputInput() {
        showSoftInputHandler.removeCallbacksAndMessages(null);
        if (showSoftInputRun == null) {
            showSoftInputRun = new Runnable() {
                @Override
                public void run() {
                    mChatLayout.getInputLayout().showSoftInput();
                }
            };
        }
        showSoftInputHandler.postDelayed(showSoftInputRun, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // isHealthAdvice only matters for one-to-one chats, in requestHaveAccessCamp.
        // isConsultationChat switches the whole screen into doctor-consultation mode.
        isHealthAdvice = getIntent().getBooleanExtra("isHealthAdvice", false);
        isConsultationChat = getIntent().getBooleanExtra("isConsultationChat", false);
        // Registration happens before the extras are checked, so even the early finish below goes
        // through finish, which unregisters.
        EventBus.getDefault().register(this);
        StatusBarUtil.setLightStatusBar(this, true);
        Bundle bundle = getIntent().getExtras();
        isHide = getIntent().getIntExtra(IS_HIDE_NOTE, 0);
        pathList = new ArrayList<>();
        clockInSuccessDialog = new ClockInSuccessDialog(ChatActivity.this, R.style.MyDialog);
        // Built before the ChatInfo is known. Its listener reads mChatInfo only when the user
        // confirms.
        quitGroupDialog = new QuitGroupDialog(ChatActivity.this, R.style.MyDialog, 5);
        // Leaving the group switches to the private chat with the adviser
        quitGroupDialog.setOnButtonClickListener(new QuitGroupDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(int type) {
                // Quitting uses the current group id. On success the local conversation is deleted
                // and the group exit is reported. ImLoginSuccessEvent(5) is posted, which this
                // still-registered activity also receives in getTeamData as a layout rebuild. A
                // new ChatActivity then opens a type 1 chat with the adviser id and name from
                // preferences, and this one finishes.
                V2TIMManager.getInstance().quitGroup(mChatInfo.getId(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ConversationManagerKit.getInstance().deleteConversation(mChatInfo.getId(), true);
                        GroupChatManagerKit.getInstance().onGroupForceExit();
                        if (quitGroupDialog != null) {
                            quitGroupDialog.dismiss();
                        }
                        EventBus.getDefault().post(new ImLoginSuccessEvent(5));
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(1);
                        chatInfo.setId(BizSharedPreferencesUtils.getAdviserId());
                        chatInfo.setChatName(BizSharedPreferencesUtils.getAdviserName());
                        Intent intent8 = new Intent(ChatActivity.this, ChatActivity.class);
                        intent8.putExtra("chatInfo", chatInfo);
                        startActivity(intent8);
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Any quit failure only shows a short toast; the group and the dialog stay
                        // as they were.
                        ToastUtils.showShort(ChatActivity.this, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    }
                });
            }
        });
        // With no extras at all the screen finishes at once, but the InputMoreFragment below is
        // still created.
        if (bundle == null) {
            finish();
        } else {
            this.mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            String string = bundle.getString("teamID");
            this.teamID = string;
            // An extras bundle without a chatInfo entry skips all layout setup and network calls
            // and does not finish the activity.
            if (mChatInfo == null) {
                return;
            }
            // true makes initChatlayout also load the pending comment notifications through
            // getCommentsNum; the rebuilds triggered by events pass false.
            initChatlayout(true);
            // Consultation chats skip the group notice and the monthly blood sugar summary, which
            // belong to ordinary group chats.
            if (!isConsultationChat) {
                getGroupNotice(mChatInfo.getId());
                requestGroupBloodSugerData(mChatInfo.getId(), DateUtils.getDataYearAndMonth());
            }
            // Team info runs for every chat type. Its callback decides health-team mode, which
            // controls the title-bar member icon and the unread badge.
            requestTeamInfo(this.mChatInfo.getId());
            // Type 2 is treated as a group here: IM group custom data is read and the draggable
            // consultation entrance may be set up.
            if (this.mChatInfo.getType() == 2) {
                getIMSDKGroupInfo(this.mChatInfo.getId());
                initMoveEntrance();
            }
        }
        if (this.mInputMoreFragment == null) {
            this.mInputMoreFragment = new InputMoreFragment();
        }
    }

    /**
     * Does nothing unless the isConsultation extra is true. Otherwise it loads the user's
     * consultation orders for the socialId group and makes the entrance view draggable through
     * onTouch. It shows the doctorAvatar extra as the entrance image and keeps groupListBean for
     * intentGraphicIntroduce.
     */
    private void initMoveEntrance() {
        String stringExtra = getIntent().getStringExtra("doctorAvatar");
        if (getIntent().getBooleanExtra("isConsultation", false)) {
            chatEntranceLayout = findViewById(R.id.chat_entrance_layout);
            societyGroupId = getIntent().getStringExtra("socialId");
            getOrderList(societyGroupId);
            groupListBean = (UserJoinSocialModel.DataBean.ListBean) getIntent().getExtras().getSerializable("groupListBean");
            CircleImageView entranceDoctorsAvatar = findViewById(R.id.entrance_doctors_avatar);
            chatEntranceLayout.setOnTouchListener(this);
            GlideUtils.showHeadImg(this, entranceDoctorsAvatar, stringExtra);
        }
    }

    public void getGroupNotice(String id) {
        HashMap<String, Object> map = new HashMap<>();
        // The IM group id is sent Base64-encoded, as in the other group requests in this class.
        // team_id is the teamID extra and may be null.
        map.put("group_id", Base64Object.stringToBase64(id));
        map.put("team_id", teamID);
        map.put("page", 1);
        map.put("page_size", 100);
        HttpImpl.get().url(UrlConstant.GROUP_NOTICE).request(new OkHttpBaseRequest(map)).bind(this)
                .load(null).build()
                .enqueue(new OkRequestCallback<ChartNoticeModel>() {
                    @Override
                    public void onResponse(ChartNoticeModel response) {
                        int code = response.getCode();
                        int error_code = response.getError_code();
                        // Only the first notice of the first page is used, and the dialog is built
                        // from it even when its status is not "1".
                        if (code == 200 && error_code == 0) {
                            groupNoticeDialog = new GroupNoticeDialog(ChatActivity.this, R.style.MyDialog, response.getData().getList().get(0).getContent(), response.getData().getList().get(0).getCreated_at());
                            if ("1".equals(response.getData().getList().get(0).getStatus())) {
                                setGroupNotoce(true, response.getData().getList().get(0).getContent(), response.getData().getList().get(0).getCreated_at());
                                // The popup appears once per key built from group id, "notice",
                                // notice id and user id. For example, group g1, notice 7 and user
                                // 42 give "g1notice742". A stored 0 means not yet shown, and 1 is
                                // written right after showing, so the dialog does not repeat on
                                // later visits.
                                if ("1".equals(response.getData().getList().get(0).getIs_remind()) && BizSharedPreferencesUtils.getGroupNoticeId(mChatInfo.getId() + "notice" + response.getData().getList().get(0).getId() + BizSharedPreferencesUtils.getUserInfo().user_id) == 0) {
                                    groupNoticeDialog.show();
                                    BizSharedPreferencesUtils.setGroupNoticeId(mChatInfo.getId() + "notice" + response.getData().getList().get(0).getId() + BizSharedPreferencesUtils.getUserInfo().user_id, 1);
                                }
                            } else {
                                setGroupNotoce(false, "", "");
                            }
                        } else if (code == 200 && error_code == 1003) {
                            setGroupNotoce(false, "", "");
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    // Shows or hides the group notice bar
    public void setGroupNotoce(boolean isShow, String content, String date) {
        // This method is called from a network callback, so the check stops view updates once the
        // activity is finishing.
        if (isFinishing()){
            return;
        }
        if (isShow) {
            if (mChatLayout != null) {
                if (mChatLayout.groupNoticeLayout != null) {
                    mChatLayout.groupNoticeLayout.setVisibility(View.VISIBLE);
                    // The notice bar and chart_belowView take turns: showing the notice hides that
                    // view, and hiding the notice restores it outside consultation chats.
                    mTitleBar.chart_belowView.setVisibility(View.GONE);
                    // The bar shows the content with HTML tags removed, while the tap below passes
                    // the raw content and date to GroupNoticeActivity.
                    mChatLayout.tvNotice.setText(HtmlUitl.delHTMLTag(content));
                    mChatLayout.groupNoticeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NoDoubleClickUtils filters rapid repeated taps so only one notice
                            // page opens.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intent = new Intent(ChatActivity.this, GroupNoticeActivity.class);
                                intent.putExtra("content", content);
                                intent.putExtra("date", date);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else {
            if (!isConsultationChat) {
                mTitleBar.chart_belowView.setVisibility(View.VISIBLE);
            } else {
                mTitleBar.chart_belowView.setVisibility(View.GONE);
            }
            if (mChatLayout.groupNoticeLayout != null) {
                mChatLayout.groupNoticeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads two entries of the group's IM custom data, converts their byte values to strings with
     * the default charset, and hands them to the input layout through setBatchId. It also shows or
     * hides the title center image according to the group's message receive option.
     */
    private void getIMSDKGroupInfo(String id) {
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(id);
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupResultList) {
                for (int i = 0; i < v2TIMGroupResultList.size(); i++) {
                    if (id.equals(v2TIMGroupResultList.get(i).getGroupInfo().getGroupID())) {
                        if (v2TIMGroupResultList.get(i).getGroupInfo().getCustomInfo() != null) {
                            try {
                                // A missing key makes get return null, and new String(null)
                                // throws; the catch keeps the remaining receive-option handling
                                // running.
                                String proNum = new String(v2TIMGroupResultList.get(i).getGroupInfo().getCustomInfo().get("GroupProNum"));
                                String groupProSourceId = new String(v2TIMGroupResultList.get(i).getGroupInfo().getCustomInfo().get("GroupProSourceId"));
                                mChatLayout.getInputLayout().setBatchId(groupProSourceId, proNum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // A receive option of 0 shows the center image and 2 hides it, matching
                        // setReceiveStatus for isReceverNotNotify. Any other value leaves the
                        // image unchanged.
                        if (v2TIMGroupResultList.get(i).getGroupInfo().getRecvOpt() == 0) {
                            mTitleBar.hiddenCenterImg(false);
                        } else if (v2TIMGroupResultList.get(i).getGroupInfo().getRecvOpt() == 2) {
                            mTitleBar.hiddenCenterImg(true);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Teardown runs here rather than in onDestroy so that it happens as soon as the screen starts
     * closing. It destroys the chat manager, drops queued video and keyboard posts, cancels the
     * countdown and unregisters from EventBus. After this mChatLayout is null, so callbacks that
     * arrive later must check it, as requestGroupBloodSugerData does.
     */
    @Override
    public void finish() {
        super.finish();
        if (mChatLayout != null) {
            mChatLayout.getChatManager().destroyChat();
        }
        Log.e(TAG, "\u804a\u5929\u9875\u8fd4\u56de\u9500\u6bc1");
        if (upLoadDataHandle != null) {
            upLoadDataHandle.removeCallbacksAndMessages(null);
        }
        if (showSoftInputHandler != null) {
            showSoftInputHandler.removeCallbacksAndMessages(null);
        }
        // Cleared after destroyChat because destroyChat is reached through this reference.
        mChatLayout = null;
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        EventBus.getDefault().unregister(this);
        if (clockInSuccessDialog != null) {
            clockInSuccessDialog = null;
        }

        if (quitGroupDialog != null) {
            quitGroupDialog = null;
        }

        if (timer != null) {
            timer = null;
        }
        Log.e(TAG, "finish");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addUnreadWatcher in initChatlayout, so the unread callback stops reaching
        // this activity.
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        removeHandler();
        Log.e(TAG, "onDestroy");
    }

    /**
     * Removes pending work and then sets each Handler field to null. Any code that posts to these
     * handlers after onDestroy would see null.
     */
    private void removeHandler() {
        if (upLoadDataHandle != null) {
            upLoadDataHandle.removeCallbacksAndMessages(null);
            upLoadDataHandle = null;
        }
        if (checkConsultationStatusHandler != null) {
            checkConsultationStatusHandler.removeCallbacks(checkConsultationStatusRun);
            checkConsultationStatusHandler = null;
        }

        if (showSoftInputHandler != null) {
            showSoftInputHandler.removeCallbacks(showSoftInputRun);
            showSoftInputHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearSaveData(ClearSaveDataEvent event) {
        // Both branches end with an empty list, which then replaces the stored comment list for
        // this group.
        if (messagesList == null) {
            messagesList = new ArrayList<>();
            messagesList.clear();
        } else {
            messagesList.clear();
        }
        BizSharedPreferencesUtils.setCommentList(mChatInfo.getId(), messagesList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setReceiveStatus(SetReceiveEvent event) {
        // Mirrors the receive-option check in getIMSDKGroupInfo: not-notify hides the center image
        // and anything else shows it.
        if (event.isReceverNotNotify) {
            mTitleBar.hiddenCenterImg(true);
        } else {
            mTitleBar.hiddenCenterImg(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initChatLayout(ClockInEvent clockInEvent) {
        initChatlayout(false);
        mChatLayout.getInputLayout().hideSoftInput();
    }


    @Override
    public void updateUnread(int count) {
        getC2Cunread(mChatInfo.getId());
    }

    /**
     * Sums the unread C2C messages from the group's members and shows the badge.
     *
     * @param groupId group id
     */
    private void getC2Cunread(final String groupId) {
        // A filter of 0 and a next sequence of 0 ask the IM SDK for the first page of members with
        // no role filter. A second call then fetches their full profiles.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<String> uIDList = new ArrayList<>();
                List<V2TIMGroupMemberFullInfo> timGroupMemberInfos = v2TIMGroupMemberInfoResult.getMemberInfoList();
                for (int i = 0; i < timGroupMemberInfos.size(); i++) {
                    uIDList.add(timGroupMemberInfos.get(i).getUserID());
                }
                V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, uIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        timUserProfileList = new ArrayList<>();
                        timUserProfileList.clear();
                        timUserProfileList.addAll(v2TIMGroupMemberFullInfos);
                        // Both counters reset before the asynchronous per-member lookups start, so
                        // each recount begins at zero.
                        unreadNum = 0;
                        unread = 0;
                        for (int i = 0; i < timUserProfileList.size(); i++) {
                            // The conversation id is "c2c_" plus the user id, the IM SDK form for
                            // one-to-one conversations. Each callback adds its unread count to
                            // unread and redraws the badge. For example, three members with 2, 0
                            // and 5 unread show 2, then 2, then 7.
                            V2TIMManager.getConversationManager().getConversation("c2c_" + timGroupMemberInfos.get(i).getUserID(), new V2TIMValueCallback<V2TIMConversation>() {
                                @Override
                                public void onSuccess(V2TIMConversation v2TIMConversation) {
                                    unreadNum = (int) v2TIMConversation.getUnreadCount();
                                    unread = unreadNum + unread;
                                    showUnreadBadge();
                                }

                                @Override
                                public void onError(int i, String s) {
                                }
                            });

                        }

                        // Draws the badge with whatever has been summed so far, which is zero
                        // unless callbacks have already run, so the badge starts hidden and grows
                        // as results arrive.
                        showUnreadBadge();

                    }

                    @Override
                    public void onError(int i, String s) {
                    }
                });

            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Zero hides the badge. A non-zero count is shown only in health-team chats, and the text is
     * capped: 12 shows "12" and 150 shows "99+". The text is set even when the badge stays hidden.
     */
    private void showUnreadBadge() {
        if (unread == 0) {
            mTitleBar.tv_unread.setVisibility(View.GONE);
        } else {
            if (isHealthTeam) {
                mTitleBar.tv_unread.setVisibility(View.VISIBLE);
            } else {
                mTitleBar.tv_unread.setVisibility(View.GONE);
            }
            if (unread > 99) {
                mTitleBar.tv_unread.setText("99+");
            } else {
                mTitleBar.tv_unread.setText("" + unread);
            }
        }
    }

    /**
     * Loads the group's blood sugar summary shown at the top of the chat.
     *
     * @param groupId group id
     * @param month   requested month
     */
    private void requestGroupBloodSugerData(String groupId, String month) {
        HashMap<String, Object> params = new HashMap<>();
        // An empty group id is left out of the request instead of being sent as an empty Base64
        // value.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("group_id", Base64Object.stringToBase64(groupId));
        }
        params.put("date", month);
        params.put("q_type", "1");
        HttpImpl.get().url(UrlConstant.GROUP_ALL_BLOOD_SUGER_DATA).request(new OkHttpBaseRequest(params)).bind(this)
                .load(null).build()
                .enqueue(new OkRequestCallback<GroupChatTopBloodSugerDataModel>() {
                    @Override
                    public void onResponse(GroupChatTopBloodSugerDataModel response) {
                        // Avatars of the top active users are collected in server order; an empty
                        // or null list gives an empty avatar list.
                        if (response.error_code == 0 && response.data != null) {
                            List<String> avatarList = new ArrayList<>();
                            if (!ListUtils.isEmpty(response.data.current_active_user.top_active_user)) {
                                for (int i = 0; i < response.data.current_active_user.top_active_user.size(); i++) {
                                    avatarList.add(response.data.current_active_user.top_active_user.get(i).avatar);
                                }
                            }

                            // finish sets mChatLayout to null, so a response arriving after the
                            // screen closes is dropped here. is_diabetes falls back to false when
                            // flag_info is missing.
                            if (mChatLayout != null) {
                                mChatLayout.setData(StringUtils.safeString(response.data.measure_total), StringUtils.safeString(response.data.avg_qualified_rate),
                                        StringUtils.safeString(response.data.current_active_user.current_count), avatarList,
                                        response.data.team_info.flag_info != null ? response.data.team_info.flag_info.is_diabetes : false);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBloodSugarDialog(TIMMessageCustomEvent event) {
        HomeRecodingBloodSugerDialog recodingBloodSugerDialog = new HomeRecodingBloodSugerDialog(ChatActivity.this, R.style.MyDialog, "", 2, "", "", false, "", 2, 1, "");
        recodingBloodSugerDialog.show();
        recodingBloodSugerDialog.setOnButtonClickListener(new HomeRecodingBloodSugerDialog.OnDialogButtonClickListener() {
            @Override
            public void okButtonClick(String sugarVal, String timeMode, String foodStatus) {
                Intent intent = new Intent(ChatActivity.this, AllMemberSugerDataWebActivity.class);
                intent.putExtra("whereFrom", 1);
                intent.putExtra("group_id", event.groupid);
                startActivity(intent);
            }

            @Override
            public void delSuccess() {

            }

            @Override
            public void statistics() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThis(CloseChatEvent event) {
        Log.e(TAG, "\u804a\u5929\u9875CloseChatEvent\u9500\u6bc1");
        finish();
    }

    @Override
    public void sendCustomMessage(String fromUserName, String fromUserId, String id, String time, String content, String cdate, String answerType, String fromType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("comment_type", "2");
        map.put("comments", mChatLayout.getInputLayout().mTextInput.getText());
        HttpImpl.postParams().url(UrlConstant.SEND_ANSWER).request(new OkHttpBaseRequest(map)).bind(this)
                .build()
                .enqueue(new OkRequestCallback<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {
                        if (response.error_code == 0) {
                            sendAnswerCustomMessage(fromUserName, fromUserId, id, time, mChatLayout.getInputLayout().mTextInput.getText().toString().trim(), cdate, answerType
                                    , fromType);
                        } else {
                            ToastUtils.showShort(ChatActivity.this, response.error_msg);
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    /**
     * Opens the member picker with request code 5. Its result reaches the else branch of
     * onActivityResult, which appends the chosen name to the input.
     */
    private void goAt(int position) {
        Intent intent = new Intent(this, SelectiveReminderActivity.class);
        intent.putExtra("group_id", mChatInfo.getId());
        intent.putExtra(SelectiveReminderActivity.WHERE_FROM, position);
        startActivityForResult(intent, 5);
    }

    /**
     * Set by onTouch when a drag moves more than 10 px. ACTION_UP reads it to tell a drag from a
     * tap.
     */
    private boolean isMove = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 4000 with RESULT_OK is the Matisse picker result. Every other result that
        // carries an Intent appends its key_name extra and a space to the input.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            // These resets start a new batch at delay 0 and index 0. Queued runnables from an
            // earlier batch would read the cleared list.
            pos = 0;
            position = 0;
            pathList.clear();
            final InputLayout.MessageHandler handler = mChatLayout.getInputLayout().getMessageHandler();
            Log.e("LHD", "onActivityResult path\u5730\u5740 = " + Matisse.obtainPathResult(intent).toString());
            Log.e("LHD", "onActivityResult uri\u5730\u5740 = " + Matisse.obtainResult(intent).toString());
            List<String> path = Matisse.obtainPathResult(intent);
            List<Uri> uri = Matisse.obtainResult(intent);
            // Matisse returns the path list and the Uri list in the same order, so index i links a
            // Uri to its file path. Images are sent at once, while videos are checked and queued.
            for (int i = 0; i < uri.size(); i++) {
                if (String.valueOf(uri.get(i)).contains("image")) {
                    MessageInfo msg = MessageInfoUtil.buildImageMessage(uri.get(i), true);
                    if (handler != null) {
                        handler.sendMessage(msg);
                        mChatLayout.getInputLayout().hideSoftInput();
                    }
                } else if (String.valueOf(uri.get(i)).contains("video")) {
                    showPath = path.get(i);
                    if (fileIsExists(showPath)) {
                        pathList.add(showPath);
                        // Videos are sent one after another, 1.3 seconds apart
                        upLoadDataRun = new Runnable() {
                            @Override
                            public void run() {
                                showPath = pathList.get(position);
                                position++;
                                Log.e("TAG", "onActivityResult: \u5f53\u524dvideoPath" + showPath);
                                // The first frame becomes the message thumbnail. A null frame
                                // shows a toast and skips this video, but position has already
                                // moved on, so the next runnable sends the next path.
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(new File(showPath).getAbsolutePath());
                                Bitmap firstbitmap = media.getFrameAtTime();
                                Log.e(TAG, "firstbitmap:" + firstbitmap);
                                if (firstbitmap == null) {
                                    ToastUtil.toastLongMessage("\u5f53\u524d\u89c6\u9891\u6587\u4ef6\u635f\u574f");
                                    return;
                                }
                                // The frame is saved under the "JCamera" name and the returned
                                // path is used as the cover. Width and height come from the same
                                // bitmap.
                                String frameCover = FileUtil.saveBitmap("JCamera", firstbitmap);
                                File file = new File(showPath);
                                MediaPlayer mediaPlayer = getVideoMediaPlayer(file);
                                // Duration is 0 when no MediaPlayer could be created, and the
                                // message is still sent.
                                long durationValue = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
                                Log.e("TAG", "onActivityResult: \u7b2c\u4e00\u9488\u7167\u7247" + frameCover + "----" + System.currentTimeMillis());
                                MessageInfo msg = MessageInfoUtil.buildVideoMessage(frameCover, showPath, firstbitmap
                                        .getWidth(), firstbitmap.getHeight(), durationValue);
                                if (handler != null) {
                                    handler.sendMessage(msg);
                                    mChatLayout.getInputLayout().hideSoftInput();
                                }
                            }
                        };
                        upLoadDataHandle.postDelayed(upLoadDataRun, pos);
                        pos += 1300;
                    }

                }
            }
        } else {
            if (intent != null) {
                // The picked name plus a space is appended at the end of the current text, the
                // cursor moves to the end, and the keyboard opens after the 500 ms delay.
                mChatLayout.getInputLayout().mTextInput.setText(mChatLayout.getInputLayout().mTextInput.getText() + intent.getStringExtra("key_name") + " ");
                mChatLayout.getInputLayout().mTextInput.setSelection(mChatLayout.getInputLayout().mTextInput.getText().length());
                delayShowSoftInputInput();
            }
        }
    }

    /**
     * Returns true only for an existing file of at most 20,000,000 bytes. A 19,500,000-byte file
     * passes, while a missing file or one of 20,000,001 bytes fails with a toast. Any exception
     * returns false with no toast.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File file = new File(strFile);
            if (!file.exists()) {
                ToastUtil.toastShortMessage("\u8be5\u6587\u4ef6\u4e0d\u5b58\u5728");
                return false;
            }
            if (file.length() <= 20000000) {
                return true;
            } else {
                ToastUtil.toastShortMessage("\u4e0d\u652f\u6301\u53d1\u9001\u5927\u4e8e20M\u7684\u6587\u4ef6");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MediaPlayer.create returns null when it cannot open the file, and a thrown exception also
     * leaves null. Callers must handle both.
     */
    private MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    /**
     * Returns the first frame from the given data source, or null when none can be decoded. The
     * retriever is released before returning.
     */
    public Bitmap getBitmapFormUrl(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(url);
        Bitmap bitmap = retriever.getFrameAtTime();
        try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        return bitmap;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTeamData(ImLoginSuccessEvent event) {
        // Flag 3 only checks the IM login state. Any other flag, including the 5 posted after
        // quitting a group, rebuilds the layout without reloading comments.
        if (event.flag == 3) {
            getIMLoginStatus();
        } else {
            initChatlayout(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThis(ChatLayoutSelectCampEvent event) {
        finish();
        Log.e(TAG, "\u804a\u5929\u9875ChatLayoutSelectCampEvent\u9500\u6bc1");
    }


    private void getIMLoginStatus() {
        // 3 is the IM SDK's logged-out status; in that case LoginInAgainIMEvent is posted and
        // nothing else happens here.
        if (V2TIMManager.getInstance().getLoginStatus() == 3) {
            EventBus.getDefault().post(new LoginInAgainIMEvent());
        }
    }

    private void getCommentsNum() {
        messagesList = new ArrayList<>();
        messagesList.clear();
        // The UN_READ extra is a long unread count. With 0, the new-comment hint depends only on
        // the stored unread list for this group.
        if (getIntent().getLongExtra(UN_READ, 0) == 0) {
            if (BizSharedPreferencesUtils.getUnreadCommentList(mChatInfo.getId()).size() == 0) {
                mChatLayout.getInputLayout().rl_new_comment.setVisibility(View.GONE);
            } else {
                setNewCommentsLayoutHide();
            }
        } else {
            // Otherwise that many latest group messages are fetched, starting from the newest
            // because the last message argument is null. The count is cast to int.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(mChatInfo.getId(), (int) getIntent().getLongExtra(UN_READ, 0), null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    for (int i = 0; i < v2TIMMessages.size(); i++) {
                        if (v2TIMMessages.get(i).getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                            V2TIMCustomElem customElem = v2TIMMessages.get(i).getCustomElem();
                            JSONObject json = null;
                            try {
                                json = new JSONObject(new String(customElem.getData()));
                                JSONObject jsonObject = json.getJSONObject("data");
                                String type = json.getString("type");
                                // Only custom messages of type 11 or 13 whose data.user_id is the
                                // current user become notification models. Each one is appended
                                // and the whole list is saved again before the hint is refreshed.
                                if ("11".equals(type) || "13".equals(type)) {
                                    if (jsonObject.getString("user_id").equals(BizSharedPreferencesUtils.getUserInfo().user_id)) {
                                        LookChatMessageModel model = new LookChatMessageModel();
                                        // index is the message's position in the fetched batch and
                                        // time_stemp is the IM timestamp in seconds, which
                                        // setNewCommentsLayoutHide compares with the current time.
                                        model.index = i;
                                        model.time_stemp = v2TIMMessages.get(i).getTimestamp();
                                        model.time = jsonObject.getString("time");
                                        model.cdate = jsonObject.getString("cdate");
                                        model.from_user_id = jsonObject.getString("from_user_id");
                                        model.id = jsonObject.getString("id");
                                        model.remark = jsonObject.getString("remark");
                                        model.type = type;
                                        // type is already 11 or 13 here, so contains acts as
                                        // equality: 11 carries food_type and 13 carries
                                        // sport_type.
                                        if ("11".contains(type)) {
                                            model.food_type = jsonObject.getString("food_type");
                                        } else if ("13".contains(type)) {
                                            model.sport_type = jsonObject.getString("sport_type");
                                        }
                                        messagesList.add(model);
                                        BizSharedPreferencesUtils.setCommentList(mChatInfo.getId(), messagesList);
                                        setNewCommentsLayoutHide();
                                    } else {
                                        if (BizSharedPreferencesUtils.getUnreadCommentList(mChatInfo.getId()).size() == 0) {
                                            mChatLayout.getInputLayout().rl_new_comment.setVisibility(View.GONE);
                                        } else {
                                            setNewCommentsLayoutHide();
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (BizSharedPreferencesUtils.getUnreadCommentList(mChatInfo.getId()).size() == 0) {
                                mChatLayout.getInputLayout().rl_new_comment.setVisibility(View.GONE);
                            } else {
                                setNewCommentsLayoutHide();
                            }
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });

        }
    }

    // The new comment hint is only shown for comments younger than three hours
    private void setNewCommentsLayoutHide() {
        // Seconds since the last stored comment, turned into whole minutes and compared with 180.
        // For example, 10,860 s is 181 minutes and hides the hint, while 10,799 s is 179 minutes
        // and shows it. It reads the last list element, so the stored list must not be empty when
        // this runs.
        long l = System.currentTimeMillis() / 1000 - BizSharedPreferencesUtils.getUnreadCommentList(mChatInfo.getId()).get(BizSharedPreferencesUtils.getUnreadCommentList(mChatInfo.getId()).size() - 1).time_stemp;
        if ((l / 60) > 3 * 60) {
            mChatLayout.getInputLayout().rl_new_comment.setVisibility(View.GONE);
        } else {
            mChatLayout.getInputLayout().rl_new_comment.setVisibility(View.VISIBLE);
            mChatLayout.getInputLayout().tv_comment_num.setText("\u60a8\u6536\u5230\u4e86\u65b0\u7684\u6253\u5361\u70b9\u8bc4");
        }
    }

    /**
     * Runs from onCreate, from clock-in and login events, and after an answer is sent. Each run
     * looks up the layout again, reinitializes it, registers the unread watcher and rewires every
     * listener. mTitleBar must be set before setTitleBarAndStatusColor and initListener, which
     * both use it.
     */
    private void initChatlayout(boolean isShowMessage) {
        getIMLoginStatus();
        mChatLayout = findViewById(R.id.chat_layout);
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        // The returned instance is discarded; the call only makes sure the group chat manager
        // singleton exists.
        GroupChatManagerKit.getInstance();
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mChatLayout.getMessageLayout().setAvatarRadius(90);
        mTitleBar = mChatLayout.getTitleBar();
        if (mChatInfo.getId() != null) {
            mChatLayout.getGroupid(mChatInfo.getId());
        }
        setTitleBarAndStatusColor();
        // Type 1 chats, such as the adviser chat opened after quitting a group, hide the group
        // controls and check camp access. Groups show the more button unless this is a
        // consultation chat.
        if (mChatInfo.getType() == 1) {
            mTitleBar.hiddenCenterImg(false);
            mTitleBar.iconArrow.setVisibility(View.GONE);
            mTitleBar.ll_more.setVisibility(View.GONE);
            requestHaveAccessCamp();
        } else if (!isConsultationChat) {
            mTitleBar.ll_more.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.ll_more.setVisibility(View.GONE);
        }

        if (isShowMessage) {
            getCommentsNum();
        }

        // The "admin" conversation gets no input area.
        if (mChatInfo != null && mChatInfo.getId() != null && mChatInfo.getId().equals("admin")) {
            mChatLayout.getInputLayout().setVisibility(View.GONE);
        }
        // This activity receives sendCustomMessage and joinGroup from the input layout.
        mChatLayout.getInputLayout().setMessageCustomHandler(this);
        initListener();
    }

    private void setTitleBarAndStatusColor() {
        // Does nothing outside consultation chats. Inside one, it hides voice input, shows the
        // status strip and switches the title to the consultation header. It then loads the order
        // once immediately and starts the 10-second polling. Because every initChatlayout call
        // repeats this, a rebuild restarts both.
        String oder_id = getIntent().getStringExtra("order_id");
        if (isConsultationChat) {
            mChatLayout.getInputLayout().setIsConsultationChat(true);
            mChatLayout.getInputLayout().mAudioInputSwitchButton.setVisibility(View.GONE);
            mChatLayout.consultationStatusLayout.setVisibility(View.VISIBLE);
            Window window = getWindow();
            // White, non-translucent status bar for consultation chats
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            mTitleBar.mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.chart_belowView.setVisibility(View.GONE);
            mTitleBar.mLayoutTitle.setVisibility(View.GONE);
            mTitleBar.mConsultationTitle.setVisibility(View.VISIBLE);
            initOrderDetailsRequest(oder_id);
            checkConsultatationStatus(oder_id);
        }
    }

    /**
     * Counts down to the order's end time, ticking every 10 seconds. With a server start time the
     * length is end minus start, otherwise end minus the local clock. For example, an end 25
     * minutes after start gives 1,500,000 ms. Any earlier timer is cancelled, so each poll
     * restarts the countdown instead of stacking timers.
     */
    private void countDownTime(int status, String logoUrl, String doctorName, String endTime, String startTime) {
        long stamp;
        if (TextUtils.isEmpty(startTime)) {
            stamp = TimeUtil.dateToStamp(endTime) - System.currentTimeMillis();
        } else {
            stamp = TimeUtil.dateToStamp(endTime) - TimeUtil.dateToStamp(startTime);
        }
        if (countDownTimerUtil != null) {
            countDownTimerUtil.cancel();
        }
        countDownTimerUtil = new CountDownTimerUtil(stamp, 10 * 1000);
        countDownTimerUtil.setOnCountDownTimerFinishListener(new CountDownTimerUtil.OnCountDownTimerFinishListener() {
            @Override
            public void onFinish() {
                // When time runs out, the screen leaves for the chat record page, unless it is
                // already finishing.
                countDownTimerUtil.cancel();
                if (!isFinishing()){
                    countDownFinish(doctorName, logoUrl);
                }
            }

            @Override
            public void onTickFinish(long millisUntilFinished) {
                // The substrings expect formatTime to give two-digit hours, a separator and
                // two-digit minutes. For example, "00:24:50" gives hours "00" and minutes 24,
                // which is shown as 25.
                String format = countDownTimerUtil.formatTime(millisUntilFinished);
                String hours = format.substring(0, 2);
                String min = format.substring(3, 5);
                int minNum = Integer.valueOf(min);
                // Status 2 hides the input while the status strip counts down the doctor's
                // acceptance window. Status 3 shows the input and counts down the remaining
                // consultation time. Other statuses change nothing on each tick.
                if (status == 2) {
                    mChatLayout.getInputLayout().setVisibility(View.GONE);
                    String shotTimeStr;
                    // Under an hour the remaining minutes are rounded up
                    if (hours.equals("00")) {
                        shotTimeStr = "\u7b49\u5f85\u533b\u751f\u63a5\u8bca\uff0c" + (minNum + 1) + "\u5206\u949f\u5185\u672a\u63a5\u8bca\u5c06\u81ea\u52a8\u53d6\u6d88";
                    } else {
                        shotTimeStr = "\u7b49\u5f85\u533b\u751f\u63a5\u8bca\uff0c" + hours + "\u5c0f\u65f6" + (minNum + 1 - 1) + "\u5206\u949f\u5185\u672a\u63a5\u8bca\u5c06\u81ea\u52a8\u53d6\u6d88";
                    }
                    mChatLayout.consultationStatusLayout.tvStatus.setText(shotTimeStr);
                    mChatLayout.consultationStatusLayout.ivStatus.setImageResource(R.mipmap.icon_clock);
                } else if (status == 3) {
                    mChatLayout.getInputLayout().setVisibility(View.VISIBLE);
                    String shotTimeStr;
                    if (hours.equals("00")) {
                        shotTimeStr = "\u54a8\u8be2\u4e2d\uff0c" + (minNum + 1) + "\u5206\u949f\u540e\u54a8\u8be2\u7ed3\u675f";
                    } else {
                        shotTimeStr = "\u54a8\u8be2\u4e2d\uff0c" + hours + "\u5c0f\u65f6" + (minNum + 1 - 1) + "\u5206\u949f\u540e\u54a8\u8be2\u7ed3\u675f";
                    }
                    mChatLayout.consultationStatusLayout.tvStatus.setText(shotTimeStr);
                    mChatLayout.consultationStatusLayout.ivStatus.setImageResource(R.mipmap.icon_consultation);
                }
            }
        });
        countDownTimerUtil.start();
    }

    private void countDownFinish(String doctorName, String logoUrl) {
        // Opens the chat record with consultation_status "5", this team id and the doctor's name
        // and avatar, then finishes this chat.
        Intent intent = new Intent(this, ChatRecordActivity.class);
        intent.putExtra("consultation_status", "5");
        intent.putExtra("consultation_team_id", teamID);
        intent.putExtra("doctor_name", doctorName);
        intent.putExtra("doctor_avatar", logoUrl);

        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every listener here is installed again on each initChatlayout call, replacing the earlier
     * ones on the same views.
     */
    private void initListener() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChatActivity.this, GroupInfoActivity.class);
                intent.putExtra("group_id", mChatInfo.getId());
                startActivity(intent);
            }
        });
        mChatLayout.getInputLayout().mTextInput.setOnJumpListener(new AtEdittext.OnJumpListener() {
            @Override
            public void goToChooseContact(int type) {
                // Typing @ opens the member picker only in group chats (type 2).
                if (mChatInfo.getType() == 2) {
                    goAt(1);
                }
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChatInfo != null) {
                    // The right icon only opens the member one-to-one list in health-team chats, a
                    // flag set in requestTeamInfo. A null ChatInfo shows a retry toast instead.
                    if (isHealthTeam) {
                        Intent intent = new Intent(ChatActivity.this, C2CChatActivity.class);
                        intent.putExtra("group_id", mChatInfo.getId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.toastLongMessage("\u8bf7\u7a0d\u540e\u518d\u8bd5\u8bd5~");
                }
            }
        });
        mChatLayout.getInputLayout().rl_new_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the clock-in detail for the most recent stored notification, using the
                // food page for type 11 and the sport page for type 13, with FROM_TO 3. The stored
                // list is then emptied so the hint does not come back for the same comments.
                List<LookChatMessageModel> newCommentslist = new ArrayList<>();
                newCommentslist.clear();
                newCommentslist.addAll(BizSharedPreferencesUtils.getUnreadCommentList(mChatInfo.getId()));
                mChatLayout.getInputLayout().rl_new_comment.setVisibility(View.GONE);
                if ("11".contains(newCommentslist.get(newCommentslist.size() - 1).type)) {
                    Intent intent = new Intent(ChatActivity.this, FoodClockInActivity.class);
                    intent.putExtra("groupid", newCommentslist.get(newCommentslist.size() - 1).group_id);
                    intent.putExtra("time", newCommentslist.get(newCommentslist.size() - 1).time);
                    intent.putExtra("cdate", newCommentslist.get(newCommentslist.size() - 1).cdate);
                    intent.putExtra("from_user_id", newCommentslist.get(newCommentslist.size() - 1).from_user_id);
                    intent.putExtra("food_type", newCommentslist.get(newCommentslist.size() - 1).food_type);
                    intent.putExtra("remark", newCommentslist.get(newCommentslist.size() - 1).remark);
                    intent.putExtra("id", newCommentslist.get(newCommentslist.size() - 1).id);
                    intent.putExtra(FoodClockInActivity.FROM_TO, 3);
                    startActivity(intent);
                } else if ("13".contains(newCommentslist.get(newCommentslist.size() - 1).type)) {
                    Intent intent = new Intent(ChatActivity.this, SportClockInActivity.class);
                    intent.putExtra("groupid", newCommentslist.get(newCommentslist.size() - 1).group_id);
                    intent.putExtra("time", newCommentslist.get(newCommentslist.size() - 1).time);
                    intent.putExtra("cdate", newCommentslist.get(newCommentslist.size() - 1).cdate);
                    intent.putExtra("from_user_id", newCommentslist.get(newCommentslist.size() - 1).from_user_id);
                    intent.putExtra("sport_type", newCommentslist.get(newCommentslist.size() - 1).sport_type);
                    intent.putExtra("remark", newCommentslist.get(newCommentslist.size() - 1).remark);
                    intent.putExtra("id", newCommentslist.get(newCommentslist.size() - 1).id);
                    intent.putExtra(SportClockInActivity.FROM_TO, 3);
                    startActivity(intent);
                }
                Log.e("ChatActivity", "\u70b9\u51fb\u7684id\uff1a" + newCommentslist.get(newCommentslist.size() - 1).id);
                newCommentslist.clear();
                BizSharedPreferencesUtils.setCommentList(mChatInfo.getId(), newCommentslist);
            }
        });
        mChatLayout.tv_select_camp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camp selection page opens with WHERE_FROM 102 and flag 4.
                Intent intent2 = new Intent(ChatActivity.this, FiveCarriagesWebActivity.class);
                intent2.putExtra("url", UrlConstant.SELECT_CAMP);
                intent2.putExtra(FiveCarriagesWebActivity.WHERE_FROM, 102);
                intent2.putExtra("flag", 4);

                startActivity(intent2);
            }
        });
        mChatLayout.tvToHealthC2C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the quit dialog built in onCreate; confirming leaves the group and
                // switches to the adviser chat.
                quitGroupDialog.show();
            }
        });
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The recall limit from getEecallTime is converted by TimeUtil.getMillisecondData
                // and passed to the pop-up menu together with the item position shifted down by
                // one.
                int eecallTime = TimeUtil.getMillisecondData(getEecallTime());
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, eecallTime);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo != null) {
                    V2TIMMessage message = messageInfo.getTIMMessage();
                    if (message == null) {
                        return;
                    }
                }
            }

            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                String text = messageInfo.getExtra().toString();
                String regex = "([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://|[wW]{3}.|[wW][aA][pP].|[fF][tT][pP].|[fF][iI][lL][eE].)[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(text);
                if (matcher.find()) {
                    if (AudioPlayer.getInstance().isPlayingRecord()) {
                        AudioPlayer.getInstance().stopPlayRecord(true);
                    }
                    Intent intent1 = new Intent(ChatActivity.this, FiveCarriagesWebActivity.class);
                    intent1.putExtra("flag", 1);
                    // contains("http") also covers https links, which are passed on unchanged.
                    if (matcher.group().contains("http")) {
                        intent1.putExtra("url", matcher.group());
                    } else {
                        intent1.putExtra("url", "http://" + matcher.group());
                    }
                    // jd.com links are opened outside the app
                    if (matcher.group().contains("jd.com")) {
                        Uri uri;
                        if (matcher.group().contains("http")) {
                            uri = Uri.parse(matcher.group());
                        } else {
                            uri = Uri.parse("http://" + matcher.group());
                        }
                        // The jd.com link goes out as a plain VIEW intent so that another app can
                        // handle it. Other links open in FiveCarriagesWebActivity with flag 1.
                        Intent joinLinkActivityIntent = new Intent();
                        joinLinkActivityIntent.setAction("android.intent.action.VIEW");
                        joinLinkActivityIntent.setData(uri);
                        startActivity(joinLinkActivityIntent);
                    } else {
                        Log.e("ChatActivity", "matcher.group():" + matcher.group());
                        startActivity(intent1);
                    }
                }
            }

            @Override
            public void onMessageDoubleClick(View view, int position, MessageInfo messageInfo) {
                if (AudioPlayer.getInstance().isPlayingRecord()) {
                    AudioPlayer.getInstance().stopPlayRecord(true);
                }
                // The full-screen text page is started by class name with FLAG_ACTIVITY_NEW_TASK,
                // after any voice playback has stopped.
                Intent intent = new Intent();
                intent.setClassName(ChatActivity.this, "com.tencent.qcloud.tim.uikit.modules.chat.TextFullScreenActivity");
                intent.putExtra("content", messageInfo.getExtra().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
                // In group chats, long-pressing an avatar looks up that member's nickname, appends
                // "@" plus the nickname and a space to the input, and opens the keyboard after the
                // usual delay.
                if (mChatInfo.getType() == 2) {
                    List<String> uIDList = new ArrayList<>();
                    uIDList.clear();
                    uIDList.add(messageInfo.getFromUser());
                    V2TIMManager.getGroupManager().getGroupMembersInfo(mChatInfo.getId(), uIDList, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                            mChatLayout.getInputLayout().mTextInput.setText(mChatLayout.getInputLayout().mTextInput.getText() + "@" + v2TIMGroupMemberFullInfos.get(0).getNickName() + " ");
                            mChatLayout.getInputLayout().mTextInput.setSelection(mChatLayout.getInputLayout().mTextInput.getText().length());
                            delayShowSoftInputInput();
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
            }

            @Override
            public void onCustomMessageLongClick(View view, int position, MessageInfo messageInfo) {
                int eecallTime = TimeUtil.getMillisecondData(getEecallTime());
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, eecallTime);
            }

            @Override
            public void onCustomAnswerClick(String id, String user_name, String from_user_id, String time, String remark, String cdate, String type, String fromType) {
                // Shows the reply bar with the asker's name and question and stores the answer
                // context in the input layout. sendCustomMessage later receives that context when
                // the answer is sent.
                mChatLayout.getInputLayout().rl_reply.setVisibility(View.VISIBLE);
                mChatLayout.getInputLayout().tv_reply.setText("(\u63d0\u95ee-" + user_name + "): " + remark);
                mChatLayout.getInputLayout().showSoftInput();
                mChatLayout.getInputLayout().setAnswerData(from_user_id, user_name, time, id, remark, cdate, type, fromType);
            }

            @Override
            public void onVideoPlayClick(MessageInfo messageInfo, String videoPic) {
                if (!isFinishing()) {
                    if (AudioPlayer.getInstance().isPlayingRecord()) {
                        AudioPlayer.getInstance().stopPlayRecord(true);
                    }
                    Intent intent = new Intent(ChatActivity.this, IMVideoPlayerActivity.class);
                    if (videoPic.equals("")) {
                        intent.putExtra("camera_video_path", messageInfo.getDataUri());
                    } else {
                        intent.putExtra("camera_video_path", Uri.parse(videoPic));
                    }
                    startActivity(intent);
                }

            }

            @Override
            public void onInviteForConsultation(MessageInfo messageInfo, String chatId, String orderId) {
                Log.e("SJL", "\u70b9\u51fb\u9080\u8bf7\u95ee\u8bca");
                // The invitation manager receives this activity, the order id and the chat id.
                InviteConsultationManager.getInstance().initData(ChatActivity.this, orderId, chatId);
            }
        });
        mChatLayout.getInputLayout().iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the reply bar clears the stored answer context with empty strings, so
                // the next send is an ordinary message.
                mChatLayout.getInputLayout().rl_reply.setVisibility(View.GONE);
                mChatLayout.getInputLayout().hideSoftInput();
                mChatLayout.getInputLayout().setAnswerData("", "", "", "", "", "", "", "");
            }
        });
    }

    public int getEecallTime() {
        // An empty stored limit falls back to "2". A non-numeric value would make parseInt throw
        // NumberFormatException.
        String imRevokeLimit = BizSharedPreferencesUtils.getImRevokeLimit();
        int eecallTime = Integer.parseInt(StringUtils.isEmpty(imRevokeLimit) ? "2" : imRevokeLimit);
        return eecallTime;
    }


    private void requestTeamInfo(String id) {
        HashMap<String, Object> params = new HashMap<>();
        // The response sets health-team mode. Only team type "21" in a group chat turns it on,
        // which shows the member-list icon and starts the unread count and the dissolve-days
        // request. Any other team type clears the mode and hides the badge.
        params.put("group_id", Base64Object.stringToBase64(id));
        HttpImpl.get().url(UrlConstant.TEAM_INFO).request(new OkHttpBaseRequest(params)).bind(this)
                .load(null).build()
                .enqueue(new OkRequestCallback<TeamInfoModel>() {
                    @Override
                    public void onResponse(TeamInfoModel response) {
                        if (response.error_code == 0 && response.data != null) {

                            // Only teams with clock-in enabled pass the group id and flag to the
                            // input layout, and only while the layout still exists.
                            if (response.data.team.flag_info.is_clockin) {
                                if (isHide == 1 && !BizSharedPreferencesUtils.getUserIdentity().equals("0") && BizSharedPreferencesUtils.getUserIdentity().equals("")) {
                                }
                                if (mChatLayout != null) {
                                    if (mChatLayout.getInputLayout() != null) {
                                        mChatLayout.getInputLayout().getGroupId(mChatInfo.getId(), response.data.team.flag_info.is_clockin);
                                    }
                                }
                            }
                            // One-to-one chats hide img_develop and never enter health-team mode.
                            if (mChatInfo.getType() == 1) {
                                mChatLayout.img_develop.setVisibility(View.GONE);
                            } else {
                                if (response.data.team.type.equals("21")) {
                                    isHealthTeam = true;
                                    mTitleBar.getRightGroup().setVisibility(View.VISIBLE);
                                    mTitleBar.setRightIcon(R.mipmap.icon_memberlist);
                                    getC2Cunread(mChatInfo.getId());
                                    requestToHealthC2CDays(mChatInfo.getId());

                                } else {
                                    isHealthTeam = false;
                                    mTitleBar.tv_unread.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {

                    }
                });
    }

    private void sendAnswerCustomMessage(String fromUserName, String fromUserId, String id, String time, String remark, String cdate, String answerType, String fromType) {
        // Builds a custom message of the form {"type":"14","data":{...}}. The data holds the
        // answer, the question's time, date, type and id, the asker's id and origin, and the
        // current user's nickname and id. The second argument to buildCustomMessage is a prefixed
        // copy of the answer used as the message description.
        try {
            JSONObject custom = new JSONObject();
            JSONObject datas = new JSONObject();
            custom.put("type", "14");
            datas.put("group_id", mChatInfo.getId());
            datas.put("answer", remark);
            datas.put("time", time);
            datas.put("cdate", cdate);
            datas.put("answer_type", answerType);
            datas.put("id", id);
            datas.put("from_user_id", fromUserId);
            datas.put("from_type", fromType);
            datas.put("user_name", BizSharedPreferencesUtils.getUserInfo().nick_name);
            datas.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
            custom.put("data", datas);
            V2TIMMessage message = MessageInfoUtil.buildCustomMessage(custom.toString(), "[\u63d0\u95ee] " + remark).getTIMMessage();
            V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
            info.setExt(new Gson().toJson("\u5206\u4eab").getBytes());
            info.setAndroidOPPOChannelID("tuikit");
            // Sent to the group, with no single receiver, at default priority and not limited to
            // online users. The offline push info carries a JSON-encoded extension and the
            // "tuikit" OPPO channel.
            V2TIMManager.getMessageManager().sendMessage(message, null, mChatInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, new V2TIMSendCallback<V2TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtils.showShort(ChatActivity.this, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u6253\u5361");
                }

                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    // After a successful send the layout is rebuilt, and the reply bar, the stored
                    // answer context and the input text are cleared.
                    initChatlayout(false);
                    mChatLayout.getInputLayout().hideSoftInput();
                    mChatLayout.getInputLayout().rl_reply.setVisibility(View.GONE);
                    mChatLayout.getInputLayout().setAnswerData("", "", "", "", "", "", "", "");
                    mChatLayout.getInputLayout().mTextInput.setText("");
                }

                @Override
                public void onProgress(int i) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only type 1 chats call this. A successful response shows the select-camp bar when the
     * isHealthAdvice extra was set, and a non-zero error hides it. A successful response without
     * that extra leaves the bar unchanged.
     */
    private void requestHaveAccessCamp() {
        HashMap<String, Object> params = new HashMap<>();
        HttpImpl.get().url(UrlConstant.GET_SERVIEC_ALL).request(new OkHttpBaseRequest(params))
                .bind(this).load(null).build().enqueue(new OkRequestCallback<AllServiceModel>() {
            @Override
            public void onResponse(AllServiceModel response) {
                if (response.error_code == 0) {
                    if (isHealthAdvice) {
                        mChatLayout.rlSelectCamp.setVisibility(View.VISIBLE);
                    }
                } else {
                    mChatLayout.rlSelectCamp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception error) {

            }
        });
    }

    // Shows how many days remain until the health team is dissolved
    private void requestToHealthC2CDays(String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("group_id", Base64Object.stringToBase64(id));
        HttpImpl.get().url(UrlConstant.DISSMIS_HEALTH_TEAM_DAYS).request(new OkHttpBaseRequest(params))
                .bind(this).build().enqueue(new OkRequestCallback<UserCampDetailModel>() {
            @Override
            public void onResponse(UserCampDetailModel response) {
                if (response.error_code == 0) {
                    // "".contains(s) is true only when s is empty, so an empty expiry date hides
                    // the dissolve bar.
                    if ("".contains(response.data.to_expire_team_at)) {
                        mChatLayout.rlToHealthC2C.setVisibility(View.GONE);
                    } else {
                        try {
                            mChatLayout.groupNoticeLayout.setVisibility(View.GONE);
                            // Days are whole days left, truncated. An expiry 2.5 days ahead gives
                            // 216,000 s and 2 days, while 10 hours ahead gives 0 and the "today"
                            // text. A negative value sets neither text, yet the bar is still shown
                            // below.
                            long stamp = Long.parseLong(DateUtils.dateToStamp(response.data.to_expire_team_at));
                            int t = (int) ((stamp / 1000) - (System.currentTimeMillis() / 1000));
                            int days = t / 60 / 60 / 24;
                            Log.e("ChatActivity", "\u5269\u4f59\u89e3\u6563\u5929\u6570\uff1a" + days);
                            // Identity "0" gets the text that offers the switch button; other
                            // identities get a text without the button.
                            if ("0".equals(BizSharedPreferencesUtils.getUserIdentity())) {
                                if (days > 0) {
                                    mChatLayout.tvDays.setText("\u8bad\u7ec3\u8425\u5df2\u7ed3\u675f,\u5065\u5eb7\u56e2\u961f\u5c06\u5728" + days + "\u5929\u540e\u505c\u6b62\u670d\u52a1\n\u5c4a\u65f6\u5c06\u4e3a\u60a8\u8f6c\u63a5\u5065\u5eb7\u987e\u95ee");
                                    mChatLayout.tvToHealthC2C.setVisibility(View.VISIBLE);
                                } else if (days == 0) {
                                    mChatLayout.tvDays.setText("\u8bad\u7ec3\u8425\u5df2\u7ed3\u675f,\u5065\u5eb7\u56e2\u961f\u5c06\u5728\u4eca\u5929\u540e\u505c\u6b62\u670d\u52a1\n\u5c4a\u65f6\u5c06\u4e3a\u60a8\u8f6c\u63a5\u5065\u5eb7\u987e\u95ee");
                                    mChatLayout.tvToHealthC2C.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (days > 0) {
                                    mChatLayout.tvDays.setText("\u7528\u6237\u7684\u8bad\u7ec3\u8425\u5df2\u7ed3\u675f\uff0c\u5065\u5eb7\u56e2\u961f\u5c06\u5728" + days + "\u5929\u540e\u89e3\u6563");
                                    mChatLayout.tvToHealthC2C.setVisibility(View.GONE);
                                } else if (days == 0) {
                                    mChatLayout.tvDays.setText("\u7528\u6237\u7684\u8bad\u7ec3\u8425\u5df2\u7ed3\u675f\uff0c\u5065\u5eb7\u56e2\u961f\u5c06\u5728\u4eca\u5929\u540e\u89e3\u6563");
                                    mChatLayout.tvToHealthC2C.setVisibility(View.GONE);
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Runs even when the date cannot be parsed, so the bar appears whenever
                        // the expiry date is not empty.
                        mChatLayout.rlToHealthC2C.setVisibility(View.VISIBLE);
                    }

                } else {
                    mChatLayout.rlToHealthC2C.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception error) {
            }
        });
    }

    /**
     * Loads the consultation order and updates the doctor header and countdown.
     */
    private void initOrderDetailsRequest(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDER_INFO).bind(this).load(null)
                .request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<InquiryOrderMode>() {
            @Override
            public void onResponse(InquiryOrderMode inquiryOrderMode) {
                // Only status 2 and 3 get an end time: rev_expired_at for status 2 and
                // delivered_at for status 3. The server's now field is used as the countdown
                // start.
                if (inquiryOrderMode.getError_code() == 0 && inquiryOrderMode.getData().getStatus() != null) {
                    int status = Integer.valueOf(inquiryOrderMode.getData().getStatus());
                    String startTime = StringUtils.safeString(inquiryOrderMode.getData().getNow());
                    String endTime = "";
                    if (status == 2) {
                        endTime = inquiryOrderMode.getData().getRev_expired_at();
                    } else if (status == 3) {
                        endTime = inquiryOrderMode.getData().getDelivered_at();
                    }

                    // Polling stops once the consultation is in progress
                    if (status == 3) {
                        if (checkConsultationStatusRun != null && checkConsultationStatusRun != null) {
                            checkConsultationStatusHandler.removeCallbacks(checkConsultationStatusRun);
                        }
                    }

                    // The doctor's avatar and name go into the title bar only while it exists, but
                    // the countdown restarts on every successful poll.
                    if (mTitleBar != null) {
                        GlideUtils.showHeadImg(ChatActivity.this, mTitleBar.ivUserHead, inquiryOrderMode.getData().getDoctor_info().getAvatar());
                        mTitleBar.tvUserName.setText(inquiryOrderMode.getData().getDoctor_info().getReal_name());
                    }
                    countDownTime(status, inquiryOrderMode.getData().getDoctor_info().getAvatar(), inquiryOrderMode.getData().getDoctor_info().getReal_name(), endTime, startTime);
                }
            }

            @Override
            public void onError(Exception error) {

            }
        });
    }


    @Override
    public void joinGroup(int type) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setInputText(SelectiveReminderEvent event) {

    }

    public void getOrderList(String socialId) {
        // The entrance becomes visible whether the request succeeds or fails. orderListBeans is
        // replaced only by a non-empty list, so an empty response keeps any earlier value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", BizSharedPreferencesUtils.getUserInfo().user_id);
        params.put("social_id", socialId);
        HttpImpl.get(UrlConstant.DRSERVICE_GET_ORDERLIST).bind(this).load(null)
                .request(new OkHttpBaseRequest(params)).enqueue(new OkRequestCallback<DrserviceOrderListModel>() {
            @Override
            public void onResponse(DrserviceOrderListModel orderListModel) {
                chatEntranceLayout.setVisibility(View.VISIBLE);
                DrserviceOrderListModel.DataBean data = orderListModel.getData();
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    orderListBeans = data.getList();
                }

            }

            @Override
            public void onError(Exception error) {
                chatEntranceLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * x1 and y1 are the press position in view coordinates, and x2 and y2 the latest move
     * position. sy holds the last raw screen Y, so each move shifts the view only by the change
     * since the previous event.
     */
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private int sy;

    // The consultation entrance can be dragged vertically; a touch without movement opens it
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.chat_entrance_layout) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    sy = (int) event.getRawY();
                    x1 = event.getX();
                    y1 = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw coordinates are used for the offset because the view itself moves. For
                    // example, raw Y going from 500 to 520 moves the entrance down 20 px.
                    int dy = (int) event.getRawY() - sy;
                    int l = chatEntranceLayout.getLeft();
                    int r = chatEntranceLayout.getRight();
                    int t = chatEntranceLayout.getTop();
                    int b = chatEntranceLayout.getBottom();
                    chatEntranceLayout.layout(l, t + dy, r, b + dy);
                    sy = (int) event.getRawY();
                    x2 = event.getX();
                    y2 = event.getY();
                    // A local movement of more than 10 px in any direction marks the gesture as a
                    // drag, so the release does not open the entrance.
                    if (y1 - y2 > 10) {
                        Log.e("sssssss", "\u5411\u4e0a\u6ed1");
                        isMove = true;

                    } else if (y2 - y1 > 10) {
                        Log.e("sssssss", "\u5411\u4e0b\u6ed1");
                        isMove = true;

                    } else if (x1 - x2 > 10) {
                        Log.e("sssssss", "\u5411\u5de6\u6ed1");
                        isMove = true;

                    } else if (x2 - x1 > 10) {
                        Log.e("sssssss", "\u5411\u53f3\u6ed1");
                        isMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isMove) {
                        clickEntrance();
                    }
                    break;
            }
        }
        // Returning true takes the whole gesture, so the entrance gets every move and the release.
        return true;
    }

    /**
     * Only the first order decides the target. Status 1 or 2 opens the order details, and status 3
     * reopens this activity as the consultation group chat. Any other status, a null first item or
     * no orders at all opens the doctor introduction page.
     */
    private void clickEntrance() {
        if (orderListBeans != null && orderListBeans.size() > 0) {
            DrserviceOrderListModel.DataBean.ListBean listBean = orderListBeans.get(0);
            if (listBean != null) {
                String status = listBean.getStatus();
                if (status.equals("1") || status.equals("2")) {
                    Intent intent = new Intent(ChatActivity.this, InquiryDetailsActivity.class);
                    intent.putExtra("id", listBean.getId());
                    startActivity(intent);
                } else if (status.equals("3")) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(2);
                    // These extras switch the new ChatActivity into consultation mode. order_id
                    // starts the order polling in setTitleBarAndStatusColor, and teamID is used by
                    // the notice request and the chat record page.
                    chatInfo.setId(listBean.getTeam_info().getIm_group_id());
                    chatInfo.setChatName(listBean.getTeam_info().getName());
                    Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.putExtra("teamID", listBean.getTeam_info().getId());
                    intent.putExtra("isConsultationChat", true);
                    intent.putExtra("doctor_name", listBean.getDoctor_info().getReal_name());
                    intent.putExtra("doctor_avatar", listBean.getDoctor_info().getAvatar());
                    intent.putExtra("order_id", listBean.getId());
                    intent.putExtra("consultation_over_time", listBean.getDelivered_at());
                    intent.putExtra("consultation_status", status);
                    startActivity(intent);
                } else {
                    intentGraphicIntroduce();
                }
            } else {
                intentGraphicIntroduce();
            }
        } else {
            intentGraphicIntroduce();
        }
    }

    public void intentGraphicIntroduce() {
        // Depends on the groupListBean extra read in initMoveEntrance; the doctor info is passed
        // as a Serializable together with the socialId group id.
        DoctorInfoModel docker_info = groupListBean.getSocialcircle_info().getDocker_info();
        Intent intent = new Intent(ChatActivity.this, GraphicIntroduceActivity.class);
        intent.putExtra("isDetail", false);
        intent.putExtra("socialId", societyGroupId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctorInfo", docker_info);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
