/*
 * Holds a two-level list of text: each TimeLine has its own text and a list of ItemData texts. All
 * nested classes are static, so they can be built directly.
 */
package com.midelin.healthcontrol.model;

import java.util.List;

/**
 * 用药时间
 */
public class ProjectTimeLineModel {

    public List<TimeLine> list;

    public static class TimeLine {

        public String text;
        public List<ItemData> itemdata;

        public static class ItemData {

            public String text;
        }
    }
}
