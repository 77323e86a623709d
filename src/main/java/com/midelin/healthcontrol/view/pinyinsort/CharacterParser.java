/*
 * Lazily creates one shared instance, synchronized against a double creation, whose ICU
 * transliterator chains Han-Latin, Latin-ASCII and Lower; getSelling maps null to an empty string.
 */
package com.midelin.healthcontrol.view.pinyinsort;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音 (ICU 的 Han-Latin 转换, 去掉声调)
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    // "张三" -> "zhang san"
    public String getSelling(String chinese) {
        return chinese == null ? "" : transliterator.transliterate(chinese);
    }
}
