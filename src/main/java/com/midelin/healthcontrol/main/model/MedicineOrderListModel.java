/*
 * Mirrors an order list response: code and error fields at the top, and under data a total count
 * plus a list of orders, each holding its goods with price, quantity and a format record. Only
 * getters are shown, so all fields are read-only to callers.
 */
package com.midelin.healthcontrol.main.model;

import java.util.List;

public class MedicineOrderListModel {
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
         * A separate count from the list; nothing here ties it to list.size(), so the two can
         * differ.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String status;
            /**
             * Kept as a string, so totals or comparisons need parsing, which fails on empty or
             * non-numeric text.
             */
            private String amount_price;
            private String created_at;
            /**
             * Null if nothing sets it; callers should check before reading an order's goods.
             */
            private List<OrderGoodListBean> order_good_list;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getAmount_price() {
                return amount_price;
            }

            public String getCreated_at() {
                return created_at;
            }

            public List<OrderGoodListBean> getOrder_good_list() {
                return order_good_list;
            }

            public static class OrderGoodListBean {
                private String good_name;
                private String cover_img;
                private String actual_price;
                /**
                 * Quantity as a string, e.g. "2"; multiplying by actual_price means parsing both
                 * first.
                 */
                private String num;
                private GoodsDetailFormatBean goods_detail_format;

                public String getGood_name() {
                    return good_name;
                }

                public String getCover_img() {
                    return cover_img;
                }

                public String getActual_price() {
                    return actual_price;
                }

                public String getNum() {
                    return num;
                }

                public GoodsDetailFormatBean getGoods_detail_format() {
                    return goods_detail_format;
                }

                /**
                 * Holds the good's specification and maker strings; goods_detail_format itself can
                 * be null, so check it before calling these getters.
                 */
                public static class GoodsDetailFormatBean {
                    private String norm;
                    private String factory;

                    public String getNorm() {
                        return norm;
                    }

                    public String getFactory() {
                        return factory;
                    }
                }
            }
        }
    }
}
