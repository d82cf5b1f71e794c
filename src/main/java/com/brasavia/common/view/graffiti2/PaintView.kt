/*
 * Collects finger or pen-dot input into stroke records stored in the current PageModel, and
 * redraws every visible record whenever the view is drawn. dispatchEvent, setPaintPath and
 * processDot first copy pen mode, colour and size from the bound ReaderModeProvider into
 * pageModel. They then pass the action to touchEvent, which opens a stroke on down (or after a
 * 5-pixel move), extends it on move and closes it on up, reporting each step to the
 * OnDrawListener. In dispatchEvent and setPaintPath, a second pointer discards the stroke in
 * progress and pauses drawing until up or cancel. Undo and redo only toggle a record's shown flag,
 * and drawUserPath skips hidden or removed records.
 */
package com.brasavia.common.view.graffiti2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.brasavia.common.view.graffiti2.protocol.IPaint
import com.brasavia.common.view.graffiti2.protocol.OnDrawListener
import ink.mode.ReaderModeProvider
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class PaintView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IPaint {

    companion object {
        /**
         * Used in radians: drawArrow subtracts it from and adds it to the shaft angle from atan to
         * get the two edges of the head.
         */
        private const val ARROW_ANGLE = 0.47996554f //箭头夹角一半
        private const val ARROW_LENGTH = 40 //箭头长度
        private const val DEFAULT_COLOR = Color.RED
        private const val ERASER_WIDTH = 60f

        /**
         * Provider used until bindPenBarView is called: pen mode, size 4, a fixed colour and
         * marking enabled, so dispatchEvent accepts input even with no toolbar bound.
         */
        val DEFAULT = object : ReaderModeProvider {
            override fun getCurrentPenMode(): String {
                return "pen"
            }

            override fun getCurrentSizeMode(): Int {
                return 4
            }

            override fun getCurrentColorMode(): String {
                return "#E12719"
            }

            override fun isMark(): Boolean {
                return true
            }
        }
    }

    private val TAG = "PaintView"

    /**
     * Passed to the open record through updateRealWH on every touch step, so these must be set
     * with setRealWithAndHeight before drawing starts.
     */
    var realHeight = 0
    var realWidth = 0

    /**
     * Position of the latest ACTION_DOWN. A deferred stroke starts here, so its first segment
     * begins at the touch-down point and not at the first move that passed the threshold.
     */
    private var mLastX = 0f
    private var mLastY = 0f

    /**
     * Shared by all records: drawUserPath overwrites its xfermode, colour and width for each
     * record before drawing it.
     */
    private val mPaint = Paint().apply {
        isAntiAlias = true
        isDither = false
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(5f)
        strokeWidth = 3f
        color = DEFAULT_COLOR
    }

    /**
     * Copy of mPaint with fill style, used only for "allow" arrows, so they are drawn filled in
     * this fixed colour and not in the record's colour.
     */
    private val mAllowPaint = Paint(mPaint).apply {
        strokeWidth = 3f
        style = Paint.Style.FILL
        color = Color.parseColor("#EA3F3F")
    }

    //是否显示每个点
    var showAllPoint = false

    /**
     * Stroke being drawn, or null between strokes. It is already in the list while open, which is
     * why clearCurrentPen must remove it from there.
     */
    private var mPath: DPath? = null

    private var mIsZoom = false //是否在缩放，缩放的时候无须更新 path 并重绘

    /**
     * Holds the current pen settings and the record list returned by getMPathList; replacing it
     * with setPageModel swaps the whole drawing.
     */
    private var pageModel = PageModel()

    private var mPenToolBar: ReaderModeProvider = DEFAULT

    /**
     * Replaces the pen size for new strokes while pageModel.isEraser is true.
     */
    var eraserWidth = ERASER_WIDTH.toInt()

    private var onDrawListener: OnDrawListener? = null

    fun setRealWithAndHeight(realWidth: Int, realHeight: Int) {
        this.realWidth = realWidth
        this.realHeight = realHeight
    }

    fun bindPenBarView(penToolBarView: ReaderModeProvider) {
        mPenToolBar = penToolBarView
    }

    fun setOnDrawListener(onDrawListener: OnDrawListener?) {
        this.onDrawListener = onDrawListener
    }

    //触摸后清除当前笔路径
    private fun clearCurrentPen() {
        // Removes the unfinished stroke before dropping the reference, so an interrupted stroke
        // leaves nothing behind.
        mPath?.let { getMPathList().remove(it) }
        mPath = null
        invalidate()
    }

    /**
     * Mode, colour and width are copied into the record once, when it is created, so toolbar
     * changes made during a stroke do not affect it; dot input is not reported to the listener.
     */
    private fun touchStart(point: PointF, isDot: Boolean) {
        if (mPath == null) {
            DPath(showAllPoint = showAllPoint).apply {
                penMode = pageModel.penMode
                color = Color.parseColor(pageModel.penColor)
                penWidth = if (pageModel.isEraser) eraserWidth.toFloat() else pageModel.penWidth
                index = getMPathList().size - 1
                mPath = this
                getMPathList().add(this)
            }
        }
        mPath?.apply {
            reset()
            updateRealWH(realWidth, realHeight)
            addPoint(point, false)
            if (!isDot) {
                // Listener codes: 1 when a stroke starts, 2 for each move, 3 when it ends.
                onDrawListener?.onDraw(1, lastX, lastY)
            }
        }
    }

    private fun touchMove(point: PointF, isDot: Boolean) {
        mPath?.apply {
            updateRealWH(realWidth, realHeight)
            addPoint(point, false)
            if (!isDot) {
                onDrawListener?.onDraw(2, lastX, lastY)
            }
        }
    }

    private fun touchUp(point: PointF, isDot: Boolean) {
        mPath?.apply {
            updateRealWH(realWidth, realHeight)
            addPoint(point, true)
            if (!isDot) {
                onDrawListener?.onDraw(3, lastX, lastY)
            }
        }
        // The record stays in the list; clearing mPath makes the next down or move start a new
        // one.
        mPath = null
    }

    /**
     * isPoint is true only for calls coming from processDot.
     */
    private fun touchEvent(action: Int, x: Float, y: Float, isPoint: Boolean = false) {
        Log.i(TAG, "touchEvent action === $action    x === $x    y === $y")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
                // Pointer input throws away any stroke left open, but pen-dot input keeps adding
                // to it.
                if (!isPoint) {
                    clearCurrentPen()
                }
                //如果显示每个点
                if (showAllPoint && mPath == null) {
                    // In show-all-points mode the stroke starts at once at the down point;
                    // otherwise the start waits for ACTION_MOVE.
                    touchStart(PointF(mLastX, mLastY), isPoint)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: after a down at (100,100), a move to (103,104) starts nothing, while a
                // move to (106,100) opens a stroke at (100,100) and then adds (106,100). A tap
                // that never moves 5 px creates no record, and the later up finds mPath null.
                if (!showAllPoint && mPath == null && (abs(x - mLastX) >= 5 || abs(y - mLastY) >= 5)) {
                    touchStart(PointF(mLastX, mLastY), isPoint)
                }
                if (mPath != null) {
                    touchMove(PointF(x, y), isPoint)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (mPath != null) {
                    touchUp(PointF(x, y), isPoint)
                    invalidate()
                }
            }
        }
    }

    /**
     * The colour and size defaults are read from the provider at each call. This path has no zoom
     * handling and skips input when pageModel.isNone is true.
     */
    fun processDot(
        action: Int,
        x: Float,
        y: Float,
        color: String = mPenToolBar.getCurrentColorMode(),
        size: Float = mPenToolBar.getCurrentSizeMode().toFloat()
    ) {
        pageModel.apply {
            penMode = mPenToolBar.getCurrentPenMode()
            penColor = color
            penWidth = size
        }

        if (!pageModel.isNone) {
            touchEvent(action, x, y, true)
        }
    }

    /**
     * Same flow as dispatchEvent, without the isMark check or the check/cross handling. The action
     * is compared as given, without masking.
     */
    fun setPaintPath(action: Int, x: Float, y: Float) {
        pageModel.apply {
            penMode = mPenToolBar.getCurrentPenMode()
            penColor = mPenToolBar.getCurrentColorMode()
            penWidth = mPenToolBar.getCurrentSizeMode().toFloat()
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                clearCurrentPen()
                mIsZoom = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mIsZoom = false
            }
        }
        if (!mIsZoom) {
            touchEvent(action, x, y)
        }
    }

    /**
     * A check or cross becomes a finished record with only tagPoint set and is reported at once
     * with code 3; taps in other modes are ignored.
     */
    private fun handleSingleTap(x: Float, y: Float) {
        val point = PointF(x, y)
        when (pageModel.penMode) {
            "check", "cross" -> {
                DPath(showAllPoint = showAllPoint).apply {
                    penMode = pageModel.penMode
                    color = Color.parseColor(pageModel.penColor)
                    penWidth = pageModel.penWidth
                    index = getMPathList().size - 1
                    tagPoint = point
                    updateRealWH(realWidth, realHeight)
                    getMPathList().add(this)
                }
                onDrawListener?.onDraw(3, x, y)
                invalidate()
            }
        }
    }

    fun dispatchEvent(event: MotionEvent) {
        // When the provider says marking is off, events are dropped before pageModel is updated.
        if (!mPenToolBar.isMark()) return
        val action = event.action

        val x = event.x
        val y = event.y
        pageModel.apply {
            penMode = mPenToolBar.getCurrentPenMode()
            penColor = mPenToolBar.getCurrentColorMode()
            penWidth = mPenToolBar.getCurrentSizeMode().toFloat()
        }

        if (!pageModel.isNone) {
            // Masking strips the pointer index bits, so ACTION_POINTER_DOWN matches whichever
            // finger goes down.
            val filterAction = action and MotionEvent.ACTION_MASK
            when (filterAction) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_MOVE -> {
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // In eraser mode a second finger does not pause input, so erasing continues.
                    if (pageModel.penMode != "eraser") {
                        clearCurrentPen()//触摸后清除当前笔路径
                        mIsZoom = true
                    }
                }
                MotionEvent.ACTION_POINTER_UP -> {
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mIsZoom = false
                }
            }
            if (!mIsZoom) {
                // Check and cross act only on the up event, at the up position; their down and
                // move events draw nothing.
                if (pageModel.penMode == "cross" || pageModel.penMode == "check") {
                    if (filterAction == MotionEvent.ACTION_UP) {
                        handleSingleTap(x, y)
                    }
                } else {
                    touchEvent(filterAction, x, y)
                }
            }
        }
    }

    override fun undo() {
        // The record stays in the list, so redo can show it again.
        getLastWBPath()?.bShow = false
        invalidate()
    }

    /**
     * Walks from the oldest record and shows again only the first one that is hidden and not
     * removed; flag stops the loop. Example: A shown, B hidden, C hidden gives B shown.
     */
    fun redo() {
        var flag = 0
        for (path in getMPathList()) {
            if (!path.bRemove && !path.bShow) {
                if (flag != 0) break
                flag = 1
                path.bShow = true
            }
        }
        invalidate()
    }

    override fun clearCanvas() {
        // Empties pageModel's record list itself, so undo and redo cannot bring the records back.
        getMPathList().clear()
        invalidate()
    }

    fun release() {
        getMPathList().clear()
    }

    /**
     * Counts records whose shown flag is set, without checking bRemove.
     */
    fun getShowPathSize(): Int {
        var num = 0
        getMPathList().forEach {
            if (it.bShow) num++
        }
        return num
    }

    fun setPageModel(pageModel: PageModel) {
        // Does not invalidate, so the caller must trigger a redraw to show the new page.
        this.pageModel = pageModel
    }


    private fun setPaintMode(paint: Paint, mode: String) {
        // CLEAR wipes pixels already drawn in the layer opened by drawToCanvas; other modes reset
        // the xfermode to null so the shared paint draws normally.
        val xfermode = if (mode == "eraser") PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
        paint.xfermode = xfermode
    }

    /**
     * 获取最后一条未删除且显示中的路径
     */
    private fun getLastWBPath(): DPath? {
        // Starts past the last element and walks backwards, so the newest matching record is
        // returned.
        val iterator = getMPathList().listIterator(getMPathList().size)
        while (iterator.hasPrevious()) {
            val path = iterator.previous()
            if (!path.bRemove && path.bShow) {
                return path
            }
        }
        return null
    }

    /**
     * Returns pageModel.wBPath, and every add, remove and clear in this class goes through it.
     */
    fun getMPathList(): MutableList<DPath> {
        return pageModel.wBPath
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawToCanvas(canvas)
    }

    private fun drawToCanvas(canvas: Canvas) {
        // The offscreen layer keeps eraser CLEAR strokes to pixels of earlier strokes in this
        // pass, and restore composites the result onto the view.
        canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null)
        drawUserPath(canvas)
        canvas.restore()
    }

    /**
     * 绘制指定路径
     */
    private fun drawUserPath(canvas: Canvas) {
        // Records are drawn in list order, so an eraser stroke clears only strokes drawn before
        // it.
        getMPathList().forEach {
            if (it.bRemove || !it.bShow) return@forEach
            setPaintMode(mPaint, it.penMode)
            mPaint.color = it.color
            mPaint.strokeWidth = it.penWidth
            // Circle records must have first and last points, and check and cross records must
            // have tagPoint, or the non-null assertions throw. Pen, eraser and other modes fall
            // through to drawing the record's path.
            when (it.penMode) {
                "circle" -> drawCircle(canvas, it.firstPoint!!, it.lastPoint!!)
                "allow" -> drawArrow(canvas, it.firstPoint, it.lastPoint, mAllowPaint)
                "check" -> drawCheckMark(canvas, it.tagPoint!!)
                "cross" -> drawCrossMark(canvas, it.tagPoint!!)
                else -> {
                    canvas.drawPath(it.path, mPaint)
                }
            }
        }
    }


    // 画箭头
    private fun drawArrow(canvas: Canvas, start: PointF?, end: PointF?, paint: Paint) {
        if (start == null || end == null) return
        // atan only gives angles between -π/2 and π/2, so pointing left and pointing right give
        // the same value; digui restores the direction.
        val angle = atan((end.y - start.y) / (end.x - start.x))

        val angle1 = angle - ARROW_ANGLE
        val angle2 = angle + ARROW_ANGLE

        // For a right-pointing arrow, digui is -1, so both head corners lie back from end toward
        // start. Example: start (0,0) and end (100,0) give corners at x = 100 −
        // 40·cos(ARROW_ANGLE), y = ±40·sin(ARROW_ANGLE).
        val digui = if (end.x >= start.x) -1 else 1

        val x1 = (end.x + digui * ARROW_LENGTH * cos(angle1.toDouble())).toFloat()
        val y1 = (end.y + digui * ARROW_LENGTH * sin(angle1.toDouble())).toFloat()
        val x2 = (end.x + digui * ARROW_LENGTH * cos(angle2.toDouble())).toFloat()
        val y2 = (end.y + digui * ARROW_LENGTH * sin(angle2.toDouble())).toFloat()

        val p1 = PointF(x1, y1)
        // p2 and p4 sit one third and two thirds along the base of the head, so the shaft meets
        // the head narrower than the head's full width.
        val p2 = PointF((x1 + (x2 - x1) / 3), (y1 + (y2 - y1) / 3))
        val p3 =  PointF(x2, y2)
        val p4 = PointF((x1 + 2 * (x2 - x1) / 3), (y1 + 2 * (y2 - y1) / 3))


        // 如果直线太短,范围类不够画箭头
        val len = distance(start, end)
        // The head's depth along the shaft; a line no longer than this cannot fit a shaft.
        val y = 40 * cos(ARROW_ANGLE.toDouble())
        var points: Array<PointF>
        if (len > y) {
            // Closed outline start→p2→p1→end→p3→p4→start, filled with the fill paint, draws a
            // tapered shaft and the head as one shape.
            points = arrayOf(start, p2, p1, end, p3, p4, start)
        } else {
            // 太短就只画一个三角形
            points = arrayOf(p1, end, p3, p1)
        }

        val path = Path()
        for (i in points.indices) {
            if (i == 0) { // 将画笔移动到指定的第一个点
                path.moveTo(points[0].x, points[0].y)
            } else { // 画线到指定点
                path.lineTo(points[i].x, points[i].y)
            }
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Euclidean distance; the abs calls do not change the result because each term is squared.
     */
    private fun distance(p1: PointF, p2: PointF): Double {
        val x = abs(p1.x - p2.x).toDouble()
        val y = abs(p1.y - p2.y).toDouble()
        return sqrt(x * x + y * y)
    }

    private fun drawCircle(canvas: Canvas, firstPoint: PointF, lastPoint: PointF) {
        val x = (firstPoint.x + lastPoint.x) / 2
        val y = (firstPoint.y + lastPoint.y) / 2
        // The two points are ends of a diameter. Example: (0,0) and (60,80) give centre (30,40)
        // and radius 50.
        canvas.drawCircle(x, y, distance(firstPoint, lastPoint).toFloat() / 2, mPaint)
    }

    private fun drawCheckMark(canvas: Canvas, tagPoint: PointF) {// ✔
        val MARK_LENGTH = 100f
        val path = Path()
        val x = tagPoint.x
        val y = tagPoint.y
        // middleX = 2·50/3 ≈ 33.3. From the tap point the stroke goes down-right to (x+33.3,
        // y+33.3), then up-right to (x+100, y−50).
        val middleX = 2 * (MARK_LENGTH / 2) / 3
        val mLength = MARK_LENGTH / 2

        path.moveTo(x, y)
        path.lineTo(x + middleX, middleX + y)
        path.lineTo(x + MARK_LENGTH, y - mLength)
        canvas.drawPath(path, mPaint)
    }

    private fun drawCrossMark(canvas: Canvas, tagPoint: PointF) {// ❌
        val path = Path()
        val mLength = 80f / 2
        // Two diagonals of an 80-px square centred on the tap point; the moveTo between them keeps
        // the two lines apart.
        path.moveTo(tagPoint.x - mLength, tagPoint.y - mLength)
        path.lineTo(tagPoint.x + mLength, tagPoint.y + mLength)
        path.moveTo(tagPoint.x + mLength, tagPoint.y - mLength)
        path.lineTo(tagPoint.x - mLength, tagPoint.y + mLength)
        canvas.drawPath(path, mPaint)
    }
}
