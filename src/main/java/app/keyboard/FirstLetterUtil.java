/*
 * Maps a string's first character to an index letter. An uppercase letter or a digit is returned
 * as is, and a lowercase letter is uppercased. A character in the range 4E00–9FA5 is converted by
 * pinyin4j to uppercase toneless pinyin, and the first letter of its first reading is returned.
 * Anything else, including null or blank input, gives '#'.
 */
package app.keyboard;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class FirstLetterUtil {


    public static Character getFirstLetter(String str) {
        Character nullValue = '#';
        if (str != null) {
            // The whitespace check uses the trimmed string, but the character examined below is
            // the untrimmed first one, so " a" yields ' ' and ends as '#'.
            if (str.trim().length() == 0) {
                return nullValue;
            }
            char word = str.toCharArray()[0];
            if (Character.isUpperCase(word)){
                return word;
            } else if (Character.isLowerCase(word)){
                return Character.toUpperCase(word);
            } else if (Character.isDigit(word)){
                return word;
            } else {
                // 提取英文字母
                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                format.setCaseType(HanyuPinyinCaseType.UPPERCASE);// UPPERCASE：大写  (ZHONG)
                format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// WITHOUT_TONE：无音标  (zho)
                // 如果是一个汉字
                if (String.valueOf(word).matches("[\\u4E00-\\u9FA5]+")) {
                    try {
                        String[] letter = PinyinHelper.toHanyuPinyinStringArray(word, format);
                        // Where a character has several readings, only the first is used; a null
                        // array or a null first reading gives '#'.
                        return letter != null ? letter[0] != null ? letter[0].charAt(0) : nullValue : nullValue;
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        // ignore
                    }
                } else {
                    return nullValue;
                }
            }
        }
        // Reached for null input, and also when pinyin conversion throws and the catch falls
        // through.
        return nullValue;
    }
}
