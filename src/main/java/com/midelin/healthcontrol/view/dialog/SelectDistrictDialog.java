/*
 * Lets the user pick a province, then a city, then a district, in a dialog fragment anchored to
 * the bottom of the screen. It finishes early when a level has nothing below it. The province and
 * district pages are child fragments, and the city page is a list view filled here. Level changes
 * arrive as ChangeViewPagerEvent on the EventBus, and choosing a city posts an event of its own.
 * Chosen codes and names live in fields, and each new higher-level choice clears the lower ones.
 * finishSelect reports these fields, with nulls for levels never reached, and then dismisses.
 */
package com.midelin.healthcontrol.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.event.ChangeViewPagerEvent;
import com.midelin.healthcontrol.model.CityListModel;
import com.midelin.healthcontrol.view.fragment.DistinguishFragment;
import com.midelin.healthcontrol.view.fragment.ProvinceFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 省/市/区选择 dialog：省份页 ProvinceFragment，城市列表，区县页 DistinguishFragment，
 * 三级之间通过 ChangeViewPagerEvent 切换(itemPosition 1 选了省，2 选了市，3 选了区县)
 */
public class SelectDistrictDialog extends DialogFragment {

    private View flProvince, flDistrict;
    private ListView lvCity;
    private TextView tvProvince, tvCity, tvDistrict;
    private List<CityListModel.Data.Regions.City> cityList;
    private String provinceCode, cityCode, districtCode, provinceName, cityName, districtName;
    private OnDialogButtonClickListener buttonClickListner;

    public void setOnButtonClickListener(OnDialogButtonClickListener buttonClickListner) {
        this.buttonClickListner = buttonClickListner;
    }

    /**
     * Fragments are recreated through this public no-argument constructor, so the style is set
     * here rather than only in the Context constructor.
     */
    public SelectDistrictDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    /**
     * The Context is not kept; this only applies the same style.
     */
    public SelectDistrictDialog(Context context) {
        this();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_district, container, false);
        flProvince = view.findViewById(R.id.fl_province);
        flDistrict = view.findViewById(R.id.fl_district);
        lvCity = view.findViewById(R.id.lv_city);
        tvProvince = view.findViewById(R.id.tv_province);
        tvCity = view.findViewById(R.id.tv_city);
        tvDistrict = view.findViewById(R.id.tv_district);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(0);
            }
        });
        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(1);
            }
        });
        // Positions match cityList because the adapter's names were built from it in the same
        // order in onChangePage.
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectCity(cityList.get(position));
            }
        });
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // views they touch exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child fragment manager restores both pages itself, so adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_province, new ProvinceFragment())
                    .add(R.id.fl_district, new DistinguishFragment())
                    .commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart; this anchors the window to the bottom at
        // full width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePage(ChangeViewPagerEvent event) {
        // Position 1 means a province was picked. Lower levels are cleared, and when isHasTwo is
        // false the selection finishes at once with only the province set.
        if (event.itemPosition == 1) {
            provinceCode = event.provinceCode;
            provinceName = event.provinceName;
            cityCode = cityName = districtCode = districtName = null;
            tvProvince.setText(provinceName);
            if (!event.isHasTwo) {
                finishSelect();
                return;
            }
            cityList = event.cityList;
            List<String> names = new ArrayList<>();
            for (CityListModel.Data.Regions.City city : cityList) {
                names.add(city.name);
            }
            // The list shows only names; the City objects stay in cityList for the click handler.
            lvCity.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
            tvCity.setText("请选择");
            showPage(1);
        } else if (event.itemPosition == 3) {
            districtCode = event.distinguishCode;
            // 无名称的是区县页标记的默认选中项，用户点选后才完成选择
            if (event.districtName != null) {
                districtName = event.districtName;
                finishSelect();
            }
        }
    }

    /**
     * Picking a city clears any earlier district. A city with null or empty children finishes with
     * a null district. Otherwise the district page opens and the children are posted as a
     * position-2 event.
     */
    private void selectCity(CityListModel.Data.Regions.City city) {
        cityCode = city.code;
        cityName = city.name;
        districtCode = districtName = null;
        tvCity.setText(cityName);
        if (city.children == null || city.children.isEmpty()) {
            finishSelect();
            return;
        }
        tvDistrict.setText("请选择");
        showPage(2);
        ChangeViewPagerEvent event = new ChangeViewPagerEvent();
        event.itemPosition = 2;
        event.provinceCode = provinceCode;
        event.cityCode = cityCode;
        event.cityName = cityName;
        event.isHasThree = true;
        event.districtList = city.children;
        EventBus.getDefault().post(event);
    }

    /**
     * Page 0 is the province page, 1 the city list and 2 the district page. The city tab shows
     * from page 1 up, or on page 0 once a city has been chosen, so tapping the province tab after
     * picking a city still shows the city tab. The district tab shows only on page 2.
     */
    private void showPage(int page) {
        flProvince.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
        lvCity.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        flDistrict.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        tvCity.setVisibility(page >= 1 || cityName != null ? View.VISIBLE : View.GONE);
        tvDistrict.setVisibility(page == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener gets the current fields; for example, a province with no second level reports
     * null city and district codes and names.
     */
    private void finishSelect() {
        if (buttonClickListner != null) {
            buttonClickListner.okButtonClick(provinceCode, cityCode, districtCode, provinceName, cityName, districtName);
        }
        dismiss();
    }

    public interface OnDialogButtonClickListener {
        void okButtonClick(String provinceCode, String cityCode, String districtCode,
                           String provinceName, String cityName, String districtName);
    }
}
