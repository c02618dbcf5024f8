/*
 * Checks text typed by the user against fixed patterns. matches() must cover the whole string, and
 * null is always rejected.
 */
package com.pelvofen.valid;

import java.util.regex.Pattern;

/**
 * Checks of what users type.
 */
public final class ValidUtils {

    /**
     * 1, then a digit from 3 to 9, then 9 more digits: 13812345678 passes, while 12812345678 fails
     * on its second digit.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * Without the UNICODE_CHARACTER_CLASS flag, \w covers only ASCII letters, digits and the
     * underscore.
     */
    private static final Pattern PASSWORD = Pattern.compile("\\w{6,16}");

    /**
     * A lower-case x is also accepted at the end, and the check digit itself is not verified.
     */
    private static final Pattern ID_CARD = Pattern.compile("\\d{15}|\\d{17}[\\dXx]");

    /** 6 to 16 letters, digits or underscores. */
    public static boolean isPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isSame(String first, String second) {
        // A null first argument gives false even when the second is null as well.
        return first != null && first.equals(second);
    }

    /** A resident ID number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCard(String text) {
        return text != null && ID_CARD.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
