/*
 * Sugar-control diary screen with two fragment pages in a view pager and a profile header above
 * them. initView builds the pager, wires the switch and back clicks, and requests the user's
 * profile. The response callback fills the avatar, name and a one-line summary of gender, age,
 * height and weight. The switch image toggles between the two pages, and isMySelf records which
 * page is showing.
 */
package com.midelin.healthcontrol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.midelin.biz_api_service_lib.UrlConstant;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.biz_base_module.local_storage.BizSharedPreferencesUtils;
import com.midelin.healthcontrol.fragment.sugarcontrolfragment.SeeForYourselfFragment;
import com.midelin.healthcontrol.fragment.sugarcontrolfragment.SeeTheDoctorFragment;
import com.midelin.healthcontrol.model.PersonalInfoModel;
import com.midelin.healthcontrol.utils.StringUtils;
import com.midelin.healthcontrol.view.CustomScrollViewPager;
import com.midelin.healthcontrol.view.MediumBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SugarControlDiaryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_name)
    MediumBoldTextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.icon_head)
    ImageView iconHead;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.viewpager)
    CustomScrollViewPager viewpager;
    /**
     * Holds the two page fragments in display order: index 0 is SeeForYourselfFragment and index 1
     * is SeeTheDoctorFragment. onClick relies on this order.
     */
    private List<Fragment> fragmentList = null;
    private FragmentAdapter mAdapter = null;//Fragment页面适配器


    private SeeForYourselfFragment seeForYourselfFragment;
    private SeeTheDoctorFragment seeTheDoctorFragment;

    /**
     * True while page 0 is shown. onClick flips it together with the page and the switch image.
     */
    private boolean isMySelf = true;
    private String gender;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sugar_control_diary;
    }


    @Override
    protected void initView() {
        initViewPager();

        imgSwitch.setOnClickListener(this);
        llBack.setOnClickListener(this);

        requestPersonalInfo();
    }


    private void requestPersonalInfo() {

        HashMap<String, Object> params = new HashMap<>();
        // Sends the stored user's id and the index name "index_weight". The first entry of
        // user_index_list in the reply is then shown as the weight.
        params.put("user_id",BizSharedPreferencesUtils.getUserInfo().user_id);
        params.put("index_name","index_weight");
        HttpImpl.get().url(UrlConstant.PERSONAL_INFO).request(new OkHttpBaseRequest(params)).load(null).build().enqueue(new OkRequestCallback<PersonalInfoModel>() {
            @Override
            public void onResponse(PersonalInfoModel result) {
                if(result.error_code == 0){
                    if (result.data != null){
                        // Loads the avatar cropped to a circle. The default head image is used
                        // while loading, on error, and when the avatar is null.
                        Glide.with(SugarControlDiaryActivity.this).load(result.data.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.head_defult).placeholder(R.mipmap.head_defult).fallback(R.mipmap.head_defult)).into(iconHead);
                        String name;
                        // Prefers the real name and falls back to the nick name when the real name
                        // is empty.
                        if(TextUtils.isEmpty(result.data.real_name)){
                            name = result.data.nick_name;
                        }else{
                            name = result.data.real_name;
                        }
                        String age;
                        // A non-empty age gets the suffix 岁; an empty age yields an empty string.
                        if(!StringUtils.isEmpty(result.data.age)){
                            age = result.data.age +"岁";
                        }else{
                            age = "";
                        }
                        String d;
                        // Checks "1" before "2", so any gender value containing "1" shows as male
                        // (男). A value containing only "2" shows as female (女). Anything else is
                        // treated as undisclosed (保密) and left out of the summary.
                        if(result.data.gender.contains("1")){
                            d = "男";
                        }else if(result.data.gender.contains("2")){
                            d ="女";
                        }else{
                            d = "保密";
                        }
                        String height;
                        // The height gets "cm" appended only when it is non-null and non-empty.
                        if(result.data.addition_info.height != null && !"".equals(result.data.addition_info.height)){
                            height = result.data.addition_info.height +"cm";
                        }else{
                            height = "";
                        }
                        String weight;
                        // Uses only the first index entry and appends the unit 斤. A null or empty
                        // list leaves the weight blank.
                        if(result.data.user_index_list != null && result.data.user_index_list.size() > 0){
                            weight = result.data.user_index_list.get(0).index_value +"斤";
                        }else{
                            weight = "";
                        }
                        // For example, gender "2", age "30", height "165" and weight "100" give "女
                        // 30岁 165cm 100斤". With all parts empty, the result is just the single
                        // separating space.
                        String info = (d.equals("保密") ? "" : d + " ") + (StringUtils.isEmpty(age) ? "" : age + " ") + height + " " + weight;
                        tvName.setText(name);

                        // Trims before comparing, so a summary of only the separator space, as
                        // when every part is empty, hides the line.
                        if(TextUtils.equals("",info.trim())){
                            tvInfo.setVisibility(View.GONE);
                        }else{
                            tvInfo.setVisibility(View.VISIBLE);
                            tvInfo.setText(info);
                        }

                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        seeForYourselfFragment = new SeeForYourselfFragment();
        seeTheDoctorFragment = new SeeTheDoctorFragment();
        fragmentList.add(seeForYourselfFragment);
        fragmentList.add(seeTheDoctorFragment);
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(mAdapter);//给ViewPager设置适配器
        viewpager.setCurrentItem(0);//设置当前显示标签页为第一页

        // Every callback is empty, so swiping pages does not update isMySelf or the switch image;
        // only onClick changes them.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
            }
        });

    }


    /**
     * Pages come straight from the list passed in, in order. The field's initial empty list is
     * replaced in the constructor.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate returns.
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // Toggles between page 1 with the doctor switch icon and page 0 with the self-view
                // icon. The flag, page and icon change together so they stay in step.
                if (isMySelf) {
                    isMySelf = false;
                    viewpager.setCurrentItem(1);
                    imgSwitch.setImageResource(R.mipmap.switch_doctor2);
                } else {
                    isMySelf = true;
                    viewpager.setCurrentItem(0);
                    imgSwitch.setImageResource(R.mipmap.switch_zijikan2);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
