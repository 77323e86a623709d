/*
 * Converts bytes to an uppercase hex string, parses a "yyyy-MM-dd" birthday in the default locale,
 * and counts completed years from a birthday up to the current moment.
 */
package com.ft.analysis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HexUtil {

    private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xF0 and 0x0F before indexing keeps negative bytes in range. For -1
            // (0xFF), the int -1 & 0xF0 is 0xF0, which shifts to 15, so both digits are 'F'. For
            // 0x3A the digits are '3' then 'A'.
            sb.append(DIGITS_UPPER[(b & 0xF0) >>> 4]).append(DIGITS_UPPER[b & 0x0F]);
        }
        return sb.toString();
    }

    /** Birthday "yyyy-MM-dd" to a date. */
    public static Date parse(String birthday) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday);
    }

    /** Full years from the birthday to today. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            throw new IllegalArgumentException("birthday is after now");
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year is taken off while this year's birthday is still ahead. With a year difference
        // of 24, the same month, and today's day 14 before birth day 15, the result is 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
