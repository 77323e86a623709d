package com.midelin.healthcontrol.model;

public class PoiItemModel{
    //位置搜索结果模型

    public String title;             //标题（例如建筑物名称）
    public String adname;            //区
    public double lat;              //纬度
    public double lng;              //经度
    public String city;             //城市
    public String snippet;           //地址
    public String cityname;
    public boolean isSelect;        //判断是否选中
}
