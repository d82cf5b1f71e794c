/*
 * Read-only scroller state: position, item count and whether scrolling.
 */
package app.scroll

interface ScrollState {
    /**
     * 滚动位置
     */
    fun getPosition(): Int

    /**
     * 滚动个数
     */
    fun getCount(): Int

    /**
     * 是否正在滚动
     */
    fun isScrolling(): Boolean

}
