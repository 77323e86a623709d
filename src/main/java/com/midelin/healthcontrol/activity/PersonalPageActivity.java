/*
 * Shows a user's profile page for the "uid" intent extra. onCreate sends the profile request. Only
 * a successful response fills the header views and builds the tab pager, so the pager has no
 * adapter before then. Tab labels and pages are kept in step by two paths: tapping a label moves
 * the pager, and swiping fires onPageSelected, and both enlarge the chosen label to 26 and set the
 * others to 16. An app bar offset listener shows the compact title bar only when the header is
 * fully collapsed, and ImmersionBar is set up in onCreate and released in onDestroy.
 */
package com.midelin.healthcontrol.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.http_api.v2okhttp.HttpImpl;
import com.example.http_api.v2okhttp.base.OkHttpBaseRequest;
import com.example.http_api.v2okhttp.callback.OkRequestCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.model.PersonalInfoModel;
import com.midelin.healthcontrol.utils.ToastUtils;
import com.midelin.healthcontrol.view.personalpagefrag.PersonalArticleFragment;
import com.midelin.healthcontrol.view.personalpagefrag.PersonalGroupFragment;
import com.midelin.healthcontrol.view.personalpagefrag.PersonalVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalPageActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_v)
    ImageView imgV;
    @BindView(R.id.rl_flag)
    RelativeLayout rlFlag;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_ageandsex)
    TextView tvAgeandsex;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.rl_search)
    LinearLayout rlSearch;
    @BindView(R.id.collapsingtoolbarlayout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.tv_articel)
    TextView tvArticel;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.coordlayout)
    CoordinatorLayout coordlayout;
    /**
     * Kept as a field so onDestroy can release the same instance that onCreate initialised.
     */
    private ImmersionBar immersionBar;
    /**
     * Stays null until a successful profile response reaches initViewpager.
     */
    private List<Fragment> fragmentList = null;
    private FragmentAdapter mAdapter = null;


    @Override
    public Resources getResources() {//还原字体大小
        // Each call builds a fresh default Configuration, whose font scale is 1, and pushes it
        // into the shared Resources, so a larger system font setting does not scale the sp-sized
        // texts here.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * Serves pages straight from the given list, so the page count is the list size at the time
     * the pager asks.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * The empty initial list is replaced in the constructor, so the adapter holds the caller's
         * list rather than a copy.
         */
        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    private PersonalArticleFragment personalArticleFragment;
    private PersonalVideoFragment personalVideoFragment;
    private PersonalGroupFragment personalGroupFragment;

    /**
     * Runs inside the response callback; identity goes to the article and video fragments, and
     * every fragment receives the same uid taken from the intent.
     */
    private void initViewpager(String identity) {
        fragmentList = new ArrayList<>();
        personalArticleFragment = new PersonalArticleFragment(getIntent().getStringExtra("uid"), identity);
        personalVideoFragment = new PersonalVideoFragment(getIntent().getStringExtra("uid"), identity);
        personalGroupFragment = new PersonalGroupFragment(getIntent().getStringExtra("uid"));
        fragmentList.add(personalArticleFragment);
        fragmentList.add(personalVideoFragment);
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps up to three pages on each side alive, so switching tabs does not recreate the
        // fragments.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors onClick so a swipe highlights the same label a tap would, e.g. swiping
                // to position 1 makes the video label 26 and the others 16.
                switch (position) {
                    case 0:
                        tvArticel.setTextSize(26);
                        tvVideo.setTextSize(16);
                        tvGroup.setTextSize(16);
                        break;
                    case 1:
                        tvArticel.setTextSize(16);
                        tvVideo.setTextSize(26);
                        tvGroup.setTextSize(16);
                        break;
                    case 2:
                        tvArticel.setTextSize(16);
                        tvVideo.setTextSize(16);
                        tvGroup.setTextSize(26);
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalpage);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.barColor(R.color.color_personal_title).
                statusBarDarkFont(true).keyboardEnable(true).init();
        // setNavigationBarColor only exists from API 21, hence the Lollipop check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Dropping the app bar's outline provider removes its elevation shadow, while the
            // collapsing toolbar keeps an outline matching its bounds.
            appbarlayout.setOutlineProvider(null);
            collapsingtoolbarlayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
        // The request is asynchronous, so the listeners below are attached before any profile data
        // arrives.
        requestPersonalInfo(getIntent().getStringExtra("uid"));
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offset is 0 when fully expanded and negative while collapsing; with a scroll
                // range of 300, an offset of -300 shows the title bar, and -150 keeps it hidden.
                if (offset == 0) {
                    rlTitlebar.setVisibility(View.GONE);
                } else {
                    if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                        rlTitlebar.setVisibility(View.VISIBLE);
                    } else {
                        rlTitlebar.setVisibility(View.GONE);
                    }
                }

            }
        });
        tvArticel.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvGroup.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and close both just finish the activity.
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_articel:
                // Moving the pager also fires onPageSelected, which sets the same sizes again.
                viewpager.setCurrentItem(0);
                tvArticel.setTextSize(26);
                tvVideo.setTextSize(16);
                tvGroup.setTextSize(16);
                break;
            case R.id.tv_video:
                viewpager.setCurrentItem(1);
                tvArticel.setTextSize(16);
                tvVideo.setTextSize(26);
                tvGroup.setTextSize(16);
                break;
            case R.id.tv_group:
                viewpager.setCurrentItem(2);
                tvArticel.setTextSize(16);
                tvVideo.setTextSize(16);
                tvGroup.setTextSize(26);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the status bar setup made in onCreate.
        immersionBar.destroy();
    }

    /**
     * Sends the uid as the "user_id" parameter; no avatar or loader is passed to load.
     */
    private void requestPersonalInfo(String uid) {
        HashMap<String, Object> requestMaps = new HashMap<>();
        requestMaps.put("user_id", uid);
        HttpImpl.get().url(UrlConstant.PERSONAL_INFO).request(new OkHttpBaseRequest(requestMaps))
                .load(null).build().enqueue(new OkRequestCallback<PersonalInfoModel>() {
            @Override
            public void onResponse(PersonalInfoModel result) {
                // The response can arrive after the user has left; Glide.with on a destroyed
                // activity throws, so the callback stops here.
                if (isDestroyed()) {
                    return;
                }

                // Any non-zero error_code or missing data leaves the page empty, with no pager and
                // no message.
                if (result.error_code == 0 && result.data != null) {
                    // A null identity is replaced by an empty string, so the fragments always
                    // receive a non-null value.
                    if (result.data.addition_info.identity != null) {
                        initViewpager(result.data.addition_info.identity);
                    } else {
                        initViewpager("");
                    }
                    // The avatar is cropped to a circle, and the default head image covers
                    // loading, a failed load and a null URL.
                    Glide.with(PersonalPageActivity.this).load(result.data.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .error(R.mipmap.head_defult).placeholder(R.mipmap.head_defult).fallback(R.mipmap.head_defult)).into(imgHead);
                    tvName.setText(result.data.nick_name);
                    // Both parts are required, e.g. province "Guangdong" and city "Shenzhen" give
                    // "Guangdong Shenzhen"; if either is empty the whole line is hidden.
                    if (!TextUtils.isEmpty(result.data.province_name) && !TextUtils.isEmpty(result.data.city_name)) {
                        tvCity.setText(result.data.province_name + " " + result.data.city_name);
                    } else {
                        tvCity.setVisibility(View.GONE);
                    }

                    // Matched with contains, in order "0", "1", "2", so a gender of "1" with age
                    // 30 gives "男 30岁"; a value with none of these digits leaves the layout's
                    // default text.
                    if (result.data.gender.contains("0")) {
                        tvAgeandsex.setText("保密 " + result.data.age + "岁");
                    } else if (result.data.gender.contains("1")) {
                        tvAgeandsex.setText("男 " + result.data.age + "岁");
                    } else if (result.data.gender.contains("2")) {
                        tvAgeandsex.setText("女 " + result.data.age + "岁");
                    }
                    tvTitle.setText(result.data.nick_name);
                    tvIntro.setText(result.data.intro);
                    // The badge shows only when both fields are present and is_certified is not
                    // "0", and it displays is_certified_desc.
                    if (result.data.addition_info.is_certified != null && result.data.addition_info.is_certified_desc != null) {
                        if (result.data.addition_info.is_certified.equals("0")) {
                            rlFlag.setVisibility(View.GONE);
                        } else {
                            rlFlag.setVisibility(View.VISIBLE);
                            tvFlag.setText(result.data.addition_info.is_certified_desc);
                        }
                    } else {
                        rlFlag.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(Exception e) {
                // Any request failure ends here with a short toast asking the user to check the
                // network.
                ToastUtils.showShort(PersonalPageActivity.this, "请检查网络连接");
            }
        });
    }

}
