/*
 * Diffs the resource list by id and treats items as changed only when downloadRes differs, so
 * changes to other fields do not cause a rebind.
 */
package com.brasavia.pptAssistant.courseware.adapter

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.brasavia.pptAssistant.courseware.model.ResourceFile

class DiffResFileCallBack(newList: List<ResourceFile>) : BaseQuickDiffCallback<ResourceFile>(newList) {


    override fun areItemsTheSame(oldItem: ResourceFile, newItem: ResourceFile): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ResourceFile, newItem: ResourceFile): Boolean {
        return oldItem.downloadRes == newItem.downloadRes
    }

    /**
     * DiffUtil calls this only when the contents differ, so it returns the downloadRes payload for
     * a partial rebind.
     */
    override fun getChangePayload(oldItem: ResourceFile, newItem: ResourceFile): Any? {
        return if (oldItem.downloadRes != newItem.downloadRes) "downloadRes" else null
    }
}
