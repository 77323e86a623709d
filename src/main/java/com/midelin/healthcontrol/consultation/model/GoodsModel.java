/*
 * Mutable pair of a goods id and a quantity, both Strings. It has the same two fields as
 * PrescriptionDataModel's GoodsBean.
 */
package com.midelin.healthcontrol.consultation.model;

public class GoodsModel {
    private String goods_id;
    private String goods_num;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
}
