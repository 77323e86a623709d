/*
 * Null-tolerant string helpers. isEmpty also treats the text "null", in any letter case after
 * trimming, as empty.
 */
package com.midelin.healthcontrol.utils;

/**
 * description ： 字符串工具类
 */
public class StringUtils {

    // null 转为 ""
    public static String safeString(Object value) {
        // Non-null values use their toString, so the number 12 becomes "12".
        return value == null ? "" : String.valueOf(value);
    }

    // null、空白串、"null" 都算空
    public static boolean isEmpty(CharSequence value) {
        if (value == null) {
            return true;
        }
        String s = value.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }
}
