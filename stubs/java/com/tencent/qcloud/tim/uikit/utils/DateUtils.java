// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.utils): server date text to millis and back.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds, as text. */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime());
    }

    /** Milliseconds to "yyyy-MM-dd HH:mm". */
    public static String getCurrentToTime2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
