/*
 * Orders SortModel entries first by their sortLetters string, a null counting as "#" and every "#"
 * going after other letters; ties fall back to comparing the names' transliterated pinyin from
 * CharacterParser, null names counting as empty.
 */
package com.midelin.healthcontrol.view.pinyinsort;

import java.util.Comparator;

/**
 * 按拼音首字母排序, "#" 排在最后; 首字母相同时按名字的全拼排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getName()).compareTo(parser.getSelling(o2.getName()));
    }
}
