/*
 * Draws a rule-of-thirds grid. On every draw it splits the view's current width and height into
 * thirds. It then strokes two vertical and two horizontal white lines, one pixel wide, across the
 * whole view.
 */
package com.drabelia.cameraview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 摄影三分线参考辅助线
 */
class CameraSupportLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {


    private val paint: Paint

    init {
        paint = Paint()
        paint.color = Color.WHITE
        paint.strokeWidth = 1f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height
        // Integer division truncates. For a width of 1000 the lines fall at 333 and 666, so the
        // last third is one pixel wider.
        val wLine = width / 3
        val hLine = height / 3
        canvas.drawLine((1 * wLine).toFloat(), 0f, (1 * wLine).toFloat(), height.toFloat(), paint)
        canvas.drawLine((2 * wLine).toFloat(), 0f, (2 * wLine).toFloat(), height.toFloat(), paint)
        canvas.drawLine(0f, (1 * hLine).toFloat(), width.toFloat(), (1 * hLine).toFloat(), paint)
        canvas.drawLine(0f, (2 * hLine).toFloat(), width.toFloat(), (2 * hLine).toFloat(), paint)
    }


}
