/*
 * Holds a report as a tree of plain value objects with no logic of their own. The outer class
 * keeps single OneLineDataBean slots for blood, body and pressure readings. It also keeps three
 * lists that group some of the same keys again: ThreeLineDataBean wraps detail entries with
 * pressure and tbr/tar slots, and FiveCornerBean wraps detail entries with the six pentagon slots.
 * Each OneLineDataBean carries a text, a pair of strings in LeastSquaresBean and a list. Every
 * getter returns the stored reference and every setter replaces it, so callers share and can
 * mutate the same objects, and any slot never set stays null.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

public class WeekReportListModel {
    /**
     * The one/two tbr and tar slots come first. ThreeLineDataDetail declares slots with the same
     * names, but those are separate fields, so filling a detail entry leaves these untouched and
     * the reverse.
     */
    private OneLineDataBean index_statics_blood_one_tbr;
    private OneLineDataBean index_statics_blood_two_tbr;
    private OneLineDataBean index_statics_blood_one_tar;
    private OneLineDataBean index_statics_blood_two_tar;
    /**
     * The three list fields are public and also have getters and setters. Both routes read and
     * write the same reference, and each list is null until assigned, so check for null before
     * iterating.
     */
    public List<OneLineDataBean> oneLineDataBeans;
    public List<ThreeLineDataBean> threeLineDataBeans;
    public List<FiveCornerBean> fiveCornerBeans;
    /**
     * Single blood slots follow, each null until its setter runs. The six pentagon slots among
     * them are repeated under the same names in FiveCornerDetailBean as independent storage.
     */
    private OneLineDataBean index_fasting_blood;
    private OneLineDataBean index_after_breakfast_blood;
    private OneLineDataBean index_statics_blood_diff;
    private OneLineDataBean index_statics_blood_hba1c;
    private OneLineDataBean index_statics_blood_tar;
    private OneLineDataBean index_statics_blood_tbr;
    private OneLineDataBean index_statics_blood_pentagon_tor;
    private OneLineDataBean index_statics_blood_pentagon_area;
    private OneLineDataBean index_statics_blood_pentagon_cv;
    private OneLineDataBean index_statics_blood_pentagon_avg_glucose;
    private OneLineDataBean index_statics_blood_pentagon_int_hyper;
    private OneLineDataBean index_statics_blood_pentagon_int_hypo;
    private OneLineDataBean index_statics_blood_tor;

    /**
     * Body-measure and pressure slots. index_diastolic_pressure and index_systolic_pressure also
     * appear in ThreeLineDataDetail, again as separate fields.
     */
    private OneLineDataBean index_weight;
    private OneLineDataBean index_body_fat_ratio;
    private OneLineDataBean index_diastolic_pressure;
    private OneLineDataBean index_systolic_pressure;
    private OneLineDataBean index_the_waist;
    private OneLineDataBean index_hipline;
    private OneLineDataBean index_waist_hip_ratio;
    private OneLineDataBean index_morning_pulse;
    private OneLineDataBean index_uric_acid;
    /**
     * Public with no accessor, so it is read and written only as a field. Nothing in this class
     * checks or uses its value, and it is null until assigned.
     */
    public String type;

    /**
     * Returns the stored object itself, not a copy, so changes made through the returned bean show
     * up in this model.
     */
    public OneLineDataBean getIndex_statics_blood_one_tbr() {
        return index_statics_blood_one_tbr;
    }

    /**
     * Replaces the reference with no null check, so passing null clears the slot.
     */
    public void setIndex_statics_blood_one_tbr(OneLineDataBean index_statics_blood_one_tbr) {
        this.index_statics_blood_one_tbr = index_statics_blood_one_tbr;
    }

    public OneLineDataBean getIndex_statics_blood_two_tbr() {
        return index_statics_blood_two_tbr;
    }

    public void setIndex_statics_blood_two_tbr(OneLineDataBean index_statics_blood_two_tbr) {
        this.index_statics_blood_two_tbr = index_statics_blood_two_tbr;
    }

    public OneLineDataBean getIndex_statics_blood_one_tar() {
        return index_statics_blood_one_tar;
    }

    public void setIndex_statics_blood_one_tar(OneLineDataBean index_statics_blood_one_tar) {
        this.index_statics_blood_one_tar = index_statics_blood_one_tar;
    }

    public OneLineDataBean getIndex_statics_blood_two_tar() {
        return index_statics_blood_two_tar;
    }

    public void setIndex_statics_blood_two_tar(OneLineDataBean index_statics_blood_two_tar) {
        this.index_statics_blood_two_tar = index_statics_blood_two_tar;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this model's
     * contents directly.
     */
    public List<OneLineDataBean> getOneLineDataBeans() {
        return oneLineDataBeans;
    }

    /**
     * Stores the given list without copying, so later changes the caller makes to that list are
     * seen here too.
     */
    public void setOneLineDataBeans(List<OneLineDataBean> oneLineDataBeans) {
        this.oneLineDataBeans = oneLineDataBeans;
    }

    public List<ThreeLineDataBean> getThreeLineDataBeans() {
        return threeLineDataBeans;
    }

    public void setThreeLineDataBeans(List<ThreeLineDataBean> threeLineDataBeans) {
        this.threeLineDataBeans = threeLineDataBeans;
    }

    public List<FiveCornerBean> getFiveCornerBeans() {
        return fiveCornerBeans;
    }

    public void setFiveCornerBeans(List<FiveCornerBean> fiveCornerBeans) {
        this.fiveCornerBeans = fiveCornerBeans;
    }

    /**
     * Fasting and after-breakfast slots use the same plain get/set pattern: no derivation, no
     * validation, null when unset.
     */
    public OneLineDataBean getIndex_fasting_blood() {
        return index_fasting_blood;
    }

    public void setIndex_fasting_blood(OneLineDataBean index_fasting_blood) {
        this.index_fasting_blood = index_fasting_blood;
    }

    public OneLineDataBean getIndex_after_breakfast_blood() {
        return index_after_breakfast_blood;
    }

    public void setIndex_after_breakfast_blood(OneLineDataBean index_after_breakfast_blood) {
        this.index_after_breakfast_blood = index_after_breakfast_blood;
    }

    /**
     * The diff, hba1c, tar and tbr slots are stored on their own. Nothing here computes one from
     * another, so each must be set explicitly.
     */
    public OneLineDataBean getIndex_statics_blood_diff() {
        return index_statics_blood_diff;
    }

    public void setIndex_statics_blood_diff(OneLineDataBean index_statics_blood_diff) {
        this.index_statics_blood_diff = index_statics_blood_diff;
    }

    public OneLineDataBean getIndex_statics_blood_hba1c() {
        return index_statics_blood_hba1c;
    }

    public void setIndex_statics_blood_hba1c(OneLineDataBean index_statics_blood_hba1c) {
        this.index_statics_blood_hba1c = index_statics_blood_hba1c;
    }

    public OneLineDataBean getIndex_statics_blood_tar() {
        return index_statics_blood_tar;
    }

    public void setIndex_statics_blood_tar(OneLineDataBean index_statics_blood_tar) {
        this.index_statics_blood_tar = index_statics_blood_tar;
    }

    public OneLineDataBean getIndex_statics_blood_tbr() {
        return index_statics_blood_tbr;
    }

    public void setIndex_statics_blood_tbr(OneLineDataBean index_statics_blood_tbr) {
        this.index_statics_blood_tbr = index_statics_blood_tbr;
    }

    /**
     * These pentagon accessors act only on the top-level slots, never on entries inside
     * fiveCornerBeans. Updating one does not update the other.
     */
    public OneLineDataBean getIndex_statics_blood_pentagon_tor() {
        return index_statics_blood_pentagon_tor;
    }

    public void setIndex_statics_blood_pentagon_tor(OneLineDataBean index_statics_blood_pentagon_tor) {
        this.index_statics_blood_pentagon_tor = index_statics_blood_pentagon_tor;
    }

    public OneLineDataBean getIndex_statics_blood_pentagon_area() {
        return index_statics_blood_pentagon_area;
    }

    public void setIndex_statics_blood_pentagon_area(OneLineDataBean index_statics_blood_pentagon_area) {
        this.index_statics_blood_pentagon_area = index_statics_blood_pentagon_area;
    }

    public OneLineDataBean getIndex_statics_blood_pentagon_cv() {
        return index_statics_blood_pentagon_cv;
    }

    public void setIndex_statics_blood_pentagon_cv(OneLineDataBean index_statics_blood_pentagon_cv) {
        this.index_statics_blood_pentagon_cv = index_statics_blood_pentagon_cv;
    }

    public OneLineDataBean getIndex_statics_blood_pentagon_avg_glucose() {
        return index_statics_blood_pentagon_avg_glucose;
    }

    public void setIndex_statics_blood_pentagon_avg_glucose(OneLineDataBean index_statics_blood_pentagon_avg_glucose) {
        this.index_statics_blood_pentagon_avg_glucose = index_statics_blood_pentagon_avg_glucose;
    }

    public OneLineDataBean getIndex_statics_blood_pentagon_int_hyper() {
        return index_statics_blood_pentagon_int_hyper;
    }

    public void setIndex_statics_blood_pentagon_int_hyper(OneLineDataBean index_statics_blood_pentagon_int_hyper) {
        this.index_statics_blood_pentagon_int_hyper = index_statics_blood_pentagon_int_hyper;
    }

    public OneLineDataBean getIndex_statics_blood_pentagon_int_hypo() {
        return index_statics_blood_pentagon_int_hypo;
    }

    public void setIndex_statics_blood_pentagon_int_hypo(OneLineDataBean index_statics_blood_pentagon_int_hypo) {
        this.index_statics_blood_pentagon_int_hypo = index_statics_blood_pentagon_int_hypo;
    }

    /**
     * The tor slot is separate from the pentagon_tor slot above. Each has its own field and
     * accessor pair.
     */
    public OneLineDataBean getIndex_statics_blood_tor() {
        return index_statics_blood_tor;
    }

    public void setIndex_statics_blood_tor(OneLineDataBean index_statics_blood_tor) {
        this.index_statics_blood_tor = index_statics_blood_tor;
    }

    /**
     * Body-measure accessors follow the same pattern: a plain reference is returned or stored,
     * with null when unset.
     */
    public OneLineDataBean getIndex_weight() {
        return index_weight;
    }

    public void setIndex_weight(OneLineDataBean index_weight) {
        this.index_weight = index_weight;
    }

    public OneLineDataBean getIndex_body_fat_ratio() {
        return index_body_fat_ratio;
    }

    public void setIndex_body_fat_ratio(OneLineDataBean index_body_fat_ratio) {
        this.index_body_fat_ratio = index_body_fat_ratio;
    }

    public OneLineDataBean getIndex_diastolic_pressure() {
        return index_diastolic_pressure;
    }

    public void setIndex_diastolic_pressure(OneLineDataBean index_diastolic_pressure) {
        this.index_diastolic_pressure = index_diastolic_pressure;
    }

    public OneLineDataBean getIndex_systolic_pressure() {
        return index_systolic_pressure;
    }

    public void setIndex_systolic_pressure(OneLineDataBean index_systolic_pressure) {
        this.index_systolic_pressure = index_systolic_pressure;
    }

    public OneLineDataBean getIndex_the_waist() {
        return index_the_waist;
    }

    public void setIndex_the_waist(OneLineDataBean index_the_waist) {
        this.index_the_waist = index_the_waist;
    }

    public OneLineDataBean getIndex_hipline() {
        return index_hipline;
    }

    public void setIndex_hipline(OneLineDataBean index_hipline) {
        this.index_hipline = index_hipline;
    }

    /**
     * The waist-hip ratio is stored on its own. Nothing here derives it from index_the_waist and
     * index_hipline, so setting those two leaves it unchanged.
     */
    public OneLineDataBean getIndex_waist_hip_ratio() {
        return index_waist_hip_ratio;
    }

    public void setIndex_waist_hip_ratio(OneLineDataBean index_waist_hip_ratio) {
        this.index_waist_hip_ratio = index_waist_hip_ratio;
    }

    public OneLineDataBean getIndex_morning_pulse() {
        return index_morning_pulse;
    }

    public void setIndex_morning_pulse(OneLineDataBean index_morning_pulse) {
        this.index_morning_pulse = index_morning_pulse;
    }

    public OneLineDataBean getIndex_uric_acid() {
        return index_uric_acid;
    }

    public void setIndex_uric_acid(OneLineDataBean index_uric_acid) {
        this.index_uric_acid = index_uric_acid;
    }

    /**
     * Static nested, so it can be built without an outer model instance. It serves as the value
     * type for every single-reading slot and for all fields of the detail entries.
     */
    public static class OneLineDataBean {

        /**
         * Free text with no format enforced.
         */
        private String text;
        /**
         * Holds two strings. Any numeric use needs the caller to parse them, which can fail on
         * null, empty or non-numeric text.
         */
        private LeastSquaresBean least_squares;
        /**
         * Entries of ListBean. The list may be null or empty, and this class never checks either.
         */
        private List<ListBean> list;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public LeastSquaresBean getLeast_squares() {
            return least_squares;
        }

        public void setLeast_squares(LeastSquaresBean least_squares) {
            this.least_squares = least_squares;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Declared without static, so each instance needs an enclosing OneLineDataBean instance.
         * Code outside OneLineDataBean must create it with outer.new LeastSquaresBean().
         */
        public class LeastSquaresBean {

            /**
             * Both values are kept as text exactly as set. Nothing pairs them or checks that they
             * are present together.
             */
            private String intercept;
            private String coefficients;

            public String getIntercept() {
                return intercept;
            }

            public void setIntercept(String intercept) {
                this.intercept = intercept;
            }

            public String getCoefficients() {
                return coefficients;
            }

            public void setCoefficients(String coefficients) {
                this.coefficients = coefficients;
            }
        }
    }

    /**
     * Static wrapper holding only a list of detail entries. Reached through the outer
     * threeLineDataBeans list, this nests lists two deep.
     */
    public static class ThreeLineDataBean {

        /**
         * Null until set. Each element carries its own eight independent slots.
         */
        private List<ThreeLineDataDetail> threeLineDataDetails;

        public List<ThreeLineDataDetail> getThreeLineDataDetails() {
            return threeLineDataDetails;
        }

        public void setThreeLineDataDetails(List<ThreeLineDataDetail> threeLineDataDetails) {
            this.threeLineDataDetails = threeLineDataDetails;
        }

        /**
         * Groups the pressure and tbr/tar slots for one entry. These fields share names with the
         * outer model but are separate storage.
         */
        public static class ThreeLineDataDetail {
            private OneLineDataBean index_diastolic_pressure;
            private OneLineDataBean index_systolic_pressure;
            private OneLineDataBean index_statics_blood_tbr;
            private OneLineDataBean index_statics_blood_one_tbr;
            private OneLineDataBean index_statics_blood_two_tbr;

            private OneLineDataBean index_statics_blood_tar;
            private OneLineDataBean index_statics_blood_one_tar;
            private OneLineDataBean index_statics_blood_two_tar;

            /**
             * Same plain get/set pattern as the outer class: no copying, no null checks.
             */
            public OneLineDataBean getIndex_diastolic_pressure() {
                return index_diastolic_pressure;
            }

            public void setIndex_diastolic_pressure(OneLineDataBean index_diastolic_pressure) {
                this.index_diastolic_pressure = index_diastolic_pressure;
            }

            public OneLineDataBean getIndex_systolic_pressure() {
                return index_systolic_pressure;
            }

            public void setIndex_systolic_pressure(OneLineDataBean index_systolic_pressure) {
                this.index_systolic_pressure = index_systolic_pressure;
            }

            public OneLineDataBean getIndex_statics_blood_tbr() {
                return index_statics_blood_tbr;
            }

            public void setIndex_statics_blood_tbr(OneLineDataBean index_statics_blood_tbr) {
                this.index_statics_blood_tbr = index_statics_blood_tbr;
            }

            public OneLineDataBean getIndex_statics_blood_one_tbr() {
                return index_statics_blood_one_tbr;
            }

            public void setIndex_statics_blood_one_tbr(OneLineDataBean index_statics_blood_one_tbr) {
                this.index_statics_blood_one_tbr = index_statics_blood_one_tbr;
            }

            public OneLineDataBean getIndex_statics_blood_two_tbr() {
                return index_statics_blood_two_tbr;
            }

            public void setIndex_statics_blood_two_tbr(OneLineDataBean index_statics_blood_two_tbr) {
                this.index_statics_blood_two_tbr = index_statics_blood_two_tbr;
            }

            /**
             * The tar group mirrors the tbr group above: one combined slot plus one and two
             * variants, each set on its own.
             */
            public OneLineDataBean getIndex_statics_blood_tar() {
                return index_statics_blood_tar;
            }

            public void setIndex_statics_blood_tar(OneLineDataBean index_statics_blood_tar) {
                this.index_statics_blood_tar = index_statics_blood_tar;
            }

            public OneLineDataBean getIndex_statics_blood_one_tar() {
                return index_statics_blood_one_tar;
            }

            public void setIndex_statics_blood_one_tar(OneLineDataBean index_statics_blood_one_tar) {
                this.index_statics_blood_one_tar = index_statics_blood_one_tar;
            }

            public OneLineDataBean getIndex_statics_blood_two_tar() {
                return index_statics_blood_two_tar;
            }

            public void setIndex_statics_blood_two_tar(OneLineDataBean index_statics_blood_two_tar) {
                this.index_statics_blood_two_tar = index_statics_blood_two_tar;
            }
        }
    }

    /**
     * Static wrapper around a list of pentagon detail entries, reached through the outer
     * fiveCornerBeans list.
     */
    public static class FiveCornerBean {

        /**
         * Null until set. An empty list is allowed, since nothing here checks the size.
         */
        private List<FiveCornerDetailBean> list;

        public List<FiveCornerDetailBean> getList() {
            return list;
        }

        public void setList(List<FiveCornerDetailBean> list) {
            this.list = list;
        }

        /**
         * Holds six pentagon slots per entry, each a OneLineDataBean. None is required, so any of
         * them may be null when read.
         */
        public static class FiveCornerDetailBean {

            private OneLineDataBean index_statics_blood_pentagon_tor;
            private OneLineDataBean index_statics_blood_pentagon_area;
            private OneLineDataBean index_statics_blood_pentagon_cv;
            private OneLineDataBean index_statics_blood_pentagon_avg_glucose;
            private OneLineDataBean index_statics_blood_pentagon_int_hyper;
            private OneLineDataBean index_statics_blood_pentagon_int_hypo;

            public OneLineDataBean getIndex_statics_blood_pentagon_tor() {
                return index_statics_blood_pentagon_tor;
            }

            public void setIndex_statics_blood_pentagon_tor(OneLineDataBean index_statics_blood_pentagon_tor) {
                this.index_statics_blood_pentagon_tor = index_statics_blood_pentagon_tor;
            }

            public OneLineDataBean getIndex_statics_blood_pentagon_area() {
                return index_statics_blood_pentagon_area;
            }

            public void setIndex_statics_blood_pentagon_area(OneLineDataBean index_statics_blood_pentagon_area) {
                this.index_statics_blood_pentagon_area = index_statics_blood_pentagon_area;
            }

            public OneLineDataBean getIndex_statics_blood_pentagon_cv() {
                return index_statics_blood_pentagon_cv;
            }

            public void setIndex_statics_blood_pentagon_cv(OneLineDataBean index_statics_blood_pentagon_cv) {
                this.index_statics_blood_pentagon_cv = index_statics_blood_pentagon_cv;
            }

            /**
             * The avg_glucose slot is held as a whole OneLineDataBean, so its numbers live as
             * strings inside that bean's fields.
             */
            public OneLineDataBean getIndex_statics_blood_pentagon_avg_glucose() {
                return index_statics_blood_pentagon_avg_glucose;
            }

            public void setIndex_statics_blood_pentagon_avg_glucose(OneLineDataBean index_statics_blood_pentagon_avg_glucose) {
                this.index_statics_blood_pentagon_avg_glucose = index_statics_blood_pentagon_avg_glucose;
            }

            public OneLineDataBean getIndex_statics_blood_pentagon_int_hyper() {
                return index_statics_blood_pentagon_int_hyper;
            }

            public void setIndex_statics_blood_pentagon_int_hyper(OneLineDataBean index_statics_blood_pentagon_int_hyper) {
                this.index_statics_blood_pentagon_int_hyper = index_statics_blood_pentagon_int_hyper;
            }

            public OneLineDataBean getIndex_statics_blood_pentagon_int_hypo() {
                return index_statics_blood_pentagon_int_hypo;
            }

            /**
             * Last accessor pair. Like the others, it neither copies nor validates its argument.
             */
            public void setIndex_statics_blood_pentagon_int_hypo(OneLineDataBean index_statics_blood_pentagon_int_hypo) {
                this.index_statics_blood_pentagon_int_hypo = index_statics_blood_pentagon_int_hypo;
            }
        }
    }

}
