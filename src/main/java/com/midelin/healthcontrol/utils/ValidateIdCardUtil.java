/*
 * Validates resident ID numbers. A 15-digit number needs all digits, a region prefix in range and
 * a real 19xx birth date. An 18-digit number also needs its last character to equal a check
 * character computed from a weighted sum of the first 17 digits.
 */
package com.midelin.healthcontrol.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description ： 居民身份证号码校验 (GB 11643-1999)
 */
public class ValidateIdCardUtil {

    // 前 17 位的加权因子
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    // 加权和除以 11 的余数对应的校验码
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验 18 位 (或旧版 15 位) 身份证号码: 长度、地区码、出生日期、校验码
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing let surrounding spaces and a lowercase final x pass.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() == 15) {
            return id.matches("\\d{15}") && isProvince(id) && isBirthday("19" + id.substring(6, 12));
        }
        // The pattern check must come before isProvince, which parses the first two characters as
        // an integer and would throw on non-digits.
        if (id.length() != 18 || !id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        if (!isProvince(id) || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        return id.charAt(17) == getCheckCode(id.substring(0, 17));
    }

    // 前 17 位对应的校验码
    static char getCheckCode(String id17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id17.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example a weighted sum of 34 gives remainder 1, which maps to '0'.
        return CHECK_CODES[sum % 11];
    }

    // 省级行政区划代码 11 ~ 82
    private static boolean isProvince(String id) {
        int code = Integer.parseInt(id.substring(0, 2));
        return code >= 11 && code <= 82;
    }

    // yyyyMMdd 是真实存在且不晚于今天、不早于 1900 年的日期
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900
                    && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
