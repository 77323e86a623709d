/*
 * Builds a home tab whose sections are filled from a single request to the five-carriages
 * endpoint. initData gives the two horizontal lists their layout managers and starts
 * requestAllData; the reply's groups are dispatched by type to the top card, the expert block, the
 * experience list and the viewpoint list, while type-5 items are gathered and the categories drive
 * a ViewPager of child fragments with a MagicIndicator tab bar. The response stores the first
 * resource type and id of two groups in top_type/top_id and middle_type/middle_id, which onClick
 * later reads to open a post or a video player screen.
 */
package com.midelin.healthcontrol.view.homechildfrag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.activity.PostDetailsActivity;
import com.midelin.healthcontrol.activity.VideoPlayerActivity;
import com.midelin.healthcontrol.adapter.CommonFragmentAdapter;
import com.midelin.healthcontrol.adapter.FiveCarriagesExperienceAdapter;
import com.midelin.healthcontrol.adapter.FiveCarriagesViewPointAdapter;
import com.midelin.healthcontrol.base.BaseFragment;
import com.midelin.healthcontrol.model.FiveCarriagesModel;
import com.midelin.healthcontrol.utils.GlideUtils;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.fragment.FiveCarriagesChildFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FiveCarriagesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife injects each of these fields from the view with the given id; a field stays null
     * until binding has run.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;
    @BindView(R.id.rv_experience)
    RecyclerView rvExperience;
    @BindView(R.id.rv_viewpoint)
    RecyclerView rvViewpoint;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.coordlayout)
    CoordinatorLayout coordlayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.img_play)
    ImageView imgplay;
    @BindView(R.id.ll_kepu)
    LinearLayout llKepu;
    @BindView(R.id.tv_gwjy)
    TextView tvGwjy;
    @BindView(R.id.tv_mygd)
    TextView tvMygd;
    @BindView(R.id.tv_personal_name)
    TextView tvPersonalName;
    @BindView(R.id.tv_personl_title)
    TextView tvPersonlTitle;
    @BindView(R.id.tv_play)
    TextView tvplay;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_zhuanjiatan)
    TextView tv_zhuanjiatan;

    /**
     * Both adapters are created in the response handler, each over the item list of its own group.
     */
    private FiveCarriagesViewPointAdapter fiveCarriagesViewPointAdapter;
    private FiveCarriagesExperienceAdapter fiveCarriagesExperienceAdapter;
    /**
     * Categories taken from cate_list, one tab and one child fragment each; the response appends
     * to this list rather than replacing it.
     */
    private List<FiveCarriagesModel.Data.CateList> list = new ArrayList<>();
    /**
     * Items from every type-5 group, handed to each child fragment.
     */
    private List<FiveCarriagesModel.Data.AllList.TypeList> typeLists = new ArrayList<>();
    /**
     * Resource type and id of the first item of the type-1 (top) and type-2 (middle) groups, set
     * in the response and read in onClick.
     */
    private String top_type, middle_type, top_id, middle_id;


    @Override
    protected int initLayout() {
        return R.layout.fragment_fivecarriages;
    }

    @Override
    protected void initView() {
        // Only the expert block and the top card react to taps, and both are handled in onClick.
        rlLayout.setOnClickListener(this);
        llKepu.setOnClickListener(this);
        Log.e(TAG, "tv:" + tvGwjy);
    }

    /**
     * 获取数据
     */
    private void requestAllData() {

        HashMap<String, Object> params = new HashMap<>();
        HttpImpl.get().url(UrlConstant.FIVE_CARRIAGES_ALL).
                request(new OkHttpBaseRequest(params))
                .load( null)
                .build()
                .enqueue(new OkRequestCallback<FiveCarriagesModel>() {
                    @Override
                    public void onResponse(FiveCarriagesModel fiveCarriagesModel) {
                        // Nothing is shown and no tabs are built unless error_code is 0, data is
                        // present and its group list is non-empty.
                        if (fiveCarriagesModel.error_code == 0 && fiveCarriagesModel.data != null && fiveCarriagesModel.data.list.size() != 0) {
                            list.addAll(fiveCarriagesModel.data.cate_list);
                            for (int i = 0; i < fiveCarriagesModel.data.list.size(); i++) {
                                // A group type is matched with "1".contains(type) and so on, so a
                                // type of "1" takes this branch; every branch also needs the group
                                // to have at least one item, because it reads item 0.
                                if ("1".contains(fiveCarriagesModel.data.list.get(i).type) && fiveCarriagesModel.data.list.get(i).list.size() != 0) {
                                    // Type 1 shows the top card, uses the group name as its title
                                    // and keeps the first item's type and id for a tap on ll_kepu.
                                    cardView.setVisibility(View.VISIBLE);
                                    tvTopTitle.setText(fiveCarriagesModel.data.list.get(i).name);
                                    top_type = fiveCarriagesModel.data.list.get(i).list.get(0).resource_type;
                                    top_id = fiveCarriagesModel.data.list.get(i).list.get(0).resource_id;
                                } else if ("2".contains(fiveCarriagesModel.data.list.get(i).type) && fiveCarriagesModel.data.list.get(i).list.size() != 0) {
                                    // Type 2 shows the expert block with the first item's cover,
                                    // expert name and position, and keeps its type and id for a
                                    // tap on rl_layout.
                                    rlLayout.setVisibility(View.VISIBLE);
                                    GlideUtils.showImg(getContext(), imgBg, fiveCarriagesModel.data.list.get(i).list.get(0).cover_img_src);
                                    tvPersonalName.setText(fiveCarriagesModel.data.list.get(i).list.get(0).other_info.expert);
                                    tvPersonlTitle.setText(fiveCarriagesModel.data.list.get(i).list.get(0).other_info.position);
                                    middle_type = fiveCarriagesModel.data.list.get(i).list.get(0).resource_type;
                                    tv_zhuanjiatan.setText(fiveCarriagesModel.data.list.get(i).name);
                                    // Resource type "1" shows the text "立即查看" without the play
                                    // icon, "2" shows "立即观看" with it; any other value leaves the
                                    // button as it was.
                                    if ("1".contains(middle_type)) {
                                        tvplay.setText("立即查看");
                                        imgplay.setVisibility(View.GONE);
                                    } else if ("2".contains(middle_type)) {
                                        tvplay.setText("立即观看");
                                        imgplay.setVisibility(View.VISIBLE);
                                    }
                                    middle_id = fiveCarriagesModel.data.list.get(i).list.get(0).resource_id;
                                } else if ("3".contains(fiveCarriagesModel.data.list.get(i).type) && fiveCarriagesModel.data.list.get(i).list.size() != 0) {
                                    // Types 3 and 4 each show a header and a horizontal list
                                    // backed by the whole group; a later group of the same type
                                    // replaces the adapter.
                                    tvMygd.setVisibility(View.VISIBLE);
                                    rvExperience.setVisibility(View.VISIBLE);
                                    fiveCarriagesExperienceAdapter = new FiveCarriagesExperienceAdapter(fiveCarriagesModel.data.list.get(i).list, getActivity());
                                    rvExperience.setAdapter(fiveCarriagesExperienceAdapter);
                                } else if ("4".contains(fiveCarriagesModel.data.list.get(i).type) && fiveCarriagesModel.data.list.get(i).list.size() != 0) {
                                    tvGwjy.setVisibility(View.VISIBLE);
                                    rvViewpoint.setVisibility(View.VISIBLE);
                                    fiveCarriagesViewPointAdapter = new FiveCarriagesViewPointAdapter(fiveCarriagesModel.data.list.get(i).list, getActivity());
                                    rvViewpoint.setAdapter(fiveCarriagesViewPointAdapter);
                                } else if ("5".contains(fiveCarriagesModel.data.list.get(i).type) && fiveCarriagesModel.data.list.get(i).list.size() != 0) {
                                    // Type-5 items accumulate across groups and are passed to
                                    // every child fragment.
                                    typeLists.addAll(fiveCarriagesModel.data.list.get(i).list);
                                }
                            }
                            // Tabs are built after the loop, so typeLists already holds all type-5
                            // items.
                            initIndictor(list, typeLists);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Any request failure shows a network-check toast and leaves the sections
                        // as they were.
                        ToastUtils.showShort(getActivity(), "请检查网络连接");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
    }

    /**
     * 初始化滑动栏
     *
     * @param list
     */
    private void initIndictor(List<FiveCarriagesModel.Data.CateList> list, List<FiveCarriagesModel.Data.AllList.TypeList> typeLists) {
        // One child fragment per category, in cate_list order, so page index i matches title index
        // i in the navigator below.
        List<Fragment> fragmentlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            fragmentlist.add(FiveCarriagesChildFragment.instance(list.get(i).id, list.get(i).name, typeLists));
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewpager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), fragmentlist));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same list as the pages, so the number of tabs equals
                // the number of pages.
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4e4c56"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(null, Typeface.BOLD);
                simplePagerTitleView.setText(list.get(index).name);
                simplePagerTitleView.setPadding(20, 0, 20, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the opposite direction, pager to
                        // indicator, comes from ViewPagerHelper.bind below.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#02B5AC"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so the underline
        // and title colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected void initData() {
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            mlist.add("");
        }
        // Both lists scroll horizontally; their managers are set here, before requestAllData runs
        // and its response attaches adapters.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvViewpoint.setLayoutManager(manager);
        LinearLayoutManager ex_manager = new LinearLayoutManager(getContext());
        ex_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvExperience.setLayoutManager(ex_manager);
        requestAllData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_layout:
                // The expert block opens PostDetailsActivity when middle_type contains "1" and
                // VideoPlayerActivity when it contains "2", passing middle_id as "id"; other
                // values do nothing.
                if (middle_type.contains("1")) {
                    Intent intent = new Intent(getContext(), PostDetailsActivity.class);
                    intent.putExtra("id", middle_id);
                    startActivity(intent);
                } else if (middle_type.contains("2")) {
                    Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                    intent.putExtra("id", middle_id);
                    startActivity(intent);
                }

                break;
            case R.id.ll_kepu:
                // The top card follows the same rule with top_type and top_id, matched as
                // "1".contains(top_type) and "2".contains(top_type).
                if ("1".contains(top_type)) {
                    Intent intent = new Intent(getContext(), PostDetailsActivity.class);
                    intent.putExtra("id", top_id);
                    startActivity(intent);
                } else if ("2".contains(top_type)) {
                    Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                    intent.putExtra("id", top_id);
                    startActivity(intent);
                }
                break;
            // A tap on the title bar expands the app bar back to its full height.
            case R.id.rl_titlebar:
                appbarlayout.setExpanded(true);
                break;
        }
    }
}
