/*
 * Shows a dialog of text actions anchored to the bottom of the screen, one row per ActionItem, and
 * reports the tapped row's index and label to an optional listener. onCreate sets the layout, then
 * inflates one row per item into the content container and wires the cancel button. show() lets
 * the base class show the window first, then stretches it to full width at the bottom. Each
 * ActionItem resolves its label from a string resource once, when it is constructed.
 */
package com.brasavia.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.resource.LayoutIds
import app.resource.ResourceIds
import com.brasavia.pptAssistant.R.style as Styles
import com.drabelia.mkbase.utils.AppContextHolder

/**
 * description：文本列表弹框
 */
class ActionListDialog(
    private val mContext: Context,
    private var listener: ActionListener?,
    private val items: List<ActionItem>  //item列表数据
) : Dialog(mContext, Styles.ActionSheetDialogStyle) {

    //----------------------------------listener start----------------------------------
    private fun onCancel(view: View) {
        // Closes without notifying the listener, so cancelling never reaches onItemClick.
        dismiss()
    }

    //----------------------------------listener end----------------------------------

    //----------------------------------actions start----------------------------------
    /**
     * 将列表项填充至弹框中
     */
    private fun bindItems(list: List<ActionItem>) {
        // If the layout has no such container, no rows are added and the dialog shows only its
        // static content.
        val ll = findViewById<LinearLayout>(ResourceIds.ll_content) ?: return
        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        ll.removeAllViews()
        list.forEachIndexed { index, item ->
            val view = LayoutInflater.from(mContext)
                .inflate(LayoutIds.item_bottom_dialog, ll, false)
            val textView = view.findViewById<TextView>(ResourceIds.tv_name)
            textView.text = item.name
            // Only the text view is disabled; the click handler below is still attached to the
            // whole row view.
            textView.isEnabled = item.enabled
            view.setOnClickListener {
                onItemSelected(index, list, it)
            }
            ll.addView(view)
        }
    }

    private fun onItemSelected(index: Int, list: List<ActionItem>, view: View) {
        // Dismisses first, then passes the index and the label already resolved for that index.
        dismiss()
        listener?.onItemClick(index, list[index].name)
    }
    //----------------------------------actions end----------------------------------

    //----------------------------------override start----------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before bindItems and the tv_cancel lookup, because both search
        // this layout for their views.
        setContentView(LayoutIds.dialog_image_select)

        // 以下排序不要动
        bindItems(items)
        findViewById<View>(ResourceIds.tv_cancel).setOnClickListener { this.onCancel(it) }
    }

    override fun show() {
        super.show()
        // Window attributes can only be adjusted after super.show(); without a window the dialog
        // keeps its default placement.
        val dialogWindow = window ?: return
        val lp = dialogWindow.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges, and
        // reassigning attributes applies the edited params.
        dialogWindow.decorView.setPadding(0, 0, 0, 0)
        dialogWindow.attributes = lp
    }
    //----------------------------------override end----------------------------------

    class ActionItem
    @JvmOverloads
    constructor(@StringRes nameId: Int, val enabled: Boolean = true) {
        // The label is read eagerly through the application context, so it reflects resources at
        // construction time, not at display time.
        val name = AppContextHolder.getApp().getString(nameId)
    }

    fun interface ActionListener {
        /**
         * 点击Item事件
         *
         * @param index 索引位
         * @param name  列表项显示文本
         */
        fun onItemClick(index: Int, name: String)
    }

}
