/*
 * Formats values for display: counts with a ten-thousand unit, truncated text, durations, money,
 * pay methods and genders, plus copying text to the clipboard. Money and pay-method text delegate
 * to BizTextUtils. Parsing paths pass input through StringUtils.safeString first and turn failures
 * into 0. getGenderIndex maps gender codes onto GENDERS positions, and getGenderType is the
 * inverse of getGenderText for 男 and 女.
 */
package com.midelin.healthcontrol.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description ： 界面文字格式化
 */
public class AppStringUtils {

    /**
     * Order must match getGenderIndex: 0 男, 1 女, 2 保密.
     */
    private static final String[] GENDERS = {"男", "女", "保密"};

    // 数量显示: 不足一万原样显示, 否则 "1.2w" (chineseUnit 为 true 时 "1.2万")
    public static String formatNum(String num, boolean chineseUnit) {
        // Example: "15678" parses to 15678, which is at least 10000, so it is divided to one
        // decimal as 1.5 and gives "1.5w". Unparsable input parses to 0 and returns "0".
        long value = parseUnitToValue(num);
        if (value < 10000) {
            return String.valueOf(value);
        }
        // ROUND_DOWN truncates, so 19999 shows "1.9" rather than "2.0". An exact "2.0" from 20000
        // is trimmed to "2" below.
        String text = new BigDecimal(value).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).toPlainString();
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + (chineseUnit ? "万" : "w");
    }

    // "1.2w" / "1.2万" / "12" 转为数值
    public static long parseUnitToValue(String num) {
        // Lower-casing lets "W" match as well. Example: "1.2w" gives 1.2 × 10000 = 12000;
        // longValue drops fractions, so "1.23456w" gives 12345.
        String s = StringUtils.safeString(num).trim().toLowerCase(Locale.ROOT);
        try {
            if (s.endsWith("w") || s.endsWith("万")) {
                return new BigDecimal(s.substring(0, s.length() - 1)).multiply(new BigDecimal(10000)).longValue();
            }
            return new BigDecimal(s).longValue();
        } catch (RuntimeException e) {
            // Any parse failure, such as "abc" or a lone "w" leaving an empty number, yields 0
            // instead of throwing.
            return 0;
        }
    }

    // 超过 maxLength 个字时截断并加 "..."
    public static String limitedText(String text, int maxLength) {
        String s = StringUtils.safeString(text);
        // Example: "abcdef" with maxLength 4 gives "abcd...". The ellipsis is added on top of
        // maxLength characters.
        return s.length() > maxLength ? s.substring(0, maxLength) + "..." : s;
    }

    public static String dateToString(Date date, String pattern) {
        // A new SimpleDateFormat is made per call, so no formatter state is shared between
        // callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // 秒数转为 "mm:ss", 满一小时为 "HH:mm:ss"
    public static String secondToTime(String second) {
        long s;
        try {
            s = Long.parseLong(StringUtils.safeString(second).trim());
        } catch (NumberFormatException e) {
            // Non-numeric or decimal input becomes 0, giving "00:00".
            s = 0;
        }
        if (s >= 3600) {
            // Example: 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, so
            // "01:02:05". Below an hour, 125 gives "02:05".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    // 秒数转为 "HH:mm:ss"
    public static String secondToHourTime(long second) {
        // Hours are not capped, so 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }

    // 分 -> "¥12.00"
    public static String getMoneyText(String fen) {
        return BizTextUtils.MONEY_SYMBOL + BizTextUtils.fenToYuan(fen);
    }

    public static String getGoodsMoneyText(int fen) {
        // The int is turned into its decimal string and then formatted like any fen string.
        return getMoneyText(String.valueOf(fen));
    }

    // 支付方式: 1 微信, 2 支付宝
    public static String getPayType(String payMethod) {
        // Passes null as the context, which getPayTypeValue does not read.
        return BizTextUtils.getPayTypeValue(null, payMethod);
    }

    // 用户性别: "1" 男, "2" 女, "0" 保密
    public static String getGenderText(String gender) {
        return GENDERS[getGenderIndex(gender)];
    }

    // 在 {"男", "女", "保密"} 中的位置
    public static int getGenderIndex(String gender) {
        if ("1".equals(gender)) {
            return 0;
        } else if ("2".equals(gender)) {
            return 1;
        }
        // Any other value, including null and "0", counts as 保密.
        return 2;
    }

    public static String getGenderType(String genderText) {
        if ("男".equals(genderText)) {
            return "1";
        } else if ("女".equals(genderText)) {
            return "2";
        }
        // 保密 and any unrecognized text give "0".
        return "0";
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", content));
            // The toast shows only when the clipboard service was obtained and the text was set.
            ToastUtils.showShort(context, "已复制");
        }
    }
}
