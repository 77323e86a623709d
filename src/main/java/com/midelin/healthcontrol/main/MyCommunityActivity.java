package com.midelin.healthcontrol.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.example.http_api.v2okhttp.tool.DefLoad;
import com.google.android.material.navigation.NavigationView;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.MyApplication;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.DoctorGroupCardActivity;
import com.midelin.healthcontrol.activity.JoinGroupActivity;
import com.midelin.healthcontrol.activity.PersonalDocumentActivity;
import com.midelin.healthcontrol.activity.binddoctor.MyDoctorActivity;
import com.midelin.healthcontrol.activity.sugarfeed.SugarConstant;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.bloodglucosemeter.model.BlueToothDeviceConnectionStateModel;
import com.midelin.healthcontrol.event.BlueToothConnectStatusEvent;
import com.midelin.healthcontrol.event.BoundGroupRefreshEvent;
import com.midelin.healthcontrol.event.FinishMainEvent;
import com.midelin.healthcontrol.event.InitHealthTabEvent;
import com.midelin.healthcontrol.event.RefreshHomeLineEvent;
import com.midelin.healthcontrol.event.SelectMainSocialEvent;
import com.midelin.healthcontrol.event.SelectedMyPageEvent;
import com.midelin.healthcontrol.event.SetMainIndexEvent;
import com.midelin.healthcontrol.home_service.HomeConnectionService;
import com.midelin.healthcontrol.im.KoibConversationInfo;
import com.midelin.healthcontrol.im.KoibImCallback;
import com.midelin.healthcontrol.im.KoibImManager;
import com.midelin.healthcontrol.main.adapter.DrawerBottomAdapter;
import com.midelin.healthcontrol.main.adapter.DrawerCenterAdapter;
import com.midelin.healthcontrol.main.fragment.BoundCommunityFragment;
import com.midelin.healthcontrol.main.fragment.UnboundCommunityFragment;
import com.midelin.healthcontrol.main.model.TorefreshCommunityUnReadModel;
import com.midelin.healthcontrol.model.MyDoctorInfoModel;
import com.midelin.healthcontrol.model.RefreshBoundCommunityModel;
import com.midelin.healthcontrol.model.UserCampResultModel;
import com.midelin.healthcontrol.model.UserInfoModel;
import com.midelin.healthcontrol.model.UserJoinSocialModel;
import com.midelin.healthcontrol.utils.CommonUtils;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.InitPermissionUtil;
import com.midelin.healthcontrol.utils.NoDoubleClickUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.SlideViewPager;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.common.Constant;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页：我的社群（已加入社群时每个社群一页，未加入时显示未绑定页）和侧滑菜单
 */
public class MyCommunityActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.magicindicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.magic_point_right)
    ImageView imgPointRight;
    @BindView(R.id.magic_point_left)
    ImageView imgPointLeft;
    @BindView(R.id.magic_vp)
    SlideViewPager viewPager;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.group_title_bar)
    LinearLayout group_title_bar;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;
    @BindView(R.id.my_icon)
    ImageView my_icon;
    @BindView(R.id.my_group_icon)
    ImageView my_group_icon;
    @BindView(R.id.scan_image_icon)
    ImageView scan_image_icon;
    @BindView(R.id.group_mem_num)
    TextView communityName;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.debug_pre_release_layout)
    RelativeLayout mDebugPreReleaseLayout;
    @BindView(R.id.debug_pre_release_tips)
    ImageView mDebugPreReleaseTips;

    private static final int REQUEST_CODE_SCAN = 999;
    private static MyCommunityActivity activity;

    private final List<UserJoinSocialModel.DataBean.ListBean> communityList = new ArrayList<>();
    private final SparseArray<TextView> titleViews = new SparseArray<>();
    private final Set<String> unreadSocialIds = new HashSet<>();
    private DrawerCenterAdapter drawerCenterAdapter;
    private DrawerBottomAdapter drawerBottomAdapter;

    public static Activity getActivity() {
        return activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_community;
    }

    @Override
    protected void initView() {
        activity = this;
        EventBus.getDefault().register(this);
        CommonUtils.isVisibilityView(mDebugPreReleaseLayout, mDebugPreReleaseTips);
        my_icon.setOnClickListener(this);
        rlScan.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrentCommunity();
            }
        });
        ViewPagerHelper.bind(magicIndicator, viewPager);
        initDrawer();
        startService(new Intent(this, HomeConnectionService.class));
        showIntentCommunities();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showIntentCommunities();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshDevicesState();
        showDrawerHead();
    }

    /**
     * 侧滑菜单顶部：头像、昵称，点击进入个人资料
     */
    private void showDrawerHead() {
        UserInfoModel.Data user = BizSharedPreferencesUtils.getUserInfo();
        if (user != null) {
            GlideUtils.showHeadImg(this, (ImageView) navigationView.findViewById(R.id.drawer_avatar), user.avatar);
            ((TextView) navigationView.findViewById(R.id.drawer_nickname)).setText(user.nick_name);
        }
    }

    /**
     * 调用方传入 show_group（"0" 已加入社群，"1" 没有社群），社群列表在 MyApplication 中（或 group_list）；未传时自己请求
     */
    @SuppressWarnings("unchecked")
    private void showIntentCommunities() {
        String showGroup = getIntent().getStringExtra("show_group");
        if (showGroup == null) {
            getUserJoinedSocial();
            return;
        }
        List<UserJoinSocialModel.DataBean.ListBean> list =
                (List<UserJoinSocialModel.DataBean.ListBean>) getIntent().getSerializableExtra("group_list");
        if (list == null) {
            list = MyApplication.getInstance().getCommunityList();
        }
        showCommunities("0".equals(showGroup) ? list : null);
    }

    private void getUserJoinedSocial() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", "1");
        params.put("page_size", "100");
        params.put("order_way", "asc");
        HttpImpl.get(UrlConstant.USER_JOIN_SOCIAL).bind(this).load(null)
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<UserJoinSocialModel>() {
                    @Override
                    public void onResponse(UserJoinSocialModel response) {
                        List<UserJoinSocialModel.DataBean.ListBean> list = null;
                        if (response.getError_code() == 0 && response.getData() != null) {
                            list = response.getData().getList();
                        }
                        MyApplication.getInstance().setCommunityList(list);
                        if (viewPager.getAdapter() != null && socialIds(list).equals(socialIds(communityList))) {
                            //社群没有变化，通知各社群页刷新
                            communityList.clear();
                            if (list != null) {
                                communityList.addAll(list);
                                EventBus.getDefault().post(new BoundGroupRefreshEvent(response.getData()));
                            }
                            showCurrentCommunity();
                        } else {
                            showCommunities(list);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    private List<String> socialIds(List<UserJoinSocialModel.DataBean.ListBean> list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (UserJoinSocialModel.DataBean.ListBean bean : list) {
                ids.add(bean.getSocial_id());
            }
        }
        return ids;
    }

    private int indexOf(String socialId) {
        for (int i = 0; i < communityList.size(); i++) {
            if (TextUtils.equals(communityList.get(i).getSocial_id(), socialId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重建社群页：有社群时每个社群一页 BoundCommunityFragment，否则一页 UnboundCommunityFragment
     */
    private void showCommunities(List<UserJoinSocialModel.DataBean.ListBean> list) {
        communityList.clear();
        if (list != null) {
            communityList.addAll(list);
        }
        final List<Fragment> fragments = new ArrayList<>();
        SugarConstant.isSociety = communityList.isEmpty() ? 1 : 2; // the sugar feedback offers the community's tools
        if (communityList.isEmpty()) {
            fragments.add(UnboundCommunityFragment.instance());
        } else {
            for (int i = 0; i < communityList.size(); i++) {
                fragments.add(BoundCommunityFragment.instance(this, i, communityList.get(i), 0, communityList.size()));
            }
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        initIndicator();
        int index = indexOf(BizSharedPreferencesUtils.getLastShowCommunity());
        viewPager.setCurrentItem(Math.max(index, 0), false);
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
        showCurrentCommunity();
    }

    private void initIndicator() {
        titleViews.clear();
        magicIndicator.setVisibility(communityList.size() > 1 ? View.VISIBLE : View.GONE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return communityList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#4e4c56"));
                titleView.setTextSize(16);
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setText(communityList.get(index).getSocialcircle_info().getTitle());
                titleView.setPadding(20, 0, 20, 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                titleViews.put(index, titleView);
                showUnreadDot(index);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#02B5AC"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void showCurrentCommunity() {
        int index = viewPager.getCurrentItem();
        boolean bound = index < communityList.size();
        group_title_bar.setVisibility(bound ? View.VISIBLE : View.GONE);
        imgPointLeft.setVisibility(bound && index > 0 ? View.VISIBLE : View.GONE);
        imgPointRight.setVisibility(bound && index < communityList.size() - 1 ? View.VISIBLE : View.GONE);
        if (bound) {
            UserJoinSocialModel.DataBean.ListBean bean = communityList.get(index);
            communityName.setText(bean.getSocialcircle_info().getTitle());
            GlideUtils.showGroupImg(this, my_group_icon, bean.getSocialcircle_info().getCover_img_url());
            BizSharedPreferencesUtils.setLastShowCommunity(bean.getSocial_id());
        }
    }

    private void showUnreadDot(int index) {
        TextView titleView = titleViews.get(index);
        if (titleView != null && index < communityList.size()) {
            boolean unread = unreadSocialIds.contains(communityList.get(index).getSocial_id());
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, unread ? R.mipmap.radius_red : 0, 0);
        }
    }

    private void initDrawer() {
        navigationView.findViewById(R.id.drawer_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCommunityActivity.this, PersonalDocumentActivity.class));
            }
        });
        RecyclerView centerList = navigationView.findViewById(R.id.drawer_center_list);
        centerList.setLayoutManager(new GridLayoutManager(this, 3));
        drawerCenterAdapter = new DrawerCenterAdapter(this);
        centerList.setAdapter(drawerCenterAdapter);
        drawerCenterAdapter.setDirection(3);
        RecyclerView bottomList = navigationView.findViewById(R.id.drawer_bottom_list);
        bottomList.setLayoutManager(new LinearLayoutManager(this));
        drawerBottomAdapter = new DrawerBottomAdapter(this);
        bottomList.setAdapter(drawerBottomAdapter);
        requestCampList();
    }

    /**
     * 没有参加过训练营时侧滑菜单不显示训练营等项
     */
    private void requestCampList() {
        HttpImpl.get().url(UrlConstant.CAMP_LIST)
                .request(new OkHttpBaseRequest(new HashMap<String, Object>()))
                .build()
                .enqueue(new OkRequestCallback<UserCampResultModel>() {
                    @Override
                    public void onResponse(UserCampResultModel model) {
                        boolean hasCamp = model != null && model.error_code == 0 && model.data != null
                                && model.data.list != null && model.data.list.size() > 0;
                        drawerCenterAdapter.setDirection(hasCamp ? 0 : 3);
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    private void refreshDevicesState() {
        BlueToothDeviceConnectionStateModel state = BizSharedPreferencesUtils.getBlueToothDeviceState();
        if (state != null) {
            drawerBottomAdapter.setData(state.connectionTime, state.isCalibration, state.devicesStatus, state.connectionState);
            EventBus.getDefault().post(state);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_icon:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.rl_scan:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    scanImage();
                }
                break;
        }
    }

    private void scanImage() {
        InitPermissionUtil.setOnPermissionsListener(new InitPermissionUtil.OnPermissionsListener() {
            @Override
            public void successPermission() {
                startActivityForResult(new Intent(MyCommunityActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);
            }
        });
        InitPermissionUtil.initPermission(this, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        String content = data.getStringExtra(Constant.CODED_CONTENT);
        if (content != null && content.contains("gid=")) {
            //扫码进群
            Intent intent = new Intent(this, JoinGroupActivity.class);
            intent.putExtra("flag", 2);
            intent.putExtra("content", content.substring(content.lastIndexOf("=") + 1));
            startActivity(intent);
        } else if (content != null && content.contains("dr_id=")) {
            requestDoctorInfo(content.substring(content.lastIndexOf("dr_id=") + 6));
        } else {
            ToastUtils.showShort(this, "无效的二维码");
        }
    }

    /**
     * 根据医生二维码 en 获取医生信息，进入医生的社群名片（旧版医生进入主管医生页）
     */
    private void requestDoctorInfo(final String en) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("en", en);
        HttpImpl.get(UrlConstant.DOCTOR_INFO_EN).bind(this).load(DefLoad.use(this))
                .request(new OkHttpBaseRequest(params))
                .enqueue(new OkRequestCallback<MyDoctorInfoModel>() {
                    @Override
                    public void onResponse(MyDoctorInfoModel data) {
                        if (data.error_code == 0) {
                            Intent intent;
                            if (TextUtils.equals(data.data.doctor_version, "1")) {
                                intent = new Intent(MyCommunityActivity.this, MyDoctorActivity.class);
                                intent.putExtra(MyDoctorActivity.WHRER_FROM, 4);
                            } else {
                                intent = new Intent(MyCommunityActivity.this, DoctorGroupCardActivity.class);
                                intent.putExtra("doctor_id", data.data.user_id);
                            }
                            intent.putExtra("content", en);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }

    //社群页刷新(0)、切换到已加入的社群(2, id)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCommunity(RefreshBoundCommunityModel event) {
        int index = indexOf(event.getId());
        if (event.getFlag() == 2 && index >= 0) {
            viewPager.setCurrentItem(index);
            return;
        }
        if (event.getFlag() == 2) {
            BizSharedPreferencesUtils.setLastShowCommunity(event.getId());
        }
        getUserJoinedSocial();
    }

    //社群管理页选中社群
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectSocial(SelectMainSocialEvent event) {
        if (event.position >= 0 && event.position < communityList.size()) {
            viewPager.setCurrentItem(event.position);
        }
    }

    //加入社群后更新社群 tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initTabs(InitHealthTabEvent event) {
        getUserJoinedSocial();
    }

    //绑定医生后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyPage(SelectedMyPageEvent event) {
        getUserJoinedSocial();
        requestCampList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMainIndex(SetMainIndexEvent event) {
        viewPager.setCurrentItem(0);
        if (event.isBind) {
            getUserJoinedSocial();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void communityUnread(TorefreshCommunityUnReadModel event) {
        final String socialId = event.getSocietyGroupId();
        KoibImManager.getInstance().getHomeConversationsById(Collections.singletonList(event.getImGroupId()), new KoibImCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                List<KoibConversationInfo> list = (List<KoibConversationInfo>) data;
                final boolean unread = list != null && list.size() > 0 && list.get(0).getUnread() > 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (unread) {
                            unreadSocialIds.add(socialId);
                        } else {
                            unreadSocialIds.remove(socialId);
                        }
                        showUnreadDot(indexOf(socialId));
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectStatus(BlueToothConnectStatusEvent event) {
        drawerBottomAdapter.setConnectionState(event.flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeLine(RefreshHomeLineEvent event) {
        refreshDevicesState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishMain(FinishMainEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
