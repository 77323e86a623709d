/*
 * Lets the user pick a place on an AMap map and posts the choice back through EventBus. The place
 * can come from nearby points of interest, from a search result, or be no place at all. onCreate
 * sets up the map and asks AMapLocUtils for one location fix, which supplies the search centre and
 * city code for poi. Its asynchronous result arrives in onPoiSearched, which fills the adapter
 * page by page. A list tap, a FindLocationEvent or the no-location row each rewrite the shared
 * fields adName, adcontent, latt and lngg, which the use button sends as a GroupAddressEvent
 * before closing.
 */
package com.midelin.healthcontrol.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.adapter.VicinalLocationAdapter;
import com.midelin.healthcontrol.base.BaseActivity;
import com.midelin.healthcontrol.event.FindLocationEvent;
import com.midelin.healthcontrol.event.GroupAddressEvent;
import com.midelin.healthcontrol.model.PoiItemModel;
import com.midelin.healthcontrol.utils.AMapLocUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ren.perry.perry.LoadingDialog;

/**
 * 定位Activity
 */
public class GroupLocaitonActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener, LocationSource.OnLocationChangedListener, AMap.OnCameraChangeListener {

    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.rl_nolocaiton)
    RelativeLayout rlNolocaiton;
    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.btn_use)
    Button btnUse;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Shown from initView until onPoiSearched dismisses it, and shown again each time a searched
     * place starts a new nearby search.
     */
    private LoadingDialog loadingDialog;
    private VicinalLocationAdapter vicinalLocationAdapter;
    AMap aMap;
    /**
     * 定位的经纬度
     **/
    private double mLongitude;
    private double mLatitude;

    Marker marker;
    MyLocationStyle myLocationStyle;
    /**
     * 选中的地点经纬度
     **/
    private double latt;
    /**
     * With latt, adName and adcontent this is the current choice that btn_use posts. A list tap or
     * a FindLocationEvent overwrites all four, and the no-location row resets them to empty
     * strings and 0.0.
     */
    private double lngg;
    private String adName = "";
    private String adcontent = "";

    /**
     * 周边搜索的中心点及查询条件
     **/
    private LatLonPoint latLonPoint;
    /**
     * Replaced on each poi call; onPoiSearched compares the result's query with it so that only
     * the answer to the latest request is shown.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiSearch.SearchBound searchBound;
    private PoiItemModel poiItemModel;
    private List<PoiItemModel> poiItemModelList;
    private List<PoiItem> poiItem = new ArrayList<>();
    /**
     * Page number handed to setPageNum: 0 for a fresh search, raised by one on each load-more.
     * onPoiSearched reads it to choose between replacing and appending rows.
     */
    private int offset = 0;
    private int pagesize = 30;

    /**
     * City code from the location fix; load-more pages reuse it.
     */
    private String cityCode;


    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(GroupLocaitonActivity.this);
        loadingDialog.setMsg("定位中");
        loadingDialog.setNotCancel();
        loadingDialog.show();
        imgClose.setOnClickListener(this);
        btnUse.setOnClickListener(this);
        rlNolocaiton.setOnClickListener(this);
        rlSearch.setOnClickListener(this);

        // Nested scrolling is off so the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        rvLocation.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GroupLocaitonActivity.this);
        rvLocation.setLayoutManager(linearLayoutManager);
        vicinalLocationAdapter = new VicinalLocationAdapter();
        rvLocation.setAdapter(vicinalLocationAdapter);
        // Only load-more is enabled; there is no pull-to-refresh action.
        smartrefreshlayout.setEnableRefresh(false);
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page around the same centre. For example, after the first page
                // (offset 0, up to 30 rows), one load-more requests page 1 and onPoiSearched
                // appends up to 30 more rows.
                offset = offset + 1;
                poi(latLonPoint, cityCode, offset, pagesize);
            }
        });
        vicinalLocationAdapter.setOnItemClickLitener(new VicinalLocationAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(double lat, double lng, int position, String name, String address) {

                // A list tap makes this place the selection and hides imgSelect, which the
                // no-location row shows again.
                adName = name;
                adcontent = address;
                latt = lat;
                lngg = lng;
                imgSelect.setVisibility(View.GONE);

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dingwei));
                LatLng drWeiLatlng = new LatLng(lat, lng);
                markerOptions.position(drWeiLatlng);
                // clear(true) removes the previous pick's marker while keeping the my-location
                // layer, so only one pick marker is added at a time.
                aMap.clear(true);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(drWeiLatlng);
                aMap.animateCamera(cameraUpdate);
                aMap.addMarker(markerOptions);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // MapView has to receive onCreate before getMap is used; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward to it in the same way.
        mapview.onCreate(savedInstanceState);
        // Registers for the FindLocationEvent that SearchLocaitionActivity posts; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        if (aMap == null) {
            aMap = mapview.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        //初始化定位蓝点样式类
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点

        myLocationStyle.showMyLocation(true);
        //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);

        aMap.setMyLocationStyle(myLocationStyle);
        //设置细节控件
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        //设置地图缩放动作监听
        aMap.setOnCameraChangeListener(this);
        // Only this fix sets mLongitude, mLatitude and cityCode (onLocationChanged is empty). It
        // starts the first search with offset at its initial 0.
        new AMapLocUtils().getLonLat(this, new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation locationbean) {
                mLongitude = locationbean.getLongitude();
                mLatitude = locationbean.getLatitude();
                cityCode = locationbean.getCityCode();

                // The search point is created on the first fix and then moved in place, so poi and
                // load-more share one object.
                if (latLonPoint == null) {
                    latLonPoint = new LatLonPoint(mLatitude, mLongitude);
                } else {
                    latLonPoint.setLatitude(mLatitude);
                    latLonPoint.setLongitude(mLongitude);
                }
                poi(latLonPoint, cityCode, offset, pagesize);

            }
        });


    }


    private void poi(LatLonPoint latLonPoint, String adCode, int offset, int pagesize) {
        // Empty keyword and type together with a city code ask for any POI type, and
        // setCityLimit(true) keeps results inside that city as well as inside the bound set below.
        query = new PoiSearch.Query("", "", adCode);
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，
        //POI搜索类型共分为以下20种：汽车服务|汽车销售|
        //汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|
        //住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|
        //金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        //设置每页最多返回多少条poiitem
        query.setPageSize(pagesize);
        //设置查询页码
        query.setPageNum(offset);
        query.setCityLimit(true);
        poiSearch = new PoiSearch(GroupLocaitonActivity.this, query);
        poiSearch.setOnPoiSearchListener(this);
        //周边搜索 1000米内
        if (latLonPoint != null) {
            searchBound = new PoiSearch.SearchBound(latLonPoint, 1000);
            poiSearch.setBound(searchBound);
            // searchPOIAsyn returns at once and the answer comes to onPoiSearched through the
            // listener set above; with no centre yet, no request is sent.
            poiSearch.searchPOIAsyn();
        }
    }


    /**
     * Runs on the main thread because it changes the map and the list; the event carries a place
     * chosen in SearchLocaitionActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocation(FindLocationEvent findLocationEvent) {
        // Unticks every row of the latest page so the list shows no selection once a searched
        // place is chosen.
        if (poiItemModelList != null) {
            for (int i = 0; i < poiItemModelList.size(); i++) {
                poiItemModelList.get(i).isSelect = false;
            }
        }
        vicinalLocationAdapter.notifyDataSetChanged();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dingwei));
        LatLng drWeiLatlng = new LatLng(findLocationEvent.lat, findLocationEvent.lng);
        markerOptions.position(drWeiLatlng);
        aMap.clear(true);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(drWeiLatlng);
        aMap.animateCamera(cameraUpdate);
        aMap.addMarker(markerOptions);
        imgSelect.setVisibility(View.GONE);
        latt = findLocationEvent.lat;
        lngg = findLocationEvent.lng;
        adName = findLocationEvent.adname;
        adcontent = findLocationEvent.address;
        if (latLonPoint == null) {
            latLonPoint = new LatLonPoint(mLatitude, mLongitude);
        } else {
            // The nearby search now centres on the searched place, and offset 0 below makes
            // onPoiSearched replace the list rather than append to it.
            latLonPoint.setLatitude(latt);
            latLonPoint.setLongitude(lngg);
        }
        loadingDialog.show();
        offset = 0;
        // This search uses the event's code as its city, while later load-more pages use cityCode
        // from the location fix.
        poi(latLonPoint, findLocationEvent.adcode, offset, pagesize);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
        mapview.onDestroy();
        // A null dialog makes onPoiSearched return early for any result that arrives after
        // destroy.
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_grouplocation;
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    /**
     * POI信息查询回调方法
     */
    @Override

    public void onPoiSearched(PoiResult result, int rCode) {
        if (loadingDialog == null) {
            return;
        }
        // Only code 1000 rebuilds the list; any other code just dismisses the dialog and keeps the
        // rows already shown.
        if (rCode == 1000) {
            loadingDialog.dismiss();
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results of an older query are dropped, since query always holds the one built by
                // the latest poi call.
                if (result.getQuery().equals(query)) {// 是否是同一条

                    // Rebuilt for each response, so poiItemModelList holds only the latest page,
                    // which is what getLocation and the no-location row untick.
                    poiItemModelList = new ArrayList<>();


                    poiItem = result.getPois();// 取得当前页的poiitem数据

                    for (int i = 0; i < poiItem.size(); i++) {
                        poiItemModel = new PoiItemModel();
                        poiItemModel.city = poiItem.get(i).getCityName();
                        poiItemModel.snippet = poiItem.get(i).getSnippet();
                        poiItemModel.title = poiItem.get(i).getTitle();
                        poiItemModel.lat = poiItem.get(i).getLatLonPoint().getLatitude();
                        poiItemModel.lng = poiItem.get(i).getLatLonPoint().getLongitude();
                        poiItemModel.cityname = poiItem.get(i).getCityName();
                        poiItemModel.adname = poiItem.get(i).getAdName();
                        poiItemModelList.add(poiItemModel);
                    }

                    // Page 0 replaces the rows and later pages append: up to 30 rows after the
                    // first search, up to 60 after one load-more.
                    if (offset == 0) {
                        vicinalLocationAdapter.getDataList().clear();
                        vicinalLocationAdapter.addAll(poiItemModelList);

                    } else {
                        vicinalLocationAdapter.getDataList().addAll(poiItemModelList);
                    }
                    // Ends the load-more spinner once the page has been added.
                    smartrefreshlayout.finishLoadMore();
                    vicinalLocationAdapter.notifyDataSetChanged();
                }

            }

        } else {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_use:
                // Posts the current selection. After the no-location row, or with nothing picked,
                // it carries empty strings and 0.0 coordinates.
                EventBus.getDefault().post(new GroupAddressEvent(adName, adcontent, latt, lngg));
                finish();
                break;
            case R.id.rl_search:
                // The search screen answers through FindLocationEvent, which getLocation handles.
                startActivity(new Intent(GroupLocaitonActivity.this, SearchLocaitionActivity.class));
                break;
            case R.id.rl_nolocaiton:

                // Choosing no location unticks the rows of the latest page, clears the selection
                // and shows imgSelect.
                if (poiItemModelList != null) {
                    for (int i = 0; i < poiItemModelList.size(); i++) {
                        poiItemModelList.get(i).isSelect = false;
                    }
                }
                adName = "";
                adcontent = "";
                latt = 0.0;
                lngg = 0.0;


                vicinalLocationAdapter.notifyDataSetChanged();
                imgSelect.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(Location amapLocation) {

    }
}
