/*
 * Holds the response to an order creation: a code, an error code and message, and a DataBean with
 * the new order's id, order number and total amount. There are getters only, so nothing in the
 * code sets these fields.
 */
package com.midelin.healthcontrol.consultation.model;

public class CreateOrderModel {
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
        private String id;
        private String order_no;
        /**
         * The total is a String, so callers must parse it before doing arithmetic, and it is null
         * if never filled.
         */
        private String total_amount;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
