/*
 * Shows a bottom-centred list of NetResourceType options and reports the tapped one to the
 * callback. FileFilterAdapter renders each option's title into the popup's RecyclerView and
 * remembers the index last chosen, which getSelectedType reads back. The list is filled once
 * during construction, so the first entry counts as selected until the user taps another.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.NetResourceType
import razerdp.basepopup.BasePopupWindow

class FileFilterPopup(
    context: Context,
    private val callback: (NetResourceType) -> Unit
) : BasePopupWindow(context) {

    private val adapter = FileFilterAdapter()

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(0)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // The lambda's own adapter parameter shadows the field, so the body reaches the field
        // through this.adapter.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter.getItem(position) ?: return@setOnItemClickListener
            dismiss()
            this.adapter.setSelectedPosition(position)
            callback(item)
        }
        adapter.replaceData(NetResourceType.schoolBK)
    }

    fun getSelectedType(): NetResourceType? {
        return adapter.getSelectedItem()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_file_filter)
    }

    class FileFilterAdapter : BaseQuickAdapter<NetResourceType, BaseViewHolder>(R.layout.item_file_filter) {

        /**
         * Starts at 0, so getSelectedItem yields the first option until a tap moves it;
         * setSelectedPosition stores any index without a range check.
         */
        private var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: NetResourceType) {
            helper.setText(R.id.tv_option, item.title)
        }

        fun getSelectedItem(): NetResourceType? {
            return getItem(selectedPosition)
        }

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }
    }
}
