/*
 * Contract supplying a per-row scroll distance and the scroll view id.
 */
package app.scroll

interface ScrollProvider {
    /**
     * 获取指定位置的滚动距离
     */
    fun getScrollDistance(row: Int): Int

    /**
     * 获取滚动视图 ID
     */
    fun getScrollViewId(): Int
}
