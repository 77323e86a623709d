/*
 * Bundles a province, city and district selection with codes, a position, two flags and candidate
 * lists; with no constructor declared, every field starts null, 0 or false until assigned.
 */
package com.midelin.healthcontrol.event;

import com.midelin.healthcontrol.model.CityListModel;

import java.util.List;

public class ChangeViewPagerEvent {

    public String provinceName;
    public String cityName;
    public String districtName;
    public String provinceCode;
    public String cityCode;
    public String distinguishCode;
    public int itemPosition;
    public boolean isHasTwo,isHasThree;
    public List<CityListModel.Data.Regions.City> cityList;
    public List<CityListModel.Data.Regions.City.District> districtList;
}
