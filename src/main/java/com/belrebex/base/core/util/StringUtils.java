/*
 * Small text helpers: two-character initials from a name, blank and equality tests,
 * case-insensitive containment, and a two-colour span split at a given index.
 */
package com.belrebex.base.core.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern namePattern = Pattern.compile("[a-zA-z]+[\\s]+[a-zA-z\\s]+");
    private static final Pattern wordPattern = Pattern.compile("[a-zA-z]+");

    /**
     * Keeps only characters that AppUtils.isCjkChar accepts, or the whole input if there are none,
     * then trims. Two or more letter words give the first letters of the first two ("John Ronald
     * Smith" gives JR); a single letter word gives its first two letters ("Alice" gives Al);
     * anything else gives the last two characters of the last whitespace-separated token ("Ann
     * 42", with no character passing isCjkChar, gives 42). Null or empty input is returned as is.
     */
    public static String getInitials(String string) {
        String result;

        if (TextUtils.isEmpty(string)) {
            return string;
        }

        StringBuilder stringBuffer = new StringBuilder();
        char c;
        for (int i = 0; i < string.length(); i++) {
            c = string.charAt(i);
            if (AppUtils.isCjkChar(c)) {
                stringBuffer.append(c);
            }
        }
        result = stringBuffer.toString();
        if (TextUtils.isEmpty(result)) {
            result = string;
        }

        result = result.trim();

        if (namePattern.matcher(result).matches()) { // aaaa bbbb cccc
            String[] arr = result.split("\\s+");
            result = arr[0].substring(0, 1) + arr[1].substring(0, 1);
        } else if (wordPattern.matcher(result).matches()) { // aa
            if (result.length() > 2) {
                result = result.substring(0, 2);
            }
        } else { // w aa
            String[] arr = result.split("\\s+");
            if (arr.length > 0) {

                result = arr[arr.length - 1];
            }

            if (result.length() > 2) {
                result = result.substring(result.length() - 2, result.length());
            }
        }

        return result;
    }


    /**
     * 判断给定字符串是否空白串
     * 空白串是指由空格、制表符、回车符、换行符组成的字符串 若输入字符串为null或空字符串，返回true
     */
    public static boolean isBlankOrNull(String input) {
        // After trimming, the literal text null or NULL also counts as blank; other casings such
        // as Null do not.
        return input == null || input.trim().length() == 0 || input.trim().equals("null") || input.trim().equals("NULL");
    }

    /**
     * 高亮字符串
     *
     * @param content str
     * @param numLen  高亮的位数
     * @param color1  头部高亮颜色
     * @param color2  字符串颜色
     */
    public static CharSequence highlightSplit(String content, int numLen, int color1, int color2) {
        // numLen must lie between 0 and the content length, or setSpan throws; e.g. content 12
        // items with numLen 2 colours 12 with color1 and the rest with color2.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(color1);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color2);
        builder.setSpan(foregroundColorSpan1, 0, numLen,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan2, numLen, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static boolean isBlank(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            return TextUtils.isEmpty(str.trim());
        }
    }

    /**
     * Null and empty count as equal, e.g. null and "" give true.
     */
    public static boolean isEqualOrBothEmpty(String str1, String str2) {
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return true;
        }
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return false;
        }
        return str1.equals(str2);
    }

    //不分大小写查询
    public static boolean containsIgnoreCase(String str1, String str2) {
        // An empty or null needle gives false, where String.contains would give true; lowercasing
        // uses the default locale.
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            return str1.toLowerCase().contains(str2.toLowerCase());
        } else {
            return false;
        }

    }
}
