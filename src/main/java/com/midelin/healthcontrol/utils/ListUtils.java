/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.midelin.healthcontrol.utils;

import java.util.Collection;

/**
 * description ： 集合工具类
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
