/*
 * Holds a product-order detail response: a code, an error code and a message around a DataBean.
 * The DataBean carries the order's ids, status, prices, payment method and timestamps, a delivery
 * address, shipping information with a tracking list, and the ordered goods. Only
 * LogisticsInfoBean and its DetailBean implement Serializable, so the shipping part can be
 * serialized on its own; the outer response and the other nested types cannot. Getters only
 * throughout, so values arrive by reflection.
 */
package com.midelin.healthcontrol.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so Java serialization of this object or its DataBean throws
 * NotSerializableException.
 */
public class ProductOrderDetailModel {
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
         * prescription_id ties the order to a prescription by id only; the prescription itself is
         * not embedded.
         */
        private String prescription_id;
        private String status;
        /**
         * amount_price, actual_price and freight_price are separate Strings with the same names as
         * in OrderCheckProductModel. Nothing here checks how they relate, and a caller must parse
         * them.
         */
        private String amount_price;
        private String actual_price;
        private String freight_price;
        private String pay_method;
        /**
         * All times, including now, are raw Strings with no parsing here. Compare them only after
         * converting them with the format the response uses.
         */
        private String created_at;
        private String payment_at;
        private String expired_at;
        private String reviewed_at;
        private String delivered_at;
        private String logistics_at;
        private String now;
        /**
         * Either nested object is null when missing, so callers must check before reading the
         * address or the tracking number.
         */
        private AddressInfoBean address_info;
        private LogisticsInfoBean logistics_info;
        private List<OrderGoodListBean> order_good_list;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPrescription_id() {
            return prescription_id;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount_price() {
            return amount_price;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getFreight_price() {
            return freight_price;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPayment_at() {
            return payment_at;
        }

        public String getExpired_at() {
            return expired_at;
        }

        public String getReviewed_at() {
            return reviewed_at;
        }

        public String getDelivered_at() {
            return delivered_at;
        }

        public String getLogistics_at() {
            return logistics_at;
        }

        public String getNow() {
            return now;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public LogisticsInfoBean getLogistics_info() {
            return logistics_info;
        }

        public List<OrderGoodListBean> getOrder_good_list() {
            return order_good_list;
        }

        public static class AddressInfoBean {
            private String name;
            private String phone_num;
            private String province_name;
            private String city_name;
            private String district_name;
            private String detail_address;

            public String getName() {
                return name;
            }

            public String getPhone_num() {
                return phone_num;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getDistrict_name() {
                return district_name;
            }

            public String getDetail_address() {
                return detail_address;
            }
        }

        /**
         * Serializable together with DetailBean, so this part alone can be serialized. Any nested
         * type added here must be Serializable too.
         */
        public static class LogisticsInfoBean implements Serializable {
            private String number;
            private String com_name;
            /**
             * Each DetailBean pairs a time with a context text; no sorting or filtering of the
             * entries happens here.
             */
            private List<DetailBean> detail;

            public String getNumber() {
                return number;
            }

            public String getCom_name() {
                return com_name;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public static class DetailBean implements Serializable {
                private String time;
                private String context;

                public String getTime() {
                    return time;
                }

                public String getContext() {
                    return context;
                }
            }
        }

        /**
         * Each entry holds a name, cover image, actual price, count and a nested format object.
         * num and actual_price are Strings, so a line total needs both parsed.
         */
        public static class OrderGoodListBean {
            private String good_name;
            private String cover_img;
            private String actual_price;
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
             * norm, unit and factory are plain Strings, and the object itself is null when absent.
             */
            public static class GoodsDetailFormatBean {
                private String norm;
                private String unit;
                private String factory;

                public String getNorm() {
                    return norm;
                }

                public String getUnit() {
                    return unit;
                }

                public String getFactory() {
                    return factory;
                }
            }
        }
    }
}
