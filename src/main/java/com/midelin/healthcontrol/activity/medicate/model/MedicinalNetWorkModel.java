/*
 * Holds a medicine-list response: a status code, an error code and an error message wrap a data
 * object, whose list carries entries with a code, name, sort, type, a selected flag and a time.
 * Only the three entry fields type, selected and time have setters, so they are the only values
 * that can be changed after the object is filled.
 */
package com.midelin.healthcontrol.activity.medicate.model;

import java.util.List;

public class MedicinalNetWorkModel {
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
         * Entries keep the order they were stored in; nothing here sorts them by the sort field.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String code;
            private String name;
            private int sort;
            private int type;
            /**
             * Starts false and is only changed through the setter.
             */
            private boolean selected;
            /**
             * A plain long with no unit or conversion applied here; it is zero until set.
             */
            private long time;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public int getSort() {
                return sort;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
