/*
 * Shows a bottom popup that lists the given texts as tappable rows above a cancel button. XPopup
 * gets the layout from getImplLayoutId and then calls initPopupContent, which builds one inflated
 * row per item. Tapping a row closes the popup and passes its index and text to the listener.
 */
package com.brasavia.common.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.LayoutIds
import app.resource.ResourceIds
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 底部弹窗
 */
class BottomSelectPopup(
    context: Context,
    private val items: List<CharSequence>?,
    private val listener: ((Int, CharSequence) -> Unit)?
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return LayoutIds.dialog_image_select
    }

    override fun initPopupContent() {
        super.initPopupContent()
        findViewById<View>(ResourceIds.tv_cancel).setOnClickListener { dismiss() }
        fillItems()
        // Static call on XPopup, so its effect is not limited to this popup.
        XPopup.setPrimaryColor(Color.BLACK)
    }

    private fun fillItems() {
        // Returns quietly if the layout has no ll_content container.
        val containerLinear: LinearLayout = findViewById(ResourceIds.ll_content) ?: return
        // Clears old rows so that a repeated init does not show each item twice.
        containerLinear.removeAllViews()
        if (items == null) {
            return
        }
        for (i in items.indices) {
            val view = LayoutInflater.from(context).inflate(LayoutIds.item_bottom_dialog, containerLinear, false)
            view.findViewById<TextView>(ResourceIds.tv_name).text = items[i]
            view.setOnClickListener {
                // Dismisses before calling the listener; i is captured per loop pass, so the third
                // row reports 2.
                dismiss()
                listener?.invoke(
                    i,
                    items[i]
                )
            }
            containerLinear.addView(view)
        }
    }
}
