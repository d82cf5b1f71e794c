/*
 * Binds folder items, showing each title plus an add-circle icon for the add-button entry or a
 * document icon for the others.
 */
package com.brasavia.pptAssistant.courseware.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

class ResourceFolderAdapter : BaseQuickAdapter<ResourceFile, BaseViewHolder>(LayoutIds.item_resource_folder) {
    private var selectMode: Boolean = false

    private var files = mutableListOf<ResourceFile>()

    override fun convert(helper: BaseViewHolder, mData: ResourceFile) {
        helper.setText(ViewIds.tv_folder_title, mData.title)
            .setImageResource(ViewIds.iv_folder_icon, if (mData.addBtn) DrawableIds.icon_add_circle else DrawableIds.icon_document_big)
            .setGone(ViewIds.iv_select, selectMode && !mData.addBtn)
        // The add-button entry never appears selected, and the marker is visible only while
        // selectMode is on.
        helper.getView<View>(ViewIds.iv_select).isSelected = !mData.addBtn && mData.selected
    }

    companion object

}
