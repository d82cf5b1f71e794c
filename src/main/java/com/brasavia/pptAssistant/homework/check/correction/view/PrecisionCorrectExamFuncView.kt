/*
 * Provides the standard function panel: it names its layout through viewId and, on toggle, flips
 * the function group. It then turns the toggle arrow, swaps the collapse or expand label, and sets
 * delete and undo visibility together from the group's new state and the inherited lastShow flag.
 * It leaves container height and margins unchanged.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.coorchice.library.SuperTextView
import com.drabelia.mkbase.ext.toggleVisibility
import app.res3.LayoutIds
import app.res3.ViewIds
import unnamed.BasePrecisionCorrectExamFuncView

class PrecisionCorrectExamFuncView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePrecisionCorrectExamFuncView(context, attrs, defStyleAttr) {
    override val viewId: Int
        get() = LayoutIds.layout_precision_correct_func
    override fun onToggle() {

        val groupFunction: View  = findViewById(ViewIds.group_function)
        groupFunction.toggleVisibility()
        findViewById<SuperTextView>(ViewIds.stv_toggle).setDrawableRotate(if (groupFunction.visibility == View.VISIBLE) 90f else -90f)
        findViewById<SuperTextView>(ViewIds.stv_toggle).text = if (groupFunction.visibility == View.VISIBLE) "收起" else "展开"
        val visible = if (groupFunction.visibility == View.VISIBLE && lastShow) View.VISIBLE else  View.GONE
        findViewById<View>(ViewIds.stv_delete).visibility = visible
        // Undo always copies delete's result, so the two are never shown apart.
        findViewById<View>(ViewIds.stv_undo).visibility = if (visible==  View.GONE) View.GONE else View.VISIBLE
    }
}
