/*
 * Shows a horizontal toolbar whose binding is inflated straight into this layout. Taps on the
 * rotate, delete and undo images all go through onClick, which maps the view id to an Option and
 * passes it to a single listener. As a ReaderModeProvider, the view always reports the same color
 * and pen mode, and it reports whatever size and mark values were last set. The delete group stays
 * hidden until setContentVisible(true) is called.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectHorToolBarViewBinding
import ink.mode.ReaderModeProvider

class CorrectHorizontalToolBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReaderModeProvider, View.OnClickListener {
    enum class Option { ROTATE, DELETE, UNDO }

    private val binding: ItemHomeWorkCorrectHorToolBarViewBinding =
        ItemHomeWorkCorrectHorToolBarViewBinding.inflate(
            LayoutInflater.from(context), this
        )

    /**
     * Starts as an empty lambda, so taps that happen before setListener are simply ignored.
     */
    private var listener: ((Option) -> Unit) = {}
    private var mark: Boolean = false
    /**
     * Stays at 8 until setSizeMode changes it, and getCurrentSizeMode returns it as is.
     */
    private var sizeMode: Int = 8

    init {
        binding.imgRotate.setOnClickListener(this)
        binding.imgDelete.setOnClickListener(this)
        binding.imgUndo.setOnClickListener(this)
        // The toolbar starts with the delete group gone, so only the other controls show.
        setContentVisible(false)
    }

    fun setContentVisible(visible: Boolean) {
        binding.groupDelete.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // A click from any view whose id is not one of these three does not call the listener.
        when (v.id) {
            ViewIds.img_rotate -> {
                listener.invoke(Option.ROTATE)
            }

            ViewIds.img_delete -> {
                listener.invoke(Option.DELETE)
            }

            ViewIds.img_undo -> {
                listener.invoke(Option.UNDO)
            }
        }
    }

    /**
     * 设置工具监听器
     */
    fun setListener(listener: (Option) -> Unit) {
        this.listener = listener
    }

    /**
     * Always returns this fixed color string, no matter what mark or size is set.
     */
    override fun getCurrentColorMode(): String {
        return "#E12719"
    }

    override fun getCurrentPenMode(): String {
        return "pen"
    }

    override fun getCurrentSizeMode(): Int {
        return sizeMode
    }

    override fun isMark(): Boolean {
        return mark
    }

    /**
     * 设置是否为标记模式
     */
    fun setMark(mark: Boolean) {
        this.mark = mark
    }

    fun setSizeMode(sizeMode: Int) {
        this.sizeMode = sizeMode
    }
}
