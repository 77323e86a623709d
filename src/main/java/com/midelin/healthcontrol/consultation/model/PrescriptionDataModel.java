/*
 * Holds a prescription response: a code, an error code and a message, plus a DataBean with the
 * prescription id, status, expiry time and a goods list of id and quantity pairs.
 */
package com.midelin.healthcontrol.consultation.model;

import java.util.List;

public class PrescriptionDataModel {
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
        private String status;
        private String expired_at;
        /**
         * Null when nothing was filled. Each GoodsBean has the same two fields as GoodsModel,
         * which, unlike this class, also has setters.
         */
        private List<GoodsBean> goods;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getExpired_at() {
            return expired_at;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String goods_id;
            private String goods_num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_num() {
                return goods_num;
            }
        }
    }
}
