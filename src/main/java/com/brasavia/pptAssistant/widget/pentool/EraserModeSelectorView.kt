/*
 * Shows an eraser, an undo and a clear button, and turns a tap on any of them into a Mode passed
 * to one optional callback. The layout is inflated into this view on construction. Each button
 * sends its clicks to onClick, which maps the tapped view's id to a Mode.
 */
package com.brasavia.pptAssistant.widget.pentool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.ViewEraserModeSelectorBinding
import app.res3.ViewIds

class EraserModeSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding =
        ViewEraserModeSelectorBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.eraserButton.setOnClickListener(this)
        binding.undoButton.setOnClickListener(this)
        binding.clearButton.setOnClickListener(this)
    }

    private var listener: ((Mode) -> Unit)? = null

    fun setListener(listener: (Mode) -> Unit) {
        this.listener = listener
    }

    /**
     * Any id other than the three handled ones throws IllegalArgumentException. With no listener
     * set, the tap is dropped.
     */
    override fun onClick(v: View) {
        val mode = when (v.id) {
            ViewIds.img_eraser -> Mode.ERASER
            ViewIds.img_undo -> Mode.UNDO
            ViewIds.img_clear -> Mode.CLEAR
            else -> {
                throw IllegalArgumentException()
            }
        }
        listener?.invoke(mode)
    }

    enum class Mode { ERASER, UNDO, CLEAR }

}
