/*
 * Holds a list of doctor group cards under a status header of code, error_code and error_msg. Each
 * ListBean carries display text, a cover image URL, member and content counts, a joined marker,
 * and two nested lists: tools and content items with an id and a title. Fields are private with
 * getters only, so callers read the tree but cannot change it.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class DoctorGroupCardModel {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String info;
            private String cover_img_url;
            /**
             * mem_num and content_num are strings, not ints, so counts must be parsed before
             * numeric comparison or sorting.
             */
            private String mem_num;
            private String content_num;
            /**
             * is_joined is a string as well; the code defines no mapping to true or false, so any
             * check depends on the exact values received.
             */
            private String is_joined;
            /**
             * tools and contents are independent lists that default to null; each ToolsBean holds
             * only a single tool string.
             */
            private List<ToolsBean> tools;
            private List<ContentsBean> contents;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }

            public String getCover_img_url() {
                return cover_img_url;
            }

            public String getMem_num() {
                return mem_num;
            }

            public String getContent_num() {
                return content_num;
            }

            public String getIs_joined() {
                return is_joined;
            }

            public List<ToolsBean> getTools() {
                return tools;
            }

            public List<ContentsBean> getContents() {
                return contents;
            }

            public static class ToolsBean {
                private String tool;

                public String getTool() {
                    return tool;
                }
            }

            public static class ContentsBean {
                private String id;
                private String title;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
