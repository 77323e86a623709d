/*
 * Converts strings to Base64, Base64 image text to bitmaps, and hexadecimal text to decimal text.
 * Null input to the first two gives "" or null instead of an exception.
 */
package com.midelin.healthcontrol.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * description ： Base64 与进制转换
 */
public class Base64Object {

    // 字符串转为 Base64 (群 id 传给服务器时使用)
    public static String stringToBase64(String value) {
        if (value == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line with no line breaks or trailing newline.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // Base64 图片 (可带 "data:image/png;base64," 前缀) 转为 Bitmap
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        // With a "data:image/png;base64," prefix, decoding starts after the marker; 7 is the
        // length of "base64,".
        int comma = base64.indexOf("base64,");
        String data = comma >= 0 ? base64.substring(comma + 7) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Malformed Base64 lands in the catch and returns null. Bytes that are not an image
            // make decodeByteArray return null too.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // 十六进制字符串转为十进制字符串, 如 "1A" -> "26"
    public static String decodeHexStringToDec(String hex) {
        // Example: "ff" gives "255". Non-hex text or a value beyond the long range throws
        // NumberFormatException, and null throws NullPointerException.
        return String.valueOf(Long.parseLong(hex.trim(), 16));
    }
}
