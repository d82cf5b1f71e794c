/*
 * Shows a pen toolbar with three colour pens, an eraser and an undo button, and reports the user's
 * choices to a PenToolBarListener. Tapping a pen opens the size popup anchored at that pen,
 * highlights it through setCurrentPenMode and sends the popup's colour and size to the listener.
 * The colour and size are stored in the popup itself, so the ReaderModeProvider getters read them
 * from there. The binding is inflated before init runs, and init then wires the click, long-press
 * and double-tap handlers and highlights the pen matching the popup's starting colour.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.res3.ColorRes2
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.PenToolBarBinding
import com.drabelia.mkbase.ext.toColorInt
import com.drabelia.mkbase.utils.ToastUtils
import ink.mode.ReaderModeProvider

@SuppressLint("ClickableViewAccessibility")
class WBPenToolBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, ReaderModeProvider {

    private val binding =
        PenToolBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first access. Its callback reads listener only when the user picks something, so a
     * listener set later still receives the popup's own changes.
     */
    private val penSizePopup by lazy { PenSizeSelectPopup(context) { c, s -> listener?.onColorSizeChanged(c, s) } }
    /**
     * These are the only views whose selected state clearSelection resets. Undo is left out
     * because it is never highlighted.
     */
    private val toolViews by lazy { listOf(binding.penRed, binding.penBlue, binding.penYellow, binding.eraser) }
    private var listener: PenToolBarListener? = null
    private var mark: Boolean = false
    /**
     * Only "pen" and "eraser" get a highlight in setCurrentPenMode. Any other value leaves every
     * tool cleared.
     */
    private var penMode = "pen"
    override fun isMark(): Boolean = mark

    override fun getCurrentColorMode(): String = penSizePopup.colorMode

    override fun getCurrentSizeMode(): Int = penSizePopup.sizeMode

    override fun getCurrentPenMode(): String = penMode

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.pen_red -> {
                // The colour is set before the listener call, so it reports the new value. For
                // example, tapping blue sends ("#4683ff", current sizeMode).
                penSizePopup.showPopupWindow(binding.penRed)
                setCurrentPenMode("pen", "#E12719", v)
                listener?.onColorSizeChanged(penSizePopup.colorMode, penSizePopup.sizeMode)
            }

            ViewIds.pen_blue -> {
                penSizePopup.showPopupWindow(binding.penBlue)
                setCurrentPenMode("pen", "#4683ff", v)
                listener?.onColorSizeChanged(penSizePopup.colorMode, penSizePopup.sizeMode)
            }

            ViewIds.pen_yellow -> {
                penSizePopup.showPopupWindow(binding.penYellow)
                setCurrentPenMode("pen", "#ffb128", v)
                listener?.onColorSizeChanged(penSizePopup.colorMode, penSizePopup.sizeMode)
            }

            ViewIds.eraser -> {
                // Leaves the colour at its default, which re-reads the popup's colour, so the last
                // pen colour survives a switch to the eraser.
                setCurrentPenMode("eraser")
                listener?.onEraserSelected()
            }

            ViewIds.undo -> listener?.onUndo()
        }
    }

    /**
     * Also restores the eraser label, which is darkened while the eraser is selected.
     */
    private fun clearSelection() {
        toolViews.forEach { it.isSelected = false }
        binding.tvEraser.setTextColor(Color.WHITE)
    }

    /**
     * 设置当前的笔触的模式
     */
    fun setCurrentPenMode(penMode: String, color: String = penSizePopup.colorMode, view: View? = null) {
        this.penMode = penMode
        clearSelection()
        // Written in eraser mode as well. A colour other than the three listed strings highlights
        // no pen.
        penSizePopup.colorMode = color
        if (penMode == "pen") {
            when (color) {
                "#E12719" -> binding.penRed.isSelected = true
                "#4683ff" -> binding.penBlue.isSelected = true
                "#ffb128" -> binding.penYellow.isSelected = true
            }
        } else if (penMode == "eraser") {
            binding.eraser.isSelected = true
            binding.tvEraser.setTextColor(ColorRes2.myDarkColor.toColorInt())
        }
    }

    /**
     * 设置当前的笔触的粗细
     */
    fun setCurrentSizeMode(sizeMode: Int) {
        // Only stores the size. The listener is not notified until the next pen tap or popup
        // change.
        penSizePopup.sizeMode = sizeMode
    }

    /**
     * 设置标记状态，取消标记时关闭粗细选择弹窗
     */
    fun setMark(flag: Boolean) {
        mark = flag
        if (!flag) {
            // Unmarking closes any open size popup, while marking leaves it as it is.
            penSizePopup.dismiss()
        }
    }

    /**
     * 设置画笔工具栏的监听器
     * @param listener [WBPenToolBarView.PenToolBarListener]
     */
    fun setPenToolBarListener(listener: PenToolBarListener?) {
        this.listener = listener
    }

    init {
        toolViews.forEach { it.setOnClickListener(this) }
        binding.undo.setOnClickListener(this)
        // Returning true consumes the long press, so clearing the strokes does not also trigger a
        // click-driven undo.
        binding.undo.setOnLongClickListener {
            listener?.onClearTrail()
            return@setOnLongClickListener true
        }
        val gestureDetector = GestureDetector(
            context, GestureListener()
        )
        // Returns false so the view's click and long-click handling still run. The detector only
        // watches the same events for a double tap.
        binding.undo.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
        // Initial highlight taken from the popup's default colour. Calling it here creates the
        // popup.
        setCurrentPenMode("pen", penSizePopup.colorMode)
    }

    private class GestureListener : GestureDetector.SimpleOnGestureListener() {
        // 双击撤销键时提示可长按清除
        override fun onDoubleTap(e: MotionEvent): Boolean {
            ToastUtils.show("长按撤销键可以清除笔迹哦~")
            // Returns the superclass result after showing the hint, so the double tap does not
            // consume the event.
            return super.onDoubleTap(e)
        }
    }

    /**
     * 该作为画板操作的监听器，用来监听画板的操作事件
     */
    interface PenToolBarListener {
        fun onColorSizeChanged(colorMode: String, sizeMode: Int)
        fun onEraserSelected()
        fun onClearTrail()
        fun onUndo()
    }
}
