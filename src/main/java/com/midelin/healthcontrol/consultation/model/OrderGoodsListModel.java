/*
 * Plain bean for one goods line in an order, with nine private string fields, each reached through
 * a getter and setter. Price and count are strings too, so any arithmetic needs the caller to
 * parse them.
 */
package com.midelin.healthcontrol.consultation.model;

public class OrderGoodsListModel {

    private String image_url;
    private String status;
    /**
     * salse_status is a field separate from status, with its own accessors.
     */
    private String salse_status;
    private String goods_name;
    private String goods_factory;
    private String goods_norm;
    private String goods_unit;
    /**
     * Kept as text, so parsing a price or count needs handling of null and non-numeric values.
     */
    private String good_actual_price;
    private String good_num;

    public String getSalse_status() {
        return salse_status;
    }

    public void setSalse_status(String salse_status) {
        this.salse_status = salse_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_factory() {
        return goods_factory;
    }

    public void setGoods_factory(String goods_factory) {
        this.goods_factory = goods_factory;
    }

    public String getGoods_norm() {
        return goods_norm;
    }

    public void setGoods_norm(String goods_norm) {
        this.goods_norm = goods_norm;
    }

    public String getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(String goods_unit) {
        this.goods_unit = goods_unit;
    }

    public String getGood_actual_price() {
        return good_actual_price;
    }

    /**
     * Setters store the value unchanged, null included.
     */
    public void setGood_actual_price(String good_actual_price) {
        this.good_actual_price = good_actual_price;
    }

    public String getGood_num() {
        return good_num;
    }

    public void setGood_num(String good_num) {
        this.good_num = good_num;
    }
}
