/*
 * Offers share, rename, move and remove actions in a bottom-centred popup and maps the tapped view
 * to an Option for the callback. showAnchored opens the popup beside an anchor and enables each
 * action for the number of items the caller passes in. Every handled tap closes the popup before
 * the callback runs.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.PopupMoreFuncBinding
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow

class MoreFuncPopup(
    context: Context,
    private val callback: (Option) -> Unit
) : BasePopupWindow(context), View.OnClickListener {

    private val binding by PopupViewBinding(PopupMoreFuncBinding::class.java)

    init {
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(0)
        binding.apply {
            stvShare.setOnClickListener(this@MoreFuncPopup)
            stvRename.setOnClickListener(this@MoreFuncPopup)
            stvMove.setOnClickListener(this@MoreFuncPopup)
            stvRemove.setOnClickListener(this@MoreFuncPopup)
        }
    }

    override fun onClick(v: View) {
        dismiss()
        // Ids not listed here yield null, and the elvis return then skips the callback.
        val option = when (v.id) {
            R.id.stv_share -> Option.SHARE
            R.id.stv_rename -> Option.RENAME
            R.id.stv_move -> Option.MOVE
            R.id.stv_remove -> Option.REMOVE
            else -> null
        } ?: return
        this.callback(option)
    }

    /**
     * Share and rename need exactly one item, while move and remove need at least one. For
     * example, count 2 enables only move and remove, and count 0 disables all four. The flags are
     * set after showPopupWindow, so each call reapplies them for its own count.
     */
    fun showAnchored(anchorView: View, count: Int) {
        showPopupWindow(anchorView)
        binding.stvShare.isEnabled = count == 1
        binding.stvRename.isEnabled = count == 1
        binding.stvMove.isEnabled = count > 0
        binding.stvRemove.isEnabled = count > 0
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_more_func)
    }

    enum class Option {
        SHARE, RENAME, MOVE, REMOVE
    }
}
