/*
 * Lets the user pick one of the groups they have joined and forward content to it. initView copies
 * the content's description from the launching intent into fields, asks the IM SDK's group manager
 * for the joined groups, and attaches the adapter only once that request succeeds. Tapping a row
 * opens a ShareToGroupDialog built from those fields and the tapped group, with one argument set
 * when type is "7" and another for every other type. The dialog's callbacks drive the loading
 * dialog, and a confirmed share posts a ClockInEvent and closes the screen.
 */
package com.midelin.healthcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.http_api.v2okhttp.LoadingDialog;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.ClockInEvent;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.view.dialog.ShareToGroupDialog;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:   转发到小组
 */
public class ShareContentToGroupActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate through the generated
     * ShareContentToGroupActivity_ViewBinding, which throws if a layout id is missing.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_righttitle)
    TextView tvRighttitle;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.img_close)
    ImageView imgClose;

    /**
     * Copied from intent extras in initView and handed unchanged to ShareToGroupDialog; a string
     * extra that is absent stays null, and isUseGuideMain defaults to false.
     */
    private boolean isUseGuideMain;
    private String type;
    private String ctype;
    private String img_url;
    private String id;
    private String title;
    /**
     * The fields from here through videoId reach the dialog only on the type "7" path.
     */
    private String videoTimeDuration;  // 视频时长
    private String authNickName;       // 发布作者昵称
    private String authAvatar;         // 发布作者头像
    private String nickName;           // 点赞作者昵称
    private String imageUrl;           // 点赞作者头像
    private String videoImageWidth;//视频图片宽
    private String videoImageHeight;//视频图片高
    private String videoId;//视频ID
    private ShareToGroupDialog shareToGroupDialog;
    /**
     * Joined groups, appended once by the success callback; the adapter indexes it by row
     * position, so the row count equals its size.
     */
    private List<V2TIMGroupInfo> list = new ArrayList<>();
    /**
     * Shown when the dialog reports startSend and dismissed on sendFail.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharecontent_to_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, using the window's decor view as the search root.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        img_url = getIntent().getStringExtra("img_url");
        ctype = getIntent().getStringExtra("ctype");
        isUseGuideMain = getIntent().getBooleanExtra("isUseGuideMain", false);
        videoTimeDuration = getIntent().getStringExtra("videoTimeDuration");
        authNickName = getIntent().getStringExtra("authNickName");
        authAvatar = getIntent().getStringExtra("authAvatar");
        nickName = getIntent().getStringExtra("nickName");
        imageUrl = getIntent().getStringExtra("imageUrl");
        videoImageWidth = getIntent().getStringExtra("videoImageWidth");
        videoImageHeight = getIntent().getStringExtra("videoImageHeight");
        videoId = getIntent().getStringExtra("videoId");

        loadingDialog = new LoadingDialog(this, R.style.MyDialog);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvGroup.setLayoutManager(manager);
        imgClose.setImageResource(R.mipmap.guanbi);
        // The request is asynchronous, and the adapter is set only in onSuccess, so the list stays
        // empty until groups arrive; onError does nothing, leaving no adapter and no rows.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                list.addAll(v2TIMGroupInfos);
                rvGroup.setAdapter(new MyAdapter());

            }

            @Override
            public void onError(int code, String desc) {

            }
        });

        // The heading is set here in code rather than read from the layout.
        tvTitle.setText("选择一个小组");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareToGroupDialog != null) {
            shareToGroupDialog = null;
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row does not take layout params from the
            // RecyclerView.
            View view = View.inflate((parent.getContext()), R.layout.item_select_group, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Only the last row shows the view with id "view"; with three groups, only position 2
            // shows it and positions 0 and 1 hide it.
            if (position==list.size()-1){
                holder.view.setVisibility(View.VISIBLE);
            }else {
                holder.view.setVisibility(View.GONE);
            }
            holder.tv_name.setText(list.get(position).getGroupName());
            GlideUtils.showImg(ShareContentToGroupActivity.this, holder.img_group, list.get(position).getFaceUrl());
            // The listener captures the position at bind time and uses it to read the tapped group
            // from list.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "7" path passes the literal "7", the video fields and the group's ID and
                    // face URL but not its name; other types pass the group's name too, along with
                    // type, title, img_url, id, ctype and isUseGuideMain.
                    if (TextUtils.equals(type, "7")) {
                        shareToGroupDialog = new ShareToGroupDialog(ShareContentToGroupActivity.this, videoTimeDuration, authNickName, authAvatar, title, nickName, imageUrl, "7", list.get(position).getGroupID(), videoImageWidth, videoImageHeight, videoId, list.get(position).getFaceUrl(),R.style.MyDialog);
                    } else {
                        shareToGroupDialog = new ShareToGroupDialog(ShareContentToGroupActivity.this, R.style.MyDialog, list.get(position).getFaceUrl(), list.get(position).getGroupName(), list.get(position).getGroupID(), type, title, img_url, id, ctype, isUseGuideMain);

                    }

                    // The listener is attached right after show, and each tap replaces
                    // shareToGroupDialog with a new dialog.
                    shareToGroupDialog.show();
                    shareToGroupDialog.setOnButtonClickListener(new ShareToGroupDialog.OnDialogButtonClickListener() {
                        @Override
                        public void okButtonClick() {
                            // Posts to the default EventBus before finish, so subscribers are told
                            // of the share as this screen closes.
                            EventBus.getDefault().post(new ClockInEvent());
                            finish();

                        }

                        @Override
                        public void startSend() {
                            loadingDialog.show();
                        }

                        @Override
                        public void sendFail() {
                            loadingDialog.dismiss();

                        }
                    });


                }
            });


        }

        @Override
        public int getItemCount() {
            // Zero until the group request succeeds.
            return list.size();
        }
    }

    /**
     * Caches the row's child views so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_group;
        private TextView tv_name;
        private TextView tv_intro;
        private View view;
        private RelativeLayout rl_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_group = itemView.findViewById(R.id.group_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_intro = itemView.findViewById(R.id.tv_intro);
            rl_item = itemView.findViewById(R.id.rl_item);
            view=itemView.findViewById(R.id.view);

        }
    }

}
