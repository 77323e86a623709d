package com.midelin.healthcontrol.model;

import java.util.List;

/**
 * Holds one named section of week report entries: two display flags, showBottomView and
 * showEmptyView, and a list of WeekReportListModel items.
 */
public class WeekListInfoModel {
    /**
     * The fields are public as well as wrapped by getters and setters, so values can change
     * without passing through a setter.
     */
    public String name;
    public boolean showBottomView;
    public boolean showEmptyView;
    public List<WeekReportListModel> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowBottomView() {
        return showBottomView;
    }

    public void setShowBottomView(boolean showBottomView) {
        this.showBottomView = showBottomView;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public void setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
    }

    public List<WeekReportListModel> getData() {
        return data;
    }

    public void setData(List<WeekReportListModel> data) {
        this.data = data;
    }

}
