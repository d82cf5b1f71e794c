/*
 * Shows a centered popup in which the user picks one folder from a tree fetched through
 * HttpProxy.getFolderTree2. Before FolderTreeAdapter shows the reply's top-level items, buildTree
 * gives them parent links and sub items, and the first row is expanded. Tapping a row moves the
 * selected position and tapping its icon expands or collapses it. Confirm hands the selected
 * FolderTree to the callback and then dismisses.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.courseware.model.FolderTree
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.databinding.DialogSelectDirBinding
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.isNotDisposed
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import ui.popup.PopupViewBinding

class SelectDirDialog(
    context: Context,
    private val title: String,
    private val callback: (item: FolderTree) -> Unit,
) : BasePopupWindow(context), View.OnClickListener {
    /**
     * Holds the folder request's subscription; getFolderTree sends no new request while this
     * reports not disposed, so calls from init and showPopupWindow do not overlap.
     */
    private var disposable: Disposable? = null
    private val binding by PopupViewBinding(DialogSelectDirBinding::class.java)
    private val folderAdapter = FolderTreeAdapter()

    init {
        setPopupGravity(Gravity.CENTER)

        binding.closeImage.setOnClickListener(this)
        binding.confirmText.setOnClickListener(this)
        binding.cancelText.setOnClickListener(this)
        binding.recyclerView.adapter = folderAdapter
        // A tap on the row body only changes the selection; expanding is left to the icon click
        // below.
        folderAdapter.setOnItemClickListener { _, _, position ->
            folderAdapter.selectPosition(position)
        }
        // Child clicks come from imv_icon, registered in convert, and the item's isExpanded flag
        // picks collapse or expand.
        folderAdapter.setOnItemChildClickListener { _, _, position ->
            val item = folderAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (item.isExpanded) folderAdapter.collapse(position)
            else folderAdapter.expand(position)
        }
        binding.topTitleText.text = title
        getFolderTree()
    }


    private fun getFolderTree() {
        if (disposable.isNotDisposed()) return
        disposable = HttpProxy.getFolderTree2().subscribe({ items ->
            items.forEach { buildTree(it) }
            // Sub items are attached before this because expand inserts a folder's sub items as
            // new rows; expand(0) then opens the first top-level folder.
            folderAdapter.replaceData(items)
            folderAdapter.expand(0)
        }, {})
    }

    // Links every child to its parent and registers it as an expandable sub item, recursively
    private fun buildTree(parentItem: FolderTree) {
        if (parentItem.children.isNullOrEmpty()) return
        parentItem.children?.forEach {
            it.parent = parentItem
            parentItem.addSubItem(it)
            buildTree(it)
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // An empty adapter, for example after the first request failed or returned nothing, causes
        // another fetch each time the popup is shown.
        if (folderAdapter.data.isEmpty()) {
            getFolderTree()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close, R.id.stv_cancel -> dismiss()

            R.id.stv_confirm -> {
                // With no item at the selected position the callback is skipped, but the popup is
                // still dismissed.
                folderAdapter.selectedItem?.let(callback)
                dismiss()
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.dialog_select_dir)

    class FolderTreeAdapter :
        BaseQuickAdapter<FolderTree, BaseViewHolder>(R.layout.item_school_res_chapter) {
        // This is the row index in the adapter's flat list, and it starts at 0, so the first row
        // counts as selected before any tap.
        private var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: FolderTree) {
            helper.setText(R.id.tv_textbook_title, item.title)
                .setGone(R.id.imv_next, selectedPosition == helper.adapterPosition)
                .setGone(R.id.imv_icon, item.subItems?.isNotEmpty() == true)
                .setImageResource(R.id.imv_icon, getIconRes(item, helper.adapterPosition))
                .addOnClickListener(R.id.imv_icon)
            helper.getView<View>(R.id.tv_textbook_title).isSelected =
                selectedPosition == helper.adapterPosition

            // Indent the row by its level in the tree
            helper.itemView.apply {
                val lp = layoutParams as RecyclerView.LayoutParams
                // Example: a level 0 row gets only the dp_27 margin, and a level 2 row gets dp_27
                // plus two dp_17 steps.
                lp.leftMargin = getDimen(R.dimen.dp_27) + getDimen(R.dimen.dp_17) * item.level
                layoutParams = lp
            }
        }

        // Chooses one of four icons: blue for the selected row and gray otherwise, with a subtract
        // sign when expanded and an add sign when collapsed.
        private fun getIconRes(item: FolderTree, position: Int): Int {
            val isSelected = position == selectedPosition
            return if (isSelected) {
                if (item.isExpanded) R.mipmap.icon_blue_subtract else R.mipmap.icon_add_blue
            } else {
                if (item.isExpanded) R.mipmap.icon_gray_subtract else R.mipmap.icon_gray_add
            }
        }

        val selectedItem: FolderTree? get() = getItem(selectedPosition)

        fun selectPosition(position: Int) {
            selectedPosition = position
            // A full refresh redraws both the old and the new selected row, since the old position
            // is not kept.
            notifyDataSetChanged()
        }
    }
}
