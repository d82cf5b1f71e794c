/*
 * Bottom-sheet dialog that lists the subjects of a FenleLioListModel in up to two titled groups,
 * with the substitute list first and the lessons list second. onCreate inflates the layout and
 * fills ll_content with a title row plus one row per model, tagging each row with its
 * subjectIdAndYear. Clicking a row dismisses the dialog and hands that model to the listener. show
 * pins the window to the bottom at full width and caps its height when there are many rows.
 */
package app.fenlelio.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.res3.R
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.SpanUtils

/**
 * The listener may be null, in which case clicks only dismiss; hintEnabled affects just the first
 * group's title.
 */
class SubjectSelectDialog(
    private val mContext: Context,
    private var listener: OnSubjectSelectListener? = null,
    private val mData: FenleLioListModel,
    private val hintEnabled: Boolean = false,
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    private var selectedId: String? = null
    fun setSelectedId(id: String?) {
        selectedId = id
        markSelect(selectedId)
    }

    /**
     * A child is selected only when its tag is a non-empty string equal to id, so title rows (no
     * tag) and rows with an empty subjectIdAndYear are never selected and every other row is
     * cleared; before the content view exists this returns early.
     */
    private fun markSelect(id: String?) {
        val contentView = findViewById<LinearLayout>(R.id.ll_content) ?: return
        contentView.children.forEach { view ->
            view.isSelected = (view.tag as String?)?.isNotEmpty() == true && view.tag == id
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_subject)
        setupContentView(mData)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    private fun setupContentView(listModel: FenleLioListModel) {
        val contentView = findViewById<LinearLayout>(R.id.ll_content) ?: return
        // Clearing first keeps a rebuild from duplicating rows.
        contentView.removeAllViews()
        if (listModel.substituteSubjectList.isNotEmpty()) {
            // Only this first group can carry the hint suffix; the second title always passes
            // false.
            contentView.addView(getAdvertisesTitleView("个人授课",hintEnabled))
            addSubjectItem(contentView, listModel.substituteSubjectList)
        }
        //备课
        if (listModel.lessonsSubjectList.isNotEmpty()) {
            contentView.addView(getAdvertisesTitleView("备课组长", false))
            addSubjectItem(contentView, listModel.lessonsSubjectList)
        }
    }

    private fun addSubjectItem(contentView: ViewGroup, list: List<FenleLioModel>) {
        list.forEach { model ->
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_dialog, contentView, false)
            (view.findViewById(R.id.tv_name) as TextView).text = model.subjectName
            // The tag is what markSelect compares against the selected id.
            view.tag = model.subjectIdAndYear
            view.setOnClickListener { onItemClicked(model, view) }
            contentView.addView(view)
        }
    }

    private fun onItemClicked(model: FenleLioModel, view: View) {
        // The dialog is dismissed before the listener is told, so the callback runs with the sheet
        // already closing.
        dismiss()
        listener?.onSubjectSelected(model)
    }

    override fun show() {
        super.show()
        window?.run {
            val params = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // With more than 8 rows in total, e.g. 5 + 4 = 9, the height becomes 60% of the
            // display height (a 2000 px display gives 1200); otherwise the window wraps its
            // content.
            val itemSize = mData.substituteSubjectList.size + mData.lessonsSubjectList.size
            if (itemSize > 8) {
                // 条目较多时限制为屏幕高度的 60%
                val height = windowManager.defaultDisplay.height * 0.6
                window?.attributes?.apply {
                    this.height = height.toInt()
                    window?.attributes = this
                }
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Zero decor padding lets the sheet span the full width and sit flush with the bottom.
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
        }
    }

    /**
     * 分组标题
     */
    private fun getAdvertisesTitleView(title: String, hintEnabled: Boolean): TextView =
        TextView(mContext).apply {
            // With hintEnabled the title is followed by the hint text set at size 13; otherwise it
            // is the plain title.
            text = if (hintEnabled)
                SpanUtils.with(this)
                    .append(title)
                    .append("(暂不支持小学拍照搜题)")
                    .setFontSize(13, true)
                    .create()
            else title
            val hPadding = ResourceExt.getDimen(R.dimen.dp_12)
            val vPadding = ResourceExt.getDimen(R.dimen.dp_5)
            setPadding(hPadding, vPadding, hPadding, vPadding)
            setTextColor(ResourceExt.getColor(R.color.text_black_3))
            // Pixel units are used because the value from getDimen is applied as pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceExt.getDimen(R.dimen.sp_14).toFloat())
        }

    /**
     * As a fun interface it can be passed as a lambda.
     */
    fun interface OnSubjectSelectListener {
        fun onSubjectSelected(model: FenleLioModel)
    }
}
