/*
 * Holds a question id with a list of CommonInfoModel entries, shaped like the sample below.
 */
package com.midelin.healthcontrol.model;

import com.midelin.healthcontrol.model.healthrecords.CommonInfoModel;

import java.util.List;

public class PastHistoryInfoModel {

    /**
     * que_id : 17171
     * commonInfoList : [{"desc":"否认","value":"1","sf_code":"0"},{"desc":"糖尿病","history_type":"1","value":"0","sf_code":"E16.2"},{"desc":"高血压病","history_type":"1","value":"0","sf_code":"I10.x00x008"}]
     */

    private String que_id;
    private List<CommonInfoModel> commonInfoList;

    /**
     * Only que_id can be given at construction; commonInfoList stays null until setCommonInfoList
     * is called, so getCommonInfoList may return null.
     */
    public PastHistoryInfoModel(String que_id) {
        this.que_id = que_id;
    }

    public String getQue_id() {
        return que_id;
    }

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public List<CommonInfoModel> getCommonInfoList() {
        return commonInfoList;
    }

    public void setCommonInfoList(List<CommonInfoModel> commonInfoList) {
        this.commonInfoList = commonInfoList;
    }
}
