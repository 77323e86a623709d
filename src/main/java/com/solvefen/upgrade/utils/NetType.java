package com.solvefen.upgrade.utils;

public enum NetType {
    /** Any change (as a filter of {@link NetWorkUtil}). */
    AUTO,
    WIFI,
    MOBILE,
    NONE
}
