package com.solvefen.upgrade.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method (one {@link NetType} parameter) that NetworkListener calls when the network changes. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetWorkUtil {

    NetType netType() default NetType.AUTO;
}
