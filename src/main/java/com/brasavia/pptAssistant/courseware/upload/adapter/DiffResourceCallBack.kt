/*
 * Tells the list differ how to compare local resources: rows match by localPath, and matched rows
 * count as unchanged only when progress, uploadState and serviceId all agree.
 */
package com.brasavia.pptAssistant.courseware.upload.adapter

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.brasavia.common.data.entities.LocalResource

class DiffResourceCallBack(newList: List<LocalResource>) : BaseQuickDiffCallback<LocalResource>(newList) {
    override fun areItemsTheSame(oldItem: LocalResource, newItem: LocalResource): Boolean {
        return oldItem.localPath == newItem.localPath
    }

    override fun areContentsTheSame(oldItem: LocalResource, newItem: LocalResource): Boolean {
        return oldItem.progress == newItem.progress && oldItem.uploadState == newItem.uploadState && oldItem.serviceId == newItem.serviceId
    }

    override fun getChangePayload(oldItem: LocalResource, newItem: LocalResource): Any? {
        // 仅刷新进度条
        if (oldItem.progress != newItem.progress && oldItem.uploadState == newItem.uploadState && oldItem.serviceId == newItem.serviceId) {
            return "progress"
        }
        return null
    }
}
