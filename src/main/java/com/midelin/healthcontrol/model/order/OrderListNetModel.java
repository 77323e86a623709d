/*
 * Describes the response of an order-list request: the same code, error_code and error_msg
 * envelope as the detail model, wrapping a total count and a list of order summaries. Each
 * ListBean carries a subset of the detail fields and reuses OrderDetailNetModel's GoodsBean for
 * its goods. This lets OrderListShowModel copy them with the same GoodsInfo constructor.
 */
package com.midelin.healthcontrol.model.order;

import java.util.List;

public class OrderListNetModel {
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
         * Read from the response as it is; nothing here keeps it equal to the list's size.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One order summary; the OrderListShowModel constructor turns it into display fields.
         */
        public static class ListBean {
            private String order_no;
            private String status;
            private String pay_method;
            private String total_amount;
            private String created_at;
            private OutProInfoBean out_pro_info;
            private List<OrderDetailNetModel.DataBean.GoodsBean> goods;

            public String getOrder_no() {
                return order_no;
            }

            public String getStatus() {
                return status;
            }

            public String getPay_method() {
                return pay_method;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getCreated_at() {
                return created_at;
            }

            public OutProInfoBean getOut_pro_info() {
                return out_pro_info;
            }

            public List<OrderDetailNetModel.DataBean.GoodsBean> getGoods() {
                return goods;
            }

            /**
             * A separate class from OrderDetailNetModel's OutProInfoBean with the same two public
             * fields, so the two are not interchangeable types.
             */
            public static class OutProInfoBean {
                public String order_no;
                public String status_lang;
            }
        }
    }
}
