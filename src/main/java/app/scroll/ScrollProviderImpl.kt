/*
 * Implements ScrollProvider through lambdas set after construction, returning fallback values
 * until they are set.
 */
package app.scroll

class ScrollProviderImpl : ScrollProvider {
    private var distanceFunc: ((Int) -> Int)? = null
    private var viewIdFunc: (() -> Int)? = null

    // 设置回调
    fun setDistanceFunc(getScrollDistance: (Int) -> Int) {
        this.distanceFunc = getScrollDistance
    }

    fun setViewIdFunc(getScrollViewId: () -> Int) {
        this.viewIdFunc = getScrollViewId
    }

    override fun getScrollDistance(row: Int): Int {
        // Without a distance lambda, every row gives 0.
        return distanceFunc?.invoke(row) ?: 0
    }

    override fun getScrollViewId(): Int {
        // Returns -1 when no id lambda is set.
        return viewIdFunc?.invoke() ?: -1
    }
}
