/*
 * Turns a string into one uppercase initial per character. Letters are uppercased and digits kept.
 * Chinese characters in the basic CJK range map to the first letter of their toneless pinyin
 * through pinyin4j, and everything else becomes '#'. toPinyinInitials runs toPinyinInitial on each
 * char and joins the results.
 */
package com.brasavia.pptAssistant.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音首字母获取工具
 */
public class PinyinInitialUtil {

    /**
     * 对中文转首字母
     * 将字符串中的每个字符逐个转化为首字母
     */
    public static String toPinyinInitials(String inputString) {
        // Null and empty input give an empty string rather than a string of '#'.
        if (TextUtils.isEmpty(inputString)) return "";
        char[] inputCharArray = inputString.toCharArray();
        StringBuilder ncList = new StringBuilder();
        for (char nonChar : inputCharArray) {
            // Each char yields exactly one output char, so the result keeps the input's length;
            // for example "Ab3!" becomes "AB3#".
            ncList.append(toPinyinInitial(String.valueOf(nonChar)));
        }
        return ncList.toString();
    }

    /**
     * 对单个字符转首字母
     * 特殊处理<br/>
     * 将单个大写字母 返回原字母<br/>
     * 将单个小写字母 返回原字母小写转大写<br/>
     * 将数字 返回原数字<br/>
     * 将汉字 返回拼音首字母<br/>
     * 将特殊字符 返回'#'<br/>
     *
     * @param nonChar 待转换的字符，只取第一个字符
     * @return 首字母
     */
    public static Character toPinyinInitial(String nonChar) {
        // Whitespace-only input counts as empty and maps to '#'. For longer strings only the first
        // char is examined.
        if (nonChar == null || nonChar.trim().length() == 0) return '#';
        char letter = nonChar.toCharArray()[0];
        // 是否是大写字母
        if (Character.isUpperCase(letter)) return letter;
        // 是否是小写字母
        if (Character.isLowerCase(letter)) return Character.toUpperCase(letter);
        // 是否是数字
        if (Character.isDigit(letter)) return letter;
        // 汉字转拼音首字母
        HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
        outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Only characters from U+4E00 to U+9FA5 reach pinyin4j; punctuation, other scripts and
        // extended CJK fall through to '#'.
        if (String.valueOf(letter).matches("[\\u4E00-\\u9FA5]+")) {
            try {
                String[] arr = PinyinHelper.toHanyuPinyinStringArray(letter, outputFormat);
                // For a character with several readings only the first returned reading is used; a
                // null array or a format exception both fall through to '#'.
                if (arr != null && arr[0] != null) return arr[0].charAt(0);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
            }
        }
        return '#';
    }
}
