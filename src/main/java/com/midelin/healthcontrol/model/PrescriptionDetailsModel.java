/*
 * Maps a prescription response onto camelCase fields. Gson @SerializedName annotations tie each
 * field to its snake_case JSON key. Data carries a status string and the list of prescribed goods.
 * Each Goods entry describes one item: alias, quantity and unit, specifications, frequency, usage,
 * dose and dose unit, and a remark, all kept as strings.
 */
package com.midelin.healthcontrol.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PrescriptionDetailsModel {
    private int code;
    /**
     * Gson reads this field only from the key named in the annotation, with no alternates. The
     * Java name can be renamed freely, but changing the annotation string changes which key is
     * read.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Stays null when the response has no data key, because Gson leaves absent fields at their
     * default values.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Data getData() {
        return data;
    }

    /**
     * Status is a raw string; this class defines no set of allowed values.
     */
    public static class Data {
        private String status;
        /**
         * Null when the key is missing, and possibly empty; callers should check both before
         * iterating.
         */
        private List<Goods> goods;

        public String getStatus() {
            return status;
        }

        public List<Goods> getGoods() {
            return goods;
        }

        /**
         * One prescribed item. Quantities are strings, so "2" and "2.0" are both kept as written.
         */
        public static class Goods {
            @SerializedName("goods_alias")
            private String goodsAlias;
            @SerializedName("goods_num")
            private String goodsNum;
            @SerializedName("goods_unit")
            private String goodsUnit;
            private String specifications;
            /**
             * frequency, usage and remark have no annotation, so their JSON keys must match these
             * field names exactly.
             */
            private String frequency;
            private String usage;
            private String dose;
            @SerializedName("dose_unit")
            private String doseUnit;
            private String remark;

            public String getGoodsAlias() {
                return goodsAlias;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public String getSpecifications() {
                return specifications;
            }

            public String getFrequency() {
                return frequency;
            }

            public String getUsage() {
                return usage;
            }

            public String getDose() {
                return dose;
            }

            public String getDoseUnit() {
                return doseUnit;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
