/*
 * Reports whether the private floating-window counter is above zero.
 */
package app.floatwindow3

object FloatRegistry {
    private var count = 0// 悬浮窗数量

    fun hasActiveFloat() = count > 0
}
