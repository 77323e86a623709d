/*
 * Copies a list bean's values into public fields in its constructor, turning each goods entry into
 * a GoodsInfo. Values are copied as they are, without parsing or reformatting.
 */
package com.midelin.healthcontrol.model.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表中一项要显示的内容，由订单列表接口的数据整理而来
 */
public class OrderListShowModel {
    public String orderNo;
    /** 订单状态：5 已退款，6 付款成功 */
    public String status;
    /** 实付金额（分） */
    public String totalAmount;
    public String payMethod;
    public String createdAt;
    /**
     * Initialized at declaration so it is empty rather than null when the response has no goods
     * list.
     */
    public List<GoodsInfo> goodsInfos = new ArrayList<>();

    /**
     * The bean must not be null, because every getter is called on it immediately.
     */
    public OrderListShowModel(OrderListNetModel.DataBean.ListBean bean) {
        orderNo = bean.getOrder_no();
        status = bean.getStatus();
        totalAmount = bean.getTotal_amount();
        payMethod = bean.getPay_method();
        createdAt = bean.getCreated_at();
        // A null goods list leaves goodsInfos empty instead of failing the loop.
        if (bean.getGoods() != null) {
            for (OrderDetailNetModel.DataBean.GoodsBean goods : bean.getGoods()) {
                goodsInfos.add(new GoodsInfo(goods));
            }
        }
    }

    /**
     * 订单中的一件商品
     */
    public static class GoodsInfo {
        public String goodsId;
        public String name;
        public String coverImg;
        /** 单价（分） */
        public String price;
        public String num;

        public GoodsInfo(OrderDetailNetModel.DataBean.GoodsBean goods) {
            goodsId = goods.getGoods_id();
            name = goods.getName();
            coverImg = goods.getCover_img();
            price = goods.getPrice();
            num = goods.getNum();
        }
    }
}
