/*
 * Null and emptiness checks used across the code. Both isEmpty overloads treat null like empty, so
 * a missing slot list and an empty reply both count as empty.
 */
package com.brasarel.ad.utils;

import java.util.Collection;

public class _v {

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
