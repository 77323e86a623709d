/*
 * Converts between byte arrays and lowercase hex text for BLE commands and payloads.
 */
package com.midelin.healthcontrol.utils.bluetoothutils.utils;

import java.util.Locale;

/**
 * description ： 字节数组与十六进制字符串互转
 */
public class HexUtil {

    // {0x5a, (byte) 0xa5} -> "5aa5"
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff avoids sign extension: (byte) 0xa5 becomes 165 and prints as a5.
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    // "5aa5" -> {0x5a, (byte) 0xa5}
    public static byte[] hexStringToBytes(String hex) {
        String s = hex.replace(" ", "");
        // Spaces are dropped first; an odd trailing digit is ignored, so "5aa" yields one byte.
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
