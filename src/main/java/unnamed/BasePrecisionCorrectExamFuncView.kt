/*
 * Base toolbar for marking a student's exam page: it inflates a subclass-chosen layout, forwards
 * button taps to one listener as Option values and sends the toggle button to the subclass. The
 * active drawing tool lives in currentPenModel and is shown by a highlighted button background,
 * which setPenState and resetPenState keep in step. Through ReaderModeProvider it reports that
 * tool, a fixed colour and the stroke size.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.ViewIds
import com.coorchice.library.SuperTextView
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrResEmpty
import com.drabelia.mkbase.ext.color
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.parseColor
import ink.mode.ReaderModeProvider

abstract class BasePrecisionCorrectExamFuncView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, set, defStyleAttr), ReaderModeProvider, View.OnClickListener {
    /**
     * Layout resource inflated by init; it must contain every id looked up below, since the
     * findViewById results are used without null checks.
     */
    protected abstract val viewId: Int

    enum class PenState {
        PEN,
        NONE,
        CHECK,
        CROSS,
        CIRCLE
    }

    /**
     * Events passed to onFuncClickListener, one per button except the toggle.
     */
    enum class Option { PROBLEM, GOOD, ERROR, VOICE, PEN, CHECK, CROSS, CIRCLE, DELETE, UNDO }

    /**
     * Last value requested through updateFuncVisibility, kept even when the function group keeps
     * the buttons hidden.
     */
    var lastShow = false
    private var mark = false
    /**
     * mark is private and never reassigned here, so this always reports false.
     */
    override fun isMark() = mark
    override fun getCurrentColorMode() = "#E12719"
    /**
     * Lower-case tool name for the reader; NONE maps to none.
     */
    override fun getCurrentPenMode() = when (currentPenModel) {
            PenState.PEN -> "pen"
            PenState.CHECK -> "check"
            PenState.CROSS -> "cross"
            PenState.CIRCLE -> "circle"
            PenState.NONE -> "none"
        }
    override fun getCurrentSizeMode() = sizeMode
    protected var currentPenModel = PenState.NONE
    /**
     * Stroke size reported by getCurrentSizeMode; defaults to 8 and can be set from outside.
     */
    var sizeMode = 8
    /**
     * The default is a no-op, so taps are dropped until a listener is assigned.
     */
    var onFuncClickListener: (option: Option) -> Unit = {}
    /**
     * Called for the toggle button instead of the listener.
     */
    protected abstract fun onToggle()

    init {
        // Inflates the subclass layout into this view; the eleven buttons below all route taps to
        // onClick.
        inflate(context, viewId, this)
        findViewById<SuperTextView>(ViewIds.stv_stu_problem).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_stu_good).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_stu_error).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_stu_voice).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_pen).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_check).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_cross).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_circle).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_delete).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_undo).setOnClickListener(this)
        findViewById<SuperTextView>(ViewIds.stv_toggle).setOnClickListener(this)
        // Starts with delete and undo hidden and lastShow false.
        updateFuncVisibility(false)
    }

    /**
     * Clears only the active tool's highlight and sets NONE; when NONE is already active nothing
     * changes. Unlike setPenState it leaves the other buttons alone.
     */
    fun resetPenState() {
        when (currentPenModel) {
            PenState.CIRCLE -> {
                currentPenModel = PenState.NONE
                findViewById<SuperTextView>(ViewIds.stv_circle).setBackgroundColor(Color.TRANSPARENT)
            }

            PenState.CHECK -> {
                currentPenModel = PenState.NONE
                findViewById<SuperTextView>(ViewIds.stv_check).setBackgroundColor(Color.TRANSPARENT)
            }

            PenState.CROSS -> {
                currentPenModel = PenState.NONE
                findViewById<SuperTextView>(ViewIds.stv_cross).setBackgroundColor(Color.TRANSPARENT)
            }

            PenState.PEN -> {
                currentPenModel = PenState.NONE
                findViewById<SuperTextView>(ViewIds.stv_pen).setBackgroundColor(Color.TRANSPARENT)
            }

            else -> {}
        }
    }

    fun updateFuncVisibility(visible: Boolean) {
        lastShow = visible
        // Both conditions are needed: asking for true while group_function is hidden leaves delete
        // and undo hidden but lastShow true. The group's visibility is read only now, so later
        // changes to it need another call.
        val visible1 = visible && findViewById<View>(ViewIds.group_function).isVisible
        findViewById<View>(ViewIds.stv_delete).isVisible = visible1
        findViewById<View>(ViewIds.stv_undo).isVisible = visible1
    }

    /**
     * Takes one of three paths: when isNullOrEmpty holds the whole view is gone; when
     * isNullOrResEmpty holds only the problem button is tinted; otherwise the good, error and
     * problem buttons are each set to a highlight colour or white.
     */
    fun updateStuStatus(entity: HwCorrectExamStuEntity?) {
        if (entity.isNullOrEmpty()) {
            gone()
        } else if (entity.isNullOrResEmpty()) {
            if (entity!!.isProblemPaper == 1) {
                findViewById<SuperTextView>(ViewIds.stv_stu_problem).setDrawableTint(parseColor("#fd5566"))
            } else {
                findViewById<SuperTextView>(ViewIds.stv_stu_problem).setDrawableTint(color(ColorRes2.white))
            }
        } else {
            // evaluateState 1 highlights good and 2 highlights error; any other value leaves both
            // white, and the two are never highlighted together.
            if (entity!!.evaluateState == 1) {
                findViewById<SuperTextView>(ViewIds.stv_stu_good).setDrawableTint(parseColor("#02CAB0"))
            } else {
                findViewById<SuperTextView>(ViewIds.stv_stu_good).setDrawableTint(color(ColorRes2.white))
            }
            if (entity.evaluateState == 2) {
                findViewById<SuperTextView>(ViewIds.stv_stu_error).setDrawableTint(parseColor("#fd5566"))
            } else {
                findViewById<SuperTextView>(ViewIds.stv_stu_error).setDrawableTint(color(ColorRes2.white))
            }
            if (entity.isProblemPaper == 1) {
                findViewById<SuperTextView>(ViewIds.stv_stu_problem).setDrawableTint(parseColor("#fd5566"))
            } else {
                findViewById<SuperTextView>(ViewIds.stv_stu_problem).setDrawableTint(color(ColorRes2.white))
            }
        }
    }

    override fun onClick(v: View) {
        // Pen-tool taps only report their Option; the highlight and currentPenModel change only
        // when setPenState or resetPenState is called. Ids not listed are ignored.
        when (v.id) {
            ViewIds.stv_stu_problem -> {
                onFuncClickListener.invoke(Option.PROBLEM)
            }

            ViewIds.stv_stu_good -> {
                onFuncClickListener.invoke(Option.GOOD)
            }

            ViewIds.stv_stu_error -> {
                onFuncClickListener.invoke(Option.ERROR)
            }

            ViewIds.stv_stu_voice -> {
                onFuncClickListener.invoke(Option.VOICE)
            }

            ViewIds.stv_pen -> {
                onFuncClickListener.invoke(Option.PEN)
            }

            ViewIds.stv_check -> {
                onFuncClickListener.invoke(Option.CHECK)
            }

            ViewIds.stv_cross -> {
                onFuncClickListener.invoke(Option.CROSS)
            }

            ViewIds.stv_circle -> {
                onFuncClickListener.invoke(Option.CIRCLE)
            }

            ViewIds.stv_delete -> {
                onFuncClickListener.invoke(Option.DELETE)
            }

            ViewIds.stv_undo -> {
                onFuncClickListener.invoke(Option.UNDO)
            }

            ViewIds.stv_toggle -> {
                onToggle()
            }
        }
    }

    /**
     * Clears all four tool highlights and sets NONE before applying state, so afterwards at most
     * one tool is highlighted, none for NONE. Calling it with the active tool keeps it selected,
     * e.g. PEN then PEN leaves PEN; it is not a toggle.
     */
    fun setPenState(state: PenState) {
        currentPenModel = PenState.NONE
        findViewById<SuperTextView>(ViewIds.stv_pen).setBackgroundColor(Color.TRANSPARENT)
        findViewById<SuperTextView>(ViewIds.stv_check).setBackgroundColor(Color.TRANSPARENT)
        findViewById<SuperTextView>(ViewIds.stv_cross).setBackgroundColor(Color.TRANSPARENT)
        findViewById<SuperTextView>(ViewIds.stv_circle).setBackgroundColor(Color.TRANSPARENT)
        when (state) {
            PenState.CIRCLE -> {
                currentPenModel = PenState.CIRCLE
                findViewById<SuperTextView>(ViewIds.stv_circle).setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }

            PenState.CHECK -> {
                currentPenModel = PenState.CHECK
                findViewById<SuperTextView>(ViewIds.stv_check).setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }

            PenState.CROSS -> {
                currentPenModel = PenState.CROSS
                findViewById<SuperTextView>(ViewIds.stv_cross).setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }

            PenState.PEN -> {
                currentPenModel = PenState.PEN
                findViewById<SuperTextView>(ViewIds.stv_pen).setBackgroundResource(DrawableRes2.background_maincolor_corner_5_top_left)
            }

            else -> {}
        }
    }
}
