/*
 * Records one freehand stroke as a list of touch points plus a matching smoothed android Path.
 * Each addPoint first tries to extend the Path, and the point is stored only if drawStroke accepts
 * it. updatePoints rebuilds the Path by replaying the stored points. The drawn size
 * realWidth/realHeight travels with the stroke and changes only through updateRealWH.
 */
package com.brasavia.common.view.graffiti2

import android.graphics.Path
import android.graphics.PointF
import androidx.annotation.Keep

@Keep
class DPath(
    var color: Int = 0,
    var penWidth: Float = 0f,
    var bShow: Boolean = true,
    var bRemove: Boolean = false,
    var penMode: String = "pen",
    var index: Int = -1,
    var showAllPoint: Boolean = false,
    private val mPoints: MutableList<PointF> = mutableListOf(),
    var tagPoint: PointF? = null
) {
    val path = Path()
    var realWidth: Int = 0
        private set
    var realHeight: Int = 0
        private set

    private fun drawLine(f: PointF) {
        path.reset()
        if (mPoints.size > 0) {
            val firstPoint = mPoints[0]
            path.moveTo(firstPoint.x, firstPoint.y)
            path.lineTo(f.x, f.y)
        }
    }

    /**
     * 绘制一条线
     *
     * @param f 终点坐标
     */
    private fun drawStroke(f: PointF, isRedraw: Boolean): Boolean {
        // The first point only starts the Path and is always accepted.
        if (mPoints.isEmpty()) {
            path.moveTo(f.x, f.y)
            return true
        } else {
            val lastPoint = mPoints[mPoints.size - 1]
            val dx = Math.abs(f.x - lastPoint.x)
            val dy = Math.abs(f.y - lastPoint.y)
            //移动过小的不作为有效点
            if (!showAllPoint && !(dx >= TOUCH_TOLERANCE) && !(dy >= TOUCH_TOLERANCE)) {
                // Returning false makes addPoint drop the point, so the next move is still
                // measured from the same last kept point; with tolerance 1, a move of 0.5 in both
                // axes is dropped unless showAllPoint is set.
                return false
            }
            val x = lastPoint.x
            val y = lastPoint.y
            // The previous point is the control and the curve ends at the midpoint, e.g. last
            // (0,0) and new (4,2) give quadTo(0,0,2,1), so the Path trails the newest point by
            // half a segment.
            path.quadTo(
                x,
                y,
                (f.x + x) / 2f,
                (f.y + y) / 2f
            )
            //最后一个点没有第三个点,需特殊处理
            if (isRedraw) {
                // With isRedraw the remaining half is drawn, e.g. quadTo(2,1,4,2) above, ending
                // the Path at the real last point.
                path.quadTo(
                    (lastPoint.x + f.x) / 2f,
                    (lastPoint.y + f.y) / 2f,
                    f.x,
                    f.y
                )
            }
            return true
        }
    }

    private fun remove(i: Int) {
        while (true) {
            if (mPoints.size == 0) {
                return
            }
            if (mPoints.size >= i) {
                return
            }
            mPoints.removeAt(i)
        }
    }

    fun addPoint(pt: PointF, isRedraw: Boolean) {
        if (drawStroke(pt, isRedraw)) {
            mPoints.add(pt)
        }
    }

    fun addPoint(x: Float, y: Float, isRedraw: Boolean) {
        addPoint(PointF(x, y), isRedraw)
    }

    /**
     * Returns the backing list itself, so it reflects later additions and reset.
     */
    val allPoints: List<PointF>
        get() = mPoints
    val firstPoint: PointF?
        get() = mPoints.firstOrNull()

    val lastPoint: PointF?
        get() = mPoints.lastOrNull()
    /**
     * Reads 0 when no point is stored.
     */
    val lastX: Float
        get() = lastPoint?.x ?: 0f
    val lastY: Float
        get() = lastPoint?.y ?: 0f

    fun reset() {
        mPoints.clear()
        path.reset()
    }

    fun updatePoints() {
        // The copy is needed because reset clears mPoints before the replay; only the final point
        // gets isRedraw, so the rebuilt Path ends exactly on it.
        val pointFList: List<PointF> = ArrayList(mPoints)
        reset()
        for ((pos, value) in pointFList.withIndex()) {
            addPoint(value, pos == pointFList.size - 1)
        }
    }

    fun updateRealWH(realWidth: Int, realHeight: Int) {
        this.realWidth = realWidth
        this.realHeight = realHeight
    }

    companion object {
        //离上一点的最小距离
        private const val TOUCH_TOLERANCE = 1f
    }

}
