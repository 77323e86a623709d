/*
 * Holds a page of medication records under a status header of code, error_code and error_msg. Each
 * record carries its source, several time strings and a template version, then a list of drug
 * recipes and a report with image links. DrugRecipeBean is the one fully mutable bean, with a
 * setter for every field and three client-side fields: local, upDatePosition and _isUpdateFix. Its
 * nested HadTimeArrBean and DrugInfoBean are read-only.
 */
package com.midelin.healthcontrol.model;

import java.io.Serializable;
import java.util.List;

public class MedicineListModel {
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
         * Unlike the int total in the other page models, total is a string here, so it must be
         * parsed before numeric use, e.g. Integer.parseInt("12") gives 12.
         */
        private String total;
        private List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String source;
            private String created_at;
            private String start_time;
            /**
             * All time fields on a record are strings, so ordering or comparing them needs parsing
             * in a consistent format.
             */
            private String subsequet_diagnose_time;
            private String template_version;
            private List<DrugRecipeBean> drug_recipe;
            private ReportInfoBean report_info;

            public String getId() {
                return id;
            }

            public String getSource() {
                return source;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getSubsequet_diagnose_time() {
                return subsequet_diagnose_time;
            }

            public String getTemplate_version() {
                return template_version;
            }

            public List<DrugRecipeBean> getDrug_recipe() {
                return drug_recipe;
            }

            public ReportInfoBean getReport_info() {
                return report_info;
            }

            /**
             * DrugRecipeBean and its two nested beans implement Serializable, but ListBean does
             * not; a recipe can be serialized alone, not the record that holds it.
             */
            public static class DrugRecipeBean implements Serializable {
                private String id;
                private String case_id;
                private String drug_id;
                private String drug_name;
                private String drug_unit;
                private String drug_specification;
                private String frequency_type;
                private String frequency_value;
                /**
                 * Each setter writes only its own field, so nothing keeps frequency_type,
                 * frequency_value and frequency_name consistent; a caller changing one must update
                 * the others itself.
                 */
                private String frequency_name;
                private String dosage_value;
                private String usage_method;
                private String usage_method_name;
                private String had_time;
                /**
                 * had_time and had_time_arr are separate fields with separate setters, and neither
                 * is derived from the other.
                 */
                private List<HadTimeArrBean> had_time_arr;
                private DrugInfoBean drug_info;
                private boolean local;
                /**
                 * local defaults to false and upDatePosition to 0 when not set; 0 is also a valid
                 * list index, so a default value cannot be told apart from an explicit 0.
                 */
                private int upDatePosition;
                /**
                 * The leading underscore carries into the accessor names is_isUpdateFix and
                 * set_isUpdateFix; code that looks properties up by name must use these exact
                 * forms.
                 */
                private boolean _isUpdateFix;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCase_id() {
                    return case_id;
                }

                public void setCase_id(String case_id) {
                    this.case_id = case_id;
                }

                public String getDrug_id() {
                    return drug_id;
                }

                public void setDrug_id(String drug_id) {
                    this.drug_id = drug_id;
                }

                public String getDrug_name() {
                    return drug_name;
                }

                public void setDrug_name(String drug_name) {
                    this.drug_name = drug_name;
                }

                public String getDrug_unit() {
                    return drug_unit;
                }

                public void setDrug_unit(String drug_unit) {
                    this.drug_unit = drug_unit;
                }

                public String getDrug_specification() {
                    return drug_specification;
                }

                public void setDrug_specification(String drug_specification) {
                    this.drug_specification = drug_specification;
                }

                public String getFrequency_type() {
                    return frequency_type;
                }

                public void setFrequency_type(String frequency_type) {
                    this.frequency_type = frequency_type;
                }

                public String getFrequency_value() {
                    return frequency_value;
                }

                public void setFrequency_value(String frequency_value) {
                    this.frequency_value = frequency_value;
                }

                public String getFrequency_name() {
                    return frequency_name;
                }

                public void setFrequency_name(String frequency_name) {
                    this.frequency_name = frequency_name;
                }

                public String getDosage_value() {
                    return dosage_value;
                }

                public void setDosage_value(String dosage_value) {
                    this.dosage_value = dosage_value;
                }

                public String getUsage_method() {
                    return usage_method;
                }

                public void setUsage_method(String usage_method) {
                    this.usage_method = usage_method;
                }

                public String getUsage_method_name() {
                    return usage_method_name;
                }

                public void setUsage_method_name(String usage_method_name) {
                    this.usage_method_name = usage_method_name;
                }

                public String getHad_time() {
                    return had_time;
                }

                public void setHad_time(String had_time) {
                    this.had_time = had_time;
                }

                public List<HadTimeArrBean> getHad_time_arr() {
                    return had_time_arr;
                }

                /**
                 * Stores the given list reference without copying, so later changes to that list
                 * show through getHad_time_arr; serializing the recipe also fails if that list's
                 * implementation is not Serializable.
                 */
                public void setHad_time_arr(List<HadTimeArrBean> had_time_arr) {
                    this.had_time_arr = had_time_arr;
                }

                public DrugInfoBean getDrug_info() {
                    return drug_info;
                }

                /**
                 * Stores the reference as given; passing null clears the drug info, and later
                 * getDrug_info calls then return null.
                 */
                public void setDrug_info(DrugInfoBean drug_info) {
                    this.drug_info = drug_info;
                }

                public boolean isLocal() {
                    return local;
                }

                public void setLocal(boolean local) {
                    this.local = local;
                }

                public int getUpDatePosition() {
                    return upDatePosition;
                }

                public void setUpDatePosition(int upDatePosition) {
                    this.upDatePosition = upDatePosition;
                }

                public boolean is_isUpdateFix() {
                    return _isUpdateFix;
                }

                public void set_isUpdateFix(boolean _isUpdateFix) {
                    this._isUpdateFix = _isUpdateFix;
                }

                /**
                 * selected has no setter, so it keeps whatever value the object was built with;
                 * the same holds for time and piece.
                 */
                public static class HadTimeArrBean implements Serializable {
                    private String time;
                    private String piece;
                    private boolean selected;

                    public String getTime() {
                        return time;
                    }

                    public String getPiece() {
                        return piece;
                    }

                    public boolean isSelected() {
                        return selected;
                    }
                }

                public static class DrugInfoBean implements Serializable {
                    private String dosage_form;
                    private String diabetes_type;

                    public String getDosage_form() {
                        return dosage_form;
                    }

                    public String getDiabetes_type() {
                        return diabetes_type;
                    }
                }
            }

            /**
             * ReportInfoBean and ImgListBean do not implement Serializable, so report images
             * cannot be serialized along with a recipe.
             */
            public static class ReportInfoBean {
                private List<ImgListBean> img_list;

                public List<ImgListBean> getImg_list() {
                    return img_list;
                }

                public static class ImgListBean {
                    private String id;
                    private String src;

                    public String getId() {
                        return id;
                    }

                    public String getSrc() {
                        return src;
                    }
                }
            }
        }
    }
}
