/*
 * Converts the text one char at a time with pinyin4j. Each character that has readings adds its
 * first reading, in lower case and without tone; any character without a reading, such as a Latin
 * letter, a digit or punctuation, is kept as it is. A character with several readings always takes
 * the first one listed. Null or empty input gives "".
 */
package com.chinamobile.ysx.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to their pinyin (lower case, no tones), e.g. "张三" to "zhangsan"; other
 * characters are kept
 */
public class PinYin {
    public static String getPinYin(String input) {
        if (StringUtil.isEmptyOrNull(input)) {
            return "";
        }
        // Built on each call; readings come out like "zhang", not "ZHANG3".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // A format error is treated like having no reading, so the original character is
                // kept.
                pinyin = null;
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
