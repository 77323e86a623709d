/*
 * Describes the response of an order-detail request: a status envelope of code, error_code and
 * error_msg that wraps one order in DataBean. DataBean in turn holds an optional out_pro_info
 * block and a list of goods lines. Nothing in these classes assigns the private fields, so they
 * are only read through getters after being filled from outside. Any field that is not filled
 * stays at its Java default of 0 or null. GoodsBean is also the goods element type of
 * OrderListNetModel, so changing it changes both the detail and the list models.
 */
package com.midelin.healthcontrol.model.order;

import java.util.List;

public class OrderDetailNetModel {
    private int code;
    private int error_code;
    private String error_msg;
    /**
     * Null when the response carries no order payload, so reading its members needs a null check
     * first.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One order. Every amount and time is kept as the raw String received, so any arithmetic or
     * comparison needs parsing first.
     */
    public static class DataBean {
        private String order_no;
        private String status;
        private String pay_status;
        private String pay_method;
        private String origin_amount;
        private String discount_amount;
        private String fix_amount;
        private String total_amount;
        private String refund_amount;
        private String refund_at;
        private String created_at;
        private String payment_at;
        private OutProInfoBean out_pro_info;
        /**
         * Null, not an empty list, when absent, since no default is assigned.
         */
        private List<GoodsBean> goods;

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getOrigin_amount() {
            return origin_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getFix_amount() {
            return fix_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public String getRefund_at() {
            return refund_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPayment_at() {
            return payment_at;
        }

        public OutProInfoBean getOut_pro_info() {
            return out_pro_info;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Unlike the other nested types, its two fields are public and have no getters, so they
         * are read directly.
         */
        public static class OutProInfoBean {
            public String order_no;
            public String status_lang;
        }

        /**
         * One goods line. OrderListNetModel.ListBean reuses it, and OrderListShowModel.GoodsInfo
         * copies it field by field, so renaming a getter here affects both.
         */
        public static class GoodsBean {
            private String goods_id;
            private String name;
            private String cover_img;
            private String price;
            private String num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getCover_img() {
                return cover_img;
            }

            public String getPrice() {
                return price;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
