/*
 * A toolbar that reports rotate, delete, undo and pen taps as Option values and answers
 * ReaderModeProvider queries from its own fields. The pen, mark and size values change only
 * through the setters. The host must therefore push state in, for example by calling setPen after
 * handling CHANGEOPENOPEN, because a pen tap alone changes nothing here. The delete group starts
 * hidden until setToolBarVisible(true) is called.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.ItemHomeWorkCorrectExamToolBarViewBinding
import ink.mode.ReaderModeProvider

class CorrectExamToolBarView : ConstraintLayout,
    ReaderModeProvider,
    View.OnClickListener {
    enum class PenState {
        PEN, NONE
    }

    enum class Option {
        ROTATE, DELETE, UNDO,CHANGEOPENOPEN
    }

    private var mark: Boolean = false
    private var pen: Boolean = false
    private var hideRotate: Boolean = false
    private val binding = ItemHomeWorkCorrectExamToolBarViewBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var mListener: (Option) -> Unit = {}
    /**
     * Returned by getCurrentSizeMode; stays 8 until setSizeMode is called.
     */
    private var sizeMode = 8

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    init {
        binding.stvRotate.setOnClickListener(this)
        binding.stvDelete.setOnClickListener(this)
        binding.stvUndo.setOnClickListener(this)
        binding.stvPen.setOnClickListener(this)
        setToolBarVisible(false)
    }

    fun setToolBarVisible(isVisible: Boolean) {
        binding.groupDelete.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The colour mode is fixed, whatever the pen or mark state.
     */
    override fun getCurrentColorMode(): String = "#E12719"

    /**
     * Reports the pen flag as the string pen or none, so it follows the last setPen call.
     */
    override fun getCurrentPenMode(): String = if (pen) "pen" else "none"

    override fun getCurrentSizeMode(): Int = sizeMode


    override fun isMark(): Boolean = mark

    override fun onClick(v: View) {
        when (v.id) {
            app.res3.ViewIds.stv_rotate -> {
                mListener.invoke(Option.ROTATE)
            }
            app.res3.ViewIds.stv_delete -> {
                mListener.invoke(Option.DELETE)
            }
            app.res3.ViewIds.stv_undo -> {
                mListener.invoke(Option.UNDO)
            }
            app.res3.ViewIds.stv_pen -> {
                mListener.invoke(Option.CHANGEOPENOPEN)
            }
        }
    }

    fun setHideRote(hide: Boolean) {
        hideRotate = hide
        // GONE rather than INVISIBLE, so the hidden rotate button gives up its space in the
        // layout.
        binding.stvRotate.visibility=if(hideRotate)  View.GONE else View.VISIBLE
    }


    fun setListener(listener: (Option) -> Unit) {
        this.mListener = listener
    }

    fun setMark(isMark: Boolean) {
        mark = isMark
    }

    fun setPen(isPen: Boolean) {
        pen = isPen
        // An active pen gets a background drawable and an inactive one a transparent background,
        // keeping the button's look in step with getCurrentPenMode.
        if (pen) {
           binding.stvPen.setBackgroundResource(app.res3.DrawableRes2.background_maincolor_corner_5_top_left)
        } else {
            binding.stvPen.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setSizeMode(size:Int){
        sizeMode=size
    }

    fun setUndoEnable(enable: Boolean) {
        // A disabled undo button receives no clicks, so UNDO is not reported while it is disabled.
        binding.stvUndo.isEnabled = enable
    }
}
