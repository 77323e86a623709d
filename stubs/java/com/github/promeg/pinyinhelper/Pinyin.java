// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper): Chinese characters to upper-case pinyin without tones
// (ü as V), through ICU4J's Han-Latin transliteration.
package com.github.promeg.pinyinhelper;

import com.ibm.icu.text.Normalizer2;
import com.ibm.icu.text.Transliterator;

public final class Pinyin {
    private static Transliterator hanLatin;

    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** Pinyin of a Chinese character in upper case; any other character as it is. */
    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin");
        }
        String latin = Normalizer2.getNFDInstance().normalize(hanLatin.transliterate(String.valueOf(c)));
        return latin.replace("u\u0308", "v").replaceAll("\\p{M}", "").trim().toUpperCase();
    }

    /** Each character converted, joined by the separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                result.append(separator);
            }
            result.append(toPinyin(str.charAt(i)));
        }
        return result.toString();
    }
}
