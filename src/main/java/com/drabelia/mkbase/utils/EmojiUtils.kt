/*
 * Detects and strips emoji by testing each UTF-16 char on its own. Both containsEmoji and
 * removeEmoji scan with isEmojiChar, so a surrogate pair is judged half by half rather than as one
 * code point.
 */
package com.drabelia.mkbase.utils

object EmojiUtils {

    /**
     * 判断是否包含表情符号
     */
    fun containsEmoji(source: String?): Boolean {
        // Null and empty input give false without scanning.
        if (source.isNullOrEmpty()) {
            return false
        }
        source.forEach {
            if (isEmojiChar(it)) {
                return true
            }
        }
        return false
    }

    /**
     * 移除表情字符
     */
    fun removeEmoji(source: String): String {
        // When nothing matches, the same instance is returned; for example, "abc" comes back
        // untouched.
        if (!containsEmoji(source)) {
            return source
        }
        val len = source.length
        // The builder is created on the first kept char, so a string made only of emoji never
        // allocates one and yields "" below.
        var stringBuilder: StringBuilder? = null
        for (i in 0 until len) {
            val codePoint = source[i]
            if (!isEmojiChar(codePoint)) { //保留非表情字符
                if (stringBuilder == null) {
                    stringBuilder = StringBuilder(source.length)
                }
                stringBuilder.append(codePoint)
            }
        }
        return when {
            stringBuilder == null -> {
                ""
            }
            // An unchanged length means nothing was dropped, so the original instance is returned
            // instead of a copy.
            stringBuilder.length != len -> {
                stringBuilder.toString()
            }
            else -> {
                source
            }
        }
    }

    /**
     * 判断是否是emoji表情
     */
    @JvmStatic
    fun isEmojiChar(c: Char): Boolean {
        val index = c.toInt()
        // Any char outside NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD also counts as emoji,
        // which takes in both surrogate halves; U+1F600 is stored as 0xD83D 0xDE00, and each of
        // those chars is caught here.
        return if (index in 0x1F600..0x1F64F
                || index in 0x1F300..0x1F5FF
                || index in 0x1F680..0x1F6FF
                || index in 0x1F1E6..0x1F1FF
                || c in '\u2600'..'\u26FF'
                || c in '\u2700'..'\u27BF'
                || c in '\uFE00'..'\uFE0F'
                || index in 0x1F900..0x1F9FF
                || index in 0x1F018..0x1F270
                || c in '\uFE00'..'\uFE0F'
                || c in '\u20D0'..'\u20FF'
                || c in '\u238C'..'\u2454'
            ) true
            else (c.toInt() == 0x0 // ^@
                    || c.toInt() == 0x9 // TABL键位
                    || c.toInt() == 0xA // Linefeed/Newline
                    || c.toInt() == 0xD // Return
                    || c.toInt() in 0x20..0xD7FF || c.toInt() in 0xE000..0xFFFD)
                .not()
    }
}
