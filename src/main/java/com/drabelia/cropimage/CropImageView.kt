/*
 * Keeps two rectangles in view coordinates. imageRect is where the bitmap is drawn, derived from
 * the drawable and the image matrix. cropRect is the frame, kept inside imageRect. updateImageRect
 * refreshes imageRect before each draw and each crop, and resets the frame to the whole image when
 * flagged or when the frame no longer fits. A touch-down picks a corner or the inside; later moves
 * reshape or shift the frame. croppedImage maps the frame back to bitmap pixels.
 */
package com.drabelia.cropimage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a bitmap fitted to the view with a crop frame on top. Dragging near a corner resizes the
 * frame, dragging inside it moves it. setImageBitmap resets the frame to the whole image,
 * setChangeBitmap swaps in a processed copy of the same size and keeps the frame.
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var imageBitmap: Bitmap? = null
        private set

    private val cropRect = RectF()
    private val imageRect = RectF()
    /**
     * 24 dp in pixels, for example 72 px at density 3, which makes minSize 216 px.
     */
    private val touchSlop = 24 * resources.displayMetrics.density
    private val minSize = 3 * touchSlop
    /**
     * -1 is no drag, 0 to 3 are corners clockwise from top-left, and 4 moves the whole frame.
     */
    private var dragCorner = -1
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set by setImageBitmap and cleared by the next updateImageRect, which then spans the frame
     * over the image.
     */
    private var resetFrame = true

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    /**
     * Black with alpha 0x88 out of 0xFF, so the image outside the frame stays visible but
     * darkened.
     */
    private val maskPaint = Paint().apply { color = 0x88000000.toInt() }
    private val maskPath = Path()

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun setImageBitmap(bm: Bitmap?) {
        imageBitmap = bm
        resetFrame = true
        super.setImageBitmap(bm)
    }

    /**
     * Leaves resetFrame alone, so the frame keeps its place; croppedImage scales by this bitmap's
     * width, so a copy of the same size maps the frame to the same pixels.
     */
    fun setChangeBitmap(bm: Bitmap?) {
        imageBitmap = bm
        super.setImageBitmap(bm)
    }

    /** Rotates the shown bitmap clockwise by the given degrees; the frame is reset. */
    fun rotate(degrees: Int) {
        val src = imageBitmap ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // Goes through setImageBitmap, so the frame resets; a 90 degree turn swaps width and
        // height.
        setImageBitmap(Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true))
    }

    /** The part of the bitmap under the crop frame, or null when no bitmap is shown. */
    val croppedImage: Bitmap?
        get() {
            val src = imageBitmap ?: return null
            updateImageRect()
            // Bitmap pixels per view pixel, for example 4000 px shown across 1000 px gives 4.
            val scale = src.width / imageRect.width()
            // Example: frame left 100, image left 40 and scale 4 give column (100 - 40) * 4 = 240,
            // clamped into the bitmap.
            val left = ((cropRect.left - imageRect.left) * scale).toInt().coerceIn(0, src.width - 1)
            val top = ((cropRect.top - imageRect.top) * scale).toInt().coerceIn(0, src.height - 1)
            // Width and height are at least 1 and never reach past the bitmap's right or bottom
            // edge from the chosen origin.
            val width = (cropRect.width() * scale).toInt().coerceIn(1, src.width - left)
            val height = (cropRect.height() * scale).toInt().coerceIn(1, src.height - top)
            return Bitmap.createBitmap(src, left, top, width, height)
        }

    fun releaseResources() {
        val bm = imageBitmap
        setImageDrawable(null)
        imageBitmap = null
        // The drawable is cleared first, so the view no longer holds the bitmap when it is
        // recycled.
        if (bm != null && !bm.isRecycled) bm.recycle()
    }

    private fun updateImageRect() {
        val d = drawable ?: return
        imageRect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        // With FIT_CENTER the image matrix maps the intrinsic bounds to the drawn rectangle;
        // padding is added because that matrix works inside the content area.
        imageMatrix.mapRect(imageRect)
        imageRect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        // Also resets when the frame lies outside the image, for example after the view changed
        // size.
        if (resetFrame || !imageRect.contains(cropRect)) {
            cropRect.set(imageRect)
            resetFrame = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageBitmap == null) return
        updateImageRect()
        maskPath.reset()
        // With EVEN_ODD the area inside both rectangles, the frame, is left out, so only the image
        // outside the frame is darkened.
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(imageRect, Path.Direction.CW)
        maskPath.addRect(cropRect, Path.Direction.CW)
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawRect(cropRect, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (imageBitmap == null) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val corners = floatArrayOf(
                    cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                    cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom
                )
                // Corners are tested first and in order 0 to 3. With slop 72, a touch 50 px right
                // of and 30 px below the top-left corner picks corner 0 even though it is inside
                // the frame.
                dragCorner = (0 until 4).firstOrNull {
                    abs(corners[it * 2] - x) < touchSlop && abs(corners[it * 2 + 1] - y) < touchSlop
                } ?: if (cropRect.contains(x, y)) 4 else -1
                lastX = x
                lastY = y
                // A touch that misses the frame is not claimed, so the rest of that gesture is not
                // delivered here.
                return dragCorner >= 0
            }

            MotionEvent.ACTION_MOVE -> {
                when (dragCorner) {
                    // Each corner drag keeps the frame at least minSize wide and tall, so edges
                    // cannot cross.
                    0 -> { cropRect.left = min(x, cropRect.right - minSize); cropRect.top = min(y, cropRect.bottom - minSize) }
                    1 -> { cropRect.right = max(x, cropRect.left + minSize); cropRect.top = min(y, cropRect.bottom - minSize) }
                    2 -> { cropRect.right = max(x, cropRect.left + minSize); cropRect.bottom = max(y, cropRect.top + minSize) }
                    3 -> { cropRect.left = min(x, cropRect.right - minSize); cropRect.bottom = max(y, cropRect.top + minSize) }
                    4 -> {
                        // The shift is clamped so the frame stays inside the image: a frame 10 px
                        // right of the image's left edge can move left by at most 10 px.
                        val dx = (x - lastX).coerceIn(imageRect.left - cropRect.left, imageRect.right - cropRect.right)
                        val dy = (y - lastY).coerceIn(imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom)
                        cropRect.offset(dx, dy)
                    }
                }
                // Clips a corner dragged past the image back to the image bounds.
                cropRect.intersect(imageRect)
                lastX = x
                lastY = y
                invalidate()
            }

            // Ends the drag; moves that follow without a new down are ignored.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragCorner = -1
        }
        return true
    }
}
