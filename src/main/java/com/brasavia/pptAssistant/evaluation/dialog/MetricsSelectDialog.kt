/*
 * Shows a bottom sheet with one row per MetricsBean, and tapping a row reports that bean to the
 * listener. Rows are built in onCreate inside the ll_content container, each tagged with its
 * metric id, and setSelectedId marks the row whose tag matches. The layout's cancel button is
 * hidden.
 */
package com.brasavia.pptAssistant.evaluation.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.res3.LayoutIds
import app.res3.StyleIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean

/**
 * 评价指标选择弹窗
 */
class MetricsSelectDialog(
    private val mContext: Context,
    private val listener: OnMetricsSelectedListener?,
    private val mData: List<MetricsBean>
) : Dialog(mContext, StyleIds.ActionSheetDialogStyle) {

    fun interface OnMetricsSelectedListener {
        fun onMetricsSelected(metrics: MetricsBean)
    }

    private var selectedId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_select_subject)

        refreshItems(mData)
        findViewById<View>(ViewIds.tv_cancel).visibility = View.GONE
    }

    override fun show() {
        super.show()

        // The window layout is applied after super.show(); it pins the dialog to the bottom at
        // full width and removes the decor padding so the sheet spans edge to edge.
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = lp
        }
    }

    fun setSelectedId(id: String?) {
        selectedId = id
        updateSelection(id)
    }

    private fun updateSelection(id: String?) {
        val container = findViewById<LinearLayout>(ViewIds.ll_content) ?: return
        container.children.forEach { view ->
            val selected = (view.tag as String?)?.isNotEmpty() == true && view.tag == id
            view.isSelected = selected
        }
    }

    private fun refreshItems(data: List<MetricsBean>) {
        val itemsContainer = findViewById<LinearLayout>(ViewIds.ll_content) ?: return
        // Existing rows are removed first, so repeated calls do not duplicate them.
        itemsContainer.removeAllViews()
        addItems(itemsContainer, data)
    }

    private fun addItems(container: ViewGroup, list: List<MetricsBean>) {
        for (metrics in list) {
            val itemView = LayoutInflater.from(mContext)
                .inflate(LayoutIds.item_bottom_dialog, container, false)

            itemView.findViewById<TextView>(ViewIds.tv_name).text = metrics.title
            itemView.tag = metrics.id

            itemView.setOnClickListener {
                // The dialog is dismissed before the callback, so the listener runs after it
                // closes.
                dismiss()
                listener?.onMetricsSelected(metrics)
            }
            container.addView(itemView)
        }
    }
}
