/*
 * Supplies InputFilter implementations for text fields. Each filter gets the inserted range
 * source[start, end) and the span dest[dstart, dend) it replaces. It returns null or source to
 * accept the input, a prefix to accept part of it, or "" or the replaced dest text to refuse it.
 * Refusals mostly show a toast, and the hide-keyboard length filter also closes the soft keyboard
 * through the private hideSoftInput. DecimalInputFilter's optional message is the only mutable
 * state.
 */
package com.drabelia.mkbase.utils

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import java.util.regex.Pattern

object InputUtils {

    private fun hideSoftInput(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0) // 强制隐藏键盘
    }

    /**
     * 表情键盘过滤
     */
    class EmojiInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // The filter keeps only the chars before the first emoji; pasting "ab☀c" keeps "ab"
            // and drops everything from the sun on, including "c".
            var index = start
            while (index < end) {
                if (!EmojiUtils.isEmojiChar(source[index])) {
                    index++
                    continue
                }
                break
            }
            var filter = source
            if (index != end) {
                ToastUtils.showToast("暂不支持输入表情")
                filter = source.subSequence(start, index)
            }
            return filter
        }
    }

    /**
     * 输入长度过滤
     */
    class MaxLengthFilter(val maxLength: Int) : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // keep is the room left once the replaced span is removed. With maxLength 5, dest
            // "abcd" and no selection, keep = 5 - 4 = 1, so a pasted "xyz" becomes "x".
            val keep = maxLength - (dest.length - (dend - dstart))
            return if (keep <= 0) {
                if (dest.length >= maxLength) {
                    ToastUtils.showToast("最多支持输入%s字符".format(maxLength))
                }
                ""
            } else if (keep >= end - start) {
                null // keep original
            } else {
                var keep1 = keep + start
                // 如果最后一个字符是emoji
                if (Character.isHighSurrogate(source[keep1 - 1])) {// 所以删除掉要输入的参数最后一位emoji
                    // Cutting right after a high surrogate would leave half a pair, so the pair
                    // goes whole. For example, keep 1 on "😀" (two chars) makes keep1 equal start,
                    // and nothing is inserted.
                    if (--keep1 == start) return ""
                }
                ToastUtils.showToast("最多支持输入%s字符".format(maxLength))
                source.subSequence(start, keep1)
            }
        }
    }

    /**
     * 输入长度过滤（限制超过后收起键盘）
     */
    class MaxLengthHideKeyboardFilter(private val maxLength: Int, private val context: Activity) :
        InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The arithmetic matches MaxLengthFilter; the keyboard is hidden before the toast
            // whenever input is cut, or refused at a full field.
            val keep = maxLength - (dest.length - (dend - dstart))
            return if (keep <= 0) {
                if (dest.length >= maxLength) {
                    hideSoftInput(context)
                    ToastUtils.showToast("最多支持输入%s字符".format(maxLength))
                }
                ""
            } else if (keep >= end - start) {
                null // keep original
            } else {
                var keep1 = keep + start
                // 如果最后一个字符是emoji
                if (Character.isHighSurrogate(source[keep1 - 1])) {// 所以删除掉要输入的参数最后一位emoji
                    if (--keep1 == start) return ""
                }
                hideSoftInput(context)
                ToastUtils.showToast("最多支持输入%s字符".format(maxLength))
                source.subSequence(start, keep1)
            }
        }
    }

    /**
     * 带小数的数字输入过滤
     */
    class DecimalInputFilter(
        private val maxValue: Float,//最大数字
        private val decimalPlaces: Int //小数保留位数
    ) : InputFilter {
        /**
         * This is the optional toast text for values above maxValue; setErrorMessage returns this
         * so it can be chained after construction.
         */
        private var text: String? = null
        fun setErrorMessage(text: String?): DecimalInputFilter {
            this.text = text
            return this
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            var dest_ = dest.toString()
            var source_ = source.toString()

            // An empty source is a deletion, and returning "" lets it through, so the checks below
            // never block deleting.
            if (TextUtils.isEmpty(source_)) {
                return ""
            }
            // temp is the whole text as it would read after the edit; dest "12.3" with dstart =
            // dend = 4 and source "4" gives "12.34".
            var temp = dest_.substring(0, dstart) + source_.substring(start, end) + dest_.substring(
                dend,
                dest_.length
            )
            Log.v("temp", "-" + temp)


            //判断新字符串是不是数字
            if (!temp.matches(Regex("([0-9]|\\.)*"))) {
                Log.d("TAG", "!纯数字加小数点")
                // Returning the replaced span of dest puts the old text back, which undoes the
                // edit.
                return dest.subSequence(dstart, dend)
            }
            if (temp.contains(".")) {
                //第一位不能为小数点
                if (temp.startsWith(".")) {
                    Log.d("TAG", "第一位就是小数点")
                    return dest.subSequence(dstart, dend)
                }
                //不能有两个小数点
                if (temp.indexOf(".") != temp.lastIndexOf(".")) {
                    Log.d("TAG", "不止一个小数点")
                    return dest.subSequence(dstart, dend)
                }
            }

            if (temp.toDouble() > maxValue) {
                val message = text
                if (message.isNullOrEmpty()) {
                    ToastUtils.showToast("超出最大值" + maxValue)
                } else {
                    ToastUtils.showToast(message)
                }
                Log.d("TAG", "超出最大值")
                return dest.subSequence(dstart, dend)
            }

            if (temp.contains(".")) {
                //限制小数点后的位数
                if (!temp.endsWith(".")) {
                    var list = temp.split(Regex("\\."))
                    // list[1] holds the digits after the dot; with decimalPlaces 2, "3.141" is
                    // refused but "3.14" passes.
                    if (list[1].length > decimalPlaces) {
                        Log.d("TAG", "保证小数点后只能输入两位")
                        return dest.subSequence(dstart, dend)
                    }
                }
            } else {
                // 首位只能有一个0
                if (temp.startsWith(".") || temp.startsWith("00")) {
                    // This is reached for "00" or "007", while "0" and "05" still pass.
                    Log.d("TAG", "首位只能有一个0")
                    return dest.subSequence(dstart, dend)
                }
            }
            Log.d("TAG", "正常情况")
            return source
        }
    }

    /**
     * 禁止输入空格
     */
    class WhitespaceFilter : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int,
            dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            // The whole source sequence is searched, and any whitespace refuses the entire
            // insertion, so pasting "a b" inserts nothing.
            val matcher = Pattern.compile("\\s+").matcher(source)
            return if (matcher.find()) "" else null
        }
    }

    /**
     * 仅允许输入中文
     */
    class ChineseOnlyFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence {
            // As in EmojiInputFilter, the leading run of chars in U+4E00–U+9FA5 is kept and the
            // rest is dropped at the first other char; typing "中a文" keeps "中".
            var index = start
            while (index < end) {
                if (source[index].isChineseChar()) {
                    index++
                    continue
                }
                break
            }
            var filter = source
            if (index != end) {
                ToastUtils.showToast("仅支持输入中文")
                filter = source.subSequence(start, index)
            }
            return filter
        }

    }
}

/** A CJK unified ideograph (U+4E00–U+9FA5). */
private fun Char.isChineseChar(): Boolean = this in '\u4e00'..'\u9fa5'
