package com.valvatec.targetir.utils;

/**
 * Null-safe string checks. A null argument never throws.
 */
public class StringUtils {

    /** Two nulls are equal; null and any string are not. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True for null, "" and strings of only whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True for null and "" only; " " is not empty. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
