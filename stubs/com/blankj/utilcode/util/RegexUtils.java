package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/**
 * Stand-in for utilcode's RegexUtils. isMobileExact: an 11-digit mainland China mobile number
 * with an allocated prefix (13x, 145-149, 150-153/155-159, 162/165-167, 170-178, 18x, 190-193/195-199).
 * isEmail: local part, '@', and a domain of dot-separated labels.
 */
public final class RegexUtils {

    private static final Pattern MOBILE_EXACT = Pattern.compile(
            "^1(3\\d|4[5-9]|5[0-35-9]|6[25-7]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }
}
