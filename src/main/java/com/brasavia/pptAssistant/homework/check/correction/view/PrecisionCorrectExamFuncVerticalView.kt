/*
 * Builds the vertical variant of the precision-correction function panel: it supplies its own
 * layout through viewId and overrides onToggle to expand or collapse the function group. On each
 * toggle it also resizes the button container and moves the toggle button. It then turns the
 * toggle arrow, swaps its label, and sets delete and undo visibility from the group's new state
 * and the inherited lastShow flag.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.coorchice.library.SuperTextView
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.toggleVisibility
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import unnamed.BasePrecisionCorrectExamFuncView

class PrecisionCorrectExamFuncVerticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePrecisionCorrectExamFuncView(context, attrs, defStyleAttr) {
    override val viewId: Int
        get() = LayoutIds.layout_precision_correct_func_vertical
    override fun onToggle() {
        val groupFunction: View  = findViewById(ViewIds.group_function)
        val stv_toggle: SuperTextView = findViewById(ViewIds.stv_toggle)
        // Every later check reads visibility after this toggle, so all branches below reflect the
        // new state, not the one before the tap.
        groupFunction.toggleVisibility()
        // The container's max height switches between dp_88 when expanded and dp_44 when
        // collapsed, and the toggle's top margin moves between dp_30 and dp_10 to match.
        val cl_all_bth: ConstraintLayout = findViewById(ViewIds.cl_all_bth)
        // This branch handles the group having just been
        // expanded.
        if ( groupFunction.visibility == View.VISIBLE){

            //展开时
            cl_all_bth.setMaxHeight(ResourceExt.getDimen(DimenRes2.dp_88))
            // The layout params are assigned back to the view instead of only being mutated, so
            // the new top margin takes effect through a layout request.
            val layoutParams = stv_toggle.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = ResourceExt.getDimen(DimenRes2.dp_30)
            stv_toggle.layoutParams = layoutParams
        }else{
            // 未展开
            cl_all_bth.setMaxHeight( ResourceExt.getDimen(DimenRes2.dp_44))
            val layoutParams = stv_toggle.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = ResourceExt.getDimen(DimenRes2.dp_10)
            stv_toggle.layoutParams = layoutParams
        }

        // The arrow turns to 90 degrees when expanded and -90 when collapsed, and the label reads
        // collapse or expand to match.
        val deg = if (groupFunction.visibility == View.VISIBLE) 90f else -90f
        stv_toggle.setDrawableRotate(deg)
        stv_toggle.text = if (groupFunction.visibility == View.VISIBLE) "收起" else "展开"
        // Delete and undo follow one rule: they show only if the group is now visible and lastShow
        // is true, so an expanded group with lastShow false hides both.
        val visible = if (groupFunction.visibility == View.VISIBLE && lastShow) View.VISIBLE else  View.GONE
        findViewById<View>(ViewIds.stv_delete).visibility = visible
        findViewById<View>(ViewIds.stv_undo).visibility = if (visible==  View.GONE) View.GONE else View.VISIBLE
    }
}
