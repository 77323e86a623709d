/*
 * Turns the order, prescription, patient and payment codes of the consultation and
 * medicine-purchase screens into display text. It also formats fen strings as yuan with two
 * decimals. Money text built by resetMoneyValue can go to resetMoneyTv, which sizes the symbol,
 * integer and decimal parts separately. The ID-card helpers accept only 18-character numbers and
 * return null otherwise; returnSexValue and getSexName take getIdSexInfo's "1" or "2". Several
 * methods take a Context that their bodies never read.
 */
package com.midelin.healthcontrol.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * description ： 问诊、购药业务的文字转换 (金额单位为分)
 */
public class BizTextUtils {

    public static final String MONEY_SYMBOL = "¥";

    // 分 -> "¥12.00"
    public static String resetMoneyValue(Context context, String fen) {
        return MONEY_SYMBOL + fenToYuan(fen);
    }

    // 分 -> "¥ 12.00"
    public static String resetMoneySpaceValue(Context context, String fen) {
        return MONEY_SYMBOL + " " + fenToYuan(fen);
    }

    /**
     * Package-private so AppStringUtils can share it. Example: "1234" gives "12.34" and "5" gives
     * "0.05". Null, which fails at trim, or non-numeric text falls to "0.00".
     */
    static String fenToYuan(String fen) {
        try {
            // HALF_UP only matters when the fen value itself has decimals: "12.5" becomes 0.125
            // and rounds to "0.13".
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * 金额 "¥12.00" 分段设置字号 (dp): 符号 symbolSize、整数 intSize、小数 decimalSize, 并设置颜色
     */
    public static void resetMoneyTv(Context context, TextView textView, String money, float symbolSize,
                                    float intSize, float decimalSize, int colorResId) {
        String text = StringUtils.safeString(money);
        SpannableString span = new SpannableString(text);
        int intStart = 0;
        // Skips leading non-digits. For "¥12.00", intStart is 1 and the dot is at 3, so "¥" gets
        // symbolSize, "12" gets intSize and ".00" gets decimalSize.
        while (intStart < text.length() && !Character.isDigit(text.charAt(intStart))) {
            intStart++;
        }
        int dot = text.indexOf('.', intStart);
        int intEnd = dot < 0 ? text.length() : dot;
        // Each span is set only when its part is non-empty. With no digits at all, intStart equals
        // the length and no span is set.
        if (intStart > 0) {
            // The true flag makes the sizes dip units; the float sizes are truncated to int.
            span.setSpan(new AbsoluteSizeSpan((int) symbolSize, true), 0, intStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (intEnd > intStart) {
            span.setSpan(new AbsoluteSizeSpan((int) intSize, true), intStart, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (intEnd < text.length()) {
            span.setSpan(new AbsoluteSizeSpan((int) decimalSize, true), intEnd, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setTextColor(ContextCompat.getColor(context, colorResId));
        textView.setText(span);
    }

    // 手机号中间四位打码: 138****8000
    public static String phoneNumberProtection(String phone) {
        // Null or shorter than 11 characters is returned without a mask.
        if (phone == null || phone.length() < 11) {
            return StringUtils.safeString(phone);
        }
        // Keeps the first three characters and everything from index 7, so "13800138000" becomes
        // "138****8000".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // 11 位大陆手机号
    public static boolean checkPhoneNum(String phone) {
        // A leading 1, then a second digit from 3 to 9, then nine more digits: 11 digits in all.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    // 就诊人性别: 1 男, 2 女
    public static String getPatientSexName(Context context, String gender) {
        if ("1".equals(gender)) {
            return "男";
        } else if ("2".equals(gender)) {
            return "女";
        }
        return "";
    }

    public static String getPatientSexValue(Context context, String sexName) {
        if ("男".equals(sexName)) {
            return "1";
        } else if ("女".equals(sexName)) {
            return "2";
        }
        return "";
    }

    // 身份证号第 17 位: 奇数为男 ("1"), 偶数为女 ("2"); 号码不是 18 位时返回 null
    public static String getIdSexInfo(String idCard) {
        // Index 16 is the 17th character; the 18th character is not checked.
        if (idCard == null || idCard.length() != 18 || !Character.isDigit(idCard.charAt(16))) {
            return null;
        }
        // A 17th digit of 3 gives "1" and a 4 gives "2".
        return (idCard.charAt(16) - '0') % 2 == 1 ? "1" : "2";
    }

    // 身份证号中的出生日期 "yyyy-MM-dd"; 号码不是 18 位时返回 null
    public static String getIdBirthdayInfo(String idCard) {
        if (idCard == null || idCard.length() != 18 || !idCard.substring(6, 14).matches("\\d{8}")) {
            return null;
        }
        // Characters 7 to 14 hold yyyyMMdd. They are only checked to be digits, not to form a real
        // date.
        return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
    }

    // 身份证性别 ("1" 男, "2" 女) 转为就诊人性别值 (0 男, 1 女)
    public static String returnSexValue(String idSex) {
        // Anything other than "2", including null, maps to "0".
        return "2".equals(idSex) ? "1" : "0";
    }

    // 身份证性别 ("1" 男, "2" 女) 转为文字
    public static String getSexName(Context context, String idSex) {
        if ("1".equals(idSex)) {
            return "男";
        } else if ("2".equals(idSex)) {
            return "女";
        }
        return "";
    }

    // 出生日期 (yyyy-MM-dd 或 yyyy年MM月dd日) 距今不满 6 周岁
    public static boolean checkOldLowSix(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return false;
        }
        // Every non-digit becomes a space, so the dashed and the 年月日 forms both split into year,
        // month and day numbers.
        String digits = birthday.replaceAll("\\D", " ").trim();
        String[] parts = digits.split("\\s+");
        // Fewer than three numbers returns false.
        if (parts.length < 3) {
            return false;
        }
        Calendar birth = Calendar.getInstance();
        birth.clear();
        // clear() zeroes the time fields, so the birth moment is midnight. Calendar months are
        // zero-based, hence the minus one.
        birth.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        birth.add(Calendar.YEAR, 6);
        // Adds six years to the birth moment and checks whether that moment is still ahead, so the
        // result is true until the start of the sixth birthday.
        return birth.after(Calendar.getInstance());
    }

    // 问诊订单状态
    public static String getOrderStatusValue(Context context, String status) {
        // A switch on a null String throws, so the value goes through safeString first. Unknown
        // codes give "".
        switch (StringUtils.safeString(status)) {
            case "0":
                return "已完成";
            case "1":
                return "待支付";
            case "2":
                return "待接诊";
            case "3":
                return "问诊中";
            case "4":
                return "已取消";
            case "5":
                return "已结束";
            default:
                return "";
        }
    }

    // 购药订单状态
    public static String getMedicinePayStatus(Context context, String status) {
        switch (StringUtils.safeString(status)) {
            case "1":
                return "待付款";
            case "2":
                return "待审核";
            case "3":
                return "待发货";
            case "4":
                return "待收货";
            case "5":
                return "已取消";
            case "6":
                return "已完成";
            case "7":
                return "已关闭";
            default:
                return "";
        }
    }

    // 处方状态
    public static String getPrescriptionStatus(Context context, String status) {
        switch (StringUtils.safeString(status)) {
            case "1":
                return "待购药";
            case "2":
                return "已购药";
            case "3":
                return "已过期";
            default:
                return "";
        }
    }

    // 支付方式: 1 微信, 2 支付宝
    public static String getPayTypeValue(Context context, String payType) {
        // The same codes as AppStringUtils.getPayType, which delegates here. Anything else gives
        // "".
        if ("1".equals(payType)) {
            return "微信支付";
        } else if ("2".equals(payType)) {
            return "支付宝支付";
        }
        return "";
    }
}
