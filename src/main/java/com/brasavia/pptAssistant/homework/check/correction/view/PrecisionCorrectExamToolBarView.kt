/*
 * Builds a marking toolbar that reports taps and exposes the current drawing settings. Clicks are
 * not acted on here: onClick maps each button to an Option and passes it to the listener given to
 * setListener. The host pushes state back through setPenState, setSizeMode, setMark and
 * setExtraVisible. The ReaderModeProvider getters then return that state, with the pen colour
 * fixed. resetPenState clears the current highlight and returns the pen to NONE.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.ItemPrecisionCorrectExamToolBarViewBinding
import ink.mode.ReaderModeProvider
import app.res3.DrawableRes2
import app.res3.ViewIds

class PrecisionCorrectExamToolBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReaderModeProvider, View.OnClickListener {
    val TAG = "PrecisionCorrectExamToolBarView"
    /**
     * Starts as a no-op, so taps before setListener are ignored.
     */
    private var mListener: (option: Option) -> Unit = { }

    private val binding: ItemPrecisionCorrectExamToolBarViewBinding =
        ItemPrecisionCorrectExamToolBarViewBinding.inflate(
            LayoutInflater.from(
                context
            ),
            this
        )

    // 是否显示墨迹标记
    private var mark = false

    // 当前笔刷大小
    private var sizeMode = 8

    // 当前笔的状态
    private var penState: PenState = PenState.NONE

    init {
        binding.stvDelete.setOnClickListener(this)
        binding.stvUndo.setOnClickListener(this)
        binding.stvPen.setOnClickListener(this)
        binding.stvCheck.setOnClickListener(this)
        binding.stvCross.setOnClickListener(this)
        binding.stvCircle.setOnClickListener(this)
        // The delete group starts hidden until setExtraVisible(true) is called.
        setExtraVisible(false)
    }

    /**
     * Only the button for the current state is cleared to transparent; if penState is already
     * NONE, nothing changes.
     */
    fun resetPenState(){
        if (penState == PenState.PEN) {
            penState = PenState.NONE
            binding.stvPen.setBackgroundColor(Color.TRANSPARENT)
        } else if (penState == PenState.CHECK) {
            penState = PenState.NONE
            binding.stvCheck.setBackgroundColor(Color.TRANSPARENT)
        } else if (penState == PenState.CROSS) {
            penState = PenState.NONE
            binding.stvCross.setBackgroundColor(Color.TRANSPARENT)
        } else if (penState == PenState.CIRCLE) {
            penState = PenState.NONE
            binding.stvCircle.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setExtraVisible(visible: Boolean) {
        binding.groupDelete.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The colour is the same hex string whatever the pen state.
     */
    override fun getCurrentColorMode() = "#E12719"

    /**
     * Maps each PenState to a lower-case name; the when covers every enum value, so adding a state
     * requires a branch here.
     */
    override fun getCurrentPenMode() = when (penState) {
        PenState.NONE -> "none"
        PenState.PEN -> "pen"
        PenState.CHECK -> "check"
        PenState.CROSS -> "cross"
        PenState.CIRCLE -> "circle"
    }

    override fun getCurrentSizeMode() = sizeMode

    override fun isMark() = mark

    /**
     * Ids without a branch are ignored, and a click never changes penState itself; the host has to
     * call setPenState.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.stv_delete -> {
                mListener(Option.DELETE)
            }

            ViewIds.stv_undo -> {
                mListener( Option.UNDO)
            }

            ViewIds.stv_pen -> {
                mListener(  Option.CHANGEOPENOPEN)
            }

            ViewIds.stv_check -> {
                mListener(  Option.CHECK)
            }

            ViewIds.stv_cross -> {
                mListener(  Option.CROSS)
            }

            ViewIds.stv_circle -> {
                mListener( Option.CIRCLE)
            }
        }
    }

    fun setListener(listener: (option: Option) -> Unit) {
        this.mListener = listener
    }

    fun setMark(mark: Boolean) {
        this.mark = mark
    }

    enum class PenState{
        PEN,    //常规批注笔
        NONE,   //不为笔
        CHECK,  //对勾
        CROSS,  //叉号
        CIRCLE, //圈圈
    }

    enum class Option {
        DELETE,//清空
        UNDO,//撤销
        CHANGEOPENOPEN,//画笔修改
        CHECK,//对勾
        CROSS,//叉号
        CIRCLE,//圈圈
    }


    /**
     * All four buttons are cleared first, so at most one is highlighted. For example, moving from
     * CHECK to CROSS clears the check background before the cross gets the main-colour drawable.
     * Passing NONE reaches the empty else branch and leaves every button cleared.
     */
    fun setPenState(state: PenState) {
        this.penState = PenState.NONE
        binding.stvPen.setBackgroundColor(Color.TRANSPARENT)
        binding.stvCheck.setBackgroundColor(Color.TRANSPARENT)
        binding.stvCross.setBackgroundColor(Color.TRANSPARENT)
        binding.stvCircle.setBackgroundColor(Color.TRANSPARENT)
        when (state) {
            PenState.PEN -> {
                this.penState=  PenState.PEN
                binding.stvPen.setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }
            PenState.CHECK -> {
                this.penState=  PenState.CHECK
                binding.stvCheck.setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }
            PenState.CROSS -> {
                this.penState=  PenState.CROSS
                binding.stvCross.setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }
            PenState.CIRCLE -> {
                this.penState=  PenState.CIRCLE
                binding.stvCircle.setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }
            else -> {}
        }
    }

    /**
     * Stored as given and returned by getCurrentSizeMode; it starts at 8.
     */
    fun setSizeMode(sizeMode: Int) {
        this.sizeMode = sizeMode
    }
}
