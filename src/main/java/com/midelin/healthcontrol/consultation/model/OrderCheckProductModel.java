/*
 * Holds an order-check response: a code, an error code and a message, plus a DataBean with total,
 * actual and freight prices and a list of goods. Each goods entry has an id, name, detail, cover
 * image, price, count and two statuses.
 */
package com.midelin.healthcontrol.consultation.model;

import java.util.List;

public class OrderCheckProductModel {
    private int code;
    private int error_code;
    private String error_msg;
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

    public static class DataBean {
        /**
         * All three prices are Strings, and no relation between them is computed here. A caller
         * adding them must parse each one and handle null.
         */
        private String amount_price;
        private String actual_price;
        private String freight_price;
        private List<GoodsListBean> goods_list;

        public String getAmount_price() {
            return amount_price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Getters only, so fields come in by reflection. If a name-matching mapper fills them, the
         * field names as spelled are the keys read, such as good_name next to goods_id, and
         * salse_status.
         */
        public static class GoodsListBean {
            private String goods_id;
            private String good_name;
            private String good_detail;
            private String cover_img_src;
            private String good_actual_price;
            private String num;
            private String status;
            private String salse_status;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGood_name() {
                return good_name;
            }

            public String getGood_detail() {
                return good_detail;
            }

            public String getCover_img_src() {
                return cover_img_src;
            }

            public String getGood_actual_price() {
                return good_actual_price;
            }

            public String getNum() {
                return num;
            }

            public String getStatus() {
                return status;
            }

            public String getSalse_status() {
                return salse_status;
            }
        }
    }
}
