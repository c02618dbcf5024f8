/*
 * Parses an int from a string, returning 0 for anything that does not parse.
 */
package com.pelvofen.utils;

/**
 * Number helpers.
 */
public final class NumberUtils {

    /** The string's int value; 0 when it holds none. */
    public static int toInt(String value) {
        try {
            // Example: " 42 " gives 42 after trim; "4.2", "2147483648" (too large for an int) and
            // null all end in the catch and give 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
