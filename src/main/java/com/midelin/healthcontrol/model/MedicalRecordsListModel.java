/*
 * Holds a page of medical records under a status header of code, error_code and error_msg. Each
 * record carries a status, a type title, a mechanism, a department, a date, an image count, and
 * images grouped by category in cate_medical. Each category then lists its images with their own
 * source, name, date and position fields. Every field is private with a getter, and only
 * image_src_position has a setter.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;
import java.util.List;

public class MedicalRecordsListModel {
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

    /**
     * The outer class and DataBean do not implement Serializable, but ListBean and its nested
     * beans do, so a single record can be serialized on its own while the whole response cannot.
     */
    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String id;
            private String status;
            private String type_title;
            private String mechanism;
            private String department;
            private String cdate;
            /**
             * medical_img_count and each category's image_count are strings held apart from the
             * lists; nothing here recomputes them from the list sizes, so they can disagree.
             */
            private String medical_img_count;
            private List<CateMedicalBean> cate_medical;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getType_title() {
                return type_title;
            }

            public String getMechanism() {
                return mechanism;
            }

            public String getDepartment() {
                return department;
            }

            public String getCdate() {
                return cdate;
            }

            public String getMedical_img_count() {
                return medical_img_count;
            }

            public List<CateMedicalBean> getCate_medical() {
                return cate_medical;
            }

            public static class CateMedicalBean implements Serializable {
                /**
                 * Each image repeats cate_name, cdate and mechanism from its parents as separate
                 * copies, and a change to one is not reflected in the others.
                 */
                private String cate_id;
                private String cate_name;
                private String image_count;
                private List<ImageSrcListBean> image_src_list;

                public String getCate_id() {
                    return cate_id;
                }

                public String getCate_name() {
                    return cate_name;
                }

                public String getImage_count() {
                    return image_count;
                }

                public List<ImageSrcListBean> getImage_src_list() {
                    return image_src_list;
                }

                public static class ImageSrcListBean implements Serializable {
                    private String img_id;
                    private String image_src;
                    private String cate_name;
                    private String cdate;
                    private String name;
                    private String mechanism;
                    /**
                     * image_src_position is the only value here that callers can change after the
                     * object is built; every other field keeps the value it was given.
                     */
                    private String image_src_position;

                    public String getImg_id() {
                        return img_id;
                    }

                    public String getImage_src() {
                        return image_src;
                    }

                    public String getCate_name() {
                        return cate_name;
                    }

                    public String getCdate() {
                        return cdate;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getMechanism() {
                        return mechanism;
                    }

                    public String getImage_src_position() {
                        return image_src_position;
                    }

                    public void setImage_src_position(String image_src_position) {
                        this.image_src_position = image_src_position;
                    }
                }
            }
        }
    }
}
