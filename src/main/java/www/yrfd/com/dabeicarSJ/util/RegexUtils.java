/*
 * Checks phone numbers against a precompiled pattern; a null input gives false instead of an
 * exception.
 */
package www.yrfd.com.dabeicarSJ.util;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
